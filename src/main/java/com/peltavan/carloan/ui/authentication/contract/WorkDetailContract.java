/*
 * Links the work-detail view and presenter. loadWorkDetail leads to showWorkDetail with a
 * GetWorkInfoBean.ItemBean, and submitWorkDetail takes its fields as a string map and ends in
 * onSubmitSuccess.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.peltavan.carloan.ui.authentication.bean.GetWorkInfoBean;
import com.library.common.base.BaseView;

import java.util.Map;

/**
 * 工作详情
 */

public interface WorkDetailContract {
    interface View extends BaseView{
        /**
         * 展示工作详情
         * @param work
         * */
        void showWorkDetail(GetWorkInfoBean.ItemBean work);

        /**
         * 提交成功
         * */
        void onSubmitSuccess();
    }

    interface Presenter{
        /**
         * 加载工作详情
         * */
        void loadWorkDetail();

        /**
         * 提交工作详情
         * @param params
         * */
        void submitWorkDetail(Map<String,String> params);
    }
}
