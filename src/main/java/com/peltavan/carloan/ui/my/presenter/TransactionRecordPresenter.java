/*
 * Fetches one page of loan records using the page number and page size from the request bean and
 * passes the TransactionItemBean to the view.
 */
package com.peltavan.carloan.ui.my.presenter;

import com.library.common.base.BasePresenter;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.ViewSubscriber;
import com.peltavan.carloan.ui.my.bean.TransactionItemBean;
import com.peltavan.carloan.ui.my.bean.TransactionRequestBean;
import com.peltavan.carloan.ui.my.contract.TransactionRecordContract;

/**
 * Loads a page of the user's loan records.
 */
public class TransactionRecordPresenter extends BasePresenter<TransactionRecordContract.View> implements TransactionRecordContract.Presenter {
    @Override
    public void loadRecords(TransactionRequestBean request) {
        // The bean's values are read at call time, so a reload with the same bean sends the same
        // page and size.
        toSubscribe(HttpManager.getApi().loanRecords(request.getPage(), request.getPagsize()), new ViewSubscriber(mView, "加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showRecords((TransactionItemBean) o);
            }
        });
    }
}
