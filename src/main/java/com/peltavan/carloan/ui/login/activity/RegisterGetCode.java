/*
 * Shows the phone number from the phone extra, gets an SMS code sent after a graphic captcha, and
 * verifies the typed code before opening RegisterActivity with the phone and code as extras.
 * Tapping the resend view asks IdentifyingCodePresenter for a captcha; showCaptchaDialog shows it,
 * and the dialog's submit passes phone, typed captcha and captcha key to GetRegisterCodePresenter.
 * onCodeSent then records that a code was sent and starts a 60-second countdown that keeps the
 * resend view disabled. The next button reaches RegisterVerifyPresenter only after a code was
 * sent, and goToRegisterActivity opens the password screen; a LoginEvent closes this screen.
 */
package com.peltavan.carloan.ui.login.activity;

import android.content.Intent;
import android.graphics.Color;
import android.os.Handler;
import android.os.Message;
import android.support.v4.content.ContextCompat;
import android.text.TextUtils;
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
import com.peltavan.carloan.dialog.VerificationCodeDialog;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import com.peltavan.carloan.ui.login.bean.RegisterBrAgentInfo;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.login.contract.GetRegisterCodeContract;
import com.peltavan.carloan.ui.login.contract.IdentifyingCodeContract;
import com.peltavan.carloan.ui.login.contract.RegisterBrAgentContract;
import com.peltavan.carloan.ui.login.contract.RegisterContract;
import com.peltavan.carloan.ui.login.contract.RegisterVerifyContract;
import com.peltavan.carloan.ui.login.presenter.GetRegisterCodePresenter;
import com.peltavan.carloan.ui.login.presenter.IdentifyingCodePresenter;
import com.peltavan.carloan.ui.login.presenter.RegisterBrAgentPresenter;
import com.peltavan.carloan.ui.login.presenter.RegisterPresenter;
import com.peltavan.carloan.ui.login.presenter.RegisterVerifyPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.StringUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

public class RegisterGetCode extends CommonBaseActivity<RegisterPresenter> implements
        GetRegisterCodeContract.View,
        IdentifyingCodeContract.View,
        RegisterBrAgentContract.View,
        RegisterContract.View,
        RegisterVerifyContract.View{
    @BindView(R.id.tv_user_name)
    TextView mTvUserName;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;
    @BindView(R.id.tv_next)
    TextView mTvNext;

    /**
     * The trimmed text from the code field, kept so goToRegisterActivity can pass it as the
     * edit_verification extra.
     */
    private String verificationCode;

    // 倒计时消息
    private static final int MSG_COUNTDOWN = 0x01;
    private int countdownSeconds;    //倒计时剩余秒数
    private String phone;
    private GetRegisterCodePresenter getRegisterCodePresenter;
    private RegisterBrAgentPresenter registerBrAgentPresenter;
    private IdentifyingCodePresenter identifyingCodePresenter;
    private RegisterVerifyPresenter registerVerifyPresenter;
    private RegisterBrAgentInfo brAgentInfo;


    /**
     * Becomes true on the first onCodeSent with code 0 and is never cleared, so later taps on next
     * always call the verify request.
     */
    private boolean codeSent=false;
    //定时器更改、输入框
    private Handler countdownHandler = new Handler() {
        // Each tick shows the remaining seconds, schedules the next tick after one second, then
        // decrements. Starting from 60, it shows "60秒" down to "1秒"; the message that finds 0
        // calls updateCountdown(false), which re-enables the resend view and resets the counter to
        // 60.
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case MSG_COUNTDOWN:
                    if (countdownSeconds > 0) {
                        mTvVerification.setText(countdownSeconds + "秒");
                        countdownHandler.sendEmptyMessageDelayed(MSG_COUNTDOWN, 1000);
                        countdownSeconds--;
                    } else {
                        updateCountdown(false);
                    }
                    break;
            }
        }
    };


    @Override
    public int getLayoutId() {
        return R.layout.activity_register_getcode;
    }

    @Override
    public void initPresenter() {
        // Registering here lets a LoginEvent posted by RegisterActivity close this screen as well.
        EventBus.getDefault().register(this);
        presenter.attachView(this);
        getRegisterCodePresenter=new GetRegisterCodePresenter();
        getRegisterCodePresenter.attachView(this);
        registerBrAgentPresenter=new RegisterBrAgentPresenter();
        registerBrAgentPresenter.attachView(this);
        identifyingCodePresenter=new IdentifyingCodePresenter();
        identifyingCodePresenter.attachView(this);
        registerVerifyPresenter=new RegisterVerifyPresenter();
        registerVerifyPresenter.attachView(this);
    }


    @Override
    public void initView() {
        titleBar.setTitle("注册");
        // The integer tag 6 matches the exact six-character length onClick requires before
        // verifying.
        mEtVerification.setTag(6);
        //检查输入合法性（验证码框合法，才允许点击）

        Tool.bindInputValidation(context, mTvNext, mEtVerification);
        showPhone();
    }

    private void showPhone() {
        phone = getIntent().getStringExtra("phone");
        // Without a phone number no code can be requested, so the screen closes with a toast.
        if (StringUtil.isBlank(phone)) {
            ToastUtil.showToast("手机号码获取失败，请重试");
            finish();
        } else {
            phone = phone.trim();
            mTvUserName.setText("您的账号："+ phone);
        }
    }

    /**
     * 更改定时器
     */
    private void updateCountdown(boolean isSendEmpty) {
        // Both branches reset the counter, so every countdown starts again from 60.
        countdownSeconds = 60;
        if (isSendEmpty) {
            // The first tick is sent immediately, so the 60-second label appears at once instead
            // of after a delay.
            countdownHandler.sendEmptyMessage(MSG_COUNTDOWN);
            mTvVerification.setTextColor(Color.parseColor("#999999"));
            mTvVerification.setEnabled(false);
        } else { //操作停止
            mTvVerification.setText("重新获取");
            mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
            mTvVerification.setEnabled(true);
            // Replaces the "code sent" message that onCodeSent put in the same view.
            mTvUserName.setText("您的账号：" + phone);
        }
    }

    @Override
    protected void onDestroy() {
        // Pending countdown messages are removed so the handler no longer updates views after
        // destroy.
        super.onDestroy();
        //释放定时器
        countdownHandler.removeCallbacksAndMessages(null);
        getRegisterCodePresenter.detachView();
        registerBrAgentPresenter.detachView();
        identifyingCodePresenter.detachView();
        registerVerifyPresenter.detachView();
        EventBus.getDefault().unregister(this);
        BuriedPointUtils.getInstance().trackPage("p_register1",pageStartTime, pageEndTime);
    }

    @OnClick({R.id.tv_verification, R.id.tv_next})
    public void onClick(View view) {
        // When Tool.isRapidClick reports true, the click is ignored entirely.
        if (Tool.isRapidClick()) {
            return;
        }
        switch (view.getId()) {

            case R.id.tv_verification://重新获取验证码
                // A new SMS code is never requested directly; a graphic captcha is fetched first,
                // and its dialog submits the SMS request.
                BuriedPointUtils.getInstance().trackEvent("e_register_reget_button");
                //弹出输入图片验证码
                identifyingCodePresenter.getIdentifyingCode();
                break;
            case R.id.tv_next:
                BuriedPointUtils.getInstance().trackEvent("e_register_next_button");
                //对验证码进行校验
                verificationCode = mEtVerification.getText().toString().trim();
                // Only an exact length of six passes; for example, "12345" and "1234567" are both
                // rejected with the same toast.
                if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {
                    ToastUtil.showToast("请输入6位数字短信验证码");
                    return;
                }
                // Without a successful send, the request is skipped and an error toast is shown
                // locally.
                if (codeSent) {
                    registerVerifyPresenter.verifyCode(phone,verificationCode,"register");

                } else {
                    ToastUtil.showToast("验证码错误");
                }
                break;

            default:
                break;
        }
    }


    @Override
    public void onCodeSent(RegisterCodeBean bean) {
        int code=bean.getCode();
        // Only code 0 starts the countdown and unlocks verification; any other code leaves the
        // screen unchanged.
        if (code==0){
            ToastUtil.showToast("验证码已发送");
            codeSent=true;//验证码已发
            updateCountdown(true);
            mTvUserName.setText("已向"+phone+"手机号码发送短信验证码。请查收");
        }

    }

    @Override
    public void onRequestFailed(String error, int code) {
        ToastUtil.showToast(error);
    }


    /**
     * Does the same BrAgent reporting as RegisterActivity, but posts no LoginEvent and shows no
     * toast before finishing.
     */
    @Override
    public void onRegisterSuccess(UserInfoBean response) {
        //注册数据上报
        RegisterInfo registerInfo=new RegisterInfo();
        registerInfo.a(KeyConfig.tencentAppId);
        registerInfo.b(String.valueOf(response.getUid()));
        registerInfo.c(response.getUsername());
        registerInfo.d(response.getUsername());
        BrAgent.a(context, registerInfo, new CallBack() {
            @Override
            public void a(JSONObject jsonObject) {

                if (jsonObject!=null){
                    brAgentInfo= ConvertUtil.toObject(jsonObject.toString(), RegisterBrAgentInfo.class);
                    // Events are forwarded only when the parsed code is the string "true" and the
                    // response list has at least one entry; each entry becomes its own
                    // submitBrAgentInfo call.
                    if (brAgentInfo!=null&&"true".equals(brAgentInfo.getCode())&&!brAgentInfo.getResponse().isEmpty()){
                        for (RegisterBrAgentInfo.ResponseBean responseBean : brAgentInfo.getResponse()) {

                            HashMap<String, String> map = new HashMap<String, String>();
                            map.put("event", responseBean.getEvent());
                            map.put("af_swift_number",responseBean.getAf_swift_number());
                            registerBrAgentPresenter.submitBrAgentInfo(map);

                        }
                    }

                }
            }
        });
        finish();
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
        String tag = errorBean.getTag();
        // The tag is checked for emptiness before equals is called on it, and only "registerCode"
        // errors re-enable the resend view with its initial label.
        if (!TextUtils.isEmpty(errorBean.getTag())) {
            if (tag.equals("registerCode")) {
                mTvVerification.setText("获取验证码");
                mTvVerification.setEnabled(true);
            }
        }
        ToastUtil.showToast(errorBean.getMessage());
    }

    @Override
    public void onBrAgentInfoSubmitted() {}

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void LoginSuccess(LoginEvent loginEvent) {
        finish();
    }

    /**
     * Each call builds a new dialog from this response; refresh requests another captcha, and
     * submit sends the phone, the typed captcha and this response's captcha key.
     */
    @Override
    public void showCaptchaDialog(IdentifyingCodeBean response) {
        new VerificationCodeDialog.Builder(this)
                .setTitle("请输入图形验证码").setBtnText("提交")
                .setRefreshImgCallBack(new VerificationCodeDialog.RefreshImgCallBack() {
                    @Override
                    public void onRefresh() {
                        //点击刷新验证
                        BuriedPointUtils.getInstance().trackEvent("e_register_getpicCode_button");
                        identifyingCodePresenter.getIdentifyingCode();
                    }
                }).setImgUrl(response.getCaptcha_url())
                .setRightClickCallBack(new VerificationCodeDialog.RightClickCallBack() {
                    @Override
                    public void onSubmit(String code) {
                        BuriedPointUtils.getInstance().trackEvent("e_register_submit_button");
                        getRegisterCodePresenter.getRegisterCode(phone, code, response.getCaptcha_key());
                    }
                }).show();
    }

    /**
     * This screen is not finished here, so it stays in the back stack until a LoginEvent or the
     * user closes it.
     */
    @Override
    public void goToRegisterActivity() {
        Intent intent = new Intent(this, com.peltavan.carloan.ui.login.activity.RegisterActivity.class);
        intent.putExtra("username", phone);
        intent.putExtra("edit_verification", verificationCode);
        startActivity(intent);

    }

    @Override
    public void onMessage(String msg) {
        ToastUtil.showToast(msg);
    }
}
