/*
 * Collects a six-character SMS code and submits a withdrawal through MessageDialogPresenter, with
 * this dialog acting as the presenter's view. newInstance stores the amount, card and bank name as
 * Bundle strings. onCreateView binds the views and attaches the presenter, and each onStart makes
 * the dialog non-cancelable, sizes it and restarts the countdown. countdownHandler posts one
 * message per second, counting countdownSeconds down while the resend button stays disabled.
 * Closing, an error, success and destruction each clear the pending handler messages.
 */
package com.peltavan.carloan.dialog;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.support.annotation.Nullable;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.ui.my.activity.RechargeDetailsActivity;
import com.peltavan.carloan.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.carloan.ui.my.contract.MessageDialogContract;
import com.peltavan.carloan.ui.my.presenter.MessageDialogPresenter;
import com.library.common.base.BaseDialogFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;

/**
 * Asks for the SMS code and runs a 60-second resend countdown. Calls presenter.withdraw, and on
 * success opens RechargeDetailsActivity with the same amount, card and bank name.
 */
public class WithdrawalsDialog extends BaseDialogFragment implements MessageDialogContract.View {

    /**
     * The what value of countdown ticks, so removeMessages can drop only these messages.
     */
    private static final int COUNTDOWN_MESSAGE = 1;

    @BindView(R.id.tv_confirm_recharge)
    TextView mvTvConfirmRecharge;
    @BindView(R.id.iv_close)
    ImageView mIvClose;
    @BindView(R.id.tv_message)
    TextView mTvMessage;
    @BindView(R.id.et_verification)
    EditText mEtVerification;
    @BindView(R.id.tv_verification)
    TextView mTvVerification;

    private MessageDialogPresenter presenter;
    public static final String tag = "CostDetails";

    private String rechargeAmount;

    private String bandCard;

    private String bankName;

    /**
     * The amount becomes text through float concatenation (100f gives "100.0"). That exact string
     * is sent to withdraw; the success screen gets it back as a float.
     */
    public static WithdrawalsDialog newInstance(float rechargeAmount, String bandCard, String bankName) {
        WithdrawalsDialog dialogFragment = new WithdrawalsDialog();
        Bundle bundle = new Bundle();
        bundle.putString("RechargeAmount", rechargeAmount + "");
        bundle.putString("bandCard", bandCard);
        bundle.putString("BankName", bankName);
        dialogFragment.setArguments(bundle);
        return dialogFragment;
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        getDialog().getWindow().getAttributes().windowAnimations = R.style.animator_style;
        View view = inflater.inflate(R.layout.dialog_recharge, container, false);
        unbinder = ButterKnife.bind(this, view);
        initData();
        return view;
    }


    /**
     * Runs on every onStart. Each run resets countdownSeconds to 60 and restarts the ticks.
     */
    private void initWindow() {
        // DialogFragment.setCancelable(false) blocks dismissal by back press and by touches
        // outside, so the dialog closes only through dismiss calls in this class.
        setCancelable(false);
        setCountdownActive(true);
        DisplayMetrics dm = new DisplayMetrics();
        getActivity().getWindowManager().getDefaultDisplay().getMetrics(dm);
        getDialog().getWindow().setLayout((int) (dm.widthPixels * 0.8), getDialog().getWindow().getAttributes().height);
    }

    private void initData() {
        presenter = new MessageDialogPresenter();
        // The presenter is attached here and detached in onDestroy, so onClick calls into it only
        // between those two points.
        presenter.attachView(this);
        rechargeAmount = getArguments().getString("RechargeAmount");
        bandCard = getArguments().getString("bandCard");
        bankName = getArguments().getString("BankName");
        // The message line shows the username after Tool.maskMobileNumber.
        // setCountdownActive(false) later replaces it with a line that uses a different prefix.
        mTvMessage.setText("\u77ed\u4fe1\u9a8c\u8bc1\u7801\u5df2\u7ecf\u53d1\u9001\u81f3\u60a8\u7684\u624b\u673a" + Tool.maskMobileNumber(App.getConfig().getUserInfo().getUsername()));
    }

    @Override
    public void onStart() {
        super.onStart();
        initWindow();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        presenter.detachView();
        // Clearing every message keeps a tick that was queued before destruction from touching the
        // views afterwards.
        countdownHandler.removeCallbacksAndMessages(null);
    }

    @OnClick({R.id.tv_confirm_recharge, R.id.iv_close, R.id.tv_verification})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_confirm_recharge:
                // Only the length is checked, not the characters. "12345" shows a toast and sends
                // nothing, while "abc123" is sent.
                if (!TextUtils.isEmpty(mEtVerification.getText().toString()) && mEtVerification.getText().toString().length() == 6) {
                    presenter.withdraw(rechargeAmount, bandCard, mEtVerification.getText().toString());
                } else {
                    ToastUtil.showToast("\u8bf7\u8f93\u51656\u4f4d\u6570\u5b57\u77ed\u4fe1\u9a8c\u8bc1\u7801");
                }
                break;
            case R.id.iv_close:
                // drop pending countdown messages so the handler stops
                countdownHandler.removeCallbacksAndMessages(null);
                dismiss();
                break;
            case R.id.tv_verification:
                // resend the verification code
                presenter.sendVerificationCode(App.getConfig().getUserInfo().getUsername());
                break;
        }
    }


    /**
     * Seconds left on the resend countdown. setCountdownActive sets it to 60, and countdownHandler
     * decrements it.
     */
    private int countdownSeconds;

    /**
     * true cancels pending ticks, posts one at once and disables the resend button. false
     * re-enables the button with its idle text and changes the message line. Both reset the count
     * to 60.
     */
    private void setCountdownActive(boolean active) {
        countdownSeconds = 60;
        if (active) {
            countdownHandler.removeMessages(COUNTDOWN_MESSAGE);
            countdownHandler.sendEmptyMessage(COUNTDOWN_MESSAGE);
            mTvVerification.setEnabled(false);
        } else {
            mTvVerification.setText("\u83b7\u53d6\u9a8c\u8bc1\u7801");
            mTvVerification.setEnabled(true);
            mTvMessage.setText("\u60a8\u7684\u8d26\u53f7\uff1a" + Tool.maskMobileNumber(App.getConfig().getUserInfo().getUsername()));
        }
    }

    /**
     * Built with the no-argument constructor, so it runs on the looper of the thread that
     * constructs the dialog. handleMessage changes views, so that thread has to be the main
     * thread.
     */
    private Handler countdownHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            switch (msg.what) {
                case COUNTDOWN_MESSAGE:
                    // The label shows the value before it is decremented: 60 at the start and 1
                    // after 59 seconds. At 60 seconds the count is 0 and the button is re-enabled.
                    if (countdownSeconds > 0) {
                        mTvVerification.setText(countdownSeconds + "\u79d2");
                        countdownHandler.sendEmptyMessageDelayed(COUNTDOWN_MESSAGE, 1000);
                        countdownSeconds--;
                    } else {
                        setCountdownActive(false);
                    }
                    break;
            }
        }
    };


    @Override
    public void showLoading(String message) {

    }

    @Override
    public void stopLoading() {

    }

    @Override
    public void showErrorMsg(ErrorBean s) {
        // Any presenter error, including one from a resend, shows the toast, stops the countdown
        // and closes the dialog.
        ToastUtil.showToast(s.getMessage());
        // drop pending countdown messages so the handler stops
        countdownHandler.removeCallbacksAndMessages(null);
        dismiss();
    }

    @Override
    public void onWithdrawSuccess(WithdrawalSuccessBean withdrawalSuccessBean) {
        countdownHandler.removeCallbacksAndMessages(null);
        Intent intent = new Intent(getContext(), RechargeDetailsActivity.class);
        intent.putExtra("bankCard", bandCard);
        intent.putExtra("rechargeAmount", Float.parseFloat(rechargeAmount));
        // The time comes from the response bean, while the card and bank name come from the
        // arguments. The card is passed under the key "bankCard".
        intent.putExtra("time", withdrawalSuccessBean.getTime());
        intent.putExtra("bankName", bankName);
        startActivity(intent);
        dismiss();
    }

    @Override
    public void onResendCode() {
        // Called after a new code is sent, and restarts the countdown from 60.
        setCountdownActive(true);
    }
}
