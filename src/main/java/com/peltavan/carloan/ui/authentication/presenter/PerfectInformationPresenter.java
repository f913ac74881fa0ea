/*
 * Runs the car-information step. A load fetches the certification items, a submit sends the car
 * details and the filled-in items as one form map, and a quota request sends device and risk
 * identifiers. All three share a Subscriber subclass that shows its own loading text on start and
 * stops it on completion. Each call chooses where its errors go: the load uses the generic
 * showErrorMsg, and the other two pass the code and text to showStatusMessage.
 */
package com.peltavan.carloan.ui.authentication.presenter;

import com.library.common.base.BasePresenter;
import com.library.common.bean.ErrorBean;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.peltavan.carloan.ui.authentication.bean.AmountBean;
import com.peltavan.carloan.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.carloan.ui.authentication.contract.PertfecInformationContract;

import java.util.HashMap;
import java.util.Map;

import io.reactivex.disposables.Disposable;

/**
 * Loads the certification items and requests the quota; a refused request comes back as a status
 * message (its code and text).
 */
public class PerfectInformationPresenter extends BasePresenter<PertfecInformationContract.View> implements PertfecInformationContract.presenter {

    @Override
    public void loadPerfectInfo() {
        toSubscribe(HttpManager.getApi().loadPerfectInfo(), new Subscriber("加载中...") {
            @Override
            public void onNext(Object o) {
                mView.showPerfectInfo((PertfecInformationRequestBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showErrorMsg(error);
            }
        });
    }

    @Override
    public void submitPerfectInfo(String initCarModel, String pertfectInformationJson, String carModel, String carLicenseH, String carLicenseB, String carEnginePic) {
        // The keys are the form names sent to the API, and the items' answers travel as one string
        // under "info" rather than as separate fields.
        Map<String, String> info = new HashMap<>();
        info.put("init_car_model", initCarModel);
        info.put("info", pertfectInformationJson);
        info.put("car_model", carModel);
        info.put("car_license_h", carLicenseH);
        info.put("car_license_b", carLicenseB);
        info.put("car_engine_pic", carEnginePic);
        toSubscribe(HttpManager.getApi().submitPerfectInfo(info), new Subscriber("保存中...") {
            @Override
            public void onNext(Object o) {
                // Success reuses showStatusMessage with code 0, so the view handles both outcomes
                // in one method: an accepted save arrives as (0, server message) and a refusal as
                // (error code, error message).
                mView.showStatusMessage(0, ((AmountBean) o).getMessage());
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showStatusMessage(error.getCode(), error.getMessage());
            }
        });
    }

    @Override
    public void requestAmount(String mac, String fmToken, String brEvent, String brSwiftNumber, String dataFlagOne, String dataFlagTwo) {
        toSubscribe(HttpManager.getApi().requestAmount(mac, fmToken, brEvent, brSwiftNumber, dataFlagOne, dataFlagTwo), new Subscriber("提交中...") {
            @Override
            public void onNext(Object o) {
                // A success goes to showAmount, but a failure joins the save's path through
                // showStatusMessage.
                mView.showAmount((AmountBean) o);
            }

            @Override
            protected void onError(ErrorBean error) {
                mView.showStatusMessage(error.getCode(), error.getMessage());
            }
        });
    }

    private abstract class Subscriber extends HttpSubscriber {
        private final String loading;

        /**
         * Each request passes its own wording, for example "加载中..." for the load and "保存中..." for
         * the save.
         */
        Subscriber(String loading) {
            this.loading = loading;
        }

        @Override
        public void onSubscribe(Disposable d) {
            mView.showLoading(loading);
        }

        @Override
        protected void onCompleted() {
            mView.stopLoading();
        }
    }
}
