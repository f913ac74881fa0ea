/*
 * Binds a discount-coupon row's three TextViews to the holder's fields and later releases them.
 * The constructor stores the holder in target and assigns each field from the row by id. unbind
 * nulls the same three fields and then target, so it works once for each construction.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class DiscountCouponAdapter$ViewHolder_ViewBinding<T extends DiscountCouponAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public DiscountCouponAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is absent or the view is not a TextView, and the
    // quoted field name goes into that error message.
    target.mTvMortgageSecurities = Utils.findRequiredViewAsType(source, R.id.tv_mortgage_securities, "field 'mTvMortgageSecurities'", TextView.class);
    target.mTvMoney = Utils.findRequiredViewAsType(source, R.id.tv_money, "field 'mTvMoney'", TextView.class);
    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind fails here instead of silently doing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvMortgageSecurities = null;
    target.mTvMoney = null;
    target.mTvTitle = null;

    this.target = null;
  }
}
