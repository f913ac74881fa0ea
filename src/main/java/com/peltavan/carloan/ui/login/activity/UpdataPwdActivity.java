/*
 * Takes a new password twice, checks it on the device and hands RSA-encrypted copies of both
 * entries to UpdataPwdPresenter.changePassword. The presenter reports back through
 * updatePwdSuccess, which closes the screen, or through showErrorMsg, which only shows a toast.
 * The RSA public key is read from App.getConfig() at the moment of each submit. The account line
 * shows the "phone" extra as passed in; if that extra is missing, Java string concatenation prints
 * it as "null".
 */
package com.peltavan.carloan.ui.login.activity;

import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.login.contract.UpdataPwdContract;
import com.peltavan.carloan.ui.login.presenter.UpdataPwdPresenter;

/**
 * Changes the logged-in user's login password (extra "phone": the account shown): the new
 * password twice, sent RSA-encrypted.
 */
public class UpdataPwdActivity extends CommonBaseActivity<UpdataPwdPresenter> implements UpdataPwdContract.View {
    private EditText newPwdView;
    private EditText confirmPwdView;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_pwd;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle(true, "修改登录密码");
        ((TextView) findViewById(R.id.tv_user)).setText("您的账号：" + getIntent().getStringExtra("phone"));
        newPwdView = findViewById(R.id.et_new_pwd);
        confirmPwdView = findViewById(R.id.et_confirm_pwd);
        // Both fields are tagged 6 before they are handed, together with the submit button, to
        // Tool.bindInputValidation; 6 is also the minimum length checked on submit.
        newPwdView.setTag(6);
        confirmPwdView.setTag(6);
        Tool.bindInputValidation(context, (TextView) findViewById(R.id.tv_submit), newPwdView, confirmPwdView);
        findViewById(R.id.tv_submit).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                String newPwd = newPwdView.getText().toString();
                String trueNewPwd = confirmPwdView.getText().toString();
                // The checks run in order and stop at the first failure: length 6 to 16 inclusive,
                // so a 5- or 17-character entry fails; then no spaces; then both entries equal.
                // Only the first field gets the length and space checks, because the equality
                // check makes the second one pass them too. Input is not trimmed, so a leading
                // space fails the space check rather than being dropped.
                if (newPwd.length() < 6 || newPwd.length() > 16) {
                    ToastUtil.showToast("请输入6～16位密码");
                } else if (newPwd.contains(" ")) {
                    ToastUtil.showToast("密码中不能包含空格");
                } else if (!newPwd.equals(trueNewPwd)) {
                    ToastUtil.showToast("两次输入的密码不一致");
                } else {
                    try {
                        // Each entry is encrypted separately with the same key. Any exception from
                        // reading the key or from encryption is caught and shown as a toast, and
                        // no request is sent.
                        String key = App.getConfig().getRsaPublicKey();
                        presenter.changePassword(RSAUtil.encryptByPublicKey(key, newPwd), RSAUtil.encryptByPublicKey(key, trueNewPwd));
                    } catch (Exception e) {
                        ToastUtil.showToast("密码加密失败，请重试");
                    }
                }
            }
        });
    }

    @Override
    public void updatePwdSuccess() {
        ToastUtil.showToast("登录密码修改成功");
        // Closing on success returns the user to the previous screen.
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
