/*
 * Logs in with a phone number and password; on success the view receives the user's UserInfoBean
 * from the server.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.bean.UserInfoBean;
import com.library.common.base.BaseView;

public interface LoginContract {
    interface View extends BaseView {
        void onLoginSuccess(UserInfoBean userInfoBean);
    }

    interface Presenter {
        void login(String phone, String password);
    }
}
