/*
 * Declares the perfect-information view and presenter. loadPerfectInfo feeds showPerfectInfo with
 * a PertfecInformationRequestBean, submitPerfectInfo sends the page data as strings, and
 * requestAmount leads to showAmount with an AmountBean. showStatusMessage carries an int type
 * together with a message.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.peltavan.carloan.ui.authentication.bean.AmountBean;
import com.peltavan.carloan.ui.authentication.bean.PertfecInformationRequestBean;
import com.library.common.base.BaseView;

/**
 * 完善信息的Contract
 */

public interface PertfecInformationContract {
    interface  View extends BaseView{
        /**
         * 显示可贷额度
         */
        void showAmount(AmountBean amountBean);
        /**
         * 显示保存提示
         */
        void showStatusMessage(int type, String message);
        /**
         * 显示完善信息
         */
        void showPerfectInfo(PertfecInformationRequestBean pertfectInformationRequestBean);
    }
    /**
     * Both submitPerfectInfo and requestAmount take only String arguments, so the compiler does
     * not check their order. For example, swapping carLicenseH and carLicenseB still compiles.
     */
    interface presenter{
        /**
         * 加载完善信息
         */
        void loadPerfectInfo();

        /**
         * 保存完善信息页面
         *
         * @param initCarModel
         * @param pertfectInformationJson
         */
        void submitPerfectInfo(String initCarModel, String pertfectInformationJson, String carModel, String carLicenseH, String carLicenseB, String carEnginePic);

        /**
         * 申请额度
         */
        void requestAmount(String mac, String fmToken, String brEvent, String brSwiftNumber, String dataFlagOne, String dataFlagTwo);
    }
}
