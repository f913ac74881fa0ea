/*
 * Pairs a no-argument list load on the Presenter with a View callback that receives the resulting
 * list of ActivityListBean.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.ActivityListBean;
import com.library.common.base.BaseView;

import java.util.List;

public interface ActivityListContract {
    interface View extends BaseView{
        void showActivityList(List<ActivityListBean> list);
    }

    interface Presenter{
        void loadActivityList();
    }
}
