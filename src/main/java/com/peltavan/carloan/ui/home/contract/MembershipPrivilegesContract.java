/*
 * Pairs a no-argument privileges load, declared on the interface named presenter, with a View
 * callback that takes a MembershipPrivilegesBean from the my.bean package.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.library.common.base.BaseView;

public interface MembershipPrivilegesContract {
    interface View extends BaseView{
        void showMembershipPrivileges(MembershipPrivilegesBean bean);
    }

    interface presenter{
        void loadMembershipPrivileges();
    }
}
