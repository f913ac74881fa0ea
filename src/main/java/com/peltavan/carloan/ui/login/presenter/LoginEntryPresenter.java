/*
 * Asks the server whether a phone number is registered and returns the answer to the view together
 * with the number that was asked about. Loading shows on subscribe and stops in onCompleted, and
 * errors pass to showErrorMsg unchanged.
 */
package com.peltavan.carloan.ui.login.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.login.contract.LoginEntryContract;
import com.peltavan.carloan.ui.login.bean.PhoneStatusBean;
import io.reactivex.disposables.Disposable;

public class LoginEntryPresenter extends BasePresenter<LoginEntryContract.View> implements LoginEntryContract.Presenter {
    @Override
    public void checkPhone(final String phone) {
        toSubscribe(HttpManager.getApi().checkPhone(phone), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The reply must be a PhoneStatusBean, or the cast throws.
                mView.onPhoneChecked(phone, (PhoneStatusBean) o);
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
