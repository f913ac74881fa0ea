/*
 * Uploads a piece of content under a type code and reports which type succeeded or failed, so one
 * view can track several uploads through the same callbacks.
 */
package com.peltavan.carloan.ui.home.presenter;

import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.home.contract.UploadContentsContract;
import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;

import io.reactivex.disposables.Disposable;

public class UploadContentsPresenter extends BasePresenter<UploadContentsContract.View> implements UploadContentsContract.Presenter {

    /**
     * Callers can pass these type codes as uploadType; the same string comes back in uploadSuccess
     * and as the error tag.
     */
    public String uploadTypeFirst = "1";
    public String uploadTypeSecond = "2";
    public String uploadTypeThird = "3";

    @Override
    public void uploadContents(final String uploadType, String content) {
        toSubscribe(HttpManager.getApi().upLoadContents(uploadType, content), new HttpSubscriber() {
            @Override
            protected void onError(ErrorBean error) {
                error.setTag(uploadType);
                mView.showErrorMsg(error);
            }

            @Override
            protected void onCompleted() {
                mView.stopLoading();
            }

            @Override
            public void onSubscribe(Disposable d) {
                UploadContentsPresenter.this.mView.showLoading("");
            }

            @Override
            public void onNext(Object o) {
                mView.uploadSuccess(uploadType);
            }
        });
    }

}
