/*
 * Fetches a fresh image captcha; the view receives its URL and key in showCaptchaDialog so it can
 * show the image and later send the answer.
 */
package com.peltavan.carloan.ui.login.contract;

import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import com.library.common.base.BaseView;

public interface IdentifyingCodeContract {
    interface View extends BaseView {
        void showCaptchaDialog(IdentifyingCodeBean bean);
    }

    interface Presenter {
        void getIdentifyingCode();
    }
}
