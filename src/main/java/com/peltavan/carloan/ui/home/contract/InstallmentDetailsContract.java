/*
 * Pairs an installment-details load driven by a caller-supplied string-to-string map with a View
 * callback that receives one InstallmentDetailsListBean, not a list.
 */
package com.peltavan.carloan.ui.home.contract;

import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.library.common.base.BaseView;

import java.util.Map;

public interface InstallmentDetailsContract {
    interface View extends BaseView{
        void showInstallmentDetails(InstallmentDetailsListBean  bean);
    }

    interface Presenter{
        void loadInstallmentDetails(Map<String,String> map);
    }
}
