/*
 * Tags each Timber debug log with the caller's "(file:line)" location, cut short on older Android
 * versions.
 */
package com.lormeria.chargemanage.other;

import android.os.Build;

import androidx.annotation.NonNull;

import timber.log.Timber;

/**
 * 调试日志打印树
 */
public final class DebugLoggerTree extends Timber.DebugTree {

    private static final int MAX_TAG_LENGTH = 23;

    @Override
    protected String createStackElementTag(@NonNull StackTraceElement element) {
        String tag = "(" + element.getFileName() + ":" + element.getLineNumber() + ")";
        // 如果 Tag 的长度大于 23 并且不是 Android 8.0 以上版本就截取前 23 位
        if (tag.length() > MAX_TAG_LENGTH && Build.VERSION.SDK_INT < Build.VERSION_CODES.O) {
            // Below Android 8.0 the tag is cut to 23 characters. For example,
            // "(ChargingStationPop.java:123)" has 29 characters and becomes
            // "(ChargingStationPop.jav".
            return tag.substring(0, MAX_TAG_LENGTH);
        }
        return tag;
    }
}
