/*
 * Connects the four text views of the card inflated from vsb_borrowing_rejected to a
 * BorrowingRejectedHolder. unbind sets them back to null.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeFragment$BorrowingRejectedHolder_ViewBinding<T extends HomeFragment.BorrowingRejectedHolder> implements Unbinder {
    protected T target;

    /**
     * The lookups run inside source, the inflated card, so an id such as tv_title resolves to this
     * card's own view. Another card's view with the same id is not picked up. A missing id throws
     * IllegalStateException.
     */
    @UiThread
    public HomeFragment$BorrowingRejectedHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLimitStatus = Utils.findRequiredViewAsType(source, R.id.tv_limit_status, "field 'mTvLimitStatus'", TextView.class);
        target.mTvLendRemainingTime = Utils.findRequiredViewAsType(source, R.id.tv_lend_remaining_time, "field 'mTvLendRemainingTime'", TextView.class);
        target.mTvRemindMe = Utils.findRequiredViewAsType(source, R.id.tv_remind_me, "field 'mTvRemindMe'", TextView.class);
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A second unbind finds target already null and throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLimitStatus = null;
        target.mTvLendRemainingTime = null;
        target.mTvRemindMe = null;
        target.mTvTitle = null;
    }
}
