/*
 * Stand-in for Qiniu's AutoZone (com.qiniu.android; served, but it uploads to Qiniu's cloud,
 * which cannot be had here): the "pick the region from the token" zone the app configures. The
 * stand-in uploads to a local store, so there is no region to pick.
 */
package com.qiniu.android.common;

public final class AutoZone {

    public static final AutoZone autoZone = new AutoZone();

    private AutoZone() {
    }
}
