/*
 * Posts one map to the upload endpoint with an inline subscriber. A loading text shows when the
 * request starts, onUploadSuccess follows a response, errors go to showErrorMsg and loading stops
 * on completion. The map is sent as given, so the caller builds its keys.
 */
package com.peltavan.carloan.ui.authentication.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.contract.UploadMoxieContract;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Hands an imported Moxie task (its type and id) to the server.
 */
public class UploadMoxiePresenter extends BasePresenter<UploadMoxieContract.View> implements UploadMoxieContract.presenter {

    @Override
    public void uploadMoxieData(Map<String, String> map) {
        toSubscribe(HttpManager.getApi().uploadMoxieData(map), new HttpSubscriber() {
            @Override
            public void onSubscribe(Disposable d) {
                mView.showLoading("提交中...");
            }

            @Override
            public void onNext(Object o) {
                // The response body is ignored; only its arrival counts.
                mView.onUploadSuccess();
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
