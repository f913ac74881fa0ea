/*
 * Holds the most recently shown number keyboard so subclasses can ask whether it is on screen;
 * isKeyboardShowing is false until showKeyboard has run once.
 */
package com.peltavan.carloan.base;

import android.view.View;

import com.library.common.base.BasePresenter;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

/**
 * A screen that types a payment code on the app's own number keyboard.
 */
public abstract class KeyBoardBaseActivity<P extends BasePresenter> extends CommonBaseActivity<P> {
    private KeyboardNumberUtil keyboard;

    public boolean isKeyboardShowing() {
        return keyboard != null && keyboard.isShowing();
    }

    /**
     * Shows the keyboard of the given type in the container, typing into the field.
     */
    public void showKeyboard(View container, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE type, PaymentCodeEditText editText) {
        // Each call builds a new keyboard and replaces the reference, so isKeyboardShowing reports
        // only on the latest one.
        keyboard = new KeyboardNumberUtil(container, type, editText);
        keyboard.show();
    }
}
