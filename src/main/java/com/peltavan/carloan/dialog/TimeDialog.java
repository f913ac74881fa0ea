/*
 * The Builder puts the title and button text in arguments and sets the seconds and callback
 * straight on the fragment. onCreateView fills the views and runs tick once, and tick then reposts
 * itself on the main-thread handler every second until the count reaches zero. onDestroyView
 * removes pending ticks, and onClick closes the dialog before calling back.
 */
package com.peltavan.carloan.dialog;

import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.FragmentActivity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.base.BaseDialogFragment;
import com.peltavan.carloan.R;

import butterknife.ButterKnife;

/**
 * A countdown: the seconds left until a pending operation is done, and a button whose callback
 * runs when it is pressed.
 */
public class TimeDialog extends BaseDialogFragment {
    public interface ClickCallBack {
        void onClick();
    }

    TextView mTvTitle;
    TextView mTvContent;
    private ClickCallBack clickCallBack;
    private long secondsLeft;
    /**
     * Bound to the main looper, so every tick runs on the UI thread, where the text view may be
     * changed.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());
    private final Runnable tick = new Runnable() {
        @Override
        public void run() {
            // The value is shown before the decrement: from 3 the text reads 00:03, 00:02, 00:01,
            // 00:00, then ticks stop because the count is zero.
            mTvContent.setText(formatSeconds(secondsLeft));
            if (secondsLeft > 0) {
                secondsLeft--;
                handler.postDelayed(this, 1000);
            }
        }
    };

    @Override
    protected boolean closesWhenRecreated() {
        // Its seconds are lost as well.
        return true;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_time, container, false);
        unbinder = ButterKnife.bind(this, view);
        mTvTitle.setText(getArguments().getString("title"));
        String buttonText = getArguments().getString("buttonText");
        // Without button text the layout's own label stays.
        if (buttonText != null) {
            ((TextView) view.findViewById(R.id.tv_accomplish)).setText(buttonText);
        }
        // Run directly once so the time appears at once instead of after the first second.
        tick.run();
        return view;
    }

    static String formatSeconds(long seconds) {
        // Clamped at zero, then split into minutes and seconds; minutes are not wrapped into
        // hours, so 125 gives "02:05" and 3600 gives "60:00".
        long shown = Math.max(seconds, 0);
        return String.format("%02d:%02d", shown / 60, shown % 60);
    }

    void onClick(View view) {
        // Closes before the callback runs; with no callback set, the button just closes the
        // dialog.
        dismissAllowingStateLoss();
        if (clickCallBack != null) {
            clickCallBack.onClick();
        }
    }

    @Override
    public void onDestroyView() {
        // Stops further ticks once the view is gone, so no tick writes to a discarded text view.
        handler.removeCallbacks(tick);
        super.onDestroyView();
    }

    public static class Builder {
        private final FragmentActivity activity;
        private final Bundle args = new Bundle();
        private long seconds;
        private ClickCallBack clickCallBack;
        private boolean cancelable = true;

        public Builder(Context context) {
            activity = (FragmentActivity) context;
        }

        /**
         * The seconds left, as text; a value below zero shows as zero.
         */
        public Builder setTime(String seconds) {
            // Leading and trailing spaces are trimmed, so " 90 " gives 90; non-numeric text makes
            // Long.parseLong throw NumberFormatException.
            this.seconds = Long.parseLong(seconds.trim());
            return this;
        }

        public Builder setTitle(String title) {
            args.putString("title", title);
            return this;
        }

        public Builder setButtonText(String text) {
            args.putString("buttonText", text);
            return this;
        }

        public Builder setClickCallBack(ClickCallBack callBack) {
            clickCallBack = callBack;
            return this;
        }

        public Builder setCancelable(boolean cancelable) {
            this.cancelable = cancelable;
            return this;
        }

        public TimeDialog show() {
            TimeDialog dialog = new TimeDialog();
            dialog.setArguments(args);
            // Copied into the fragment field, not the Bundle.
            dialog.secondsLeft = seconds;
            dialog.clickCallBack = clickCallBack;
            dialog.setCancelable(cancelable);
            dialog.showNow(activity.getSupportFragmentManager(), "TimeDialog");
            return dialog;
        }
    }
}
