/*
 * Connects the four text views of the card inflated from vsb_get_limit to a GetLimitsHolder.
 * unbind sets them back to null, and it may be called only once.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeFragment$GetLimitsHolder_ViewBinding<T extends HomeFragment.GetLimitsHolder> implements Unbinder {
    protected T target;

    /**
     * Each view is looked up by id within the inflated card and cast to TextView. An absent or
     * mistyped view throws IllegalStateException, which names the quoted field.
     */
    @UiThread
    public HomeFragment$GetLimitsHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        target.mTvLimitStatus = Utils.findRequiredViewAsType(source, R.id.tv_limit_status, "field 'mTvLimitStatus'", TextView.class);
        target.mTvLifeLoan = Utils.findRequiredViewAsType(source, R.id.tv_life_loan, "field 'mTvLifeLoan'", TextView.class);
        target.mTvBorrowing = Utils.findRequiredViewAsType(source, R.id.tv_borrowing, "field 'mTvBorrowing'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields so that a repeated call throws.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLimit = null;
        target.mTvLimitStatus = null;
        target.mTvLifeLoan = null;
        target.mTvBorrowing = null;
    }
}
