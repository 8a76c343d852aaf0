/*
 * Stand-in for MPAndroidChart's IValueFormatter (MPAndroidChart, not served by any reachable registry): turns a point's value into the
 * text drawn above it.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.utils.ViewPortHandler;

public interface IValueFormatter {

    String getFormattedValue(float value, Entry entry, int dataSetIndex, ViewPortHandler viewPortHandler);
}
