/*
 * Collects a password for a phone number and SMS code that arrive as intent extras, RSA-encrypts
 * it and asks the base RegisterPresenter to create the account. On success it posts a LoginEvent,
 * passes the new user to BrAgent, sends each event returned in BrAgent's callback through
 * RegisterBrAgentPresenter, and closes. The activity is itself an EventBus subscriber, registered
 * in initView and unregistered in onDestroy, so a LoginEvent posted while it is alive also closes
 * it.
 */
package com.peltavan.carloan.ui.login.activity;

import android.support.v4.content.ContextCompat;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.bairong.mobile.BrAgent;
import com.bairong.mobile.bean.RegisterInfo;
import com.bairong.mobile.utils.CallBack;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.config.KeyConfig;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.ui.login.bean.RegisterBrAgentInfo;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.login.contract.RegisterBrAgentContract;
import com.peltavan.carloan.ui.login.contract.RegisterContract;
import com.peltavan.carloan.ui.login.presenter.RegisterBrAgentPresenter;
import com.peltavan.carloan.ui.login.presenter.RegisterPresenter;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.StringUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.meituan.android.walle.WalleChannelReader;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RegisterActivity extends CommonBaseActivity<RegisterPresenter> implements RegisterContract.View, RegisterBrAgentContract.View {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_password)
    EditText mEtPassword;
    @BindView(R.id.tv_register)
    TextView mTvRegister;
    @BindView(R.id.tv_loan_agreement)
    TextView mTvLoanAgreement;
    /**
     * Read from the edit_verification extra and sent unchanged as the second argument of register;
     * it is not checked on this screen.
     */
    private String editVerification;//第一次输入的校验码
    private boolean pending;
    /**
     * Phone number from the username extra, trimmed; it is shown on screen and used as the account
     * in register.
     */
    private String userName;
    private RegisterCodeBean registerCode;
    /**
     * Holds the most recent parsed BrAgent callback result and is overwritten on each callback.
     */
    private RegisterBrAgentInfo brAgentInfo;
    private RegisterBrAgentPresenter registerBrAgentPresenter;


    @Override
    public int getLayoutId() {
        return R.layout.activity_register;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        // Created and attached here, next to the base presenter, because onRegisterSuccess needs
        // it to submit BrAgent events.
        registerBrAgentPresenter = new RegisterBrAgentPresenter();
        registerBrAgentPresenter.attachView(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("注册");
        // The integer tag 6 is set before the field is given to Tool.bindInputValidation; 6 is
        // also the minimum length onClick enforces.
        mEtPassword.setTag(6);
        //检查输入合法性（密码框合法，才允许点击）
        Tool.bindInputValidation(context, mTvRegister, mEtPassword);
        // Colors the agreement label from character index 5 to its current end; for a 12-character
        // label that covers indices 5 through 11.
        TextViewUtil.setSpanColor(mTvLoanAgreement, 5, mTvLoanAgreement.getText().length(), ContextCompat.getColor(context, R.color.theme_color));
        readIntentExtras();
    }

    private void readIntentExtras() {
        userName = getIntent().getStringExtra("username");
        editVerification = getIntent().getStringExtra("edit_verification");

        // A missing or blank number closes the screen with a toast, since register would otherwise
        // get no account.
        if (StringUtil.isBlank(userName)) {
            ToastUtil.showToast("手机号码获取失败，请重试");
            finish();
        } else {
            userName = userName.trim();
            mTvUserName.setText("您的账号：" + userName);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Reports the page view using the start and end times kept by the base activity.
        BuriedPointUtils.getInstance().trackPage("p_register2", pageStartTime, pageEndTime);
        // 取消注册
        EventBus.getDefault().unregister(this);
    }

    @OnClick({R.id.tv_loan_agreement, R.id.tv_register})
    public void onClick(View view) {
        // When Tool.isRapidClick reports true, the click is dropped before any tracking or
        // request.
        if (Tool.isRapidClick()) {
            return;
        }
        switch (view.getId()) {
            case R.id.tv_loan_agreement://《借款协议》
                BuriedPointUtils.getInstance().trackEvent("e_register_agree");
                WebViewActivity.start(context, App.getConfig().agreementUrl);
                break;
            case R.id.tv_register:
                BuriedPointUtils.getInstance().trackEvent("e_register_register_button");
                String password = mEtPassword.getText().toString();
                // The length range is inclusive: 5 characters are rejected, 6 and 16 pass, 17 are
                // rejected.
                if (password.length() < 6 || password.length() > 16) {
                    ToastUtil.showToast("请输入6～16位密码");
                    return;
                }
                if (password.contains(" ")) {
                    ToastUtil.showToast("密码中不能包含空格");
                    return;
                }

                // Read before encryption and passed as the last argument of register.
                String userFromValue = WalleChannelReader.b(context, "user_from");
                // Only the encrypted text reaches register; if encryption throws, a toast is shown
                // and no request is made.
                try {
                    password = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), password);
                } catch (Exception e) {
                    e.printStackTrace();
                    ToastUtil.showToast("密码加密失败，请重试");
                    return;
                }
                // 注册
                presenter.register(userName, editVerification, password, "37", "", userFromValue);
                break;
            default:
                break;
        }
    }

    /**
     * Posting the LoginEvent reaches every registered subscriber, including this activity and
     * RegisterGetCode, whose LoginSuccess handlers both call finish.
     */
    @Override
    public void onRegisterSuccess(UserInfoBean response) {
        ToastUtil.showToast("注册成功");
        // 通知登录
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), response));
        //注册数据上报
        RegisterInfo registerInfo = new RegisterInfo();
        // The RegisterInfo receives the Tencent app id from KeyConfig, the uid as a string, and
        // the username twice.
        registerInfo.a(KeyConfig.tencentAppId);
        registerInfo.b(String.valueOf(response.getUid()));
        registerInfo.c(response.getUsername());
        registerInfo.d(response.getUsername());
        BrAgent.a(context, registerInfo, new CallBack() {
            @Override
            public void a(JSONObject jsonObject) {

                if (jsonObject != null) {
                    brAgentInfo = ConvertUtil.toObject(jsonObject.toString(), RegisterBrAgentInfo.class);
                    // Events are forwarded only when the parsed code is the string "true" and the
                    // response list has at least one entry.
                    if (brAgentInfo != null && "true".equals(brAgentInfo.getCode()) && !brAgentInfo.getResponse().isEmpty()) {
                        for (RegisterBrAgentInfo.ResponseBean responseBean : brAgentInfo.getResponse()) {
                            // A new map is built for each entry, so three entries give three
                            // separate submitBrAgentInfo calls.
                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("event", responseBean.getEvent());
                            map.put("af_swift_number", responseBean.getAf_swift_number());
                            registerBrAgentPresenter.submitBrAgentInfo(map);
                        }
                    }

                }
            }
        });
        // Zero for both animation resources closes the screen without a transition animation.
        finish();
        overridePendingTransition(0, 0);
    }

    @Override
    public void showLoading(String content) {
        App.loadingContent(this, content);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.showToast(errorBean.getMessage());
    }

    @Override
    public void onBrAgentInfoSubmitted() {}

    /**
     * Runs on the main thread for any LoginEvent, including the one this activity posts, and
     * closes the screen without animation.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginEvent loginEvent) {
        overridePendingTransition(0, 0);
        finish();
    }


}
