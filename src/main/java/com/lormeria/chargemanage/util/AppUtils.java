/*
 * Formats money and distance values for display and reads the installed version code. The money
 * helpers build each BigDecimal from value.toString(), so they work on the decimal text the Number
 * prints rather than on its binary expansion.
 */
package com.lormeria.chargemanage.util;

import android.content.Context;
import android.content.pm.PackageManager;

import java.math.BigDecimal;
import java.math.RoundingMode;
import java.util.Locale;

/**
 *    desc   : 金额、距离、版本号工具
 */
public class AppUtils {

    /**
     * 保留两位小数，四舍五入，例如 12.345 -> "12.35"，3 -> "3.00"
     */
    public static String format2(Number value) {
        // HALF_UP rounds a trailing 5 away from zero, so -1.005 becomes "-1.01".
        return new BigDecimal(value.toString()).setScale(2, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 保留四位小数，四舍五入，例如 1.2 -> "1.2000"
     */
    public static String fourDecimal(Number value) {
        return new BigDecimal(value.toString()).setScale(4, RoundingMode.HALF_UP).toPlainString();
    }

    /**
     * 两个金额相加，按十进制计算，0.1 + 0.2 得到 0.3
     */
    public static BigDecimal add(Number v1, Number v2) {
        return new BigDecimal(v1.toString()).add(new BigDecimal(v2.toString()));
    }

    /**
     * 距离（米）显示：不到 1000 米为 "850 m"，否则为公里两位小数，例如 1234 -> "1.23 km"
     */
    public static String getDistanceStr(Number metres) {
        double distance = metres.doubleValue();
        if (distance < 1000) {
            return Math.round(distance) + " m";
        }
        // Locale.US keeps the decimal point as '.' whatever the device language is.
        return String.format(Locale.US, "%.2f km", distance / 1000);
    }

    /**
     * 已安装包的 versionCode，读不到时为 0
     */
    public static int getVersionCode(Context context) {
        try {
            // Flag 0 asks for no extra package details; a NameNotFoundException for the app's own
            // package falls back to 0.
            return context.getPackageManager().getPackageInfo(context.getPackageName(), 0).versionCode;
        } catch (PackageManager.NameNotFoundException e) {
            return 0;
        }
    }
}
