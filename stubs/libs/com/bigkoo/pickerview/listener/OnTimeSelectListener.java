/*
 * Stand-in for Android-PickerView's OnTimeSelectListener (not served by any reachable registry):
 * told the date and time the user confirms in a TimePickerView.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {

    void onTimeSelect(Date date, View v);
}
