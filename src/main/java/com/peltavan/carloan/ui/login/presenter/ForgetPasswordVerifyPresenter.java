/*
 * Sends a phone number, SMS code and type to the verify endpoint and turns the outcome into view
 * calls. It shows loading when the request is subscribed, calls navigateToSetPwd on any reply,
 * calls showErrorMsg on failure and calls stopLoading on completion.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.ForgetPasswordVerifyContract;

import io.reactivex.disposables.Disposable;

public class ForgetPasswordVerifyPresenter extends BasePresenter<ForgetPasswordVerifyContract.View> implements ForgetPasswordVerifyContract.Presenter {
    @Override
    public void verifyCode(String phone, String code, String type) {
        toSubscribe(HttpManager.getApi().verifyCode(phone, code, type), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("验证中...");
            }

            @Override
            public void onNext(Object o) {
                // The reply body is never inspected; reaching onNext is itself the sign that the
                // code was accepted.
                mView.navigateToSetPwd();
            }

            @Override
            protected void onError(ErrorBean error) {
                // Failures are passed on unchanged and untagged.
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
