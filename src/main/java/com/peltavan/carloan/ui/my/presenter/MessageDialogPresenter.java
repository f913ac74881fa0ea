/*
 * Runs the two requests of the withdrawal dialog. withdraw sends the amount, card and SMS code
 * under a "提现中..." loading text and returns the WithdrawalSuccessBean. sendVerificationCode asks
 * for a new code and reports back through onResendCode.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.bean.WithdrawalSuccessBean;
import com.peltavan.carloan.ui.my.contract.MessageDialogContract;

/**
 * Sends the withdrawal SMS code and makes the withdrawal with it.
 */
public class MessageDialogPresenter extends BasePresenter<MessageDialogContract.View> implements MessageDialogContract.Presenter {
    @Override
    public void withdraw(String amount, String bankCard, String smsCode) {
        toSubscribe(HttpManager.getApi().withdraw(amount, bankCard, smsCode), new ViewSubscriber(mView, "提现中...") {
            @Override
            public void onNext(Object o) {
                mView.onWithdrawSuccess((WithdrawalSuccessBean) o);
            }
        });
    }

    @Override
    public void sendVerificationCode(String mobile) {
        // The code request passes null where the withdrawal passes a loading text.
        toSubscribe(HttpManager.getApi().sendVerificationCode(mobile), new ViewSubscriber(mView, null) {
            @Override
            public void onNext(Object o) {
                mView.onResendCode();
            }
        });
    }
}
