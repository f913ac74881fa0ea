/*
 * Registers an account by passing all six values, unchanged and in the same order, to the register
 * endpoint; the reply, cast to UserInfoBean, goes to onRegisterSuccess. Loading shows on subscribe
 * and stops on completion, and errors reach showErrorMsg untagged.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.RegisterContract;
import com.library.common.bean.UserInfoBean;
import io.reactivex.disposables.Disposable;

public class RegisterPresenter extends BasePresenter<RegisterContract.View> implements RegisterContract.Presenter {
    @Override
    public void register(String phone, String code, String password, String source, String inviteCode, String userFrom) {
        // The argument order must match the API's register signature; swapping two strings, such
        // as code and password, still compiles.
        toSubscribe(HttpManager.getApi().register(phone, code, password, source, inviteCode, userFrom), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("注册中...");
            }

            @Override
            public void onNext(Object o) {
                mView.onRegisterSuccess((UserInfoBean) o);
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
