/*
 * Connects the seven views of the card inflated from vsb_credit_audit to a CreditAuditHolder and
 * clears them again on unbind. Six lookups also cast to the holder's field type. mCreditLine is
 * fetched with findRequiredView and no cast, because its field is a plain View.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.CircleSeekBar;

public class HomeFragment$CreditAuditHolder_ViewBinding<T extends HomeFragment.CreditAuditHolder> implements Unbinder {
    protected T target;

    /**
     * Every lookup here is required. If an id is not found in source, or a view is the wrong
     * class, an IllegalStateException names the quoted field. This happens at bind time, before
     * any card text is written.
     */
    @UiThread
    public HomeFragment$CreditAuditHolder_ViewBinding(T target, View source) {
        this.target = target;

        target.mRlAuditBg = Utils.findRequiredViewAsType(source, R.id.rl_audit_bg, "field 'mRlAuditBg'", RelativeLayout.class);
        // There is no type check here, since any View can fill the field.
        target.mCreditLine = Utils.findRequiredView(source, R.id.credit_line, "field 'mCreditLine'");
        target.mTvTitle = Utils.findRequiredViewAsType(source, R.id.tv_title, "field 'mTvTitle'", TextView.class);
        target.mTvLimitAudit = Utils.findRequiredViewAsType(source, R.id.tv_limit_audit, "field 'mTvLimitAudit'", TextView.class);
        target.mTvBorrowAudit = Utils.findRequiredViewAsType(source, R.id.tv_borrow_audit, "field 'mTvBorrowAudit'", TextView.class);
        target.mTvGetLimit = Utils.findRequiredViewAsType(source, R.id.tv_get_limit, "field 'mTvGetLimit'", TextView.class);
        target.mAuditRrogress = Utils.findRequiredViewAsType(source, R.id.audit_progress, "field 'mAuditRrogress'", CircleSeekBar.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        // The binding is single-use. Once target is cleared, a further call throws instead of
        // nulling fields a second time.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");
        this.target = null;

        target.mRlAuditBg = null;
        target.mCreditLine = null;
        target.mTvTitle = null;
        target.mTvLimitAudit = null;
        target.mTvBorrowAudit = null;
        target.mTvGetLimit = null;
        target.mAuditRrogress = null;
    }
}
