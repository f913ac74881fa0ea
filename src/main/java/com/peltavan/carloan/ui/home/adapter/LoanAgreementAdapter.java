/*
 * Lists loan agreements by title, one row per entry, inflated from loan_agreement_item_list. The
 * adapter keeps no state of its own. Each bind copies the inherited item's title into the row's
 * only TextView.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class LoanAgreementAdapter extends BaseRecyclerAdapter<LoanAgreementAdapter.ViewHolder, LoanAgreementBean.AgreementListBean>{
    @Override
    public ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.loan_agreement_item_list, viewGroup, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The text is replaced on every bind, so a recycled row never keeps an earlier agreement's
        // title.
        holder.mTvAgreement.setText(item.getAgreement_title());
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_agreement)
        TextView mTvAgreement;

        ViewHolder(View view) {
            super(view);
            // bind runs the matching _ViewBinding constructor, which fills mTvAgreement from this
            // row.
            ButterKnife.bind(this, view);
        }
    }
}
