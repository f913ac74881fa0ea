/*
 * Binds a loan-agreement row's single TextView to the holder and clears it in unbind. The lookup
 * throws if tv_agreement is missing or is not a TextView, and a second unbind throws because
 * target is already null.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class LoanAgreementAdapter$ViewHolder_ViewBinding<T extends LoanAgreementAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public LoanAgreementAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvAgreement = Utils.findRequiredViewAsType(source, R.id.tv_agreement, "field 'mTvAgreement'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvAgreement = null;

    this.target = null;
  }
}
