/*
 * Sends a password change request with the new password and its confirmation, and reports the
 * outcome to the bound view: a blank loading indicator when the subscription starts,
 * updatePwdSuccess on a response and the error bean on failure.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.UpdataPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class UpdataPwdPresenter extends BasePresenter<UpdataPwdContract.View> implements
        UpdataPwdContract.Presenter {
    public final String pageName = "UpdataPwd";

    /**
     * Both strings go into the request as given; nothing here checks that they match or are
     * non-empty.
     */
    @Override
    public void changePassword(String newPwd, String trueNewPwd) {
        toSubscribe(HttpManager.getApi().changePwd(newPwd, trueNewPwd), new HttpSubscriber() {

            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                mView.updatePwdSuccess();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.showErrorMsg(errorBean);
            }

            // Loading is stopped only from this callback, pairing with the showLoading call in
            // onSubscribe.
            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
