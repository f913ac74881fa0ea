/*
 * Sets a new login password, then logs the user in with it. The phone number and verification code
 * come from the intent that started the screen. A submit tap checks the typed password and asks
 * the base presenter to verify the reset request. When a presenter calls resetPassword(), the
 * trimmed text is RSA-encrypted and kept in the password field, and the reset is sent through
 * resetPwdPresenter. The success dialog logs in with that stored ciphertext. onLoginSuccess then
 * posts events, passes the user to BrAgent.a, uploads the results of its callback and closes the
 * screen.
 */
package com.peltavan.carloan.ui.login.activity;

import android.text.TextUtils;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bairong.mobile.BrAgent;
import com.bairong.mobile.bean.LoginInfo;
import com.bairong.mobile.utils.CallBack;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.config.KeyConfig;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.BlackCardRefreshEvent;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.bean.LoginBrAgentInfo;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.login.contract.LoginBrAgentContract;
import com.peltavan.carloan.ui.login.contract.LoginContract;
import com.peltavan.carloan.ui.login.contract.ResetPwdContract;
import com.peltavan.carloan.ui.login.contract.VerifyResetPwdContract;
import com.peltavan.carloan.ui.login.presenter.LoginBrAgentPresenter;
import com.peltavan.carloan.ui.login.presenter.LoginPresenter;
import com.peltavan.carloan.ui.login.presenter.ResetPwdPresenter;
import com.peltavan.carloan.ui.login.presenter.VerifyResetPwdPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.KeyBordUtil;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONObject;

/**
 * Implements four view contracts so the base VerifyResetPwdPresenter and the three extra
 * presenters can all call back into this one activity.
 */
public class ForgetSetPwdActivity extends CommonBaseActivity<VerifyResetPwdPresenter> implements LoginBrAgentContract.View, LoginContract.View,
        ResetPwdContract.View,
        VerifyResetPwdContract.View {

    @BindView(R.id.et_password)
    EditText mEtPassword;//密码
    @BindView(R.id.tv_user)
    TextView mTvUserName;
    @BindView(R.id.tv_submit)
    TextView mTvSubmit;//提交

    /**
     * initData only shows a toast when the "username" extra is missing, so later requests go out
     * with that null or empty value.
     */
    private String username;//手机号
    /**
     * Holds the RSA ciphertext set in resetPassword(), not the typed text; showResetSuccess logs
     * in with it, and it is null after an encryption failure.
     */
    private String password;//密码
    /**
     * Read from the "edit_verification" extra and sent unchanged with both the verify and the
     * reset request; it is never checked for emptiness.
     */
    private String verificationCode;//验证码
    private boolean pwdSubmitted = false;

    /**
     * Created and attached in initPresenter; this one and loginPresenter are detached in
     * onDestroy, brAgentPresenter only in stopBrAgentLoading.
     */
    private ResetPwdPresenter resetPwdPresenter;
    private LoginBrAgentInfo brAgentInfo;
    private LoginPresenter loginPresenter;
    private LoginBrAgentPresenter brAgentPresenter;

    private RegisterCodeBean registerCodeBean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_forget_reset;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);//找回密码
        resetPwdPresenter = new ResetPwdPresenter();
        resetPwdPresenter.attachView(this);//设置新密码
        loginPresenter = new LoginPresenter();
        loginPresenter.attachView(this);
        brAgentPresenter = new LoginBrAgentPresenter();
        brAgentPresenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setLeftImageButton(R.mipmap.icon_back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Tag 6 matches the minimum length that onClick enforces, and it is set before
        // Tool.bindInputValidation links the field to the submit button.
        mEtPassword.setTag(6);
        Tool.bindInputValidation(context, mTvSubmit, mEtPassword);
        initData();
    }

    private void initData() {
        username = getIntent().getStringExtra("username");
        verificationCode = getIntent().getStringExtra("edit_verification");
        if (TextUtils.isEmpty(username)) {
            ToastUtil.showToast("手机号码获取失败，请重试");
        } else {
            username = username.trim();
            // The view bound as the user name gets a fixed heading here, not the phone number.
            mTvUserName.setText("设置新密码");
        }
    }


    @OnClick({R.id.tv_submit})
    public void onClick(View view) {
        // 防止快速重复点击
        if (!Tool.isRapidClick())
            switch (view.getId()) {
                case R.id.tv_submit:
                    BuriedPointUtils.getInstance().trackEvent("e_findpwd_complete_button");
                    // This local shadows the password field and is not passed on:
                    // verifyResetPassword gets the username, the code, two empty strings and
                    // "find_pwd", and resetPassword() later re-reads the text from the field.
                    String password = mEtPassword.getText().toString();
                    // The length is checked on the raw text. Example: 5 or 17 characters show the
                    // range toast and stop; 6 to 16 characters go on to the space check.
                    if (password.length() < 6 || password.length() > 16) {
                        ToastUtil.showToast("请输入6～16位密码");
                        return;
                    }
                    // Only the space character is rejected, so "abc 1234" fails here while a tab
                    // does not.
                    if (password.contains(" ")) {
                        ToastUtil.showToast("密码中不能包含空格");
                        return;
                    }

                    //请求服务器
                    presenter.verifyResetPassword(username, verificationCode, "", "", "find_pwd");
                    break;
            }
    }

    @Override
    public void showLoading(String text) {
        // Every loading text shows the overlay except exactly the reset-progress string; null is
        // passed through to App.loadingContent.
        if (text == null || !"重置中...".equals(text))
            App.loadingContent(this, text);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }


    @Override
    public void showErrorMsg(ErrorBean error) {
        // Shows the server's message unchanged; error must not be null, since getMessage() is
        // called on it directly.
        ToastUtil.showToast(error.getMessage());
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        resetPwdPresenter.detachView();
        loginPresenter.detachView();
        // pageStartTime and pageEndTime are inherited from the base class and reported under the
        // page key "p_findpwd2".
        BuriedPointUtils.getInstance().trackPage("p_findpwd2", pageStartTime, pageEndTime);
    }

    @Override
    public void resetPassword() {
        // Trimming removes leading and trailing tabs or other characters up to a space; spaces
        // themselves were already rejected in onClick.
        String plainPassword = mEtPassword.getText().toString().trim();
        try {
            // The key comes from the app config; the ciphertext is kept in the field because
            // showResetSuccess logs in with it later.
            password = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), plainPassword);
        } catch (Exception e) {
            e.printStackTrace();
            // Clearing the field and returning means no reset request is sent when encryption
            // fails.
            password = null;
            ToastUtil.showToast("密码加密失败，请重试");
            return;
        }
        // Sends the username, the code, the ciphertext and the same "find_pwd" type used in the
        // verify call.
        resetPwdPresenter.resetPassword(username, verificationCode, password, "find_pwd");
    }

    @Override
    public void showResetSuccess() {
        // The dialog cannot be cancelled, so leaving it means tapping confirm, which logs in; the
        // login's success closes this screen.
        AlertFragmentDialog.Builder builder = new AlertFragmentDialog.Builder(this);
        builder.setContent("登录密码设置成功")
                .setRightBtnText("确定")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        loginPresenter.login(username, password);// 用新密码登录
                        // LoginActivity finishes on RefreshUIEvent in its Forget subscriber, so a
                        // login screen still open underneath closes too.
                        EventBus.getDefault().post(new RefreshUIEvent(5));
                        // Zero animations, so this screen closes with no transition when the login finishes it.
                        ForgetSetPwdActivity.this.overridePendingTransition(0, 0);
                    }
                }).setCancelable(false)
                .show();
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        KeyBordUtil.hideKeyboard(mEtPassword);
        // LoginEvent carries the application context, not this activity, together with the user
        // returned by the login.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        EventBus.getDefault().post(new BlackCardRefreshEvent());

        // The app id from KeyConfig, the uid as a string and the username twice are passed through
        // LoginInfo's one-letter methods before BrAgent.a is called.
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.a(KeyConfig.tencentAppId);
        loginInfo.b(String.valueOf(userInfoBean.getUid()));
        loginInfo.c(userInfoBean.getUsername());
        loginInfo.d(userInfoBean.getUsername());
        BrAgent.a(context, loginInfo, new CallBack() {
            @Override
            public void a(JSONObject json) {
                // A null result, a code other than the string "true", or an empty response list
                // uploads nothing. Otherwise each entry becomes its own upload with the keys
                // "event" and "af_swift_number". Example: two entries make two uploadBrAgentInfo
                // calls.
                if (json != null) {
                    // If toObject yields null, the check below skips uploading.
                    brAgentInfo = ConvertUtil.toObject(json.toString(), LoginBrAgentInfo.class);
                    if (brAgentInfo != null && "true".equals(brAgentInfo.getCode()) && !brAgentInfo.getResponse().isEmpty()) {
                        for (LoginBrAgentInfo.ResponseBean responseBean : brAgentInfo.getResponse()) {
                            HashMap<String, String> params = new HashMap<>();
                            params.put("event", responseBean.getEvent());
                            params.put("af_swift_number", responseBean.getAf_swift_number());
                            brAgentPresenter.uploadBrAgentInfo(params);
                        }
                    }
                }
            }
        });
        // finish() is called as soon as BrAgent.a returns; the code does not wait for the
        // callback.
        finish();
    }


    @Override
    public void stopBrAgentLoading() {
        // Detaching here stops brAgentPresenter from calling back into this view; no other line in
        // this class detaches it.
        brAgentPresenter.detachView();
    }
}
