/*
 * Checks whether a phone number is registered; the view gets back the same number it asked about,
 * together with its status.
 */
package com.peltavan.carloan.ui.login.contract;

import com.peltavan.carloan.ui.login.bean.PhoneStatusBean;
import com.library.common.base.BaseView;

public interface LoginEntryContract {
    interface View extends BaseView {
        void onPhoneChecked(String phone, PhoneStatusBean status);
    }

    interface Presenter {
        void checkPhone(String phone);
    }
}
