/*
 * Builds a number keypad inside the given container and sends its key presses into the target
 * field. The constructor stops the system keyboard from opening on focus (API 21 and up), removes
 * any keypad this class earlier put in the same container, and adds a new one. show, hide and
 * isShowing work only on the container's visibility. Typing and deleting act on the target's
 * current selection.
 */
package com.library.common.widgets.keyboard;

import android.content.Context;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.text.Editable;
import android.view.View;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;

import com.library.common.R;

/**
 * 自定义数字键盘：在 container 里用代码建一个 4x3 的按键网格（1-9、0 和删除），
 * 按键输入到 target 的光标处或删除光标前的一位。show/hide 显示或隐藏 container。
 */
public class KeyboardNumberUtil {
    private static final String KEYBOARD_TAG = "lib_keyboard_number";
    private final ViewGroup container;
    private final EditText target;

    public enum CUSTOMER_KEYBOARD_TYPE {
        NUMBER
    }

    public KeyboardNumberUtil(View container, CUSTOMER_KEYBOARD_TYPE type, EditText target) {
        // The container must be a ViewGroup, or this cast throws.
        this.container = (ViewGroup) container;
        this.target = target;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
            // The system keyboard stays down when the field gets focus; this one types instead.
            target.setShowSoftInputOnFocus(false);
        }
        // The old keypad is found by its tag, so building a second helper on the same container
        // leaves one keypad, not two.
        View old = container.findViewWithTag(KEYBOARD_TAG);
        if (old != null) {
            this.container.removeView(old);
        }
        this.container.addView(buildKeyboard(container.getContext()));
    }

    private View buildKeyboard(Context context) {
        // Twelve keys make four rows of three. The empty string becomes a blank, disabled key, and
        // null becomes the delete key.
        String[] keys = {"1", "2", "3", "4", "5", "6", "7", "8", "9", "", "0", null};
        LinearLayout keyboard = new LinearLayout(context);
        keyboard.setTag(KEYBOARD_TAG);
        keyboard.setOrientation(LinearLayout.VERTICAL);
        keyboard.setBackgroundColor(ContextCompat.getColor(context, R.color.lib_keyboard_bg));
        // Each row is 52dp high, and the keys split the row width into equal thirds by weight.
        int keyHeight = Math.round(52 * context.getResources().getDisplayMetrics().density);
        LinearLayout row = null;
        for (int i = 0; i < keys.length; i++) {
            // A new row starts at indices 0, 3, 6 and 9.
            if (i % 3 == 0) {
                row = new LinearLayout(context);
                keyboard.addView(row, new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, keyHeight));
            }
            final String key = keys[i];
            Button button = new Button(context);
            button.setText(key == null ? context.getString(R.string.lib_keyboard_delete) : key);
            button.setTextColor(ContextCompat.getColor(context, R.color.lib_text_dark));
            button.setEnabled(key == null || !key.isEmpty());
            button.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (key == null) {
                        delete();
                    } else {
                        type(key);
                    }
                }
            });
            row.addView(button, new LinearLayout.LayoutParams(0, ViewGroup.LayoutParams.MATCH_PARENT, 1));
        }
        return keyboard;
    }

    private void type(String digit) {
        Editable text = target.getText();
        int start = target.getSelectionStart(), end = target.getSelectionEnd();
        // With no selection, -1 is reported, so the digit is appended at the end.
        if (start < 0) {
            start = end = text.length();
        }
        // Replaces any selected range: with "1234" and 1..3 selected, typing 9 gives "194".
        text.replace(Math.min(start, end), Math.max(start, end), digit);
    }

    private void delete() {
        Editable text = target.getText();
        int start = target.getSelectionStart(), end = target.getSelectionEnd();
        if (start < 0) {
            start = end = text.length();
        }
        // A selected range is removed as a whole. Otherwise the one character before the cursor is
        // deleted, and at position 0 nothing changes.
        if (start != end) {
            text.delete(Math.min(start, end), Math.max(start, end));
        } else if (start > 0) {
            text.delete(start - 1, start);
        }
    }

    public void show() {
        InputMethodManager imm = (InputMethodManager) target.getContext().getSystemService(Context.INPUT_METHOD_SERVICE);
        if (imm != null) {
            // Hides the system keyboard first, so the two keyboards don't show together.
            imm.hideSoftInputFromWindow(target.getWindowToken(), 0);
        }
        container.setVisibility(View.VISIBLE);
    }

    public void hide() {
        container.setVisibility(View.GONE);
    }

    public boolean isShowing() {
        return container.getVisibility() == View.VISIBLE;
    }
}
