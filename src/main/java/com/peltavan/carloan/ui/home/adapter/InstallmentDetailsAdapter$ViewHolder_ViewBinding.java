/*
 * Binds the five TextViews of an installment-detail row (period, date, amount, fee and interest)
 * to the holder's fields. unbind nulls them and then target. Each lookup throws if its id is
 * missing or is not a TextView, and a repeat unbind throws as well.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class InstallmentDetailsAdapter$ViewHolder_ViewBinding<T extends InstallmentDetailsAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public InstallmentDetailsAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // The quoted field names only go into the lookup's error message. The fields themselves are
    // assigned directly, so they must stay visible to this package.
    target.mTvRepaymentLimit = Utils.findRequiredViewAsType(source, R.id.tv_repayment_limit, "field 'mTvRepaymentLimit'", TextView.class);
    target.mTvRepaymentTime = Utils.findRequiredViewAsType(source, R.id.tv_repayment_time, "field 'mTvRepaymentTime'", TextView.class);
    target.mTvRepaymentMoney = Utils.findRequiredViewAsType(source, R.id.tv_repayment_money, "field 'mTvRepaymentMoney'", TextView.class);
    target.mTvRepaymentCost = Utils.findRequiredViewAsType(source, R.id.tv_repayment_cost, "field 'mTvRepaymentCost'", TextView.class);
    target.mTvInterest = Utils.findRequiredViewAsType(source, R.id.tv_interest, "field 'mTvInterest'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind already ran, because unbind is the only thing that clears it.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRepaymentLimit = null;
    target.mTvRepaymentTime = null;
    target.mTvRepaymentMoney = null;
    target.mTvRepaymentCost = null;
    target.mTvInterest = null;

    this.target = null;
  }
}
