/*
 * Takes a transaction password twice on a custom number keyboard. The first entry is stored, and
 * 500 ms later the screen switches to confirmation. The second entry is compared with the first: a
 * match is RSA-encrypted and sent through SetPayPwdPresenter, while a mismatch or failure resets
 * to the first step. After a successful set, the dialog either applies for the loan described by
 * the intent extras, using the encrypted password, or posts RefreshUIEvent(4). This screen
 * receives that event itself and finishes.
 */
package com.peltavan.carloan.ui.my.activity;

import android.text.TextUtils;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.KeyBoardBaseActivity;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.home.bean.ApplyLoanBean;
import com.peltavan.carloan.ui.home.contract.ApplyLoanContract;
import com.peltavan.carloan.ui.home.presenter.ApplyLoanPresenter;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.contract.SetPayPwdContract;
import com.peltavan.carloan.ui.my.presenter.SetPayPwdPresenter;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.MacUtils;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.keyboard.KeyboardNumberUtil;
import com.library.common.widgets.keyboard.PaymentCodeEditText;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class SetPayPwdActivity extends KeyBoardBaseActivity<SetPayPwdPresenter> implements ApplyLoanContract.View, SetPayPwdContract.View {

    @BindView(R.id.tv_tip)
    TextView mTvTip;
    @BindView(R.id.llCustomerKb)
    View mLlCustomerKb;
    @BindView(R.id.edt_payment)
    PaymentCodeEditText mEdtPayment;
    /**
     * firstPwd holds the first entry as typed. confirmPwd holds the second entry, and after a
     * match submitPwd replaces it with its encrypted form.
     */
    private String firstPwd;
    private String confirmPwd;
    /**
     * False while taking the first entry and true while taking the confirmation.
     */
    private boolean isConfirming = false;
    private String isInstallment;//分期贷款借款类型
    private String loanMoney;//借款金额
    private String period;//分期借款期限
    /**
     * A second presenter for the loan application. It is created and attached here and detached in
     * onDestroy.
     */
    private ApplyLoanPresenter applyLoanPresenter;

    @Override
    public int getLayoutId() {
        return R.layout.activity_settrade_pwd;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
        // A second presenter for the loan application, owned by this screen and attached to it
        // like presenter.
        applyLoanPresenter = new ApplyLoanPresenter();
        applyLoanPresenter.attachView(this);
    }

    @Override
    public void initView() {
        EventBus.getDefault().register(this);
        titleBar.setTitle("设置交易密码");
        if (getIntent() != null) {
            // Any of these may be null when the screen is opened without loan details.
            // showSetPwdSuccess then takes the event branch instead of applying.
            isInstallment = getIntent().getStringExtra("is_fenqi");
            loanMoney = getIntent().getStringExtra("money");
            period = getIntent().getStringExtra("period");
        }
        /**
         * 点击输入框弹出固定键盘
         */
        mEdtPayment.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                // Opens the custom keyboard only if it is not already showing. Returning true
                // consumes the touch, so the field's default touch handling does not run.
                if (!isKeyboardShowing()) {
                    showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
                }
                return true;
            }
        });

        mEdtPayment.setPaymentCodeResultListener(new PaymentCodeEditText.PaymentCodeResult() {

            @Override
            public void onResult(final String code) {
                // The switch to confirmation runs 500 ms later on the main thread. isConfirming
                // stays false until then, so a result that arrives during the delay schedules
                // another switch.
                if (!isConfirming) {
                    runDelayed(500, new Consumer<Long>() {
                        @Override
                        public void accept(Long ignored) {
                            firstPwd = code;
                            titleBar.setTitle("确认交易密码");
                            mTvTip.setText("请确认六位交易密码");
                            isConfirming = true;
                            mEdtPayment.clearText();
                        }

                    });

                } else {
                    // The confirmation is checked and sent at once, with no delay.
                    confirmPwd = code;
                    submitPwd();
                }
            }

        });
        // Shows the keyboard as soon as the screen opens, without waiting for a touch.
        showKeyboard(mLlCustomerKb, KeyboardNumberUtil.CUSTOMER_KEYBOARD_TYPE.NUMBER, mEdtPayment);
    }

    /**
     * Sleeps on an io thread, then emits a single 0L that the consumer receives on the main
     * thread. If the sleep is interrupted, nothing is emitted and the consumer never runs.
     */
    private void runDelayed(final long delayMillis, Consumer<Long> consumer) {

        Observable.create(new ObservableOnSubscribe<Long>() {
            @Override
            public void subscribe(ObservableEmitter<Long> e) {
                try {
                    Thread.sleep(delayMillis);
                    e.onNext(0L);
                } catch (InterruptedException ex) {
                    ex.printStackTrace();
                }
            }
        }).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(consumer);

    }

    private void submitPwd() {
        // Example: a first entry of "123456" and a confirmation of "123465" differ, so a toast is
        // shown and both entries are discarded.
        if (firstPwd.equals(confirmPwd)) {
            try {
                // Encrypts with the public key from the app config and overwrites confirmPwd. This
                // encrypted value is what later goes to applyLoan.
                confirmPwd = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), confirmPwd);
            } catch (Exception e) {
                e.printStackTrace();
                ToastUtil.showToast("交易密码设置失败,请重新输入");
                // If encryption fails, nothing is sent and the user starts again from the first
                // entry.
                resetPwdInput();
                return;
            }
            presenter.setPayPwd(confirmPwd);
        } else {
            ToastUtil.showToast("两次密码不一致,请重新输入");
            resetPwdInput();
        }

    }

    /**
     * Returns to the first-entry state: flag off, field and both stored entries cleared, title and
     * tip restored.
     */
    private void resetPwdInput() {
        isConfirming = false;
        mEdtPayment.clearText();
        firstPwd = "";
        confirmPwd = "";
        titleBar.setTitle("设置交易密码");
        mTvTip.setText("请设置六位交易密码");
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(RefreshUIEvent refreshUIEvent) {
        // Type 4 is posted by showSetPwdSuccess, so this screen closes itself on that event and
        // other subscribers update from the same event.
        if (4 == refreshUIEvent.getType()) {
            finish();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Detaches the loan presenter created in initPresenter, then stops receiving events.
        applyLoanPresenter.detachView();
        EventBus.getDefault().unregister(this);
    }

    @Override
    public void showSetPwdSuccess() {
        new AlertFragmentDialog.Builder(this)
                .setContent("交易密码设置成功")
                .setRightBtnText("确定")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        // If any loan detail is empty, for example when the screen was opened with
                        // no extras, only the refresh event is posted. Otherwise the loan is
                        // applied for.
                        if (TextUtils.isEmpty(period) || TextUtils.isEmpty(loanMoney)
                                || TextUtils.isEmpty(isInstallment)) {
                            EventBus.getDefault().post(new RefreshUIEvent(4));
                        } else {
                            try {
                                // Passes the encrypted confirmPwd, the device MAC address and
                                // empty strings for the remaining fields. A thrown exception is
                                // only printed.
                                applyLoanPresenter.applyLoan(loanMoney, period, confirmPwd, "", isInstallment, MacUtils.getMacAddress(), "", "", "", "", "", "", "");
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }

                    }
                }).show();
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
        // An error from setting the password also resets input, so the user enters both passwords
        // again.
        resetPwdInput();
    }

    @Override
    public void showApplyResult(ApplyLoanBean applyLoanBean) {
        // Opens the URL from the loan result's item in a web view.
        WebViewActivity.start(context, applyLoanBean.getItem().getUrl());
    }

    @Override
    public void showFailure(int i, String s) {
        // Loan failures show only the message; the password input is left as it is.
        ToastUtil.showToast(s);
    }

}
