/*
 * Stand-in for MPAndroidChart's IAxisValueFormatter (MPAndroidChart, not served by any reachable registry): turns an axis position into
 * its label.
 */
package com.github.mikephil.charting.formatter;

import com.github.mikephil.charting.components.AxisBase;

public interface IAxisValueFormatter {

    String getFormattedValue(float value, AxisBase axis);
}
