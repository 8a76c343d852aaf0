/*
 * Trims a number's trailing zeros for display, and opens the dialer with a number.
 */
package com.lormeria.chargemanage.util;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import java.math.BigDecimal;

/**
 *    desc   : 金额显示与拨号
 */
public class PhoneUtil {

    /**
     * 金额去掉多余的 0，例如 10.00 -> "10"，5.50 -> "5.5"
     */
    public static String numHour(Number value) {
        // toPlainString keeps whole tens readable: 10.00 strips to 1E+1, which prints as "10".
        return new BigDecimal(value.toString()).stripTrailingZeros().toPlainString();
    }

    /**
     * 打开拨号界面并填入号码（不直接拨出）
     */
    public static void phoneHelp(Context context, String phone) {
        context.startActivity(new Intent(Intent.ACTION_DIAL, Uri.parse("tel:" + phone)));
    }
}
