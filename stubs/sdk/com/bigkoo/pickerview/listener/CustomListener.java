/*
 * Stand-in for the Android-PickerView library (com.bigkoo.pickerview), which is not served: wires
 * the app's own picker layout (its buttons).
 */
package com.bigkoo.pickerview.listener;

import android.view.View;

public interface CustomListener {
    void customLayout(View v);
}
