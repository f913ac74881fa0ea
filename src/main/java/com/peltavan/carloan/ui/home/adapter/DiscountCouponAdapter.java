/*
 * Shows discount coupons one row per entry, with each row's type, value and condition text. The
 * value text gets size spans around its 折 and ￥ characters. Holders are inflated from
 * list_item_discount_coupon and wired through ButterKnife. Binding reads the inherited item, not
 * the position argument.
 */
package com.peltavan.carloan.ui.home.adapter;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.library.common.utils.Tool;
import com.library.common.utils.TextViewUtil;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;

public class DiscountCouponAdapter extends BaseRecyclerAdapter<DiscountCouponAdapter.ViewHolder, CouponDiscountBean.DiscountCouponList> {
    @Override
    public DiscountCouponAdapter.ViewHolder onCreateItemHolder(ViewGroup viewGroup, int i) {
        View view = inflater.inflate(R.layout.list_item_discount_coupon, viewGroup, false);
        return new DiscountCouponAdapter.ViewHolder(view);
    }

    @Override
    public void onBindItemHolder(ViewHolder holder, int position) {
        // The raw value feeds both setText and the index checks, so the span offsets below are
        // positions in this exact string.
        String discount_coupon_type=item.getDiscount_coupon_type();
        String discount_coupon_value=item.getDiscount_coupon_value();
        holder.mTvMortgageSecurities.setText(discount_coupon_type);
        holder.mTvMoney.setText(discount_coupon_value);
        // Only the last 折 counts. For "8.5折", lastIndexOf gives 3 and length gives 4, so the span
        // covers [3,4) at 23sp converted to pixels.
        if (discount_coupon_value.lastIndexOf("折")!=-1){
            TextViewUtil.setSpanTextSize(holder.mTvMoney,discount_coupon_value.lastIndexOf("折"),discount_coupon_value.length(), Tool.spToPx(context,23.0F));
        }
        holder.mTvTitle.setText(item.getDiscount_coupon_condition());
        // This span always covers characters 0 to 1, wherever ￥ sits, at 12sp in pixels. It runs
        // after the 折 check, so both spans can apply to one string.
        if (discount_coupon_value.lastIndexOf("￥")!=-1){
            TextViewUtil.setSpanTextSize(holder.mTvMoney,0,1,Tool.spToPx(context,12.0F));
        }
    }

    /**
     * The fields stay package-private because the binding class in this package assigns them
     * directly.
     */
    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R.id.tv_mortgage_securities)
        TextView mTvMortgageSecurities;
        @BindView(R.id.tv_money)
        TextView mTvMoney;
        @BindView(R.id.tv_title)
        TextView mTvTitle;

        ViewHolder(View view) {
            super(view);
            // ButterKnife.bind finds the class named after this holder plus _ViewBinding and runs
            // its constructor on this view.
            ButterKnife.bind(this, view);
        }
    }
}
