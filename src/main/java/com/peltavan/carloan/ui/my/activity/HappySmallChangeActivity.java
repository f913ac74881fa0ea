/*
 * Shows the user's balance and, when the server flags them, the recharge and withdrawal buttons.
 * initView wires both buttons and starts the load. The presenter answers through showSmallChange,
 * which stores the response in bean for later clicks. Both buttons share one click handler, and
 * bean's bind-bank flag decides which page each click opens. Loading and errors use the app-wide
 * loading dialog and a toast.
 */
package com.peltavan.carloan.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import com.library.common.bean.ErrorBean;
import com.library.common.utils.ToastUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.bean.HappSmallBean;
import com.peltavan.carloan.ui.my.contract.HappySmallChangeContract;
import com.peltavan.carloan.ui.my.presenter.HappySmallChangePresenter;


/**
 * 零钱: the balance, and the recharge and withdrawal pages when the server offers them (the bank
 * card page first while no card is bound).
 */
public class HappySmallChangeActivity extends CommonBaseActivity<HappySmallChangePresenter> implements HappySmallChangeContract.View, View.OnClickListener {
    private TextView mTvBalance;
    private TextView mTvRecharge;
    private TextView mTvWithdrawal;
    /**
     * Set only by showSmallChange; onClick reads its URLs and the bind-bank flag from this last
     * response.
     */
    private HappSmallBean bean;

    @Override
    public int getLayoutId() {
        return R.layout.activity_happy_small_change;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        titleBar.setTitle("零钱");
        mTvBalance = findViewById(R.id.tv_balance);
        mTvRecharge = findViewById(R.id.tv_recharge);
        mTvWithdrawal = findViewById(R.id.tv_withdrawal);
        mTvRecharge.setOnClickListener(this);
        mTvWithdrawal.setOnClickListener(this);
        presenter.loadSmallChange();
    }

    @Override
    public void showSmallChange(HappSmallBean bean) {
        this.bean = bean;
        mTvBalance.setText("￥" + bean.getUser_account_money());
        // Only the exact string "1" shows a button; null or any other value hides it, and calling
        // equals on the literal never touches a null.
        mTvRecharge.setVisibility("1".equals(bean.getRecharge_is_show()) ? View.VISIBLE : View.GONE);
        mTvWithdrawal.setVisibility("1".equals(bean.getWithdrawal_is_show()) ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onClick(View view) {
        // While isBindBank is anything but "1", null included, either button opens the bind-bank
        // page. Once bound, the view id chooses between the recharge and withdrawal URLs.
        if (!"1".equals(bean.getIsBindBank())) {
            WebViewActivity.start(context, bean.getBindBankUrl());
        } else {
            WebViewActivity.start(context, view.getId() == R.id.tv_recharge ? bean.getRecharge_url() : bean.getWithdrawal_url());
        }
    }

    @Override
    public void showLoading(String message) {
        App.loadingContent(this, message);
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        ToastUtil.showToast(error.getMessage());
    }
}
