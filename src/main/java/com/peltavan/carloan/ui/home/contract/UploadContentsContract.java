package com.peltavan.carloan.ui.home.contract;

import com.library.common.base.BaseView;

/**
 * 上传内容
 */
public interface UploadContentsContract {
    interface View extends BaseView {
        void uploadSuccess(String type);
    }

    interface Presenter {
        /**
         * Both type and contents are plain strings, and uploadSuccess receives the type back.
         */
        void uploadContents(String type,String  contents);
    }
}
