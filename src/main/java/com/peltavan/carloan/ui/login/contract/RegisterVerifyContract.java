/*
 * Checks a registration SMS code of a given type; the view then either goes on to registration or
 * shows a message.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

public interface RegisterVerifyContract {
    interface View extends BaseView {
        void goToRegisterActivity();

        void onMessage(String msg);
    }

    interface Presenter {
        void verifyCode(String phone, String code, String type);
    }
}
