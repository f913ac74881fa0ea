/*
 * Connects LoginActivity to its layout. The constructor finds five required views in source, each
 * lookup throwing if its view is absent, and stores them in the activity's fields. Taps on the
 * login and forget-password views are routed to the activity's single onClick, which tells them
 * apart by view id. unbind() clears the fields and both listeners and can run only once per
 * binding.
 */
package com.peltavan.carloan.ui.login.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

//
// 登录
//
public class LoginActivity_ViewBinding<T extends LoginActivity> implements Unbinder {
  protected T target;

  /**
   * Both clickable views are kept so unbind() can remove their listeners; the other views are only
   * nulled in the activity.
   */
  private View loginClickView;

  private View forgetPwdClickView;

  @UiThread
  public LoginActivity_ViewBinding(T target, View source) {
    this.target = target;

    View view;
    target.mTvUserName = Utils.findRequiredViewAsType(source, R.id.tv_user_name, "field 'mTvUserName'", TextView.class);
    target.mEtPassword = Utils.findRequiredViewAsType(source, R.id.et_password, "field 'mEtPassword'", EditText.class);
    // Looked up as a plain View first because the same view is cast into the field and also given
    // the listener.
    view = Utils.findRequiredView(source, R.id.tv_login, "field 'mTvLogin' and method 'onClick'");
    target.mTvLogin = Utils.castView(view, R.id.tv_login, "field 'mTvLogin'", TextView.class);
    loginClickView = view;
    // The debouncing listener forwards to onClick, where Tool.isRapidClick adds a second guard
    // against repeated taps.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The local view is reused for the second button, so the first one must already be saved in
    // loginClickView by this point.
    view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "field 'mTvForgetPwd' and method 'onClick'");
    target.mTvForgetPwd = Utils.castView(view, R.id.tv_forget_pwd, "field 'mTvForgetPwd'", TextView.class);
    forgetPwdClickView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View v) {
        target.onClick(v);
      }
    });
    // The scroll view takes no listener, so it is only cast into its field.
    target.mScrollview = Utils.findRequiredViewAsType(source, R.id.scrollview, "field 'mScrollview'", ScrollView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Throws on a second call, because target is cleared at the end of the first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvUserName = null;
    target.mEtPassword = null;
    target.mTvLogin = null;
    target.mTvForgetPwd = null;
    target.mScrollview = null;
    // Listeners are removed from the saved views, since the activity's fields were already nulled
    // above.
    loginClickView.setOnClickListener(null);
    loginClickView = null;
    forgetPwdClickView.setOnClickListener(null);
    forgetPwdClickView = null;

    this.target = null;
  }
}
