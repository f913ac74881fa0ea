/*
 * Changes the logged-in user's password from two encrypted entries; the view hears only of
 * success.
 */
package com.peltavan.carloan.ui.login.contract;

import com.library.common.base.BaseView;

public interface UpdataPwdContract {
    interface View extends BaseView {
        void updatePwdSuccess();
    }

    interface Presenter {
        void changePassword(String newPwd, String trueNewPwd);
    }
}
