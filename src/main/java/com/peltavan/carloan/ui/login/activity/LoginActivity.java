/*
 * Shows the password login screen for an account passed in by the launching screen, and lets the
 * user either log in or start password recovery. A login tap RSA-encrypts the typed password and
 * hands it with the phone extra to the base LoginPresenter. onLoginSuccess then posts LoginEvent
 * and passes the user to BrAgent.a, uploading the callback's results one by one. The activity is
 * registered on EventBus from initUi until onDestroy. It finishes on LoginEvent or RefreshUIEvent,
 * so a login here or a confirmed reset on ForgetSetPwdActivity closes it. Leaving while still
 * logged out posts LoginFailEvent.
 */
package com.peltavan.carloan.ui.login.activity;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewTreeObserver;
import android.widget.EditText;
import android.widget.ScrollView;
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
import com.peltavan.carloan.events.BlackCardRefreshEvent;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.LoginFailEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.bean.LoginBrAgentInfo;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.login.contract.ForgetPwdContract;
import com.peltavan.carloan.ui.login.contract.LoginBrAgentContract;
import com.peltavan.carloan.ui.login.contract.LoginContract;
import com.peltavan.carloan.ui.login.presenter.ForgetPwdPresenter;
import com.peltavan.carloan.ui.login.presenter.LoginBrAgentPresenter;
import com.peltavan.carloan.ui.login.presenter.LoginPresenter;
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
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

//
// 登录
//
public class LoginActivity extends CommonBaseActivity<LoginPresenter> implements ForgetPwdContract.View, LoginBrAgentContract.View, LoginContract.View {

    @BindView(R.id.tv_user_name)
    TextView mTvUserName;//用户名
    @BindView(R.id.et_password)
    EditText mEtPassword;//密码
    @BindView(R.id.tv_login)
    TextView mTvLogin;//登录
    @BindView(R.id.tv_forget_pwd)
    TextView mTvForgetPwd;//忘记密码

    @BindView(R.id.scrollview)
    ScrollView mScrollview;

    /**
     * phone is sent with every login and recovery request; hint is overwritten in initView by the
     * "message" extra, so its "" start value does not last and it may be null.
     */
    private String phone, fromApp, hint = "";
    private ForgetPwdPresenter forgetPwdPresenter;

    private LoginBrAgentInfo brAgentInfo;
    /**
     * Detached only in stopBrAgentLoading.
     */
    private LoginBrAgentPresenter brAgentPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_login;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        forgetPwdPresenter = new ForgetPwdPresenter();
        forgetPwdPresenter.attachView(this);
        brAgentPresenter = new LoginBrAgentPresenter();
        brAgentPresenter.attachView(this);
    }

    @Override
    public void initView() {
        // All extras are read before initUi, which uses hint and the "tag" extra.
        phone = getIntent().getStringExtra("phone");
        hint = getIntent().getStringExtra("message");
        fromApp = getIntent().getStringExtra("from_app");
        initUi();
    }

    /**
     * Registers this activity on EventBus before anything else. The matching unregister is in
     * onDestroy, and EventBus throws on a second register, so initUi must run once per instance.
     */
    private void initUi() {
        // 注册订阅者
        EventBus.getDefault().register(this);

        titleBar.setLeftImageButton(R.mipmap.icon_back, new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // The custom hint replaces the layout hint only when the "message" extra is non-empty.
        if (!TextUtils.isEmpty(hint)) {
            mEtPassword.setHint(hint);
        }

        // Shows the "tag" extra, not phone, as the account; a missing extra shows the text "null"
        // after the label.
        mTvUserName.setText("您的账号：" + getIntent().getStringExtra("tag"));

        // Runs on every global layout pass, not once, so the scroll view is pushed to the bottom
        // again after each layout change such as a window resize.
        mScrollview.getViewTreeObserver().addOnGlobalLayoutListener(new ViewTreeObserver.OnGlobalLayoutListener() {
            @Override
            public void onGlobalLayout() {
                mScrollview.fullScroll(ScrollView.FOCUS_DOWN);
            }
        });

        // Same tag value 6 as the minimum length checked in onClick.
        mEtPassword.setTag(6);
        Tool.bindInputValidation(context, mTvLogin, mEtPassword);
    }

    @OnClick({R.id.tv_login, R.id.tv_forget_pwd})
    public void onClick(View view) {
        // 防止快速重复点击
        if (!Tool.isRapidClick())
            switch (view.getId()) {
                case R.id.tv_login:
                    BuriedPointUtils.getInstance().trackEvent("e_login_login_button");
                    // EditText.length() counts raw characters and only the minimum is checked, so
                    // unlike ForgetSetPwdActivity, 20 characters or text with spaces still goes
                    // on. Example: 5 characters toasts and stops.
                    if (mEtPassword.length() < 6) {
                        ToastUtil.showToast("请输入6～16位密码");
                        return;
                    }
                    String password = mEtPassword.getText().toString();
                    try {
                        // The same variable is reused for the ciphertext; if encryption throws,
                        // nothing is sent.
                        password = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), password);
                    } catch (Exception e) {
                        e.printStackTrace();
                        ToastUtil.showToast("密码加密失败，请重试");
                        return;
                    }
                    presenter.login(phone, password);
                    break;
                // This opens the same screen with the same extra as onCodeSent().
                case R.id.tv_forget_pwd:
                    BuriedPointUtils.getInstance().trackEvent("e_login_forgetpwd_button");
                    Intent forgetPwd = new Intent(this, ForgetPwdActivity.class);
                    forgetPwd.putExtra("username", phone);
                    startActivity(forgetPwd);
                    break;
            }
    }

    @Override
    protected void onStart() {
        super.onStart();
        // Sets bottom_in as the enter animation; being in onStart, it runs on every start, not
        // only the first.
        overridePendingTransition(R.anim.bottom_in, 0);
    }

    @Override
    public void finish() {
        super.finish();
        // Called after super.finish() so bottom_out becomes this screen's exit animation;
        // onLoginEvent and Forget both end up here.
        overridePendingTransition(0, R.anim.bottom_out);//后一个界面相对于前一个的动画效果
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
        overridePendingTransition(0, R.anim.bottom_out);
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this, LoginEvent and RefreshUIEvent no longer reach this instance.
        EventBus.getDefault().unregister(this);
        BuriedPointUtils.getInstance().trackPage("p_login", pageStartTime, pageEndTime);
        // Any exit without a login recorded in the app config, including back, posts
        // LoginFailEvent to its listeners.
        if (!App.getConfig().isLogin()) EventBus.getDefault().post(new LoginFailEvent());
    }

    @Override
    public void onLoginSuccess(UserInfoBean userInfoBean) {
        KeyBordUtil.hideKeyboard(mEtPassword);
        // onLoginEvent uses the default posting thread mode, so this post calls it on this thread
        // before returning, and finish() is already requested when the BrAgent code below runs.
        EventBus.getDefault().post(new LoginEvent(getApplicationContext(), userInfoBean));
        EventBus.getDefault().post(new BlackCardRefreshEvent());
        LoginInfo loginInfo = new LoginInfo();
        loginInfo.a(KeyConfig.tencentAppId);
        loginInfo.b(String.valueOf(userInfoBean.getUid()));
        loginInfo.c(userInfoBean.getUsername());
        loginInfo.d(userInfoBean.getUsername());
        BrAgent.a(context, loginInfo, new CallBack() {
            @Override
            public void a(JSONObject json) {
                if (json != null) {
                    brAgentInfo = ConvertUtil.toObject(json.toString(), LoginBrAgentInfo.class);
                    // Uploads nothing for a null result, a code other than "true" or an empty
                    // list; otherwise one upload per entry. Example: code "true" with three
                    // entries gives three uploadBrAgentInfo calls, code "false" gives none.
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
    }

    @Subscribe
    public void onLoginEvent(LoginEvent event) {
        overridePendingTransition(0, 0);
        finish();
    }

    /**
     * ThreadMode.MAIN delivers on the main thread. ForgetSetPwdActivity posts RefreshUIEvent when
     * its success dialog is confirmed, so this screen closes beneath it; the event's contents are
     * not read.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void Forget(RefreshUIEvent event) {
        overridePendingTransition(0, 0);
        finish();
    }

    @Override
    public void showLoading(String text) {
        // Unlike ForgetSetPwdActivity, every text, null included, is passed through to the
        // overlay.
        App.loadingContent(this, text);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }


    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.showToast(error.getMessage());
    }

    /**
     * Opens recovery with the phone extra; the returned bean is not read.
     */
    @Override
    public void onCodeSent(RegisterCodeBean registerCodeBean) {
        Intent forgetPwd = new Intent(this, ForgetPwdActivity.class);
        forgetPwd.putExtra("username", phone);
        startActivity(forgetPwd);
    }

    @Override
    public void stopBrAgentLoading() {
        brAgentPresenter.detachView();
    }
}
