/*
 * Pairs the check of a password-recovery SMS code with a view that either moves on to setting a
 * new password or shows a toast.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

public interface ForgetPasswordVerifyContract {
    interface View extends BaseView {
        void navigateToSetPwd();

        void showToast(String content);
    }

    interface Presenter {
        void verifyCode(String phone, String code, String type);
    }
}
