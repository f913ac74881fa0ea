/*
 * Runs the first step of password recovery: it shows the account from the "username" intent extra,
 * requests a code, and checks a six-character entry before moving to ForgetSetPwdActivity.
 * initPresenter attaches four extra presenters next to the base presenter, and they all report
 * back through this one view. When a code send fails, a picture-captcha dialog collects an answer
 * and retries with the captcha key. A handler runs a 60-second countdown on the resend button, and
 * a RefreshUIEvent closes the screen.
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

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.dialog.VerificationCodeDialog;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.peltavan.carloan.ui.login.contract.ForgetPasswordVerifyContract;
import com.peltavan.carloan.ui.login.contract.ForgetPwdContract;
import com.peltavan.carloan.ui.login.contract.IdentifyingCodeContract;
import com.peltavan.carloan.ui.login.contract.ResetPwdContract;
import com.peltavan.carloan.ui.login.contract.VerifyResetPwdContract;
import com.peltavan.carloan.ui.login.presenter.ForgetPasswordVerifyPresenter;
import com.peltavan.carloan.ui.login.presenter.ForgetPwdPresenter;
import com.peltavan.carloan.ui.login.presenter.IdentifyingCodePresenter;
import com.peltavan.carloan.ui.login.presenter.ResetPwdPresenter;
import com.peltavan.carloan.ui.login.presenter.VerifyResetPwdPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 忘记密码
 */

public class ForgetPwdActivity extends CommonBaseActivity<VerifyResetPwdPresenter> implements
		ForgetPasswordVerifyContract.View, ForgetPwdContract.View, IdentifyingCodeContract.View, ResetPwdContract.View, VerifyResetPwdContract.View {
	/**
	 * This is the only message code the countdown handler acts on; any other what value resets the
	 * button.
	 */
	private static final int COUNTDOWN_MSG = 1;

	@BindView(R.id.et_verification)
	EditText mEtVerification;
	@BindView(R.id.tv_verification)
	TextView mTvVerification;
	@BindView(R.id.tv_user)
	TextView mTvUserName;
	@BindView(R.id.tv_submit)
	TextView mTvSubmit;
	private int countdownSeconds;
	private String verificationCode;
	private String userName;
	private RegisterCodeBean captchaCodeBean;
	/**
	 * Set only when onCodeSent sees code 0; until then submitting is refused with a toast.
	 */
	private boolean codeSent = false;
	private ForgetPwdPresenter forgetPwdPresenter;
	private ResetPwdPresenter resetPwdPresenter;
	private IdentifyingCodePresenter identifyingCodePresenter;
	private ForgetPasswordVerifyPresenter forgetPasswordVerifyPresenter;
	/**
	 * Runs on the looper of the thread that creates the activity. Each COUNTDOWN_MSG shows the
	 * remaining seconds, schedules the next tick one second later and then decrements the count.
	 * Starting from 60, the button reads 60秒 at once and 1秒 after 59 seconds. The tick at 60
	 * seconds finds 0 and calls updateVerifyButton(false), which re-enables the button.
	 */
	private Handler countdownHandler = new Handler() {
		@Override
		public void handleMessage(Message msg) {
			switch (msg.what) {
				case COUNTDOWN_MSG:
					if (countdownSeconds > 0) {
						mTvVerification.setText(countdownSeconds + "秒");
						countdownHandler.sendEmptyMessageDelayed(COUNTDOWN_MSG, 1000);
						countdownSeconds--;
					} else {
						updateVerifyButton(false);
					}
					break;
				default:
					updateVerifyButton(false);
					break;
			}
		}
	};

	@Override
	public int getLayoutId() {
		return R.layout.activity_forgetpwd;
	}

	@Override
	public void initPresenter() {
		presenter.attachView(this);
		forgetPwdPresenter = new ForgetPwdPresenter();
		forgetPwdPresenter.attachView(this);
		resetPwdPresenter = new ResetPwdPresenter();
		resetPwdPresenter.attachView(this);
		identifyingCodePresenter = new IdentifyingCodePresenter();
		identifyingCodePresenter.attachView(this);
		forgetPasswordVerifyPresenter = new ForgetPasswordVerifyPresenter();
		forgetPasswordVerifyPresenter.attachView(this);
	}

	@Override
	public void initView() {
		// It is registered here and unregistered in onDestroy, so the RefreshUIEvent subscriber
		// lives only as long as the screen.
		EventBus.getDefault().register(this);
		titleBar.setLeftImageButton(R.mipmap.icon_back, new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				finish();
			}
		});
		mEtVerification.setTag(6);
		Tool.bindInputValidation(context,mTvSubmit, mEtVerification);
		initUserName();
	}

	private void initUserName() {
		// If the extra is missing or empty, only a toast is shown and userName keeps that value
		// for later requests and messages.
		userName = getIntent().getStringExtra("username");
		if (TextUtils.isEmpty(userName)) {
			ToastUtil.showToast("手机号码获取失败，请重试");
		} else {
			userName = userName.trim();
			mTvUserName.setText("您的账号：" + userName);
		}
	}

	private void updateVerifyButton(boolean disabled) {
		// The count is reset on both paths, so every new countdown starts again from 60.
		countdownSeconds = 60;
		if (disabled) {
			countdownHandler.sendEmptyMessage(COUNTDOWN_MSG);
			mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.global_label_color));
			mTvVerification.setEnabled(false);
			mTvVerification.setTextColor(Color.parseColor("#999999"));
		} else {
			mTvVerification.setText("重新获取");
			mTvVerification.setTextColor(ContextCompat.getColor(context, R.color.theme_color));
			mTvVerification.setEnabled(true);
			// Restores the account line that onCodeSent replaced with the sent-code notice.
			mTvUserName.setText("您的账号：" + userName);
		}
	}


	@OnClick({R.id.tv_verification, R.id.tv_submit})
	public void onClick(View view) {
		// Returns early when Tool.isRapidClick reports a rapid click, before any tracking or
		// request.
		if (Tool.isRapidClick()) return;
		switch (view.getId()) {
			case R.id.tv_verification:
				BuriedPointUtils.getInstance().trackEvent("e_findpwd_retry_button");
				identifyingCodePresenter.getIdentifyingCode();
				break;
			case R.id.tv_submit:
				BuriedPointUtils.getInstance().trackEvent("e_findpwd_next_button");
				// The trimmed code is kept in a field because navigateToSetPwd passes it on to the
				// next screen.
				verificationCode = mEtVerification.getText().toString().trim();
				// Only the length is checked here, and it must be exactly 6 characters; whether
				// they are digits is not checked.
				if (TextUtils.isEmpty(verificationCode) || verificationCode.length() != 6) {
					ToastUtil.showToast("请输入6位数字短信验证码");
					return;
				}
				if (!codeSent) {
					ToastUtil.showToast("验证码错误");
					return;
				}
				forgetPasswordVerifyPresenter.verifyCode(userName, verificationCode, "find_pwd");
				break;
			default:
				break;

		}

	}

	@Override
	public void onCodeSent(final RegisterCodeBean result) {
		// Code 0 means the code was sent: the flag allows submission, the countdown starts and the
		// account line becomes a sent notice. Any other code opens the captcha dialog using the
		// URL and key from this same result.
		if (result.getCode() == 0) {
			ToastUtil.showToast("验证码已发送");
			codeSent = true;
			updateVerifyButton(true);
			mTvUserName.setText("已向" + userName + "手机号码发送短信验证码。请查收");
		} else {
			captchaCodeBean = result;
			new VerificationCodeDialog.Builder(this)
					.setContent("请输入图形验证码")
					.setBtnText("提交")
					.setRefreshImgCallBack(new VerificationCodeDialog.RefreshImgCallBack() {
						@Override
						public void onRefresh() {
							identifyingCodePresenter.getIdentifyingCode();
						}
					})
					.setImgUrl(result.getCaptcha_url())
					.setRightClickCallBack(new VerificationCodeDialog.RightClickCallBack() {
						@Override
						public void onSubmit(String code) {
							// Retries the code request with the typed captcha answer and the key
							// issued alongside this image.
							forgetPwdPresenter.getForgetPwdCode(userName, "find_pwd", code, result.getCaptcha_key());
						}
					}).show();
		}
	}

	@Override
	public void showLoading(String content) {
		// Every loading message except 重置中... opens the app loading dialog; null is passed through
		// as well.
		if(content==null || !"重置中...".equals(content)) {
			App.loadingContent(this, content);
		}
	}

	@Override
	public void stopLoading() {
		App.hideLoading();
	}

	@Override
	public void showErrorMsg(ErrorBean error) {
		ToastUtil.showToast(error.getMessage());
		// Errors tagged forgetPwdCode put the resend button back to its initial text and enable
		// it; any other tag only shows the toast.
		if(!TextUtils.isEmpty(error.getTag())){
			if(error.getTag().equals("forgetPwdCode")){
				mTvVerification.setText("获取验证码");
				mTvVerification.setEnabled(true);
			}
		}
	}

	@Override
	public void showResetSuccess() {
	}

	@Override
	public void resetPassword() {
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		// Drops pending countdown ticks so the handler stops updating views after destruction.
		countdownHandler.removeCallbacksAndMessages(null);
		forgetPwdPresenter.detachView();
		resetPwdPresenter.detachView();
		identifyingCodePresenter.detachView();
		forgetPasswordVerifyPresenter.detachView();
		//埋点
		BuriedPointUtils.getInstance().trackPage("p_findpwd1", pageStartTime, pageEndTime);
		EventBus.getDefault().unregister(this);
	}

	@Override
	public void showCaptchaDialog(final IdentifyingCodeBean result) {
		// Builds the same captcha dialog as the failure branch of onCodeSent, using the key and
		// URL of this IdentifyingCodeBean.
		new VerificationCodeDialog.Builder(this)
				.setContent("请输入图形验证码")
				.setBtnText("提交")
				.setRefreshImgCallBack(new VerificationCodeDialog.RefreshImgCallBack() {
					@Override
					public void onRefresh() {
						identifyingCodePresenter.getIdentifyingCode();
					}
				})
				.setImgUrl(result.getCaptcha_url())
				.setRightClickCallBack(new VerificationCodeDialog.RightClickCallBack() {
					@Override
					public void onSubmit(String code) {
						forgetPwdPresenter.getForgetPwdCode(userName, "find_pwd", code, result.getCaptcha_key());
					}
				}).show();
	}

	@Override
	public void navigateToSetPwd() {
		// Passes the trimmed account and the code from the last submit to the next screen under
		// username and edit_verification.
		Intent intent=new Intent(this,ForgetSetPwdActivity.class);
		intent.putExtra("username",userName);
		intent.putExtra("edit_verification",verificationCode);
		startActivity(intent);
	}

	@Override
	public void showToast(String content) {
		ToastUtil.showToast(content);
	}

	/**
	 * Runs on the main thread for any posted RefreshUIEvent and closes this screen with no
	 * transition animation.
	 */
	@Subscribe(threadMode = ThreadMode.MAIN)
	public void Forget(RefreshUIEvent event) {
		overridePendingTransition(0,0);
		finish();
	}
}
