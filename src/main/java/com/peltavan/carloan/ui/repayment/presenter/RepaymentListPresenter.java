/*
 * Fetches the repayment data through the shared API and passes it to the attached view. Loading is
 * shown as soon as the request is subscribed, the item of the returned RepaymentBean goes to the
 * view, and errors go to its error display. A view must be attached to mView before loadRepayment
 * runs, because every callback uses it.
 */
package com.peltavan.carloan.ui.repayment.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.repayment.bean.RepaymentBean;
import com.peltavan.carloan.ui.repayment.contract.RepaymentListContract;

import io.reactivex.disposables.Disposable;

/**
 * Loads the user's repayment summary and plan for the repayment tab.
 */
public class RepaymentListPresenter extends BasePresenter<RepaymentListContract.View> implements RepaymentListContract.Presenter {

    @Override
    public void loadRepayment() {
        toSubscribe(HttpManager.getApi().loadRepayment(), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("加载中...");
            }

            @Override
            public void onNext(Object o) {
                // The answer arrives untyped and is cast, so this relies on the API answering with
                // a RepaymentBean.
                mView.showRepaymentItem(((RepaymentBean) o).getItem());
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
