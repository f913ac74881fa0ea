/*
 * Loads installment details for the view. The caller's map is passed unchanged to
 * getInstallmentDetails, loading starts with an empty message on subscribe and stops on
 * completion, and errors go to showErrorMsg without a tag.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.peltavan.carloan.ui.home.contract.InstallmentDetailsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

import java.util.Map;

public class InstallmentDetailsPresenter extends BasePresenter<InstallmentDetailsContract.View> implements InstallmentDetailsContract.Presenter {

    @Override
    public void loadInstallmentDetails(Map<String,String> map) {
        toSubscribe(HttpManager.getApi().getInstallmentDetails(map), new HttpSubscriber() {

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                InstallmentDetailsPresenter.this.mView.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                // The Object result is cast to InstallmentDetailsListBean; a different type would
                // throw ClassCastException.
                handleInstallmentDetails((InstallmentDetailsListBean)o);
            }

            public void handleInstallmentDetails(InstallmentDetailsListBean listBean) {
                // A null list makes no view call, so the view gets neither data nor an error for
                // it.
                if (listBean != null) {
                    mView.showInstallmentDetails(listBean);
                }
            }
        });
    }

}
