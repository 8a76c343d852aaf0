/*
 * Reports whether a click came within 1500 ms of the previous one, using one static timestamp
 * shared by every caller.
 */
package com.lormeria.chargemanage.other;

import android.os.SystemClock;

/**
 *    desc   : 防双击判断工具类
 */
public final class DoubleClickHelper {

    /**
     * 双击的间隔时长（毫秒）
     */
    private static final long DOUBLE_CLICK_TIME = 1500;

    /**
     * 上一次点击的时间，-1 表示还没有点击过
     */
    private static long sLastClickTime = -1;

    /**
     * 是否在短时间内进行了双击操作
     */
    public static boolean isOnDoubleClick() {
        long now = SystemClock.uptimeMillis();
        // Each call records its time, even when it counts as a double click; clicks at 5000, 6000
        // and 7000 ms return false, true, true.
        boolean doubleClick = sLastClickTime >= 0 && now - sLastClickTime < DOUBLE_CLICK_TIME;
        sLastClickTime = now;
        return doubleClick;
    }
}
