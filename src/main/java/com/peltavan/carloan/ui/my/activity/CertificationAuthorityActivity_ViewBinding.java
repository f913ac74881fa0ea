/*
 * Binds a CertificationAuthorityActivity to its layout. The constructor finds ten views by ID in
 * source, casts each and stores it in the activity, and routes clicks on the back image and the
 * limit text to the activity's onViewClicked. unbind nulls those fields, detaches both listeners
 * and clears target. The two clickable views are also held in this object, so their listeners can
 * still be removed after the activity's fields are cleared.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.BorderRadiusProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class CertificationAuthorityActivity_ViewBinding<T extends CertificationAuthorityActivity> implements Unbinder {
    protected T target;
    /**
     * Only the two views with click handlers are kept here; unbind uses them to remove their
     * listeners.
     */
    private View viewBack;
    private View viewLimit;

    @UiThread
    public CertificationAuthorityActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // The ID iv_back is bound to the field mIbBack. If the view is missing, or is not an
        // ImageView, binding throws with the quoted description.
        View view = Utils.findRequiredView(source, R.id.iv_back, "field 'mIbBack' and method 'onViewClicked'");
        target.mIbBack = Utils.castView(view, R.id.iv_back, "field 'mIbBack'", ImageView.class);
        viewBack = view;
        // Both listeners call the same onViewClicked(v), so the activity must branch on v.getId().
        // The debouncing base ignores clicks that arrive before the previous one has been handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        // These views have no click handler and are only looked up and type-checked; their layout
        // classes come from the common library.
        target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
        target.mRecyclerMustList = Utils.findRequiredViewAsType(source, R.id.recycler_must_view, "field 'mRecyclerMustList'", RecyclerView.class);
        target.mRecyclerOptionalList = Utils.findRequiredViewAsType(source, R.id.recycler_optional_view, "field 'mRecyclerOptionalList'", RecyclerView.class);
        target.mRecyclerSupplementInformation = Utils.findRequiredViewAsType(source, R.id.recycler_supplement_information, "field 'mRecyclerSupplementInformation'", RecyclerView.class);
        target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_limit, "field 'mTvLimit' and method 'onViewClicked'");
        target.mTvLimit = Utils.castView(view, R.id.tv_limit, "field 'mTvLimit'", TextView.class);
        viewLimit = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
        target.mTvLimitHint = Utils.findRequiredViewAsType(source, R.id.tv_limit_hint, "field 'mTvLimitHint'", TextView.class);
        target.mTvLimitAudit = Utils.findRequiredViewAsType(source, R.id.tv_limit_audit, "field 'mTvLimitAudit'", TextView.class);
        target.mBrProgress = Utils.findRequiredViewAsType(source, R.id.br_progress, "field 'mBrProgress'", BorderRadiusProgressBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // A second call finds target null and throws instead of touching views that were already
        // released.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mIbBack = null;
        target.mLoadingLayout = null;
        target.mRecyclerMustList = null;
        target.mRecyclerOptionalList = null;
        target.mRecyclerSupplementInformation = null;
        target.mRefresh = null;
        target.mTvLimit = null;
        target.mTvLimitHint = null;
        target.mTvLimitAudit = null;
        target.mBrProgress = null;

        // Listener views are detached after the target fields are nulled; this works because the
        // binding holds its own references to them.
        viewBack.setOnClickListener(null);
        viewBack = null;
        viewLimit.setOnClickListener(null);
        viewLimit = null;

        this.target = null;
    }
}
