/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served: hears
 * the picked date.
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

import java.util.Date;

public interface OnTimeSelectListener {
    void onTimeSelect(Date date, View v);
}
