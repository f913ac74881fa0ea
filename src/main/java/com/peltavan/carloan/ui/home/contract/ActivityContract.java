package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.ActivityBean;
import com.peltavan.carloan.ui.my.bean.MenuBean;
import com.library.common.base.BaseView;

public interface ActivityContract {
    /**
     * The View gets an activity, a menu, or an error message from the Presenter's two loads.
     */
    interface View extends BaseView{
        void showActivity(ActivityBean bean);
        void showMenu(MenuBean bean);
        void showActivityError(String message);
    }
    interface Presenter{
        void loadActivity();
        void loadMenu();
    }
}
