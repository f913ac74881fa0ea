/*
 * Runs the car-verification requests: loading the car's state, querying an import task, uploading
 * a licence picture and verifying the vehicle. Every request goes through toSubscribe with a
 * private Subscriber. That Subscriber shows loading on subscribe, reports errors to the view and
 * stops loading on completion. Each call only overrides onNext to pass its typed result to the
 * matching view callback.
 */
package com.peltavan.carloan.ui.my.presenter;

import android.widget.ImageView;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.authentication.presenter.PersonalInformationPresenter;
import com.peltavan.carloan.ui.my.bean.CarInformationBean;
import com.peltavan.carloan.ui.my.bean.CarTaskBean;
import com.peltavan.carloan.ui.my.contract.CarAuthenticationContract;

import java.io.File;
import java.util.HashMap;

import io.reactivex.disposables.Disposable;

/**
 * The car check: its state, the insurance found by an import task, the licence picture and the
 * vehicle verification.
 */
public class CarAuthenticationPresenter extends BasePresenter<CarAuthenticationContract.View> implements CarAuthenticationContract.Presenter {

    @Override
    public void getCarInformation() {
        toSubscribe(HttpManager.getApi().getCarInformation(), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.showCarInformation((CarInformationBean) o);
            }
        });
    }

    @Override
    public void queryCarTask(String function, String taskId) {
        toSubscribe(HttpManager.getApi().queryCarTask(function, taskId), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.queryTaskSuccess((CarTaskBean) o);
            }

            // Overrides the shared handler, so a failed task query reaches queryTaskFail with its
            // code and message instead of showErrorMsg.
            @Override
            protected void onError(ErrorBean error) {
                mView.queryTaskFail(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void uploadImage(final File file, final HashMap<String, Integer> pathParams, final ImageView imageView) {
        // The upload request itself is built by PersonalInformationPresenter.upload from the file
        // and path parameters.
        toSubscribe(PersonalInformationPresenter.upload(file, pathParams), new Subscriber() {
            @Override
            public void onNext(Object o) {
                // The type sent back to the view is read from the same map that built the upload,
                // together with the untouched file and ImageView.
                mView.showUploadedImage((ImageDataBean) o, pathParams.get("type"), file, imageView);
            }
        });
    }

    @Override
    public void verifyVehicle(String vin, String registerDate) {
        toSubscribe(HttpManager.getApi().verifyVehicle(vin, registerDate), new Subscriber() {
            @Override
            public void onNext(Object o) {
                mView.verifySuccess();
            }
        });
    }

    /**
     * Shared callbacks for every request here, all passing the fixed "加载中..." text to showLoading.
     */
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
