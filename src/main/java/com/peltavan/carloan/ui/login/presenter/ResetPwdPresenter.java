/*
 * Sends the phone number, SMS code, new password and type to resetPwd and calls showResetSuccess
 * on any reply. Loading runs from subscribe to completion, and errors pass unchanged to
 * showErrorMsg.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.ResetPwdContract;

import io.reactivex.disposables.Disposable;

public class ResetPwdPresenter extends BasePresenter<ResetPwdContract.View> implements ResetPwdContract.Presenter {
    @Override
    public void resetPassword(String phone, String code, String password, String type) {
        // The password is forwarded as received; this presenter neither checks nor encrypts it.
        toSubscribe(HttpManager.getApi().resetPwd(phone, code, password, type), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("重置中...");
            }

            @Override
            public void onNext(Object o) {
                mView.showResetSuccess();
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
