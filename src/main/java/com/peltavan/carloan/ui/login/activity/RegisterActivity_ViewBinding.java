/*
 * Connects RegisterActivity's views to its fields and sends clicks on the register and agreement
 * views to its single onClick, which tells them apart by id. unbind reverses all of this and may
 * be called only once.
 */
package com.peltavan.carloan.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class RegisterActivity_ViewBinding<T extends RegisterActivity> implements Unbinder {
  protected T target;

  /**
   * The clickable views are kept here so unbind can remove their listeners after the target's
   * fields are cleared.
   */
  private View viewTvRegister;

  private View viewTvLoanAgreement;

  @UiThread
  public RegisterActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has the wrong
    // type.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_register, "field 'mTvRegister' and method 'onClick'");
    target.mTvRegister = Utils.castView(view, R.id.tv_register, "field 'mTvRegister'", TextView.class);
    viewTvRegister = view;
    // DebouncingOnClickListener filters repeated taps before onClick, which also applies its own
    // Tool.isRapidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_loan_agreement, "field 'mTvLoanAgreement' and method 'onClick'");
    target.mTvLoanAgreement = Utils.castView(view, R.id.tv_loan_agreement, "field 'mTvLoanAgreement'", TextView.class);
    viewTvLoanAgreement = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A null target means unbind has already run, so a second call throws instead of clearing
    // twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mEtPassword = null;
    target.mTvRegister = null;
    target.mTvLoanAgreement = null;

    // Listeners are removed so the views no longer hold references back to the activity.
    viewTvRegister.setOnClickListener(null);
    viewTvRegister = null;
    viewTvLoanAgreement.setOnClickListener(null);
    viewTvLoanAgreement = null;

    this.target = null;
  }
}
