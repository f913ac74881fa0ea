/*
 * Looks up MainActivity's container and tab group in the given root view and stores them in the
 * activity's fields. unbind clears both fields, so the activity no longer holds the views.
 */
package com.peltavan.carloan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RadioGroup;
import butterknife.Unbinder;
import butterknife.internal.Utils;
import com.peltavan.carloan.R;

/**
 * Binds the fragment container and the tab bar.
 */
public class MainActivity_ViewBinding<T extends MainActivity> implements Unbinder {
  protected T target;

  @UiThread
  public MainActivity_ViewBinding(T target, View source) {
    this.target = target;

    // findRequiredViewAsType throws if the id is missing or the view has a different type, naming
    // the field in the message, so a layout change fails when binding rather than later.
    target.mContainer = Utils.findRequiredViewAsType(source, R.id.container, "field 'mContainer'", FrameLayout.class);
    target.mGroup = Utils.findRequiredViewAsType(source, R.id.main_group, "field 'mGroup'", RadioGroup.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind throws, because the first one cleared target.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mContainer = null;
    target.mGroup = null;

    this.target = null;
  }
}
