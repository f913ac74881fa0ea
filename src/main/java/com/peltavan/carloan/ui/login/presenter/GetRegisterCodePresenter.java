/*
 * Requests a registration SMS through the same sendCode endpoint that password recovery uses,
 * fixing the type to "register" and passing the captcha answer and key through. Loading starts on
 * subscribe and stops on completion, and a reply reaches onCodeSent as a RegisterCodeBean.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.GetRegisterCodeContract;
import com.peltavan.carloan.ui.login.bean.RegisterCodeBean;
import io.reactivex.disposables.Disposable;

public class GetRegisterCodePresenter extends BasePresenter<GetRegisterCodeContract.View> implements GetRegisterCodeContract.Presenter {
    @Override
    public void getRegisterCode(String phone, String captcha, String captchaKey) {
        toSubscribe(HttpManager.getApi().sendCode(phone, "register", captcha, captchaKey), new HttpSubscriber() {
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
                // The "registerCode" tag marks the error as coming from this request when the
                // view's showErrorMsg handles it; the contract's onRequestFailed is never called
                // here.
                error.setTag("registerCode");
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
