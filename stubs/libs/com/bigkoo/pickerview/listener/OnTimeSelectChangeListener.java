/*
 * Stand-in for Android-PickerView's OnTimeSelectChangeListener (not served by any reachable
 * registry): told the date and time a TimePickerView shows each time the user turns a wheel.
 */
package com.bigkoo.pickerview.listener;

import java.util.Date;

public interface OnTimeSelectChangeListener {

    void onTimeSelectChanged(Date date);
}
