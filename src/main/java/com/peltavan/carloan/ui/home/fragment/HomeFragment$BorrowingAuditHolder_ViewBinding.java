/*
 * Connects the card inflated from vsb_borrowing_audit to its BorrowingAuditHolder. The constructor
 * finds the ring and four text views by id within source and writes them into the holder's fields.
 * unbind sets those fields back to null, and it may run only once.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.CircleSeekBar;

public class HomeFragment$BorrowingAuditHolder_ViewBinding<T extends HomeFragment.BorrowingAuditHolder> implements Unbinder {
    protected T target;

    /**
     * findRequiredViewAsType both finds and casts each view. It throws IllegalStateException,
     * naming the quoted field, if an id is absent or the view is not of the requested class. The
     * odd field names are the holder's real ones.
     */
    @UiThread
    public HomeFragment$BorrowingAuditHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mAuditRrogress = Utils.findRequiredViewAsType(source, R.id.audit_progress, "field 'mAuditRrogress'", CircleSeekBar.class);
        target.mTvBoorowTitle = Utils.findRequiredViewAsType(source, R.id.tv_borrow_title, "field 'mTvBoorowTitle'", TextView.class);
        target.mTvBorrowAudit = Utils.findRequiredViewAsType(source, R.id.tv_borrow_audit, "field 'mTvBorrowAudit'", TextView.class);
        target.mTvBorrowAuditHint = Utils.findRequiredViewAsType(source, R.id.tv_borrow_audit_hint, "field 'mTvBorrowAuditHint'", TextView.class);
        target.mTvBorrowDetails = Utils.findRequiredViewAsType(source, R.id.tv_borrow_details, "field 'mTvBorrowDetails'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // Setting target to null first is what makes a repeated unbind fail with "Bindings already
        // cleared." instead of running twice.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mAuditRrogress = null;
        target.mTvBoorowTitle = null;
        target.mTvBorrowAudit = null;
        target.mTvBorrowAuditHint = null;
        target.mTvBorrowDetails = null;
    }
}
