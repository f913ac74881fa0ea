/*
 * Connects a CarAuthenticationActivity to its inflated layout as a ButterKnife Unbinder. The
 * constructor looks up eleven views by ID inside source, casts each one and stores it in a field
 * of the activity, and wires five of them to the activity's onClick. unbind later undoes all of
 * this. The five clickable views are also kept in this object's own fields, because unbind needs
 * them to detach listeners after it has nulled the activity's fields. Construction must run on the
 * UI thread once the layout exists, and unbind may run only once per binding.
 */
package com.peltavan.carloan.ui.my.activity;

import android.support.annotation.CallSuper;
import android.support.annotation.UiThread;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.DebouncingOnClickListener;
import butterknife.internal.Utils;

import com.peltavan.carloan.R;

public class CarAuthenticationActivity_ViewBinding<T extends CarAuthenticationActivity> implements Unbinder {
    /**
     * The bound activity. unbind sets it to null, and that null is how a second unbind call is
     * detected.
     */
    protected T target;
    /**
     * These five fields hold the clickable views only so unbind can remove their click listeners;
     * each view is also stored in a field of the target.
     */
    private View viewCarAuthentication;
    private View viewPhotograph;
    private View viewRegisterData;
    private View viewVerification;
    private View viewCarPhotograph;

    @UiThread
    public CarAuthenticationActivity_ViewBinding(final T target, View source) {
        this.target = target;

        // findRequiredView throws, naming the field and method from the description string, when
        // the ID is absent from source. A layout that lacks this view therefore fails at binding
        // time rather than later with a null.
        View view = Utils.findRequiredView(source, R.id.tv_car_authentication, "field 'mTvCarAuthentication' and method 'onClick'");
        // castView checks the found view against TextView and reports a type mismatch using the
        // same description, instead of a bare ClassCastException.
        target.mTvCarAuthentication = Utils.castView(view, R.id.tv_car_authentication, "field 'mTvCarAuthentication'", TextView.class);
        viewCarAuthentication = view;
        // All five clickable views forward to the same target.onClick, so the activity tells them
        // apart by v.getId(). The debouncing listener drops further clicks until the main thread
        // re-enables it after the current click is handled.
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        // Views with no click handler are found and cast in one step and are not kept in this
        // binding.
        target.mTvPolicyInsurance = Utils.findRequiredViewAsType(source, R.id.tv_policy_insurance, "field 'mTvPolicyInsurance'", TextView.class);
        // mIvPhotograpt must be an ImageView; taps on it also reach onClick.
        view = Utils.findRequiredView(source, R.id.iv_photograph, "field 'mIvPhotograpt' and method 'onClick'");
        target.mIvPhotograpt = Utils.castView(view, R.id.iv_photograph, "field 'mIvPhotograpt'", ImageView.class);
        viewPhotograph = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvInsuranceCompany = Utils.findRequiredViewAsType(source, R.id.tv_insurance_company, "field 'mTvInsuranceCompany'", TextView.class);
        target.mEtVehicleIdentificationNumber = Utils.findRequiredViewAsType(source, R.id.et_vehicle_identification_number, "field 'mEtVehicleIdentificationNumber'", EditText.class);
        view = Utils.findRequiredView(source, R.id.tv_register_data, "field 'mTvRegisterData' and method 'onClick'");
        target.mTvRegisterData = Utils.castView(view, R.id.tv_register_data, "field 'mTvRegisterData'", TextView.class);
        viewRegisterData = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mTvTimeHint = Utils.findRequiredViewAsType(source, R.id.tv_time_hint, "field 'mTvTimeHint'", TextView.class);
        view = Utils.findRequiredView(source, R.id.tv_verification, "field 'mTvVerification' and method 'onClick'");
        target.mTvVerification = Utils.castView(view, R.id.tv_verification, "field 'mTvVerification'", TextView.class);
        viewVerification = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
        target.mLlcarInfomation = Utils.findRequiredViewAsType(source, R.id.ll_car_information, "field 'mLlcarInfomation'", LinearLayout.class);
        target.mLayoutCar = Utils.findRequiredViewAsType(source, R.id.layout_car, "field 'mLayoutCar'", LinearLayout.class);
        view = Utils.findRequiredView(source, R.id.tv_car_photograph, "field 'mTvCarPhotograph' and method 'onClick'");
        target.mTvCarPhotograph = Utils.castView(view, R.id.tv_car_photograph, "field 'mTvCarPhotograph'", TextView.class);
        viewCarPhotograph = view;
        view.setOnClickListener(new DebouncingOnClickListener() {
            @Override
            public void doClick(View v) {
                target.onClick(v);
            }
        });
    }

    @Override
    @CallSuper
    public void unbind() {
        // Reading target into a local first lets the null check catch a second unbind and fail
        // with IllegalStateException.
        T target = this.target;
        if (target == null) throw new IllegalStateException("Bindings already cleared.");

        // After these assignments, any activity code that reads these fields gets null, so such
        // code must not run after unbind.
        target.mTvCarAuthentication = null;
        target.mTvPolicyInsurance = null;
        target.mIvPhotograpt = null;
        target.mTvInsuranceCompany = null;
        target.mEtVehicleIdentificationNumber = null;
        target.mTvRegisterData = null;
        target.mTvTimeHint = null;
        target.mTvVerification = null;
        target.mLlcarInfomation = null;
        target.mLayoutCar = null;
        target.mTvCarPhotograph = null;

        // Listeners are removed through the binding's own references, since the target fields were
        // just cleared; each view reference is then dropped.
        viewCarAuthentication.setOnClickListener(null);
        viewCarAuthentication = null;
        viewPhotograph.setOnClickListener(null);
        viewPhotograph = null;
        viewRegisterData.setOnClickListener(null);
        viewRegisterData = null;
        viewVerification.setOnClickListener(null);
        viewVerification = null;
        viewCarPhotograph.setOnClickListener(null);
        viewCarPhotograph = null;

        // Clearing target marks this binding as used up, so a later unbind throws.
        this.target = null;
    }
}
