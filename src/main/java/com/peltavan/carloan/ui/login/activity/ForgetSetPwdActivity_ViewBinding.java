/*
 * Connects ForgetSetPwdActivity to its layout. The constructor finds the password field, heading
 * view and submit button in source and stores them in the activity's fields; each required lookup
 * throws if its view is absent. Submit taps are routed to the activity's onClick, and unbind()
 * undoes all of this once.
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

//
// 忘记密码
//
public class ForgetSetPwdActivity_ViewBinding<T extends ForgetSetPwdActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind() can remove the click listener from the submit button.
   */
  private View submitClickView;

  @UiThread
  public ForgetSetPwdActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user, "field 'mTvUserName'", TextView.class);
    // Looked up as a plain View first because the same view is cast into the field and given the
    // listener.
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitClickView = view;
    // The debouncing listener forwards to onClick, which still applies its own Tool.isRapidClick
    // guard.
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
    // A second unbind() throws, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtPassword = null;
    target.mTvUserName = null;
    target.mTvSubmit = null;
    submitClickView.setOnClickListener(null);
    submitClickView = null;

    this.target = null;
  }
}
