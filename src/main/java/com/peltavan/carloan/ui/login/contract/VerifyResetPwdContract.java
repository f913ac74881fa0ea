/*
 * Verifies a code and sets a new password in a single call, taking the mobile number, the code,
 * both password entries and a type.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

public interface VerifyResetPwdContract {
    interface View extends BaseView {
        void resetPassword();
    }

    interface presenter {
        void verifyResetPassword(String mobile, String code, String newPwd, String trueNewPwd, String type);
    }
}
