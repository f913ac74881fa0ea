/*
 * verifyPayPwd sends the given string, and onPwdSetSuccess is called only when the server accepts
 * it.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;

/**
 * Checks the current pay password before a new one is set.
 */
public interface ChangePayPwdContract {
    interface View extends BaseView {
        void onPwdSetSuccess();
    }

    interface Presenter {
        void verifyPayPwd(String rsaPwd);
    }
}
