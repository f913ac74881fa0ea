/*
 * Asks for a password-recovery SMS code, together with a captcha answer and its key; the view
 * receives the server's RegisterCodeBean reply.
 */
package com.peltavan.carloan.ui.login.contract;

import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import com.library.common.base.BaseView;

public interface ForgetPwdContract {
    interface View extends BaseView {
        void onCodeSent(RegisterCodeBean bean);
    }

    interface Presenter {
        void getForgetPwdCode(String phone, String type, String captcha, String captchaKey);
    }
}
