/*
 * Binds SetPayPwdActivity's tip text, payment code field and keyboard container. No clicks are
 * bound because input is handled by listeners set in initView. unbind clears the three fields and
 * throws if called twice.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

public class SetPayPwdActivity_ViewBinding<T extends SetPayPwdActivity> implements Unbinder {
  protected T target;

  @UiThread
  public SetPayPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvTip = Utils.findRequiredViewAsType(source, R.id.tv_tip, "field 'mTvTip'", TextView.class);
    target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
    // The keyboard container is used only as a View, so it is looked up without a type cast.
    target.mLlCustomerKb = Utils.findRequiredView(source, R.id.llCustomerKb, "field 'mLlCustomerKb'");
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws because the first cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTip = null;
    target.mEdtPayment = null;
    target.mLlCustomerKb = null;

    this.target = null;
  }
}
