/*
 * Connects a WithdrawalsDialog to its layout. The constructor finds the confirm text, close image,
 * message text, code input and resend text by id and stores each one in the dialog's field.
 * Debounced clicks on confirm, close and resend go to the dialog's onClick. Those three views are
 * also kept here so unbind can remove their listeners; unbind then clears every field and throws
 * on a second call.
 */
package com.peltavan.carloan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class WithdrawalsDialog_ViewBinding<T extends WithdrawalsDialog> implements Unbinder {
  protected T target;

  private View confirmRechargeView;

  private View verificationView;

  private View closeView;

  @UiThread
  public WithdrawalsDialog_ViewBinding(final T target, View source) {
    this.target = target;

    View view;
    // findRequiredView throws if the id is missing, with the description string naming the field
    // and method. castView then checks the type.
    view = Utils.findRequiredView(source, R.id.tv_confirm_recharge, "field 'mvTvConfirmRecharge' and method 'onClick'");
    target.mvTvConfirmRecharge = Utils.castView(view, R.id.tv_confirm_recharge, "field 'mvTvConfirmRecharge'", TextView.class);
    confirmRechargeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_close, "field 'mIvClose' and method 'onClick'");
    target.mIvClose = Utils.castView(view, R.id.iv_close, "field 'mIvClose'", ImageView.class);
    closeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The message and input views take no clicks, so only their fields are set.
    target.mTvMessage = Utils.findRequiredViewAsType(source, R.id.tv_message, "field 'mTvMessage'", TextView.class);
    target.mEtVerification = Utils.findRequiredViewAsType(source, R.id.et_verification, "field 'mEtVerification'", EditText.class);
    view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
    target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
    verificationView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mvTvConfirmRecharge = null;
    target.mIvClose = null;
    target.mTvMessage = null;
    target.mEtVerification = null;
    target.mTvVerification = null;

    // Removing the listeners drops their references to the dialog, because each anonymous listener
    // captures target.
    confirmRechargeView.setOnClickListener(null);
    confirmRechargeView = null;
    closeView.setOnClickListener(null);
    closeView = null;
    verificationView.setOnClickListener(null);
    verificationView = null;

    this.target = null;
  }
}
