/*
 * Shows the result of a recharge from intent extras: bank name, amount prefixed with ￥, and time.
 * The complete button moves on to HappySmallChangeActivity and closes this screen.
 */
package com.peltavan.carloan.ui.my.activity;

import android.view.View;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.library.common.utils.FormatUtil;

public class RechargeDetailsActivity extends CommonBaseActivity {
    @BindView(R.id.tv_recharge_amount)
    TextView mTvRechargeAmount;
    @BindView(R.id.tv_bank_card)
    TextView mTvBankCard;
    @BindView(R.id.tv_time)
    TextView mTvTime;

    @Override
    public int getLayoutId() {
        return R.layout.activity_recharge_details;
    }

    @Override
    public void initPresenter() {
    }

    @Override
    public void initView() {
        titleBar.setTitle("充值详情");
        if (getIntent() != null) {
            mTvBankCard.setText(getIntent().getExtras().getString("bankName"));
            // Bundle.getFloat returns 0 when "rechargeAmount" is missing, so the label then shows
            // ￥ followed by 0 as FormatUtil formats it.
            mTvRechargeAmount.setText("￥"+ FormatUtil.formatAmount(getIntent().getExtras().getFloat("rechargeAmount")));
            mTvTime.setText(getIntent().getExtras().getString("time"));

        }

    }


    @OnClick(R.id.tv_complete)
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.tv_complete:
                openActivity(HappySmallChangeActivity.class);
                // Finishing after the next screen opens keeps back navigation from returning to
                // this summary.
                finish();
                break;
        }
    }
}
