/*
 * Stand-in for Qiniu's UpCompletionHandler (com.qiniu.android; served, but it uploads to Qiniu's
 * cloud, which cannot be had here): told on the main thread how an upload ended.
 */
package com.qiniu.android.storage;

import com.qiniu.android.http.ResponseInfo;

import org.json.JSONObject;

public interface UpCompletionHandler {

    void complete(String key, ResponseInfo info, JSONObject response);
}
