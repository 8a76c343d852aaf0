/*
 * Formats the numbers MPAndroidChart draws at the points of a line chart.
 */
package com.lormeria.chargemanage.util;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.formatter.IValueFormatter;
import com.github.mikephil.charting.utils.ViewPortHandler;

import java.math.BigDecimal;
import java.math.RoundingMode;

/**
 *    desc   : 折线图点上的数值：四舍五入到两位小数并去掉多余的 0，例如 12.345 -> "12.35"，3.0 -> "3"
 */
public class RoundingValueFormatter implements IValueFormatter {

    @Override
    public String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler) {
        // String.valueOf(float) gives the shortest decimal for the float, so 12.345f is rounded
        // from "12.345" and not from its binary value. toPlainString prints 100 as "100" rather
        // than 1E+2.
        return new BigDecimal(String.valueOf(value)).setScale(2, RoundingMode.HALF_UP).stripTrailingZeros().toPlainString();
    }
}
