/*
 * Part of the replacement for the Android-PickerView library (com.bigkoo.pickerview), which no
 * reachable registry serves. Written from the app's callers: receives the date chosen in a
 * TimePickerView when its returnData() runs.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
