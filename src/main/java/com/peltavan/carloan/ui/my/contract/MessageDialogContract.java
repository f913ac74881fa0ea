/*
 * withdraw sends the amount, bank card and SMS code and answers with onWithdrawSuccess carrying
 * the result. sendVerificationCode asks for a code for the given mobile and answers with
 * onResendCode.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.my.bean.WithdrawalSuccessBean;

/**
 * A withdrawal confirmed by an SMS code, and the code's resending.
 */
public interface MessageDialogContract {
    interface View extends BaseView {
        void onWithdrawSuccess(WithdrawalSuccessBean withdrawalSuccessBean);

        void onResendCode();
    }

    interface Presenter {
        void withdraw(String amount, String bankCard, String smsCode);

        void sendVerificationCode(String mobile);
    }
}
