/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served: a
 * dialog with the app's layout above Android's DatePicker; m() = returnData (reports the picked
 * date to the listener with the view given to show), f() = dismiss.
 */
package com.bigkoo.pickerview.view;

import android.app.Dialog;
import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.DatePicker;
import android.widget.LinearLayout;

import com.bigkoo.pickerview.listener.CustomListener;
import com.bigkoo.pickerview.listener.OnTimeSelectListener;

import java.util.Calendar;

public class TimePickerView {
    private final OnTimeSelectListener listener;
    private final Dialog dialog;
    private final DatePicker datePicker;
    private View shownFor;

    public TimePickerView(Context context, OnTimeSelectListener listener, Calendar date, Calendar start, Calendar end,
                          int layoutRes, CustomListener customListener) {
        this.listener = listener;
        LinearLayout content = new LinearLayout(context);
        content.setOrientation(LinearLayout.VERTICAL);
        if (layoutRes != 0) {
            View custom = LayoutInflater.from(context).inflate(layoutRes, content, false);
            content.addView(custom);
            if (customListener != null) {
                customListener.customLayout(custom);
            }
        }
        datePicker = new DatePicker(context);
        if (start != null && end != null) {
            datePicker.setMinDate(start.getTimeInMillis());
            datePicker.setMaxDate(end.getTimeInMillis());
        }
        Calendar initial = date != null ? date : Calendar.getInstance();
        datePicker.updateDate(initial.get(Calendar.YEAR), initial.get(Calendar.MONTH), initial.get(Calendar.DAY_OF_MONTH));
        content.addView(datePicker);
        dialog = new Dialog(context);
        dialog.setContentView(content);
    }

    public void show(View v) {
        shownFor = v;
        dialog.show();
    }

    public void m() {
        Calendar picked = Calendar.getInstance();
        picked.clear();
        picked.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth());
        // A null listener throws here, while the library's returnData only calls onTimeSelect when
        // a listener is set.
        listener.onTimeSelect(picked.getTime(), shownFor);
    }

    public void f() {
        dialog.dismiss();
    }
}
