/*
 * Connects a TimeDialog to its inflated layout. The constructor finds the title and content text
 * views by id and stores them in the dialog's fields, then routes clicks on the accomplish view to
 * the dialog's onClick. unbind undoes both steps and may run only once.
 */
package com.peltavan.carloan.dialog;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class TimeDialog_ViewBinding<T extends TimeDialog> implements Unbinder {
  protected T target;

  /**
   * Kept so unbind can remove the listener that the constructor attached.
   */
  private View accomplishView;

  @UiThread
  public TimeDialog_ViewBinding(final T target, View source) {
    this.target = target;

    target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
    target.mTvContent = Utils.findRequiredViewAsType(source, R.id.tv_content, "field 'mTvContent'", TextView.class);
    accomplishView = Utils.findRequiredView(source, R.id.tv_accomplish, "method 'onClick'");
    // DebouncingOnClickListener drops quick repeat clicks, so onClick fires once per burst.
    accomplishView.setOnClickListener(new DebouncingOnClickListener() {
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

    target.mTvTitle = null;
    target.mTvContent = null;

    accomplishView.setOnClickListener(null);
    accomplishView = null;

    this.target = null;
  }
}
