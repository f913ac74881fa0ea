/*
 * Resets a forgotten password from the phone number, SMS code, new password and type; the view
 * then shows success.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

public interface ResetPwdContract {
    interface View extends BaseView {
        void showResetSuccess();
    }

    interface Presenter {
        void resetPassword(String phone, String code, String password, String type);
    }
}
