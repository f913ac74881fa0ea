/*
 * Links a view and a presenter for uploadMoxieData, which takes a string-to-string map; success is
 * reported through onUploadSuccess.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.library.common.base.BaseView;

import java.util.Map;

/**
 * 魔蝎数据上传
 */

public interface UploadMoxieContract {
    interface View extends BaseView{
        /**
         * 提交成功
         */
        void onUploadSuccess();
    }

    interface presenter{
        /**
         * 上传魔蝎数据
         * */
        void uploadMoxieData(Map<String,String> map);
    }
}
