/*
 * Binds a membership-privilege row's title TextView and image ImageView to the holder's fields.
 * unbind nulls both and then target. Each lookup throws if its view is missing or has the wrong
 * type, and a second unbind throws.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class MembershipPrivilegesAdapter$ViewHolder_ViewBinding<T extends MembershipPrivilegesAdapter.ViewHolder> implements Unbinder {
  protected T target;

  @UiThread
  public MembershipPrivilegesAdapter$ViewHolder_ViewBinding(T target, View source) {
    this.target = target;

    target.mTvItemShow = Utils.findRequiredViewAsType(source, R.id.tv_item_show, "field 'mTvItemShow'", TextView.class);
    // This field is checked as an ImageView, unlike the other bindings here, which check TextView.
    target.mItemView = Utils.findRequiredViewAsType(source, R.id.iv_item_img, "field 'mItemView'", ImageView.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvItemShow = null;
    target.mItemView = null;

    this.target = null;
  }
}
