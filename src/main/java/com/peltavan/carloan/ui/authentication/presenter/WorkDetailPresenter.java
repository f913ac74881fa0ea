/*
 * Loads and submits the employer details through toSubscribe, sharing a Subscriber that shows a
 * loading text on start, sends errors to showErrorMsg and stops loading on completion. The load
 * unwraps GetWorkInfoBean to its item, so the view sees only the name, phone and address. A submit
 * ignores the response body and reports onSubmitSuccess.
 */
package com.peltavan.carloan.ui.authentication.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.bean.GetWorkInfoBean;
import com.peltavan.carloan.ui.authentication.contract.WorkDetailContract;

import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Loads and saves the work details.
 */
public class WorkDetailPresenter extends BasePresenter<WorkDetailContract.View> implements WorkDetailContract.Presenter {

    @Override
    public void loadWorkDetail() {
        toSubscribe(HttpManager.getApi().loadWorkDetail(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                // getItem is passed as it is, so a null item reaches the view as null.
                mView.showWorkDetail(((GetWorkInfoBean) o).getItem());
            }
        });
    }

    @Override
    public void submitWorkDetail(Map<String, String> params) {
        // params goes to the API unchanged, so the caller chooses the keys.
        toSubscribe(HttpManager.getApi().submitWorkDetail(params), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.onSubmitSuccess();
            }
        });
    }

    private abstract class Subscriber extends HttpSubscriber {
        @Override
        public void onSubscribe(Disposable d) {
            mView.showLoading("加载中...");
        }

        @Override
        protected void onError(ErrorBean error) {
            mView.showErrorMsg(error);
        }

        @Override
        protected void onCompleted() {
            mView.stopLoading();
        }
    }
}
