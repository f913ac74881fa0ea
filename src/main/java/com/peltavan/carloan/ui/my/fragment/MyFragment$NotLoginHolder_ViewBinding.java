/*
 * Binds the two views of MyFragment.NotLoginHolder, the header layout and the login button, by
 * resource id. unbind() nulls them and the target, and it throws if called again.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class MyFragment$NotLoginHolder_ViewBinding<T extends MyFragment.NotLoginHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment$NotLoginHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mRlHead = Utils.findRequiredViewAsType(source, R.id.rl_head, "field 'mRlHead'", RelativeLayout.class);
    target.mBtnLogin = Utils.findRequiredViewAsType(source, R.id.btn_login, "field 'mBtnLogin'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Target is null after a previous unbind, so a repeated call fails here instead of touching
    // the holder.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mRlHead = null;
    target.mBtnLogin = null;

    this.target = null;
  }
}
