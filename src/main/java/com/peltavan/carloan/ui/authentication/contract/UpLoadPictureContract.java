/*
 * Declares the picture-upload view and presenter. loadPictureList, called with a type string,
 * feeds showPictureList with a PicListBean. uploadPicture sends a SelectPicBean, and
 * showSelectedPicture displays a SelectPicBean.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.peltavan.carloan.ui.authentication.bean.PicListBean;
import com.peltavan.carloan.ui.authentication.bean.SelectPicBean;
import com.library.common.base.BaseView;

/**
 * 上传照片Contract
 */

public interface UpLoadPictureContract {
    interface  View extends BaseView{
        /**
         * 显示最新照片
         * */
        void showPictureList(PicListBean picListBean);

        /**
         * 显示所选照片
         * @param selectPicBean
         *
         */
         void showSelectedPicture(SelectPicBean selectPicBean);
    }

    /**
     * The title parameter of uploadPicture is a boxed Integer, so the signature allows null and
     * implementations have to allow for it before unboxing.
     */
    interface  Presenter {
        /**
         *获取图片列表
         * @param type
         */
        void loadPictureList(String type);
        /**
         * 上传照片
         *
         * @param selectPicBean
         */
       void uploadPicture(SelectPicBean selectPicBean, Integer title);
    }
}
