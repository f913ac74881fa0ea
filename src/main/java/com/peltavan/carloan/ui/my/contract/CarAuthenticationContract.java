/*
 * Pairs the car-verification screen with its presenter. Each presenter request ends in a single
 * View callback. Only the task query has its own failure callback, carrying the error code and
 * message.
 */
package com.peltavan.carloan.ui.my.contract;

import android.widget.ImageView;

import com.library.common.base.BaseView;
import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.my.bean.CarInformationBean;
import com.peltavan.carloan.ui.my.bean.CarTaskBean;

import java.io.File;
import java.util.HashMap;

/**
 * 车辆认证
 */
public interface CarAuthenticationContract {
    interface View extends BaseView {
        void showCarInformation(CarInformationBean carInformation);

        /**
         * Returns the File and ImageView that were given to uploadImage, along with the type from
         * its path parameters, so the view knows which picture slot the result fills.
         */
        void showUploadedImage(ImageDataBean imageDataBean, int type, File file, ImageView imageView);

        void queryTaskSuccess(CarTaskBean taskBean);

        void queryTaskFail(int errorCode, String errorMsg);

        void verifySuccess();
    }

    interface Presenter {
        void getCarInformation();

        void queryCarTask(String function, String taskId);

        void uploadImage(File file, HashMap<String, Integer> pathParams, ImageView imageView);

        void verifyVehicle(String vin, String registerDate);
    }
}
