/*
 * Pairs a view and a presenter for emergency contacts. loadRelations feeds showRelationInfo with a
 * MyRelationBean, and submitEmergencyContacts ends in onSaveSuccess.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.peltavan.carloan.ui.authentication.bean.MyRelationBean;
import com.library.common.base.BaseView;

/**
 * 紧急联系人Contract
 */

public interface EmergencyContactContract {
    interface View extends BaseView {
        /**
         * 展示提交成功
         */
        void onSaveSuccess();

        /**
         * 展示紧急联系人
         */
        void showRelationInfo(MyRelationBean myRelationBean);

    }

    /**
     * submitEmergencyContacts takes two contacts as parallel triples of relation, phone and text.
     * All six arguments are strings, so the compiler cannot catch arguments passed in the wrong
     * order.
     */
    interface Presenter {
        /**
         * 加载紧急联系人
         */
        void loadRelations();

        /**
         * 提交紧急联系人
         */
        void submitEmergencyContacts(String relation1, String relationPhone1, String relationText1, String relation2, String relationPhone2, String relationText2);
    }
}
