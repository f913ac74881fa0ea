/*
 * Binds CollectComplaintsActivity's six views by ID, type-checking each, and routes clicks on the
 * submit text to onViewClicked. unbind clears every field, detaches that listener and refuses a
 * second call. The submit view is also kept in viewSubmit so its listener can be removed after the
 * activity's field is nulled.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.FlowRadioGroup;

public class CollectComplaintsActivity_ViewBinding<T extends CollectComplaintsActivity> implements Unbinder {
    protected T target;
    private View viewSubmit;

    @UiThread
    public CollectComplaintsActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdtComplaintsInput = Utils.findRequiredViewAsType(source, R.id.edt_complaints_input, "field 'mEdtComplaintsInput'", EditText.class);
        // This ID is both a field and a click target, so it is found once and then cast, and the
        // same view serves both uses.
        View view = Utils.findRequiredView(source, R.id.tv_submit, "field 'mTvSubmit' and method 'onViewClicked'");
        target.mTvSubmit = Utils.castView(view, R.id.tv_submit, "field 'mTvSubmit'", TextView.class);
        viewSubmit = view;
        // The listener calls onViewClicked with no argument, matching the activity's parameterless
        // handler. The debouncing base drops clicks that arrive before the previous one is
        // handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked();
            }
        });
        target.mFrgComplaintsType = Utils.findRequiredViewAsType(source, R.id.frg_complaints_type, "field 'mFrgComplaintsType'", FlowRadioGroup.class);
        target.mTvTypeHint = Utils.findRequiredViewAsType(source, R.id.tv_type_hint, "field 'mTvTypeHint'", TextView.class);
        target.mTvNumber = Utils.findRequiredViewAsType(source, R.id.tv_number, "field 'mTvNumber'", TextView.class);
        target.mTvContentHint = Utils.findRequiredViewAsType(source, R.id.tv_content_hint, "field 'mTvContentHint'", TextView.class);
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        // Throws when target is already null, which happens on a second unbind.
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtComplaintsInput = null;
        target.mTvSubmit = null;
        target.mFrgComplaintsType = null;
        target.mTvTypeHint = null;
        target.mTvNumber = null;
        target.mTvContentHint = null;

        viewSubmit.setOnClickListener(null);
        viewSubmit = null;

        this.target = null;
    }
}
