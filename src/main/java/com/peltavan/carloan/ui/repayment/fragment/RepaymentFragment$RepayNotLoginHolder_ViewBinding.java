/*
 * Binds RepayNotLoginHolder's single login view by id and clears it again on unbind, which throws
 * if called a second time; it is the login-screen counterpart of the data holder's binding.
 */
package com.peltavan.carloan.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class RepaymentFragment$RepayNotLoginHolder_ViewBinding<T extends RepaymentFragment.RepayNotLoginHolder> implements Unbinder {
  protected T target;

  /**
   * Throws if btn_login is missing from source or is not a TextView.
   */
  @UiThread
  public RepaymentFragment$RepayNotLoginHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    
    target.mBtnLogin = null;

    this.target = null;
  }
}
