/*
 * Connects RegisterGetCode's views to its fields and sends clicks on the resend and next views to
 * its single onClick, which tells them apart by id. unbind reverses all of this and may be called
 * only once.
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

public class RegisterGetCode_ViewBinding<T extends RegisterGetCode> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the click listeners after the target's fields are set to null.
   */
  private View viewTvVerification;

  private View viewTvNext;

  @UiThread
  public RegisterGetCode_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // Each required lookup fails at bind time if the layout lacks the id or the view has the wrong
    // type.
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    viewTvVerification = view;
    // DebouncingOnClickListener filters repeated taps before onClick, which also applies its own
    // Tool.isRapidClick check.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_next, "field 'mTvNext' and method 'onClick'");
    target.mTvNext = Utils.castView(view, R.id.tv_next, "field 'mTvNext'", TextView.class);
    viewTvNext = view;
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
    // A null target means unbind has already run, so a second call throws.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mEtVerification = null;
    target.mTvVerification = null;
    target.mTvNext = null;

    // Removing the listeners drops the views' references back to the activity.
    viewTvVerification.setOnClickListener(null);
    viewTvVerification = null;
    viewTvNext.setOnClickListener(null);
    viewTvNext = null;

    this.target = null;
  }
}
