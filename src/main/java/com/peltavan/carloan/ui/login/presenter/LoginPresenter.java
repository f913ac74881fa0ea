/*
 * Sends the phone number and password to the login endpoint and passes the reply, cast to
 * UserInfoBean, to onLoginSuccess. Loading shows on subscribe and stops on completion, and errors
 * go to showErrorMsg unchanged.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.LoginContract;
import com.library.common.bean.UserInfoBean;
import io.reactivex.disposables.Disposable;

public class LoginPresenter extends BasePresenter<LoginContract.View> implements LoginContract.Presenter {
    @Override
    public void login(String phone, String password) {
        // The password goes out exactly as it was given; any encryption is up to the caller.
        toSubscribe(HttpManager.getApi().login(phone, password), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("登录中...");
            }

            @Override
            public void onNext(Object o) {
                mView.onLoginSuccess((UserInfoBean) o);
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
