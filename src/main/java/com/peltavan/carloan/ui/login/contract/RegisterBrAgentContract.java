/*
 * Submits registration device data as string pairs; the view is told through
 * onBrAgentInfoSubmitted once the request ends.
 */
package com.peltavan.carloan.ui.login.contract;

import java.util.HashMap;

import com.library.common.base.BaseView;

public interface RegisterBrAgentContract {
    interface View extends BaseView {
        void onBrAgentInfoSubmitted();
    }

    interface Presenter {
        void submitBrAgentInfo(HashMap<String, String> params);
    }
}
