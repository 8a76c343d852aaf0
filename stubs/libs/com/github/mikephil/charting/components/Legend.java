/*
 * Stand-in for MPAndroidChart's Legend (MPAndroidChart, not served by any reachable registry): the key to the data sets. The app only turns
 * it off, so this stand-in draws none.
 */
package com.github.mikephil.charting.components;

public class Legend extends ComponentBase {
}
