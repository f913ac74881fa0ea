/*
 * Binds each field of a MyFragment.MyItemHolder to its view in the inflated logged-in layout and
 * releases those references again. The constructor looks up each view by its resource id with
 * Utils.findRequiredViewAsType. That call throws if the view is missing or has another type, and
 * the string argument names the field in the error. unbind() sets every one of those fields to
 * null and then drops the target, so it can succeed only once per binding.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class MyFragment$MyItemHolder_ViewBinding<T extends MyFragment.MyItemHolder> implements Unbinder {
  /**
   * Holder whose fields are filled; set to null by unbind() as its last step, which is also what
   * marks the binding as cleared.
   */
  protected T target;

  /**
   * Each lookup is independent of the others, so their order does not matter, but all of them must
   * succeed before the holder can be used. Only the views listed here are populated; any other
   * view in the layout stays unbound.
   */
  @UiThread
  public MyFragment$MyItemHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mLayoutBank = Utils.findRequiredViewAsType(source, R.id.layout_bank, "field 'mLayoutBank'", RelativeLayout.class);
    target.mTvMyBank = Utils.findRequiredViewAsType(source, R.id.tv_my_bank, "field 'mTvMyBank'", TextView.class);
    target.refresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'refresh'", SwipeToLoadLayout.class);
    target.mLayoutLendRecord = Utils.findRequiredViewAsType(source, R.id.layout_lend_record, "field 'mLayoutLendRecord'", RelativeLayout.class);
    target.mLayoutInvitationCode = Utils.findRequiredViewAsType(source, R.id.layout_invitation_code, "field 'mLayoutInvitationCode'", LinearLayout.class);
    // The field named like an image view is bound to the tv_set view and typed as a TextView, so
    // the layout must declare that id as a TextView or the lookup fails.
    target.mIvSetting = Utils.findRequiredViewAsType(source, R.id.tv_set, "field 'mIvSetting'", TextView.class);
    target.mTvAccount = Utils.findRequiredViewAsType(source, R.id.tv_account, "field 'mTvAccount'", TextView.class);
    target.mRlLayout = Utils.findRequiredViewAsType(source, R.id.rl_layout, "field 'mRlLayout'", RelativeLayout.class);
    target.mTvLendRecord = Utils.findRequiredViewAsType(source, R.id.tv_lend_record, "field 'mTvLendRecord'", TextView.class);
    target.mLayoutHelp = Utils.findRequiredViewAsType(source, R.id.layout_help, "field 'mLayoutHelp'", TextView.class);
    target.mTvStayTitle = Utils.findRequiredViewAsType(source, R.id.tv_stay_title, "field 'mTvStayTitle'", TextView.class);
    target.mTvStayStil = Utils.findRequiredViewAsType(source, R.id.tv_stay_still, "field 'mTvStayStil'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repayment_time, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvRemainningTitle = Utils.findRequiredViewAsType(source, R.id.tv_remaining_title, "field 'mTvRemainningTitle'", TextView.class);
    target.mTvRemainning = Utils.findRequiredViewAsType(source, R.id.tv_remaining, "field 'mTvRemainning'", TextView.class);
    target.mTvRemainningTime = Utils.findRequiredViewAsType(source, R.id.tv_remaining_time, "field 'mTvRemainningTime'", TextView.class);
    // The scroll view wrapped by the refresh layout is bound here as a plain ScrollView.
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", ScrollView.class);
    target.mIvHeadPortrait = Utils.findRequiredViewAsType(source, R.id.iv_head_portrait, "field 'mIvHeadPortrait'", ImageView.class);
    target.mTvAuthentication = Utils.findRequiredViewAsType(source, R.id.tv_authentication, "field 'mTvAuthentication'", TextView.class);
    target.mLayoutStayStil = Utils.findRequiredViewAsType(source, R.id.layout_stay_still, "field 'mLayoutStayStil'", LinearLayout.class);
    target.mLayoutDiscountCoupon = Utils.findRequiredViewAsType(source, R.id.layout_discount_coupon, "field 'mLayoutDiscountCoupon'", LinearLayout.class);
    target.mLayoutAuthentication = Utils.findRequiredViewAsType(source, R.id.layout_authentication, "field 'mLayoutAuthentication'", RelativeLayout.class);
    target.mIvMessage = Utils.findRequiredViewAsType(source, R.id.iv_message, "field 'mIvMessage'", ImageView.class);
    target.MLayoutService = Utils.findRequiredViewAsType(source, R.id.layout_service, "field 'MLayoutService'", TextView.class);
    target.mTvLayoutCollectComlaints = Utils.findRequiredViewAsType(source, R.id.layout_collect_complaints, "field 'mTvLayoutCollectComlaints'", TextView.class);
  }

  /**
   * Must run on a binding that still has its target; the view fields are cleared first and the
   * target reference last.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second call finds target already null and throws, so callers must unbind each holder at
    // most once.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLoadingLayout = null;
    target.mLayoutBank = null;
    target.mTvMyBank = null;
    target.refresh = null;
    target.mLayoutLendRecord = null;
    target.mLayoutInvitationCode = null;
    target.mIvSetting = null;
    target.mTvAccount = null;
    target.mRlLayout = null;
    target.mTvLendRecord = null;
    target.mLayoutHelp = null;
    target.mTvStayTitle = null;
    target.mTvStayStil = null;
    target.mTvRepaymentTime = null;
    target.mTvRemainningTitle = null;
    target.mTvRemainning = null;
    target.mTvRemainningTime = null;
    target.mSwipeTarget = null;
    target.mIvHeadPortrait = null;
    target.mTvAuthentication = null;
    target.mLayoutStayStil = null;
    target.mLayoutDiscountCoupon = null;
    target.mLayoutAuthentication = null;
    target.mIvMessage = null;
    target.MLayoutService = null;
    target.mTvLayoutCollectComlaints = null;

    // Clearing the target here is what makes the check above reject later calls.
    this.target = null;
  }
}
