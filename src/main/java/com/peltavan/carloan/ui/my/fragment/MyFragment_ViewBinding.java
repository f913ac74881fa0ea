/*
 * Butter Knife binding that fills MyFragment's two ViewStub fields from the given root view and
 * clears them again on unbind.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

/**
 * Binding for the My tab's two stubs: the account items and the login prompt.
 */
public class MyFragment_ViewBinding<T extends MyFragment> implements Unbinder {
  protected T target;

  @UiThread
  public MyFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Butter Knife's required lookup throws if the id is missing or the view is not a ViewStub, so
    // the layout must contain both stubs.
    target.mVsbMyItem = Utils.findRequiredViewAsType(source, R.id.vsb_my_item, "field 'mVsbMyItem'", ViewStub.class);
    target.mVsbNotLogin = Utils.findRequiredViewAsType(source, R.id.vsb_my_not_login, "field 'mVsbNotLogin'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // The first unbind nulls target, so a second call throws instead of clearing the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mVsbMyItem = null;
    target.mVsbNotLogin = null;

    this.target = null;
  }
}
