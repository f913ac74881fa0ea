/*
 * Fetches a new image captcha without arguments and hands the reply, cast to IdentifyingCodeBean,
 * to showCaptchaDialog. The loading indicator goes up on subscribe and comes down in onCompleted,
 * and errors reach showErrorMsg untagged.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.IdentifyingCodeContract;
import com.peltavan.carloan.ui.login.bean.IdentifyingCodeBean;
import io.reactivex.disposables.Disposable;

public class IdentifyingCodePresenter extends BasePresenter<IdentifyingCodeContract.View> implements IdentifyingCodeContract.Presenter {
    @Override
    public void getIdentifyingCode() {
        toSubscribe(HttpManager.getApi().getIdentifyingCode(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The key in this reply is the one a later send-code request passes as captchaKey
                // along with the user's answer.
                mView.showCaptchaDialog((IdentifyingCodeBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
