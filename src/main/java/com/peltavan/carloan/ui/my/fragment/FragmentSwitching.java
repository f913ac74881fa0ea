/*
 * Lists every coupon the user holds inside a LoadingLayout. initView wires the list and asks
 * DiscountCouponPresenter for coupons. The presenter's callbacks then switch the layout between
 * its loading, success, empty, error and no-network states. The reload button repeats the same
 * full load. Rows come from DiscountCouponAdapter.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import com.library.common.base.BaseFragment;
import com.library.common.bean.ErrorBean;
import com.library.common.widgets.loading.LoadingLayout;
import com.peltavan.carloan.R;
import com.peltavan.carloan.ui.home.adapter.DiscountCouponAdapter;
import com.peltavan.carloan.ui.home.bean.CouponDiscountBean;
import com.peltavan.carloan.ui.my.contract.DiscountCouponContract;
import com.peltavan.carloan.ui.my.presenter.DiscountCouponPresenter;


/**
 * The coupon list of DiscountCouponActivity: every coupon the user holds, in the rows of the
 * main screen's coupon dialog.
 */
public class FragmentSwitching extends BaseFragment<DiscountCouponPresenter> implements DiscountCouponContract.View {
    private LoadingLayout mLoadingLayout;
    private RecyclerView mRvCoupon;
    /**
     * Created with the fragment and kept across reloads; each showCoupons replaces its whole data
     * set.
     */
    private final DiscountCouponAdapter adapter = new DiscountCouponAdapter();

    @Override
    public int getLayoutId() {
        return R.layout.fragment_switching;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        // Views are looked up through getView(), so initView must run after the fragment's view
        // exists.
        mLoadingLayout = getView().findViewById(R.id.loading_layout);
        mRvCoupon = getView().findViewById(R.id.rv_coupon);
        mRvCoupon.setLayoutManager(new LinearLayoutManager(context));
        mRvCoupon.setAdapter(adapter);
        mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadCoupons();
            }
        });
        presenter.loadCoupons();
    }

    @Override
    public void showCoupons(CouponDiscountBean coupons) {
        // The emptiness check reads the adapter after setData, so an empty response shows the
        // "暂无优惠券" empty state.
        adapter.setData(coupons.getDiscount_coupon_list());
        if (adapter.getData().isEmpty()) {
            mLoadingLayout.setEmptyText("暂无优惠券").setStatus(LoadingLayout.EMPTY);
        } else {
            mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        }
    }

    @Override
    public void showLoading(String message) {
        // The message text is ignored; the layout's loading state is shown instead of a dialog.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
    }

    @Override
    public void stopLoading() {
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        if (error.isNotNetWork()) {
            mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            mLoadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.ERROR);
        }
    }
}
