/*
 * Connects the card inflated from vsb_authenticated to its AuthenticatedHolder. The constructor
 * finds each of the card's five views by id inside source and stores it in the matching holder
 * field. unbind later sets the same fields back to null, so the holder no longer points at the
 * card.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.CircleSeekBar;

public class HomeFragment$AuthenticatedHolder_ViewBinding<T extends HomeFragment.AuthenticatedHolder> implements Unbinder {
    protected T target;

    /**
     * Each lookup throws IllegalStateException if the id is missing from source or the view has
     * another type. The quoted field description goes into that message, so a layout that drifts
     * from the holder fails as soon as the card is bound.
     */
    @UiThread
    public HomeFragment$AuthenticatedHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", CircleSeekBar.class);
        target.mTvLimitStatus = Utils.findRequiredViewAsType(source, R.id.tv_limit_status, "field 'mTvLimitStatus'", TextView.class);
        target.mTvCertificationTitle = Utils.findRequiredViewAsType(source, R.id.tv_certification_title, "field 'mTvCertificationTitle'", TextView.class);
        target.mTvNoAuthenticationHint = Utils.findRequiredViewAsType(source, R.id.tv_no_authentication_hint, "field 'mTvNoAuthenticationHint'", TextView.class);
        target.mGetLimit = Utils.findRequiredViewAsType(source, R.id.tv_get_limit, "field 'mGetLimit'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // target is cleared before the fields. A second call therefore sees null and throws
        // instead of quietly clearing the fields again.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mProgress = null;
        target.mTvLimitStatus = null;
        target.mTvCertificationTitle = null;
        target.mTvNoAuthenticationHint = null;
        target.mGetLimit = null;
    }
}
