/*
 * Calls the logout endpoint through a ViewSubscriber built from the view and a loading text, so
 * only the success callback is written here, and loginOutSuccess fires on any reply.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.login.contract.LoginOutContract;

/**
 * Logs the user out on the server.
 */
public class LoginOutPresenter extends BasePresenter<LoginOutContract.View> implements LoginOutContract.Presenter {
    @Override
    public void loginOut() {
        toSubscribe(HttpManager.getApi().loginOut(), new ViewSubscriber(mView, "退出中...") {
            @Override
            public void onNext(Object o) {
                mView.loginOutSuccess();
            }
        });
    }
}
