/*
 * Creates an account from the phone number, SMS code, password, source, invite code and user
 * origin, and returns the new user's UserInfoBean to the view.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.bean.UserInfoBean;
import com.library.common.base.BaseView;

public interface RegisterContract {
    interface View extends BaseView {
        void onRegisterSuccess(UserInfoBean userInfoBean);
    }

    interface Presenter {
        void register(String phone, String code, String password, String source, String inviteCode, String userFrom);
    }
}
