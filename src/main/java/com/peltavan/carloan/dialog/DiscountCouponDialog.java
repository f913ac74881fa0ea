/*
 * newInstance keeps the coupon bean in a plain field rather than in arguments, and onCreateView
 * hands its coupon list to a DiscountCouponAdapter shown in a vertical RecyclerView. After the
 * fragment is recreated the field is null, so the list shows empty. The confirm button only closes
 * the dialog.
 */
package com.peltavan.carloan.dialog;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.library.common.base.BaseDialogFragment;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.adapter.DiscountCouponAdapter;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;

/**
 * Lists the coupons the user has just received.
 */
public class DiscountCouponDialog extends BaseDialogFragment {
    private CouponDiscountBean bean;

    public static DiscountCouponDialog newInstance(CouponDiscountBean bean) {
        DiscountCouponDialog dialog = new DiscountCouponDialog();
        dialog.bean = bean;
        return dialog;
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.dialog_discount_coupon, container, false);
        RecyclerView coupons = view.findViewById(R.id.rv_coupon);
        // A LinearLayoutManager with no orientation given lists the coupons vertically.
        coupons.setLayoutManager(new LinearLayoutManager(getContext()));
        DiscountCouponAdapter adapter = new DiscountCouponAdapter();
        coupons.setAdapter(adapter);
        // A null bean or a null list leaves the adapter with no data rather than throwing.
        if (bean != null && bean.getDiscount_coupon_list() != null) {
            adapter.setData(bean.getDiscount_coupon_list());
        }
        view.findViewById(R.id.tv_confirm).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismissAllowingStateLoss();
            }
        });
        return view;
    }
}
