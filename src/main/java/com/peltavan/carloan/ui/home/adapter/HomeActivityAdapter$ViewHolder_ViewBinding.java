/*
 * Binds the home activity row's single tab TextView to the holder and clears it again in unbind. A
 * second unbind throws, because target is already null.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class HomeActivityAdapter$ViewHolder_ViewBinding<T extends HomeActivityAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public HomeActivityAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    // This throws if tv_tab is absent from the row or is not a TextView.
    target.mTvTab = Utils.findRequiredViewAsType(source, R.id.tv_tab, "field 'mTvTab'", TextView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvTab = null;

    this.target = null;
  }
}
