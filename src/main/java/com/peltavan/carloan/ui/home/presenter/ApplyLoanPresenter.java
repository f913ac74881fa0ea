/*
 * Sends all thirteen application values to the API in the order the contract declares them,
 * through a ViewSubscriber that is given the view and the text "申请中...". onNext casts the answer
 * to ApplyLoanBean for showApplyResult. onError is overridden so that the refusal's code and
 * message reach showFailure.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.home.bean.ApplyLoanBean;
import com.peltavan.carloan.ui.home.contract.ApplyLoanContract;

/**
 * Applies for a loan; a refusal goes to showFailure with the server's code and message.
 */
public class ApplyLoanPresenter extends BasePresenter<ApplyLoanContract.View> implements ApplyLoanContract.Presenter {
    @Override
    public void applyLoan(String money, String period, String payPassword, String couponId, String isFenqi,
                          String mac, String fmToken, String brEvent, String brSwiftNumber, String longitude,
                          String latitude, String address, String deviceId) {
        // The argument order must match the API's parameters: two swapped strings, for example
        // longitude and latitude, still compile but send wrong data.
        toSubscribe(HttpManager.getApi().applyLoan(money, period, payPassword, couponId, isFenqi, mac, fmToken,
                brEvent, brSwiftNumber, longitude, latitude, address, deviceId), new ViewSubscriber(mView, "申请中...") {
            @Override
            public void onNext(Object o) {
                mView.showApplyResult((ApplyLoanBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showFailure(error.getCode(), error.getMessage());
            }
        });
    }
}
