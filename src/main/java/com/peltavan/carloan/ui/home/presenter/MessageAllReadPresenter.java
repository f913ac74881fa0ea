/*
 * Marks every message as read on the server and tells the view once the call succeeds. Loading is
 * shown on subscribe and stopped on completion; errors pass to showErrorMsg without a tag.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.contract.MessageAllReadContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class MessageAllReadPresenter extends BasePresenter<MessageAllReadContract.View> implements MessageAllReadContract.presenter   {

    @Override
    public void markAllMessagesRead() {
        toSubscribe(HttpManager.getApi().messageAllRead(),new HttpSubscriber(){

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
                MessageAllReadPresenter.this.mView.showLoading("读取中...");
            }

            @Override
            public void onNext(Object o) {
                // Any emitted value counts as success; its content is not inspected.
                mView.onAllMessagesRead();
            }
        });
    }
}
