/*
 * Lists the installments of a repayment plan, one row per period. Each row shows the period
 * number, repayment date, amount, fee and interest. Rows come from installment_details_item_list,
 * and binding fills five labelled strings from the inherited item.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class InstallmentDetailsAdapter extends BaseRecyclerAdapter<InstallmentDetailsAdapter.ViewHolder, InstallmentDetailsListBean.DetailBean>{
    @Override
    public InstallmentDetailsAdapter.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.installment_details_item_list, viewGroup, false);
        return new InstallmentDetailsAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The period value is joined with 期, so 3 shows as "3期".
        holder.mTvRepaymentLimit.setText(item.getNowPeriod()+"期");
        holder.mTvRepaymentTime.setText("还款时间:"+item.getRepayDateString());
        holder.mTvRepaymentMoney.setText("¥"+item.getPerMoney());
        // Each amount is joined by string concatenation. A null getter result therefore prints as
        // "null", and a number keeps its own toString formatting.
        holder.mTvRepaymentCost.setText("含分期费"+item.getPerFqf()+"元");
        holder.mTvInterest.setText("利息"+item.getPerInterest()+"元");
    }


    /**
     * All five fields must stay non-private, since the binding class in this package assigns them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_repayment_limit)
        TextView mTvRepaymentLimit;
        @BindView(R.id.tv_repayment_time)
        TextView mTvRepaymentTime;
        @BindView(R.id.tv_repayment_money)
        TextView mTvRepaymentMoney;
        @BindView(R.id.tv_repayment_cost)
        TextView mTvRepaymentCost;
        @BindView(R.id.tv_interest)
        TextView mTvInterest;

        ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }
}
