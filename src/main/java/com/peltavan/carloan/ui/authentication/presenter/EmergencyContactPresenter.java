/*
 * Drives the emergency-contact screen. Each call sends one request through toSubscribe with a
 * shared Subscriber that shows a loading text when the request starts, passes errors to
 * showErrorMsg and stops loading on completion, so only onNext differs per call. A load hands the
 * MyRelationBean to showRelationInfo, and a save reports onSaveSuccess without reading the
 * response.
 */
package com.peltavan.carloan.ui.authentication.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.bean.MyRelationBean;
import com.peltavan.carloan.ui.authentication.contract.EmergencyContactContract;

import io.reactivex.disposables.Disposable;

/**
 * Loads and saves the two emergency contacts.
 */
public class EmergencyContactPresenter extends BasePresenter<EmergencyContactContract.View> implements EmergencyContactContract.Presenter {

    @Override
    public void loadRelations() {
        toSubscribe(HttpManager.getApi().loadRelations(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.showRelationInfo((MyRelationBean) o);
            }
        });
    }

    @Override
    public void submitEmergencyContacts(String relation1, String relationPhone1, String relationText1, String relation2, String relationPhone2, String relationText2) {
        // The six values pass through unchanged and in order, so callers must give the first
        // contact's relation, phone and text, then the second contact's.
        toSubscribe(HttpManager.getApi().submitEmergencyContacts(relation1, relationPhone1, relationText1, relation2, relationPhone2, relationText2), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.onSaveSuccess();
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
