/*
 * Binds each period of a repayment plan into an item_repayment_plan row showing the period, due
 * date, amount and status. The status code indexes two parallel arrays that give the row its label
 * and colour resource. ViewHolder looks up the four text views once per inflated row.
 */
package com.peltavan.carloan.ui.repayment.adapter;

import android.support.v4.content.ContextCompat;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.repayment.bean.RepaymentItemBean;

/**
 * One row per period of the repayment plan: the period, its due date, its amount and its status
 * (0 to repay, 1 repaid, 2 overdue).
 */
public class RepaymentListAdapter extends BaseRecyclerAdapter<RepaymentListAdapter.ViewHolder, RepaymentItemBean.ListBean> {
    private static final String[] STATUS_TEXT = {"待还款", "已还款", "已逾期"};
    /**
     * Parallel to STATUS_TEXT: the same index gives a status its label and its colour.
     */
    private static final int[] STATUS_COLOR = {R.color.theme_color, R.color.repay_paid, R.color.repay_overdue};

    @Override
    public ViewHolder onCreateItemHolder(ViewGroup parent, int viewType) {
        return new ViewHolder(inflater.inflate(R.layout.item_repayment_plan, parent, false));
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        holder.mTvStagesTimes.setText(item.getStages_times());
        holder.mTvPlanFeeTime.setText(item.getPlan_fee_time());
        holder.mTvDebt.setText("¥" + item.getDebt());
        // getStatus() indexes both arrays directly, so it must be 0, 1 or 2. For example, 2 gives
        // "已逾期" drawn in repay_overdue.
        holder.mTvStatus.setText(STATUS_TEXT[item.getStatus()]);
        holder.mTvStatus.setTextColor(ContextCompat.getColor(context, STATUS_COLOR[item.getStatus()]));
    }

    /**
     * Finds the four text views once when a row is inflated, so binding a recycled row does no
     * lookups.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        final TextView mTvStagesTimes;
        final TextView mTvPlanFeeTime;
        final TextView mTvDebt;
        final TextView mTvStatus;

        ViewHolder(View view) {
            super(view);
            mTvStagesTimes = view.findViewById(R.id.tv_stages_times);
            mTvPlanFeeTime = view.findViewById(R.id.tv_plan_fee_time);
            mTvDebt = view.findViewById(R.id.tv_debt);
            mTvStatus = view.findViewById(R.id.tv_status);
        }
    }
}
