/*
 * Connects HomeFragment's fields to views in the inflated layout and disconnects them again. The
 * constructor looks up each id under source and assigns the view to the target's field. unbind
 * clears every field and then the target reference, so a second unbind throws. Each lookup is
 * required: a missing id fails with an exception naming the field from its description string, and
 * a view of another class fails the type check. Any field added to the fragment needs a matching
 * line in both methods.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewStub;
import android.widget.LinearLayout;
import android.widget.TextView;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.library.common.widgets.FloatView;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.carloan.R;

/**
 * Binds the home screen's header, banner, grid, refresh and loading views and the eight card stubs.
 */
public class HomeFragment_ViewBinding<T extends HomeFragment> implements Unbinder {
  protected T target;

  /**
   * Must run on the UI thread after the layout is inflated, since every id is looked up under
   * source.
   */
  @UiThread
  public HomeFragment_ViewBinding(T target, View source) {
    this.target = target;

    target.mFlStatusBar = Utils.findRequiredView(source, R.id.fl_status_bar, "field 'mFlStatusBar'");
    // The eight ViewStub fields hold the stubs themselves; views inflated from them later are not
    // bound here.
    target.mVsbAuthenticated = Utils.findRequiredViewAsType(source, R.id.vsb_authenticated, "field 'mVsbAuthenticated'", ViewStub.class);
    target.mVsbGetLimits = Utils.findRequiredViewAsType(source, R.id.vsb_get_limit, "field 'mVsbGetLimits'", ViewStub.class);
    target.mVsbLineFailure = Utils.findRequiredViewAsType(source, R.id.vsb_line_failure, "field 'mVsbLineFailure'", ViewStub.class);
    target.mVsbBorrowingRejected = Utils.findRequiredViewAsType(source, R.id.vsb_borrowing_rejected, "field 'mVsbBorrowingRejected'", ViewStub.class);
    target.mVsbBorrowingAudit = Utils.findRequiredViewAsType(source, R.id.vsb_borrowing_audit, "field 'mVsbBorrowingAudit'", ViewStub.class);
    target.mVsbCreditAudit = Utils.findRequiredViewAsType(source, R.id.vsb_credit_audit, "field 'mVsbCreditAudit'", ViewStub.class);
    target.mVsbRecentRepayment = Utils.findRequiredViewAsType(source, R.id.vsb_recent_repayment, "field 'mVsbRecentRepayment'", ViewStub.class);
    target.mVsbNoLogin = Utils.findRequiredViewAsType(source, R.id.vsb_no_login, "field 'mVsbNoLogin'", ViewStub.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mFloatView = Utils.findRequiredViewAsType(source, R.id.float_view, "field 'mFloatView'", FloatView.class);
    target.mTvCarTitle = Utils.findRequiredViewAsType(source, R.id.tv_car_title, "field 'mTvCarTitle'", TextView.class);
    target.mRlContent = Utils.findRequiredViewAsType(source, R.id.rl_content, "field 'mRlContent'", RecyclerView.class);
    target.mVpBanner = Utils.findRequiredViewAsType(source, R.id.vp_banner, "field 'mVpBanner'", ViewPager.class);
    target.mLlIndicator = Utils.findRequiredViewAsType(source, R.id.ll_indicator, "field 'mLlIndicator'", LinearLayout.class);
  }

  /**
   * Subclasses that override unbind must call super, as CallSuper marks, or these fields stay set.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Guards against unbinding twice, since target is null only after an earlier call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlStatusBar = null;
    target.mVsbAuthenticated = null;
    target.mVsbGetLimits = null;
    target.mVsbLineFailure = null;
    target.mVsbBorrowingRejected = null;
    target.mVsbBorrowingAudit = null;
    target.mVsbCreditAudit = null;
    target.mVsbRecentRepayment = null;
    target.mVsbNoLogin = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;
    target.mFloatView = null;
    target.mTvCarTitle = null;
    target.mRlContent = null;
    target.mVpBanner = null;
    target.mLlIndicator = null;

    // Cleared last so that the fragment is no longer referenced and a repeated call hits the guard
    // above.
    this.target = null;
  }
}
