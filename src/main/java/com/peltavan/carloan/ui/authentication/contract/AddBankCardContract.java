/*
 * Declares the view and presenter sides of the add-bank-card screen. The presenter loads the bank
 * list, loads branches for a chosen bank name, and binds a card from card number, bank, branch and
 * phone. The view receives the results through showBankList, showBindSuccess or showToast.
 */
package com.peltavan.carloan.ui.authentication.contract;

import com.peltavan.carloan.ui.authentication.bean.BankItem;
import com.library.common.base.BaseView;

import java.util.List;

/**
 * 添加银行卡Contract
 */

public interface AddBankCardContract {
    interface View extends BaseView{
        void showToast(String error);
        void showBankList(List<BankItem> list);
        void showBindSuccess();
    }

    interface Presenter{
        /**
         * 获取归属银行列表
         * */
        void loadBankList();
        /**
         * 获取开户支行
         * @param bankName 归属银行名
         * */
        void loadBankBranches(String bankName);
        /**
         * 绑定银行卡
         */
        void bindBankCard(String bankCardNo, String bankName, String bankBranch, String phone);
    }
}
