/*
 * Fetches the loan agreement list once per loadLoanAgreement call and shows it on the attached
 * view. The subscriber shows a loading message when subscribed and stops it on completion. It
 * forwards errors untagged and passes a non-null LoanAgreementBean to showLoanAgreement.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.peltavan.carloan.ui.home.contract.LoanAgreementContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class LoanAgreementPresenter extends BasePresenter<LoanAgreementContract.View> implements LoanAgreementContract.Presenter {

    @Override
    public void loadLoanAgreement() {
        toSubscribe(HttpManager.getApi().getLoanAgreementList(),new HttpSubscriber(){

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
                LoanAgreementPresenter.this.mView.showLoading("读取中...");
            }

            @Override
            public void onNext(Object o) {
                handleLoanAgreement((LoanAgreementBean)o);
            }

            public void handleLoanAgreement(LoanAgreementBean bean) {
                // A null bean is dropped without a view call, so neither data nor an error reaches
                // the view, and loading ends only through onCompleted.
                if(bean != null){
                    mView.showLoanAgreement(bean);
                }
            }
        });
    }

}
