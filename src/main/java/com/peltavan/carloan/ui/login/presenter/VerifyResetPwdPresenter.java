/*
 * Submits a password reset that carries the mobile number, verification code, new password with
 * its confirmation and a type value, and reports the result to the bound view.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.VerifyResetPwdContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class VerifyResetPwdPresenter extends BasePresenter<VerifyResetPwdContract.View> implements VerifyResetPwdContract.presenter{


    /**
     * All five arguments are passed through unchanged, and the response object is discarded; the
     * view's resetPassword call is the only success signal.
     */
    @Override
    public void verifyResetPassword(String mobile, String code, String newPwd, String trueNewPwd, String type) {

        // A loading text is shown on subscribe, success goes to resetPassword and failure to
        // showErrorMsg; stopLoading is called only from onCompleted.
        toSubscribe(HttpManager.getApi().verifyResetPwd(mobile, code, newPwd, trueNewPwd, type),new HttpSubscriber() {

            @Override
            public void onSubscribe(Disposable d) {
                // This fixed text stays on screen while the code is being verified.
                mView.showLoading("验证中...");
            }

            @Override
            public void onNext(Object o) {
                mView.resetPassword();
            }

            @Override
            protected void onError(ErrorBean errorBean) {
                mView.showErrorMsg(errorBean);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }
        });
    }
}
