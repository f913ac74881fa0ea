/*
 * Requests a registration SMS code from the phone number and a captcha answer with its key. The
 * view gets the reply through onCodeSent, and the contract also declares onRequestFailed for a
 * failure message with its code.
 */
package com.peltavan.carloan.ui.login.contract;

import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.library.common.base.BaseView;

public interface GetRegisterCodeContract {
    interface View extends BaseView {
        void onCodeSent(RegisterCodeBean bean);

        void onRequestFailed(String error, int code);
    }

    interface Presenter {
        void getRegisterCode(String phone, String captcha, String captchaKey);
    }
}
