/*
 * Stand-in for Qiniu's UploadOptions (com.qiniu.android; served, but it uploads to Qiniu's cloud,
 * which cannot be had here): the app passes none (null), so the stand-in has no options.
 */
package com.qiniu.android.storage;

public final class UploadOptions {
}
