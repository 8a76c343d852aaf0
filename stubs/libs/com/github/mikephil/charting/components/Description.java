/*
 * Stand-in for MPAndroidChart's Description (MPAndroidChart, not served by any reachable registry): the chart's caption. The app only
 * turns it off and sets no text, so this stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Description extends ComponentBase {
}
