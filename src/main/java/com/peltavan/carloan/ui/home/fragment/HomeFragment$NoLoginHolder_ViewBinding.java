/*
 * Connects the login text view of the card inflated from vsb_no_login to a NoLoginHolder and sets
 * it back to null on unbind.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeFragment$NoLoginHolder_ViewBinding<T extends HomeFragment.NoLoginHolder> implements Unbinder {
    protected T target;

    @UiThread
    public HomeFragment$NoLoginHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.tvLogin = Utils.findRequiredViewAsType(source, R.id.tv_login, "field 'tvLogin'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // A repeated call throws, because target is already null.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.tvLogin = null;
    }
}
