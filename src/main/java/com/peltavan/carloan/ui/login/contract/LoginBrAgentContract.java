/*
 * Reports login device data as string key-value pairs; the view only learns, through
 * stopBrAgentLoading, that the report has finished.
 */
package com.peltavan.carloan.ui.login.contract;

import java.util.HashMap;

import com.library.common.base.BaseView;

public interface LoginBrAgentContract {
    interface View extends BaseView {
        void stopBrAgentLoading();
    }

    interface Presenter {
        void uploadBrAgentInfo(HashMap<String, String> params);
    }
}
