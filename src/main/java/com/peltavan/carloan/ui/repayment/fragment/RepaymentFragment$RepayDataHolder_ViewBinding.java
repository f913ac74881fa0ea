/*
 * Connects RepayDataHolder's fields to the views of an inflated layout through ButterKnife. The
 * constructor looks up each view by id and stores it in the holder, and unbind sets those same
 * fields back to null. The two calls pair up once per binding: RepaymentFragment creates the
 * binding through ButterKnife.bind in the holder's constructor and calls unbind from
 * onDestroyView.
 */
package com.peltavan.carloan.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;

public class RepaymentFragment$RepayDataHolder_ViewBinding<T extends RepaymentFragment.RepayDataHolder> implements Unbinder {
  protected T target;

  /**
   * Must run on the main thread. findRequiredViewAsType throws if an id is missing from source or
   * the view is not of the given class, so a layout change that drops or retypes any of these
   * views fails here when the stub is inflated, not later on a null field.
   */
  @UiThread
  public RepaymentFragment$RepayDataHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mProgress = Utils.findRequiredViewAsType(source, R.id.progress, "field 'mProgress'", RotateProgressBar.class);
    target.mTvText = Utils.findRequiredViewAsType(source, R.id.tv_text, "field 'mTvText'", TextView.class);
    target.mLlHead = Utils.findRequiredViewAsType(source, R.id.ll_head, "field 'mLlHead'", LinearLayout.class);
    target.mTvTitleText = Utils.findRequiredViewAsType(source, R.id.tv_title_text, "field 'mTvTitleText'", TextView.class);
    target.mTvOrderForm = Utils.findRequiredViewAsType(source, R.id.tv_order_form, "field 'mTvOrderForm'", TextView.class);
    target.mTvRepayAmount = Utils.findRequiredViewAsType(source, R.id.tv_repay_amount, "field 'mTvRepayAmount'", TextView.class);
    target.mTvRepayDate = Utils.findRequiredViewAsType(source, R.id.tv_repay_date, "field 'mTvRepayDate'", TextView.class);
    target.mTvSurplusMoney = Utils.findRequiredViewAsType(source, R.id.tv_surplus_money, "field 'mTvSurplusMoney'", TextView.class);
    target.mTvLoanDetail = Utils.findRequiredViewAsType(source, R.id.tv_loan_detail, "field 'mTvLoanDetail'", TextView.class);
    target.mRlOrderFrom = Utils.findRequiredViewAsType(source, R.id.rl_order_from, "field 'mRlOrderFrom'", RelativeLayout.class);
    target.mRvRepayment = Utils.findRequiredViewAsType(source, R.id.rv_repayment, "field 'mRvRepayment'", RecyclerView.class);
    target.mSwipeTarget = Utils.findRequiredViewAsType(source, R.id.swipe_target, "field 'mSwipeTarget'", NestedScrollView.class);
    target.mRefresh = Utils.findRequiredViewAsType(source, R.id.refresh, "field 'mRefresh'", SwipeToLoadLayout.class);
    target.mLoadingLayout = Utils.findRequiredViewAsType(source, R.id.loading_layout, "field 'mLoadingLayout'", LoadingLayout.class);
    target.mBtnRepay = Utils.findRequiredViewAsType(source, R.id.btn_repay, "field 'mBtnRepay'", Button.class);
  }

  /**
   * Callable once: the first call clears the target reference, so a second call hits the check
   * below and throws. Every field assigned in the constructor must be nulled here as well, so the
   * holder keeps no views after the fragment's view is gone.
   */
  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mProgress = null;
    target.mTvText = null;
    target.mLlHead = null;
    target.mTvTitleText = null;
    target.mTvOrderForm = null;
    target.mTvRepayAmount = null;
    target.mTvRepayDate = null;
    target.mTvSurplusMoney = null;
    target.mTvLoanDetail = null;
    target.mRlOrderFrom = null;
    target.mRvRepayment = null;
    target.mSwipeTarget = null;
    target.mRefresh = null;
    target.mLoadingLayout = null;
    target.mBtnRepay = null;

    this.target = null;
  }
}
