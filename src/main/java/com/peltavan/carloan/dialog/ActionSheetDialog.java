/*
 * build() creates the dialog, an empty items column and the fixed cancel row, and must run before
 * addItem or show, which use those fields. addItem appends rows to the column, so choices appear
 * in call order above the cancel row. Every row, choice or cancel, is a 48dp centred TextView made
 * by item().
 */
package com.peltavan.carloan.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Color;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.library.common.utils.Tool;
import com.peltavan.carloan.R;

/**
 * A sheet of choices from the bottom of the screen, with "取消" below them; a choice closes the
 * sheet, then its listener hears its number (1 for the first).
 */
public class ActionSheetDialog {
    public enum SheetItemColor {
        /**
         * The only colour a choice row can take.
         */
        COLOR("#3F7FE0");

        private final String color;

        SheetItemColor(String color) {
            this.color = color;
        }
    }

    public interface OnSheetItemClickListener {
        void onClick(int which);
    }

    private final Activity activity;
    private Dialog dialog;
    private LinearLayout items;

    public ActionSheetDialog(Activity activity) {
        this.activity = activity;
    }

    public ActionSheetDialog build() {
        LinearLayout content = new LinearLayout(activity);
        content.setOrientation(LinearLayout.VERTICAL);
        content.setBackgroundColor(Color.WHITE);
        items = new LinearLayout(activity);
        items.setOrientation(LinearLayout.VERTICAL);
        content.addView(items);
        dialog = new Dialog(activity);
        // Added after the items column, so later choices still land above it; it only closes the
        // sheet and reports no number.
        content.addView(item("取消", "#999999", new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        }));
        // Must come before setContentView, or Android throws.
        dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
        dialog.setContentView(content);
        Window window = dialog.getWindow();
        window.setGravity(Gravity.BOTTOM);
        // Pins the window to the bottom edge at full width and content height.
        window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        window.setWindowAnimations(R.style.animator_style);
        return this;
    }

    public ActionSheetDialog addItem(String text, SheetItemColor color, final OnSheetItemClickListener listener) {
        // Numbered from the rows already present: the first addItem gives 1, the third gives 3.
        final int which = items.getChildCount() + 1;
        items.addView(item(text, color.color, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The sheet is closed before the listener runs.
                dialog.dismiss();
                listener.onClick(which);
            }
        }));
        return this;
    }

    public void show() {
        dialog.show();
    }

    private TextView item(String text, String color, View.OnClickListener listener) {
        TextView view = new TextView(activity);
        view.setText(text);
        // Color.parseColor throws IllegalArgumentException for an unparseable colour string.
        view.setTextColor(Color.parseColor(color));
        view.setTextSize(16);
        view.setGravity(Gravity.CENTER);
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, Tool.dpToPx(activity, 48)));
        view.setOnClickListener(listener);
        return view;
    }
}
