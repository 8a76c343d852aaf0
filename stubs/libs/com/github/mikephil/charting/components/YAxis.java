/*
 * Stand-in for MPAndroidChart's YAxis (MPAndroidChart, not served by any reachable registry): a vertical axis (the chart has one on each
 * side).
 */
package com.github.mikephil.charting.components;

public class YAxis extends AxisBase {
}
