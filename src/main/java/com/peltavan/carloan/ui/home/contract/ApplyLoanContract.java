/*
 * The view gets either showApplyResult with the answer or showFailure with a numeric code and a
 * text, so refusals can be told apart by code. applyLoan takes every value as a String, including
 * the device, location and risk identifiers.
 */
package com.peltavan.carloan.ui.home.contract;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.home.bean.ApplyLoanBean;

/**
 * A loan application; the answer names the page that follows it.
 */
public interface ApplyLoanContract {
    interface View extends BaseView {
        void showApplyResult(ApplyLoanBean applyLoanBean);

        void showFailure(int code, String message);
    }

    interface Presenter {
        void applyLoan(String money, String period, String payPassword, String couponId, String isFenqi,
                       String mac, String fmToken, String brEvent, String brSwiftNumber, String longitude,
                       String latitude, String address, String deviceId);
    }
}
