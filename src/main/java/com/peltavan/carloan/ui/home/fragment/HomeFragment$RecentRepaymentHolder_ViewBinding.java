/*
 * Connects the four text views of the card inflated from vsb_recent_repayment to a
 * RecentRepaymentHolder. unbind sets those fields back to null, and it can be used once.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeFragment$RecentRepaymentHolder_ViewBinding<T extends HomeFragment.RecentRepaymentHolder> implements Unbinder {
    protected T target;

    /**
     * Each id is looked up inside the inflated card and cast to TextView. If a view is absent or
     * of another class, IllegalStateException names the quoted field.
     */
    @UiThread
    public HomeFragment$RecentRepaymentHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvRepaymentTitle = Utils.findRequiredViewAsType(source, R.id.tv_repayment_title, "field 'mTvRepaymentTitle'", TextView.class);
        target.mTvRepaymentStatus = Utils.findRequiredViewAsType(source, R.id.tv_repayment_status, "field 'mTvRepaymentStatus'", TextView.class);
        target.mTvRepaymentDeadline = Utils.findRequiredViewAsType(source, R.id.tv_repayment_deadline, "field 'mTvRepaymentDeadline'", TextView.class);
        target.mTvImmediateRepayment = Utils.findRequiredViewAsType(source, R.id.tv_immediate_repayment, "field 'mTvImmediateRepayment'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // After target is cleared, a further call fails with "Bindings already cleared." instead
        // of repeating the clearing.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvRepaymentTitle = null;
        target.mTvRepaymentStatus = null;
        target.mTvRepaymentDeadline = null;
        target.mTvImmediateRepayment = null;
    }
}
