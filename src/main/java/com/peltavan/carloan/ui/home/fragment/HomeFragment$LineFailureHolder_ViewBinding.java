/*
 * Connects the four text views of the card inflated from vsb_line_failure to a LineFailureHolder.
 * unbind sets those fields back to null.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeFragment$LineFailureHolder_ViewBinding<T extends HomeFragment.LineFailureHolder> implements Unbinder {
    protected T target;

    /**
     * The lookups are required. A layout without one of these ids, or with a non-TextView under
     * it, makes binding throw IllegalStateException.
     */
    @UiThread
    public HomeFragment$LineFailureHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mTvLimit = Utils.findRequiredViewAsType(source, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        target.mTvLimitStatus = Utils.findRequiredViewAsType(source, R.id.tv_limit_status, "field 'mTvLimitStatus'", TextView.class);
        target.mTvLimitStatusHint = Utils.findRequiredViewAsType(source, R.id.tv_limit_status_hint, "field 'mTvLimitStatusHint'", TextView.class);
        target.mTvGetLimit = Utils.findRequiredViewAsType(source, R.id.tv_get_limit, "field 'mTvGetLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Clearing target first turns a second unbind into an IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mTvLimit = null;
        target.mTvLimitStatus = null;
        target.mTvLimitStatusHint = null;
        target.mTvGetLimit = null;
    }
}
