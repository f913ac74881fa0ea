/*
 * setPayPwd sends the given password string, and showSetPwdSuccess is called once the server
 * accepts it.
 */
package com.peltavan.carloan.ui.my.contract;

import com.library.common.base.BaseView;

/**
 * Saves a new pay password (RSA-encrypted).
 */
public interface SetPayPwdContract {
    interface View extends BaseView {
        void showSetPwdSuccess();
    }

    interface Presenter {
        void setPayPwd(String rsaPwd);
    }
}
