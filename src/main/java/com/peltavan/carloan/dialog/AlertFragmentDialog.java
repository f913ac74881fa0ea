/*
 * The Builder collects texts, colours and the highlight range in a Bundle that becomes the
 * fragment's arguments, while the two callbacks are set straight on the fragment's fields.
 * onCreateView reads the Bundle to fill the title, content and buttons. setButton wires each
 * button to close the dialog and then run a Runnable that forwards to its callback if one is set.
 * Because the callbacks are not in the Bundle, a recreated dialog has none, which is why show
 * records hasCallBack for closesWhenRecreated.
 */
package com.peltavan.carloan.dialog;

import android.content.Context;
import android.graphics.Color;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.base.BaseDialogFragment;
import com.peltavan.carloan.R;

/**
 * A message with up to two buttons (each shown only when it has a text); a button's callback runs,
 * then the dialog closes.
 */
public class AlertFragmentDialog extends BaseDialogFragment {
    public interface LeftClickCallBack {
        void onLeftClick();
    }

    public interface RightClickCallBack {
        void onRightClick();
    }

    private LeftClickCallBack leftCallBack;
    private RightClickCallBack rightCallBack;

    @Override
    protected boolean closesWhenRecreated() {
        // Only one that had callbacks; a message alone loses nothing.
        return getArguments().getBoolean("hasCallBack");
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_alert, container, false);
        Bundle args = getArguments();
        TextView title = view.findViewById(R.id.tv_title);
        title.setText(args.getString("title"));
        // An empty or missing title hides the title view rather than leaving a blank line.
        title.setVisibility(TextUtils.isEmpty(args.getString("title")) ? View.GONE : View.VISIBLE);
        TextView content = view.findViewById(R.id.tv_content);
        String text = args.getString("content");
        // -1 marks an unset bound, so content given through setContent is shown without colour.
        int start = args.getInt("highlightStart", -1);
        int end = args.getInt("highlightEnd", -1);
        // The range must lie inside the text with start before end. For "abcdef" with 2 and 4,
        // "cd" is coloured, while end 7, or start equal to end, shows the text plain.
        if (text != null && start >= 0 && end <= text.length() && start < end) {
            SpannableString spannable = new SpannableString(text);
            // The colour is an ARGB int, unlike the button colours, which are strings.
            spannable.setSpan(new ForegroundColorSpan(args.getInt("highlightColor")), start, end, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            content.setText(spannable);
        } else {
            content.setText(text);
        }
        setButton((TextView) view.findViewById(R.id.tv_cancel), args.getString("leftText"), args.getString("leftColor"), new Runnable() {
            @Override
            public void run() {
                // Checked at click time, so a button with text but no callback just closes the
                // dialog.
                if (leftCallBack != null) {
                    leftCallBack.onLeftClick();
                }
            }
        });
        setButton((TextView) view.findViewById(R.id.tv_accomplish), args.getString("rightText"), args.getString("rightColor"), new Runnable() {
            @Override
            public void run() {
                if (rightCallBack != null) {
                    rightCallBack.onRightClick();
                }
            }
        });
        return view;
    }

    private void setButton(TextView button, String text, String color, final Runnable action) {
        // A button with empty or null text is hidden and gets no listener.
        if (TextUtils.isEmpty(text)) {
            button.setVisibility(View.GONE);
            return;
        }
        button.setText(text);
        // Without a colour string the layout's text colour stays; a malformed one makes
        // Color.parseColor throw.
        if (!TextUtils.isEmpty(color)) {
            button.setTextColor(Color.parseColor(color));
        }
        button.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing comes first, so the callback runs with the dialog already dismissed.
                dismissAllowingStateLoss();
                action.run();
            }
        });
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Bundle args = new Bundle();
        private LeftClickCallBack leftCallBack;
        private RightClickCallBack rightCallBack;
        /**
         * The dialog closes on back or an outside tap unless setCancelable(false) is called.
         */
        private boolean cancelable = true;

        public Builder(Context context) {
            // The context must be a FragmentActivity; anything else throws ClassCastException
            // here.
            activity = (FragmentActivity) context;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setContent(String content) {
            args.putString("content", content);
            return this;
        }

        /**
         * The content, with the part from start to end in the given colour.
         */
        public Builder setHighlightContent(String content, int start, int end, int color) {
            args.putString("content", content);
            args.putInt("highlightStart", start);
            args.putInt("highlightEnd", end);
            args.putInt("highlightColor", color);
            return this;
        }

        public Builder setLeftText(String text) {
            args.putString("leftText", text);
            return this;
        }

        public Builder setRightBtnText(String text) {
            args.putString("rightText", text);
            return this;
        }

        public Builder setLeftTextColor(String color) {
            args.putString("leftColor", color);
            return this;
        }

        public Builder setRightBtnTextColor(String color) {
            args.putString("rightColor", color);
            return this;
        }

        public Builder setLeftCallBack(LeftClickCallBack callBack) {
            leftCallBack = callBack;
            return this;
        }

        public Builder setRightCallBack(RightClickCallBack callBack) {
            rightCallBack = callBack;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public AlertFragmentDialog show() {
            AlertFragmentDialog dialog = new AlertFragmentDialog();
            // Worked out at show time from whichever callbacks were set.
            args.putBoolean("hasCallBack", leftCallBack != null || rightCallBack != null);
            dialog.setArguments(args);
            dialog.leftCallBack = leftCallBack;
            dialog.rightCallBack = rightCallBack;
            dialog.setCancelable(cancelable);
            // showNow commits the fragment at once rather than queuing it, so the returned dialog
            // is already added; like other commits, it throws IllegalStateException once the
            // activity's state is saved.
            dialog.showNow(activity.getSupportFragmentManager(), "AlertFragmentDialog");
            return dialog;
        }
    }
}
