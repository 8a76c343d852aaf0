/*
 * Stand-in for Qiniu's ResponseInfo (com.qiniu.android; served, but it uploads to Qiniu's cloud,
 * which cannot be had here): how an upload ended. 200 is success; -5 is an invalid token and -3
 * a file that could not be read or stored, the library's codes.
 */
package com.qiniu.android.http;

public final class ResponseInfo {

    public final int statusCode;
    public final String error;

    public ResponseInfo(int statusCode, String error) {
        this.statusCode = statusCode;
        this.error = error;
    }

    public boolean isOK() {
        return statusCode == 200 && error == null;
    }

    @Override
    public String toString() {
        return "{ResponseInfo: status:" + statusCode + ", error:" + error + "}";
    }
}
