/*
 * Formats the current date, or the date seven days back, in the device's default time zone with
 * the Chinese locale.
 */
package com.lormeria.chargemanage.util;

import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.Locale;

/**
 *    desc   : 日期工具
 */
public class DateUtil {

    /**
     * 首页显示的今天日期，例如 "2024年05月20日 星期一"
     */
    public static String getTime() {
        // Locale.CHINA makes EEEE print the Chinese weekday name.
        return new SimpleDateFormat("yyyy年MM月dd日 EEEE", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * 今天，yyyy-MM-dd
     */
    public static String getCurrentDate() {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(Calendar.getInstance().getTime());
    }

    /**
     * 七天前，yyyy-MM-dd，例如今天 2024-05-20 时为 "2024-05-13"
     */
    public static String getSevenDaysAgo() {
        Calendar calendar = Calendar.getInstance();
        // Calendar.add rolls the month and year as needed, so stepping back from early in a month
        // lands in the previous month.
        calendar.add(Calendar.DAY_OF_MONTH, -7);
        return new SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(calendar.getTime());
    }
}
