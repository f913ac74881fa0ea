/*
 * Collects a phone number, checks its format on the device, then asks LoginEntryPresenter whether
 * the server knows it. The presenter's answer comes back through onPhoneChecked, which picks the
 * login or registration screen and closes this one. The presenter drives the loading indicator
 * through showLoading and stopLoading. It reports server failures through showErrorMsg, which only
 * shows a toast, so the user stays on this screen and can try again.
 */
package com.peltavan.carloan.ui.login.activity;

import android.content.Intent;
import android.view.View;
import android.widget.EditText;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.login.bean.PhoneStatusBean;
import com.peltavan.carloan.ui.login.contract.LoginEntryContract;
import com.peltavan.carloan.ui.login.presenter.LoginEntryPresenter;

/**
 * The way into login and registration (App.toLogin): asks for the phone number, asks the server
 * whether it is registered, and opens LoginActivity or RegisterGetCode for it.
 */
public class LoginEntryActivity extends CommonBaseActivity<LoginEntryPresenter> implements LoginEntryContract.View {
    /**
     * Bound once in initView and read on every tap of the next button.
     */
    private EditText phoneView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login_entry;
    }

    @Override
    public void initPresenter() {
        // The view must be attached before any click can reach checkPhone, because the presenter's
        // callbacks call back into mView.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle(true, "登录/注册");
        phoneView = findViewById(R.id.et_phone);
        findViewById(R.id.tv_next).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String phone = phoneView.getText().toString().trim();
                // A malformed number is rejected with a toast and never reaches the server.
                if (!Tool.isMobileNumber(phone)) {
                    ToastUtil.showToast("请输入正确的手机号码");
                    return;
                }
                presenter.checkPhone(phone);
            }
        });
    }

    @Override
    public void onPhoneChecked(String phone, PhoneStatusBean status) {
        // A registered number goes to password login with the number attached; an unknown one goes
        // to the SMS registration step.
        Intent next = status.isRegistered()
                ? new Intent(this, LoginActivity.class).putExtra("phone", phone).putExtra("tag", phone)
                : new Intent(this, RegisterGetCode.class).putExtra("phone", phone);
        startActivity(next);
        // Finishing removes this screen, so Back from the next one skips it.
        finish();
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(this, message);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.showToast(error.getMessage());
    }
}
