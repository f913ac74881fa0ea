/*
 * Requests a password-recovery SMS through the shared sendCode endpoint, passing through the
 * caller's type, captcha answer and captcha key. The reply is cast to RegisterCodeBean for
 * onCodeSent, so the endpoint must deliver that type or the cast throws. Loading starts on
 * subscribe and stops in onCompleted.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.ForgetPwdContract;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import io.reactivex.disposables.Disposable;

public class ForgetPwdPresenter extends BasePresenter<ForgetPwdContract.View> implements ForgetPwdContract.Presenter {
    @Override
    public void getForgetPwdCode(String phone, String type, String captcha, String captchaKey) {
        toSubscribe(HttpManager.getApi().sendCode(phone, type, captcha, captchaKey), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("发送中...");
            }

            @Override
            public void onNext(Object o) {
                mView.onCodeSent((RegisterCodeBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                // Tagging the error with "forgetPwdCode" before handing it on lets the view's
                // showErrorMsg tell this failure apart from the errors of other requests.
                error.setTag("forgetPwdCode");
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
