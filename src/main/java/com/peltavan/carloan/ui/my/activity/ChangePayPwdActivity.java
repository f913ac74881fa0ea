/*
 * Lets the user enter a numeric payment password on an in-app keyboard, encrypts it with an RSA
 * public key from the app config, and passes it to the presenter for verification. initView shows
 * the custom keyboard at once and again on touch. When the code field reports a result, the
 * callback stores the entered code in mPassword and calls submitPassword. The presenter answers
 * through onPwdSetSuccess, which opens SetPayPwdActivity and closes this screen, or through
 * showErrorMsg, which shows the message and clears the input for another try.
 */
package com.peltavan.carloan.ui.my.activity;

import android.view.MotionEvent;
import android.view.View;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.KeyBoardBaseActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.contract.ChangePayPwdContract;
import com.peltavan.carloan.ui.my.presenter.ChangPayPwdPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

/**
 * Name: 设置/修改交易密码
 */

public class ChangePayPwdActivity extends KeyBoardBaseActivity<ChangPayPwdPresenter> implements ChangePayPwdContract.View {

    @BindView(R.id.edt_payment)
    PaymentCodeEditText mEdtPayment;
    @BindView(R.id.llCustomerKb)
    View mLlCustomerKb;
    /**
     * Holds the plain code from the input, then the RSA ciphertext after submitPassword; clearing
     * resets it to an empty string.
     */
    private String mPassword;

    @Override
    public int getLayoutId() {
        return R.layout.activity_updata_pay_pwd;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("交易密码");
        //输入密码
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                // The check prevents a second showKeyboard while the keyboard is already up.
                // Returning true consumes the touch, so the field's own touch handling does not
                // run.
                if (!isKeyboardShowing()) {
                    showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
                }
                return true;
            }
        });
        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {
            @Override
            public void onResult(String psw) {
                // The entered code is submitted as soon as the field reports a result; there is no
                // separate confirm step.
                mPassword = psw;
                submitPassword();
            }
        });
        // The keyboard is shown right away, so the user can type without touching the field first.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    /**
     * 清空输入框
     */
    private void clearPasswordInput() {
        mEdtPayment.clearText();
        mPassword = "";
    }

    /**
     * 提交密码
     */
    private void submitPassword() {
        try {
            // mPassword is overwritten with its encrypted form, so once encryption succeeds it no
            // longer holds the plain code.
            mPassword = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), mPassword);
        } catch (Exception e) {
            // On any encryption failure the presenter is never called; the user sees a toast and
            // starts again with an empty field.
            e.printStackTrace();
            ToastUtil.showToast("密码加密失败，请重试");
            clearPasswordInput();
            return;
        }

        presenter.verifyPayPwd(mPassword);
    }

    @Override
    public void onPwdSetSuccess() {
        openActivity(SetPayPwdActivity.class);
        finish();
    }


    @Override
    public void showLoading(String msg) {
        App.loadingContent(this, msg);

    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        ToastUtil.showToast(msg.getMessage());
        // Clearing on error means the user must re-enter every digit before anything is submitted
        // again.
        clearPasswordInput();
    }

    @OnClick(R.id.tv_forget_pwd)
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.tv_forget_pwd:
                BuriedPointUtils.getInstance().trackEvent("e_setpwd_forgetpwd");
                WebViewActivity.start(context, App.getConfig().forgetPwdUrl);
                break;
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // The page visit is reported after super.onDestroy, using pageStartTime and pageEndTime
        // from the base class.
        BuriedPointUtils.getInstance().trackPage("p_setpwd", pageStartTime, pageEndTime);
    }
}
