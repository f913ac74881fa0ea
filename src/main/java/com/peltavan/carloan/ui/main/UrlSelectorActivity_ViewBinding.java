/*
 * Wires UrlSelectorActivity's address field and confirm button: the field is stored in mEtBaseUrl,
 * and the button gets a debouncing listener that calls onConfirm. unbind clears the field, removes
 * the listener and drops both the button and the target references.
 */
package com.peltavan.carloan.ui.main;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

/**
 * Binds the address field and the confirm button.
 */
public class UrlSelectorActivity_ViewBinding<T extends UrlSelectorActivity> implements Unbinder {
  protected T target;

  /**
   * Kept so that unbind can remove the click listener set on it.
   */
  private View confirmView;

  @UiThread
  public UrlSelectorActivity_ViewBinding(final T target, View source) {
    this.target = target;

    target.mEtBaseUrl = Utils.findRequiredViewAsType(source, R.id.et_base_url, "field 'mEtBaseUrl'", EditText.class);
    confirmView = Utils.findRequiredView(source, R.id.tv_confirm, "method 'onConfirm'");
    // DebouncingOnClickListener drops clicks that arrive too close together, so a double tap does
    // not run onConfirm twice.
    confirmView.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View p0) {
        target.onConfirm();
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // Calling unbind twice throws, because target is null after the first call.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mEtBaseUrl = null;
    confirmView.setOnClickListener(null);
    confirmView = null;

    this.target = null;
  }
}
