/*
 * Shows the repayment screen: either a login prompt or a repayment summary with a plan list, each
 * inflated lazily from its own ViewStub. initView picks the stub from the login flag. onResume,
 * pull-to-refresh, the error reload and certain RefreshUIEvent types ask the presenter to load,
 * and it answers through showRepaymentItem, which caches the item and sets the header texts,
 * button state and list data. The cached item and status then drive onClick, so the repay and
 * detail actions use the last loaded data. onDestroyView unbinds both holders and drops the
 * adapter, so a new view is wired again from scratch.
 */
package com.peltavan.carloan.ui.repayment.fragment;

import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.widget.NestedScrollView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.dialog.TimeDialog;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.events.RepaymentRefreshEvent;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.repayment.adapter.RepaymentListAdapter;
import com.peltavan.carloan.ui.repayment.bean.RepaymentItemBean;
import com.peltavan.carloan.ui.repayment.contract.RepaymentListContract;
import com.peltavan.carloan.ui.repayment.presenter.RepaymentListPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.widgets.CenterTextView;
import com.library.common.widgets.RotateProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.recycler.DividerItemDecoration;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class RepaymentFragment extends BaseFragment<RepaymentListPresenter> implements View.OnClickListener, RepaymentListContract.View, OnRefreshListener {
    /**
     * Each holder exists only after its stub has been inflated; it is null before that and again
     * after onDestroyView.
     */
    private RepayDataHolder dataHolder;
    private RepayNotLoginHolder notLoginHolder;
    @BindView(R.id.fl_status_bar)
    FrameLayout mFlStatusBar;
    @BindView(R.id.vsb_repayment_data)
    ViewStub mVsbRepaymentData;
    @BindView(R.id.vsb_repayment_not_login)
    ViewStub mVsbRepaymentNotLogin;
    /**
     * adapter
     */
    private RepaymentListAdapter adapter;
    /**
     * 还款信息
     */
    private RepaymentItemBean repaymentItem;
    /**
     * Last status from showRepaymentItem, kept so onClick can branch on overdue without rereading
     * the item.
     */
    private int status;
    /**
     * 状态
     */
    private final int statusNoLoan = 0;
    /**
     * Because these are final and set from constants, they count as constant expressions, which is
     * what lets showRepaymentItem use them as switch case labels.
     */
    private final int statusRepaying = 1;
    private final int statusOverdue = 2;
    private final int statusSettled = 3;

    public RepaymentFragment() {
    }

    /**
     * 单例模式
     */
    public static RepaymentFragment instance;

    /**
     * Creates the shared instance lazily; onDestroyView clears it, so a call after the view is
     * destroyed builds a new fragment rather than returning the old one.
     */
    public static RepaymentFragment getInstance() {
        if (instance == null) {
            instance = new RepaymentFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_repayment_detail_main;
    }

    @Override
    public void initPresenter() {
        // Registers this fragment as the view the presenter reports its results to.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initStatusBar(mFlStatusBar);
        // Receives RefreshUIEvent and RepaymentRefreshEvent; paired with the unregister in
        // onDestroyView.
        EventBus.getDefault().register(this);
        initTitle();
        // The login flag chooses the first screen; events and showRepaymentItem can switch it
        // later.
        if (App.getConfig().isLogin()) {
            showStub(mVsbRepaymentData);

        } else {
            showStub(mVsbRepaymentNotLogin);
        }
    }

    /**
     * 根据传来的参数，判断现在所要显示的Stub
     */

    private void showStub(ViewStub showViewStub) {
        // A stub whose parent is null has already been inflated, and setVisibility on an inflated
        // stub is passed on to the view it produced, so that view is hidden here; a stub never
        // inflated is skipped. Example: after logout the data stub is already inflated, so it is
        // set GONE and the login stub is shown.
        if (showViewStub != mVsbRepaymentData && mVsbRepaymentData.getParent() == null) {
            mVsbRepaymentData.setVisibility(View.GONE);
        }
        if (showViewStub != mVsbRepaymentNotLogin && mVsbRepaymentNotLogin.getParent() == null) {
            mVsbRepaymentNotLogin.setVisibility(View.GONE);
        }
        switch (showViewStub.getId()) {
            case R.id.vsb_repayment_not_login:
                //第一次显示时加载未登录界面
                if (mVsbRepaymentNotLogin.getParent() != null) {
                    // The first show inflates and binds the holder; later shows only make the
                    // inflated view visible again and reuse the holder.
                    notLoginHolder = new RepayNotLoginHolder(mVsbRepaymentNotLogin.inflate());
                } else {
                    mVsbRepaymentNotLogin.setVisibility(View.VISIBLE);
                }
                // Set on every show, each time replacing the listener with the same fragment.
                notLoginHolder.mBtnLogin.setOnClickListener(this);
                break;
            case R.id.vsb_repayment_data:
                //第一次显示时加载数据界面
                if (mVsbRepaymentData.getParent() != null) {
                    dataHolder = new RepayDataHolder(mVsbRepaymentData.inflate());
                } else {
                    mVsbRepaymentData.setVisibility(View.VISIBLE);
                }
                // adapter doubles as the flag that the list, refresh listener and click listeners
                // were wired once for this view.
                if (adapter == null) {
                    dataHolder.mRefresh.setOnRefreshListener(this);
                    adapter = new RepaymentListAdapter();
                    dataHolder.mRvRepayment.setLayoutManager(new LinearLayoutManager(context));
                    dataHolder.mRvRepayment.addItemDecoration(new DividerItemDecoration(context, DividerItemDecoration.VERTICAL));
                    dataHolder.mRvRepayment.setAdapter(adapter);
                    dataHolder.mBtnRepay.setOnClickListener(this);
                    dataHolder.mTvLoanDetail.setOnClickListener(this);
                    adapter.setOnItemClick(new BaseRecyclerAdapter.OnItemClick() {
                        @Override
                        public void onItemClick(View view, int position) {
                            // Position indexes both the adapter's data and repaymentItem's list,
                            // so the two must stay in the same order; showRepaymentItem fills the
                            // adapter from that list.
                            BuriedPointUtils.getInstance().trackEvent("e_repayment_repayplanItem", adapter.getData().get(position).getUrl());
                            WebViewActivity.start(context, repaymentItem.getList().get(position).getUrl());
                        }
                    });
                }
                break;
        }
    }

    private void initTitle() {
        titleBar.setTitle(false, "还款");
    }

    /**
     * 收到刷新事件时重新加载数据或切换界面
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshData(RefreshUIEvent event) {
        // Types 8, 0 and 6 reload; type 0 also switches to the data screen, and type 1 switches to
        // the login prompt without loading. Any other type is ignored. Example: an event of type 0
        // reloads and then shows the data stub, inflating it on first use.
        if (8 == event.getType() || event.getType() == 0 || 6 == event.getType()) {
            presenter.loadRepayment();
            if (event.getType() == 0) {
                showStub(mVsbRepaymentData);
            }
        } else if (1 == event.getType()) {
            showStub(mVsbRepaymentNotLogin);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshView(RepaymentRefreshEvent event) {
        // Stops the spinner on whichever refresh layout the event carries.
        event.getRefresh().setRefreshing(false);
    }

    /**
     * 显示还款计划
     */
    @Override
    public void showRepaymentItem(RepaymentItemBean repaymentItem) {
        this.repaymentItem = repaymentItem;
        // A result can arrive before the data stub was ever shown, for example while the login
        // prompt is up; showing it here creates dataHolder and the adapter, which the rest of this
        // method needs.
        if (dataHolder == null) {
            showStub(mVsbRepaymentData);
        }
        dataHolder.mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        // Stored before updateActions, so the click handler and the header work from the same
        // status.
        status = repaymentItem.getStatus();
        updateActions(status);
        adapter.clearData();
        // Records when this result arrived; onClick subtracts the seconds elapsed since then from
        // count_down.
        SpUtil.putLong("repaymentTime", System.currentTimeMillis());
        switch (status) {
            case statusNoLoan:  //0代表未借款
                // The empty-state footer is added only once and stays across refreshes until a
                // loan status removes it.
                if (adapter.getFooterCount() == 0) {
                    CenterTextView emptyView = new CenterTextView(context);
                    emptyView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
                    Drawable nodata = ContextCompat.getDrawable(context, R.mipmap.quanbudaihuan);
                    nodata.setBounds(0, 0, nodata.getIntrinsicWidth(), nodata.getIntrinsicHeight());
                    emptyView.setCompoundDrawables(nodata, null, null, null);
                    adapter.addFooterView(emptyView);
                }
                dataHolder.mTvRepayAmount.setText("0.00");
                dataHolder.mTvRepayDate.setText("您还未借款哦～");
                break;
            case statusRepaying:
            case statusOverdue:
            case statusSettled:
                adapter.removeAllFooterView();
                // Settled keeps the blank amount and icon set by updateActions instead of showing
                // the amount still owed.
                if (status != statusSettled) {
                    dataHolder.mTvRepayAmount.setText(repaymentItem.getStayStill_amount());
                }
                dataHolder.mTvOrderForm.setText("订单编号：" + repaymentItem.getAsset_order_id());
                dataHolder.mTvSurplusMoney.setText("剩余待还：¥" + repaymentItem.getRepayment_amount());
                // Colours from the currency sign to the end. Example: for repayment_amount 1200.00
                // the text is the label followed by ¥1200.00, so only ¥1200.00 is coloured.
                TextViewUtil.setSpanColor(dataHolder.mTvSurplusMoney, dataHolder.mTvSurplusMoney.getText().toString().indexOf("¥"), dataHolder.mTvSurplusMoney.getText().length(), Color.parseColor("#fe9a0a"));
                adapter.setData(repaymentItem.getList());
                break;
        }
    }

    /**
     * Runs before the status switch in showRepaymentItem, so text set there replaces text set
     * here, as with the no-loan date line; the settled amount stays blank.
     */
    private void updateActions(int status) {
        dataHolder.mTvOrderForm.setVisibility(status == statusNoLoan ? View.GONE : View.VISIBLE);
        dataHolder.mTvSurplusMoney.setVisibility(status == statusNoLoan ? View.GONE : View.VISIBLE);
        dataHolder.mTvLoanDetail.setVisibility(status == statusNoLoan ? View.GONE : View.VISIBLE);
        // The repay button is enabled only for repaying (1) and overdue (2), and also for any
        // status outside 0 to 3.
        dataHolder.mBtnRepay.setEnabled(status == statusNoLoan || status == statusSettled ? false : true);
        if (status == statusSettled) {
            dataHolder.mTvRepayAmount.setText("");
            Drawable nodata = ContextCompat.getDrawable(context, R.mipmap.yihuan_icon);
            nodata.setBounds(0, 0, nodata.getIntrinsicWidth(), nodata.getIntrinsicHeight());
            dataHolder.mTvRepayAmount.setCompoundDrawables(nodata, null, null, null);
            dataHolder.mTvRepayDate.setText("本期已还清");
        } else {
            // Removes an icon left over from an earlier settled result.
            dataHolder.mTvRepayAmount.setCompoundDrawables(null, null, null, null);
            dataHolder.mTvRepayDate.setText(repaymentItem.getStayStill_repaymentTime());
        }
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.btn_login:
                BuriedPointUtils.getInstance().trackEvent("e_repayment_loginRightNow_button");
                App.toLogin(context);
                break;
            case R.id.tv_loan_detail:
                BuriedPointUtils.getInstance().trackEvent("e_repayment_loanDetail");
                WebViewActivity.start(context, repaymentItem.getBw_detail_url());
                break;
            case R.id.btn_repay:
                // Empty count_down sends an overdue loan through the insure check and opens the
                // pay page for any other status. A positive count_down shows the countdown dialog;
                // zero or a negative value does nothing.
                if (TextUtils.isEmpty(repaymentItem.getCount_down())) {
                    if (status == statusOverdue) {
                        // With insure_status 0 the dialog shows insure_msg and its right button
                        // opens insure_url; any other value only shows insure_msg as a toast.
                        if (repaymentItem.getInsure_status() == 0) {
                            new AlertFragmentDialog.Builder(activity)
                                    .setContent(repaymentItem.getInsure_msg())
                                    .setLeftText("取消")
                                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                        @Override
                                        public void onLeftClick() {
                                            BuriedPointUtils.getInstance().trackEvent("e_repayment_payoffpolicyCancle_button");
                                        }
                                    })
                                    .setRightBtnText("去支付").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                @Override
                                public void onRightClick() {
                                    BuriedPointUtils.getInstance().trackEvent("e_repayment_payoffpolicyConfirm_button");
                                    WebViewActivity.start(context, repaymentItem.getInsure_url());
                                }
                            })
                                    .show();
                        } else {
                            ToastUtil.showToast(repaymentItem.getInsure_msg());
                        }
                    } else {
                        BuriedPointUtils.getInstance().trackEvent("e_repayment_repayRightNow_button");
                        WebViewActivity.start(context, repaymentItem.getStayStill_payUrl());
                    }
                } else if (Integer.valueOf(repaymentItem.getCount_down()) > 0) {
                    // Remaining seconds are count_down minus the whole seconds since the last
                    // result was stored. Example: count_down 120 with the result stored 45500 ms
                    // ago gives 120 - 45 = 75. setCancelable(false) is passed to the dialog, and
                    // its button reloads the repayment data.
                    new TimeDialog.Builder(activity)
                            .setTime("" + (Long.valueOf(repaymentItem.getCount_down()) - ((System.currentTimeMillis() - SpUtil.getLong("repaymentTime")) / 1000)))
                            .setTitle("还款处理中...")
                            .setButtonText("确定")
                            .setClickCallBack(new TimeDialog.ClickCallBack() {
                                @Override
                                public void onClick() {
                                    presenter.loadRepayment();
                                }
                            })
                            .setCancelable(false)
                            .show();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showLoading(String message) {
        // The full-screen loading state appears only before the first result; later loads leave
        // the current content in place.
        if (repaymentItem == null) {
            if (dataHolder != null)
                dataHolder.mLoadingLayout.setStatus(LoadingLayout.LOADING);
        }
    }

    @Override
    public void stopLoading() {
        App.hideLoading();
        // Ends a running pull-to-refresh spinner once loading stops.
        if (dataHolder != null && dataHolder.mRefresh.isRefreshing()) {
            dataHolder.mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMsg(ErrorBean errorBean) {
        ToastUtil.showToast(errorBean.getMessage());
        // A network failure and other failures show different states; both get a reload listener
        // that asks the presenter to load again.
        if (errorBean.isNotNetWork()) {
            dataHolder.mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
        } else {
            dataHolder.mLoadingLayout.setErrorText(errorBean.getMessage()).setStatus(LoadingLayout.ERROR);
        }
        dataHolder.mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
            @Override
            public void onReload(View v) {
                presenter.loadRepayment();
            }
        });
    }

    @Override
    public void onResume() {
        super.onResume();
        MobclickAgent.onPageStart("还款");
        // Reloads on every resume while logged in, so coming back to the screen refreshes the
        // data.
        if (App.getConfig().isLogin()) {
            presenter.loadRepayment();
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("还款");
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        instance = null;
        // Matches the register in initView; EventBus throws if the same subscriber registers
        // twice, so a recreated view depends on this.
        EventBus.getDefault().unregister(this);
        // Only holders that were inflated have an unbinder, and each unbinder throws if called
        // twice, so the holders and the list's adapter go with this view.
        if (dataHolder != null) {
            dataHolder.unbinder.unbind();
            dataHolder = null;
        }
        if (notLoginHolder != null) {
            notLoginHolder.unbinder.unbind();
            notLoginHolder = null;
        }
        // With a null adapter, the next showStub of the data stub wires the new list again.
        adapter = null;
    }


    @Override
    public void onRefresh() {
        // Pull-to-refresh reloads the same way as onResume; the spinner stops in stopLoading or on
        // a RepaymentRefreshEvent.
        presenter.loadRepayment();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Only hiding reports the page view, passing pageStartTime and pageEndTime as they stand.
        if (hidden) {
            BuriedPointUtils.getInstance().trackPage("p_repayment", pageStartTime, pageEndTime);
        }
    }

    /**
     * Holds the login prompt's button; the unbinder returned by ButterKnife.bind is released in
     * onDestroyView.
     */
    public class RepayNotLoginHolder extends BaseViewHolder {

        @BindView(R.id.btn_login)
        TextView mBtnLogin;

        public RepayNotLoginHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Holds every view of the data screen; the fragment touches it only after showStub has
     * inflated the data stub.
     */
    public class RepayDataHolder extends BaseViewHolder {
        @BindView(R.id.progress)
        RotateProgressBar mProgress;
        @BindView(R.id.tv_text)
        TextView mTvText;
        @BindView(R.id.ll_head)
        LinearLayout mLlHead;
        @BindView(R.id.tv_title_text)
        TextView mTvTitleText;
        @BindView(R.id.tv_order_form)
        TextView mTvOrderForm;
        @BindView(R.id.tv_repay_amount)
        TextView mTvRepayAmount;
        @BindView(R.id.tv_repay_date)
        TextView mTvRepayDate;
        @BindView(R.id.tv_surplus_money)
        TextView mTvSurplusMoney;
        @BindView(R.id.tv_loan_detail)
        TextView mTvLoanDetail;
        @BindView(R.id.rl_order_from)
        RelativeLayout mRlOrderFrom;
        @BindView(R.id.rv_repayment)
        RecyclerView mRvRepayment;
        @BindView(R.id.swipe_target)
        NestedScrollView mSwipeTarget;
        @BindView(R.id.refresh)
        SwipeToLoadLayout mRefresh;
        @BindView(R.id.loading_layout)
        LoadingLayout mLoadingLayout;
        @BindView(R.id.btn_repay)
        Button mBtnRepay;

        public RepayDataHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }
}
