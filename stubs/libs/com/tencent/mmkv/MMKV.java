/*
 * Stand-in for MMKV (com.tencent.mmkv; served, but its code is Android-native and cannot load
 * here): the app only initialises it, which prepares MMKV's folder under the app's files.
 */
package com.tencent.mmkv;

import android.content.Context;

import java.io.File;

public class MMKV {

    /**
     * desc : makes <files dir>/mmkv if missing and returns its path
     */
    public static String initialize(Context context) {
        File root = new File(context.getFilesDir(), "mmkv");
        root.mkdirs();
        return root.getAbsolutePath();
    }
}
