/*
 * Connects a RepaymentFragment to its layout by storing the status-bar frame and the two view
 * stubs, looked up in the given root, into the fragment's fields. The constructor must run before
 * the fragment touches those fields, and unbind may run only once afterwards.
 */
package com.peltavan.carloan.ui.repayment.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.view.ViewStub;
import android.widget.FrameLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

/**
 * Binds the fragment's status-bar spacer and its two view stubs by id; unbind() clears them.
 */
public class RepaymentFragment_ViewBinding<T extends RepaymentFragment> implements Unbinder {
  protected T target;

  @UiThread
  public RepaymentFragment_ViewBinding(T target, View source) {
    this.target = target;

    // Each lookup throws, naming the field, when the id is missing or its view has another type,
    // so a mismatched layout fails at bind time.
    target.mFlStatusBar = Utils.findRequiredViewAsType(source, R.id.fl_status_bar, "field 'mFlStatusBar'", FrameLayout.class);
    target.mVsbRepaymentData = Utils.findRequiredViewAsType(source, R.id.vsb_repayment_data, "field 'mVsbRepaymentData'", ViewStub.class);
    target.mVsbRepaymentNotLogin = Utils.findRequiredViewAsType(source, R.id.vsb_repayment_not_login, "field 'mVsbRepaymentNotLogin'", ViewStub.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    // A second unbind ends here, because the first one set target to null.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mFlStatusBar = null;
    target.mVsbRepaymentData = null;
    target.mVsbRepaymentNotLogin = null;

    this.target = null;
  }
}
