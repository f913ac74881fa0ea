/*
 * Declares the personal-information view and presenter. loadPersonalInfo leads to showPersonalInfo
 * with a PersonalInformationRequestBean, and submitPersonalInfo sends a string map of fields
 * together with an index, ending in onSaveSuccess. uploadImage takes a file, a map of integer
 * values and the ImageView involved, and showUploadResult later receives the upload result, an int
 * type, the original file and an ImageView.
 */
package com.peltavan.carloan.ui.authentication.contract;

import android.widget.ImageView;

import com.peltavan.carloan.ui.authentication.bean.ImageDataBean;
import com.peltavan.carloan.ui.authentication.bean.PersonalInformationRequestBean;
import com.library.common.base.BaseView;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * 个人信息的Contract
 */

public interface PersonalInformationContract {
    interface  View extends BaseView{
        /**
         * 显示个人信息
         * @param personalInformationBean
         */
        void showPersonalInfo(PersonalInformationRequestBean personalInformationBean);

        /**
         * 保存个人信息成功
         * */
        void onSaveSuccess();

        /**
         * 展示上传图片结果
         */
        void showUploadResult(ImageDataBean imageDataBean, int type, File oldFile, ImageView imageView);
    }
    /**
     * The presenter interface is named in lower case here, so implementations refer to it as
     * PersonalInformationContract.presenter.
     */
    interface presenter{
        /**
         * 加载个人信息
         */
        void loadPersonalInfo();

        /**
         * 保存个人信息
         *
         * @param personalInfoMap
         */
        void submitPersonalInfo(int differentIndex, HashMap<String, String> personalInfoMap);

        /**
         * 上传图片 保存用户修改
         *
         * @param file
         */
        void uploadImage(File file, Map<String, Integer> map, ImageView imageView);
    }
}
