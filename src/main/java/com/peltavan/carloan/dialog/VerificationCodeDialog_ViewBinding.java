/*
 * Connects a VerificationCodeDialog to its layout. The constructor finds the content text, cancel
 * image, submit text, picture-code image and code input by id, stores each one in the dialog's
 * field, and sends debounced clicks on the cancel, submit and image views to the dialog's onClick.
 * The three clickable views are also kept here so that unbind can detach their listeners. unbind
 * clears the dialog's fields and throws if it is called a second time.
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

public class VerificationCodeDialog_ViewBinding<T extends VerificationCodeDialog> implements Unbinder {
  protected T target;

  private View submitView;

  private View cancelView;

  private View graphCodeView;

  @UiThread
  public VerificationCodeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    View view;
    // findRequiredView throws if the layout lacks the id, and the description string names the
    // field and method in that error. castView then checks that the view has the expected type.
    view = Utils.findRequiredView(source, R.id.iv_cancel, "field 'mIvCancel' and method 'onClick'");
    target.mIvCancel = Utils.castView(view, R.id.iv_cancel, "field 'mIvCancel'", ImageView.class);
    cancelView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onClick'");
    target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
    submitView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    view = Utils.findRequiredView(source, R.id.iv_graph_code, "field 'mIvGraphCode' and method 'onClick'");
    target.mIvGraphCode = Utils.castView(view, R.id.iv_graph_code, "field 'mIvGraphCode'", ImageView.class);
    graphCodeView = view;
    view.setOnClickListener(new DebouncingOnClickListener() {
      @Override
      public void doClick(View clickedView) {
        target.onClick(clickedView);
      }
    });
    // The input gets no click handler, so only its field is set.
    target.mEtGraphCode = Utils.findRequiredViewAsType(source, R.id.et_graph_code, "field 'mEtGraphCode'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    T target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");

    target.mTvContent = null;
    target.mIvCancel = null;
    target.mTvSubmit = null;
    target.mIvGraphCode = null;
    target.mEtGraphCode = null;

    // Removing the listeners drops their references back to the dialog, because each anonymous
    // listener captures target.
    cancelView.setOnClickListener(null);
    cancelView = null;
    submitView.setOnClickListener(null);
    submitView = null;
    graphCodeView.setOnClickListener(null);
    graphCodeView = null;

    this.target = null;
  }
}
