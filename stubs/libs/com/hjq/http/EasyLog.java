package com.hjq.http;

import android.util.Log;

/**
 * Stand-in for EasyHttp's EasyLog (the library is not served): writes a line to the Android log
 * unless EasyConfig turned logging off.
 */
public final class EasyLog {

    private static final String TAG = "EasyHttp";

    public static void print(String text) {
        EasyConfig config = EasyConfig.getInstance();
        if (config != null && !config.isLogEnabled()) {
            return;
        }
        Log.d(TAG, String.valueOf(text));
    }
}
