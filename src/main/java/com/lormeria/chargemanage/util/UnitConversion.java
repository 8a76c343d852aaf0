/*
 * Converts dp to px; adding 0.5 before the int cast rounds non-negative results, so 10dp at
 * density 2.75 gives 28 px.
 */
package com.lormeria.chargemanage.util;

import android.content.Context;

/**
 *    desc   : 单位换算
 */
public class UnitConversion {

    /**
     * dp 换成 px，四舍五入
     */
    public static int dipToPx(Context context, float dip) {
        return (int) (dip * context.getResources().getDisplayMetrics().density + 0.5f);
    }
}
