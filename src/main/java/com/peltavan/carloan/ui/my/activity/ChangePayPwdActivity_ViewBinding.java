/*
 * Binds ChangePayPwdActivity's payment-code field and keyboard container by ID and routes clicks
 * on tv_forget_pwd to onViewClicked. unbind clears both fields, detaches the listener, and throws
 * if it is called a second time.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

public class ChangePayPwdActivity_ViewBinding<T extends ChangePayPwdActivity> implements Unbinder {
    protected T target;
    /**
     * The forget-password view has no field in the activity, so this reference is the only way
     * unbind can reach it.
     */
    private View viewForgetPwd;

    @UiThread
    public ChangePayPwdActivity_ViewBinding(final T target, View source) {
        this.target = target;

        target.mEdtPayment = Utils.findRequiredViewAsType(source, R.id.edt_payment, "field 'mEdtPayment'", PaymentCodeEditText.class);
        // mLlCustomerKb is a plain View, so no cast is needed.
        target.mLlCustomerKb = Utils.findRequiredView(source, R.id.llCustomerKb, "field 'mLlCustomerKb'");
        // The description names only the method, because this ID has a click handler but no bound
        // field.
        View view = Utils.findRequiredView(source, R.id.tv_forget_pwd, "method 'onViewClicked'");
        viewForgetPwd = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onViewClicked(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        target.mEdtPayment = null;
        target.mLlCustomerKb = null;

        viewForgetPwd.setOnClickListener(null);
        viewForgetPwd = null;

        this.target = null;
    }
}
