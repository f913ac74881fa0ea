/*
 * Binds MoreActivity's text views to its fields and sends clicks on five views to its onClick. It
 * keeps each clickable view so unbind can detach its listener. unbind clears every field and
 * listener once and throws if it is called again.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class MoreActivity_ViewBinding<T extends MoreActivity> implements Unbinder {
  /**
   * Becomes null after unbind. That null is how a second unbind is detected.
   */
  protected T target;

  /**
   * Each of these five views is kept only so unbind can remove the click listener set on it.
   */
  private View viewLoginPassword;

  private View viewTradePassword;

  private View viewClearCache;

  private View viewAboutMy;

  private View viewExit;

  @UiThread
  public MoreActivity_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is absent from the layout. The text names the field and
    // method for that error message.
    view = Utils.findRequiredView(source, R.id.layout_modification_login_password, "field 'mLayoutModificationLoginPassword' and method 'onClick'");
    // castView checks that the found view is a TextView before it is stored in the activity's
    // field.
    target.mLayoutModificationLoginPassword = Utils.castView(view, R.id.layout_modification_login_password, "field 'mLayoutModificationLoginPassword'", TextView.class);
    viewLoginPassword = view;
    // ButterKnife's debouncing listener filters rapid repeated clicks before it forwards the view
    // to target.onClick, which switches on the view id.
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.layout_modification_trade_password, "field 'mLayoutModificationTradePassword' and method 'onClick'");
    target.mLayoutModificationTradePassword = Utils.castView(view, R.id.layout_modification_trade_password, "field 'mLayoutModificationTradePassword'", TextView.class);
    viewTradePassword = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_exit, "field 'mTvExit' and method 'onClick'");
    target.mTvExit = Utils.castView(view, R.id.tv_exit, "field 'mTvExit'", TextView.class);
    viewExit = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_about_my, "field 'mLayoutAboutMy' and method 'onClick'");
    target.mLayoutAboutMy = Utils.castView(view, R.id.tv_about_my, "field 'mLayoutAboutMy'", TextView.class);
    viewAboutMy = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
    // These two views are only displayed, so they get a typed lookup and no listener.
    target.tvCache = Utils.findRequiredViewAsType(source, R.id.tv_cache, "field 'tvCache'", TextView.class);
    target.mTvPhoneNnumber = Utils.findRequiredViewAsType(source, R.id.tv_phone_number, "field 'mTvPhoneNnumber'", TextView.class);
    // The clear-cache row has no field in the activity. It is bound only so its clicks reach
    // onClick.
    view = Utils.findRequiredView(source, R.id.layout_clear_cache, "method 'onClick'");
    viewClearCache = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onClick(p0);
      }
    });
  }

  @CallSuper
  @Override
  public void unbind() {
    T target = this.target;
    // A second unbind throws instead of silently clearing nothing.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mLayoutModificationLoginPassword = null;
    target.mLayoutModificationTradePassword = null;
    target.mTvExit = null;
    target.mLayoutAboutMy = null;
    target.tvCache = null;
    target.mTvPhoneNnumber = null;

    // Removing each listener breaks the link from the view back to the activity through the
    // anonymous listener.
    viewLoginPassword.setOnClickListener(null);
    viewLoginPassword = null;
    viewTradePassword.setOnClickListener(null);
    viewTradePassword = null;
    viewExit.setOnClickListener(null);
    viewExit = null;
    viewAboutMy.setOnClickListener(null);
    viewAboutMy = null;
    viewClearCache.setOnClickListener(null);
    viewClearCache = null;

    // Clearing target last marks this binding as finished for the check above.
    this.target = null;
  }
}
