/*
 * Binds RechargeDetailsActivity's three text views and sends clicks on the complete button to its
 * onClick. The button is kept so unbind can detach its listener. unbind may run only once.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class RechargeDetailsActivity_ViewBinding<T extends RechargeDetailsActivity> implements Unbinder {
  protected T target;

  private View viewComplete;

  @UiThread
  public RechargeDetailsActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each lookup throws if the id is missing or the view is not a TextView, so a layout change
    // fails at bind time.
    target.mTvRechargeAmount = Utils.findRequiredViewAsType(source, R.id.tv_recharge_amount, "field 'mTvRechargeAmount'", TextView.class);
    target.mTvBankCard = Utils.findRequiredViewAsType(source, R.id.tv_bank_card, "field 'mTvBankCard'", TextView.class);
    target.mTvTime = Utils.findRequiredViewAsType(source, R.id.tv_time, "field 'mTvTime'", TextView.class);
    // The complete button has no field in the activity. It is bound only for its click.
    view = Utils.findRequiredView(source, R.id.tv_complete, "method 'onClick'");
    viewComplete = view;
    // The debouncing listener filters rapid repeated clicks, which could otherwise finish the
    // screen and open the next one twice.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // Throws on a second call because target was cleared by the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvRechargeAmount = null;
    target.mTvBankCard = null;
    target.mTvTime = null;

    // Detaches the listener so the button no longer refers to the activity.
    viewComplete.setOnClickListener(null);
    viewComplete = null;

    this.target = null;
  }
}
