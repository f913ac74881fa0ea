/*
 * Reads a ConfirmLoanBean from the launching Intent and writes its amount, term and fee into three
 * labels, adding yuan and period units. The screen has no presenter.
 */
package com.peltavan.carloan.ui.home.activity;

import android.widget.TextView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanBean;

/**
 * Shows the loan the server offers for confirmation, handed over as extra "BEAN".
 */
public class LendConfirmLoanActivity extends CommonBaseActivity {

    @Override
    public int getLayoutId() {
        return R.layout.activity_lend_confirm_loan;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        titleBar.setTitle(true, "确认借款");
        // Callers must put a ConfirmLoanBean under "BEAN". With no extra, bean is null and the
        // first getter below throws.
        ConfirmLoanBean bean = (ConfirmLoanBean) getIntent().getSerializableExtra("BEAN");
        ((TextView) findViewById(R.id.tv_amount)).setText("借款金额：" + bean.getAmount() + "元");
        ((TextView) findViewById(R.id.tv_term)).setText("借款期限：" + bean.getTerm() + "期");
        ((TextView) findViewById(R.id.tv_fee)).setText("服务费：" + bean.getFee() + "元");
    }
}
