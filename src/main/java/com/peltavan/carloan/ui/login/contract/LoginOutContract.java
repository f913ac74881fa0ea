/*
 * The server logout takes no arguments, and the view hears only of success, through
 * loginOutSuccess.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

/**
 * Logging out on the server.
 */
public interface LoginOutContract {
    interface View extends BaseView {
        void loginOutSuccess();
    }

    interface Presenter {
        void loginOut();
    }
}
