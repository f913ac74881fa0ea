/*
 * Shows the account screen, switching between two lazily inflated ViewStub layouts: a logged-in
 * layout held by MyItemHolder and a login prompt held by NotLoginHolder. initView picks the layout
 * from the login state and asks MyPresenter to load data. The presenter answers through
 * showLoading, showContent, stopLoading and showErrorMsg, and showContent passes the data to
 * bindData, which fills the views and keeps the bean in moreContent for the click handlers.
 * EventBus events switch layouts or trigger reloads, and onDestroyView undoes the registration and
 * the view bindings.
 */
package com.peltavan.carloan.ui.my.fragment;

import android.content.Intent;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.bumptech.glide.Glide;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.config.KeyConfig;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.MessageEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.home.activity.MessageCenterActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.activity.CertificationAuthorityActivity;
import com.peltavan.carloan.ui.my.activity.CollectComplaintsActivity;
import com.peltavan.carloan.ui.my.activity.MoreActivity;
import com.peltavan.carloan.ui.my.activity.TransactionRecordActivity;
import com.peltavan.carloan.ui.my.bean.MoreContentBean;
import com.peltavan.carloan.ui.my.contract.MyContract;
import com.peltavan.carloan.ui.my.presenter.MyPresenter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.sobot.chat.SobotApi;
import com.sobot.chat.api.model.Information;
import com.umeng.analytics.MobclickAgent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * Acts as the MyContract view, the click listener for most of the account layout, and the
 * pull-to-refresh listener.
 */
public class MyFragment extends BaseFragment<MyPresenter> implements View.OnClickListener,
        MyContract.View, OnRefreshListener {
    /**
     * Shared instance handed out by getInstance; onDestroyView resets it to null so the next
     * getInstance call builds a fresh fragment.
     */
    public static MyFragment instance = null;
    @BindView(R.id.vsb_my_item)
    ViewStub mVsbMyItem;
    @BindView(R.id.vsb_my_not_login)
    ViewStub mVsbNotLogin;
    /**
     * Created the first time its stub is inflated and reused on later switches; null until then,
     * so the presenter callbacks check it before touching views.
     */
    private MyItemHolder itemHolder;
    private NotLoginHolder notLoginHolder;
    /**
     * Last data delivered by the presenter; null until the first successful load, and click
     * handlers that need it start presenter.loadData instead while it is still null.
     */
    private MoreContentBean moreContent;
    /**
     * Set together with serviceMode in bindData from the service section of the data and read by
     * the layout_service click; both are null and 0 until data arrives.
     */
    private String appKey; // 商家键值
    private int serviceMode;

    /**
     * Returns the cached instance, creating one only when none exists.
     */
    public static MyFragment getInstance() {
        if (instance == null) {
            instance = new MyFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_more_main;
    }

    @Override
    public void initPresenter() {
        presenter.attachView(this);
    }

    /**
     * Registers with EventBus before any layout is shown so the onEvent handlers can receive
     * events; the matching unregister is in onDestroyView. Logged-in users get the account layout
     * plus a data load, and everyone else gets only the login prompt.
     */
    @Override
    public void initView() {

        EventBus.getDefault().register(this);
        if (App.getConfig().isLogin()) {
            showStub(mVsbMyItem);
            presenter.loadData();
        } else {
            showStub(mVsbNotLogin);
        }

    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(RefreshUIEvent event) {
        // Event types 0, 7, 9, 10 and 11 reload the account data, and type 0 first switches to the
        // account layout; type 1 switches to the login prompt without loading; any other type is
        // ignored.
        if (7 == event.getType() || 0 == event.getType() || 9 == event.getType() || 10 == event.getType() || 11 == event.getType()) {
            if (0 == event.getType()) {
                showStub(mVsbMyItem);
            }
            presenter.loadData();
        } else if (1 == event.getType()) {
            showStub(mVsbNotLogin);
        }
    }

    /**
     * Shows one stub's layout and hides the other. An inflated ViewStub has been removed from its
     * parent, so getParent() == null means it was inflated earlier, and setVisibility on it then
     * shows or hides the inflated layout instead of inflating again.
     */
    private void showStub(ViewStub view) {

        // Hide the other layout only if it was inflated before, since an uninflated stub shows
        // nothing. Example: after logout, the account layout is hidden here, then the login layout
        // is inflated or revealed below.
        if (view != mVsbMyItem && mVsbMyItem.getParent() == null) {
            mVsbMyItem.setVisibility(View.GONE);
        }
        if (view != mVsbNotLogin && mVsbNotLogin.getParent() == null) {
            mVsbNotLogin.setVisibility(View.GONE);
        }

        switch (view.getId()) {
            case R.id.vsb_my_not_login:
                // The first show inflates and binds the holder, and later shows reuse it, so
                // notLoginHolder is set by the time the lines below run.
                if (mVsbNotLogin.getParent() != null) {
                    notLoginHolder = new NotLoginHolder(mVsbNotLogin.inflate());
                } else {
                    mVsbNotLogin.setVisibility(View.VISIBLE);
                }
                initStatusBar(notLoginHolder.mRlHead);
                // Set again on every show, replacing the earlier listener.
                notLoginHolder.mBtnLogin.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        BuriedPointUtils.getInstance().trackEvent("e_my_loginRightNow_button");
                        App.toLogin(getActivity());
                    }
                });
                break;
            case R.id.vsb_my_item:
                // The holder survives between switches, so the account text and every listener
                // below are applied again each time this layout is shown.
                if (mVsbMyItem.getParent() != null) {
                    itemHolder = new MyItemHolder(mVsbMyItem.inflate());
                } else {
                    mVsbMyItem.setVisibility(View.VISIBLE);
                }
                initStatusBar(itemHolder.mRlLayout);
                // The account line comes from the stored username, passed through
                // Tool.maskMobileNumber.
                itemHolder.mTvAccount.setText(Tool.maskMobileNumber(SpUtil.getString("username")));
                itemHolder.mIvSetting.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        // Without loaded data there is no bean for the settings screen, so the
                        // click starts another load instead; otherwise MoreActivity receives the
                        // whole bean under the extra key "bean".
                        if (moreContent == null) {
                            presenter.loadData();
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_my_setting_button");
                            Intent intent = new Intent(context, MoreActivity.class);
                            intent.putExtra("bean", moreContent);
                            startActivity(intent);
                        }
                    }
                });
                itemHolder.refresh.setOnRefreshListener(this);
                itemHolder.mLayoutLendRecord.setOnClickListener(this);
                itemHolder.mLayoutBank.setOnClickListener(this);
                itemHolder.mLayoutInvitationCode.setOnClickListener(this);
                itemHolder.mLayoutHelp.setOnClickListener(this);
                itemHolder.mLayoutDiscountCoupon.setOnClickListener(this);
                itemHolder.mIvHeadPortrait.setOnClickListener(this);
                itemHolder.mLayoutAuthentication.setOnClickListener(this);
                break;
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(MessageEvent event) {
        // "1" shows the new-message image; any other value, including null, shows the plain icon.
        // This needs itemHolder, which exists once the account layout has been shown.
        if ("1".equals(event.getHasNews())) {//"1"：有未读消息
            itemHolder.mIvMessage.setImageResource(R.mipmap.new2);

        } else {
            itemHolder.mIvMessage.setImageResource(R.mipmap.icon_message);
        }
    }

    /**
     * Copies one load's data into the account views and keeps it for later clicks. Example: bank
     * name "X" with card tail "1234" shows "X(1234)"; if either part is empty the text is cleared,
     * and if card_info is null the previous text stays.
     */
    private void bindData(MoreContentBean moreContent) {

        this.moreContent = moreContent;
        if (moreContent.getCard_info() != null) {
            if (!Tool.isEmptyString(moreContent.getCard_info().getBank_name())
                    && !Tool.isEmptyString(moreContent.getCard_info().getCard_no_end())) {
                itemHolder.mTvMyBank.setText(moreContent.getCard_info().getBank_name()
                        + "(" + moreContent.getCard_info().getCard_no_end() + ")");
            } else {
                itemHolder.mTvMyBank.setText("");
            }
        }

        // 按期还款信息
        if (moreContent.getCurrent_repay() == null
                || moreContent.getCurrent_repay().getCurrent_repay_date() == null) {
            // Without a current repayment date the whole repayment block is hidden.
            itemHolder.mLayoutStayStil.setVisibility(View.GONE);
        } else {
            // Both click targets inside the block are set again whenever it becomes visible, and
            // the full-repayment texts are read from getAll_repay alongside the current
            // installment.
            itemHolder.mLayoutStayStil.setVisibility(View.VISIBLE);
            itemHolder.mLayoutInvitationCode.setOnClickListener(this);
            itemHolder.mLayoutDiscountCoupon.setOnClickListener(this);
            itemHolder.mTvStayTitle.setText(moreContent.getCurrent_repay().getCurrent_repay_title());
            itemHolder.mTvStayStil.setText(moreContent.getCurrent_repay().getCurrent_repay_money());
            itemHolder.mTvRepaymentTime.setText(moreContent.getCurrent_repay().getCurrent_repay_date());
            //一次性还款信息
            itemHolder.mTvRemainningTitle.setText(moreContent.getAll_repay().getAll_repay_title());
            itemHolder.mTvRemainning.setText(moreContent.getAll_repay().getAll_repay_money());
            itemHolder.mTvRemainningTime.setText(moreContent.getAll_repay().getAll_repay_date());
        }
        // Posts the news flag so any MessageEvent subscriber, this fragment included, can update
        // its message icon.
        EventBus.getDefault().post(new MessageEvent(moreContent.getHave_news()));
        // Example: a record count of 3 displays "3条记录".
        itemHolder.mTvLendRecord.setText(moreContent.getBorrowing_record_num() + "条记录");
        if (moreContent.getVerify_percentage() != null) {
            itemHolder.mTvAuthentication.setText(moreContent.getVerify_percentage());
        } else {
            // A null percentage displays "0%".
            itemHolder.mTvAuthentication.setText("0%");
        }
        // The new-message icon is shown if either flag equals "1"; TextUtils.equals treats null as
        // not equal to "1".
        if (TextUtils.equals(moreContent.getHave_Messages(), "1") || TextUtils.equals(moreContent.getHave_news(), "1")) {
            itemHolder.mIvMessage.setImageResource(R.mipmap.new2);
        } else {
            itemHolder.mIvMessage.setImageResource(R.mipmap.icon_message);
        }
        // Kept in fields because the layout_service click reads them later, outside bindData.
        appKey = moreContent.getService().getZC_APP_KEY();
        serviceMode = moreContent.getService().getServiceMode();
        itemHolder.mIvMessage.setOnClickListener(this);
        itemHolder.MLayoutService.setOnClickListener(this);
        itemHolder.mTvLayoutCollectComlaints.setOnClickListener(this);
        // Loads the default head image, with R.mipmap.moren used both while loading and on
        // failure.
        Glide.with(context).load(moreContent.getDefault_head_img()).placeholder(R.mipmap.moren)
                .error(R.mipmap.moren).into(itemHolder.mIvHeadPortrait);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Start and end use the same page name so MobclickAgent can pair them.
        MobclickAgent.onPageStart("我的");
    }

    @Override
    public void onPause() {
        super.onPause();
        MobclickAgent.onPageEnd("我的");
    }

    /**
     * Undoes initView's EventBus registration, drops the shared instance and releases the holders'
     * view bindings; the holder objects themselves stay referenced.
     */
    @Override
    public void onDestroyView() {
        super.onDestroyView();
        EventBus.getDefault().unregister(this);
        instance = null;
        if (itemHolder != null) {
            itemHolder.unbinder.unbind();
        }
        if (notLoginHolder != null) {
            notLoginHolder.unbinder.unbind();
        }
    }

    @OnClick({})
    @Override
    public void onClick(View v) {

        // Tool.isRapidClick decides whether this click follows the previous one too quickly, and
        // such clicks are dropped.
        if (Tool.isRapidClick()) {
            return;
        }
        switch (v.getId()) {
            case R.id.iv_message:// 消息中心

                MessageCenterActivity.start(activity, App.getConfig().messageUrl);
                break;
            case R.id.layout_invitation_code:// 还款计划

                WebViewActivity.start(activity, moreContent.getCurrent_repay().getRepay_plan_url());
                break;
            case R.id.layout_discount_coupon: //借款详情

                WebViewActivity.start(activity, moreContent.getAll_repay().getLoan_detail_url());
                break;
            case R.id.layout_authentication://认证中心
                BuriedPointUtils.getInstance().trackEvent("e_my_authenticationCenter_button");
                openActivity(CertificationAuthorityActivity.class);
                break;
            case R.id.layout_lend_record://借款记录
                BuriedPointUtils.getInstance().trackEvent("e_my_myLoan_button");
                openActivity(TransactionRecordActivity.class);
                break;
            case R.id.layout_bank://银行列表
                BuriedPointUtils.getInstance().trackEvent("e_my_bankCard_button");
                // With data loaded, a user whose real_verify_status is "1" opens the card URL.
                // Anyone else gets a dialog whose right button opens the certification screen. An
                // exception while reading the status is printed and ends the click. Without data
                // the click only starts a reload.
                if (moreContent != null) {
                    try {
                        if ("1".equals(moreContent.getVerify_info().getReal_verify_status())) {
                            WebViewActivity.start(activity, moreContent.getCard_url());
                        } else {
                            new AlertFragmentDialog.Builder(context)
                                    .setContent("亲，请先填写个人信息哦~")
                                    .setRightBtnText("确定")
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void onRightClick() {
                                            openActivity(CertificationAuthorityActivity.class);
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        }
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                } else {
                    presenter.loadData();
                }
                break;
            case R.id.layout_help://帮助中心
                BuriedPointUtils.getInstance().trackEvent("e_my_helpCenter_button");
                WebViewActivity.start(activity, App.getConfig().helpUrl);
                break;
            case R.id.layout_service://在线客服
                // Builds the customer-service session from appKey and serviceMode as cached by the
                // last bindData, with voice turned on, KeyConfig.themeColor and
                // setTranReceptionistFlag(0), then passes it to SobotApi.
                Information information = new Information();
                information.setAppkey(appKey);
                information.setUseVoice(true);// 开启语音功能
                information.setInitModeType(serviceMode);
                SobotApi.a(activity);
                information.setColor(KeyConfig.themeColor);//主题颜色
                information.setTranReceptionistFlag(0);
                SobotApi.a(context, information);
                SobotApi.a(activity, true, R.mipmap.icon_logo, R.mipmap.icon_logo);
                break;
            case R.id.layout_collect_complaints:// 催收投诉
                // Complaints open only when getIsOverdue is "1"; otherwise a toast says only users
                // with overdue records can file one.
                if ("1".equals(moreContent.getIsOverdue())) {
                    openActivity(CollectComplaintsActivity.class);
                } else {
                    ToastUtil.showToast("有逾期记录的用户才能进行催收投诉哦！");
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void showContent(MoreContentBean data) {
        // Ignored until the account layout has been inflated; otherwise marks the load as
        // successful and binds the data.
        if (itemHolder != null) {
            itemHolder.mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
            moreContent = data;
            bindData(moreContent);
        }
    }

    @Override
    public void showLoading(String msg) {
        // Shows the full-screen loading state only before the first data arrives, so later reloads
        // leave the existing content on screen.
        if (moreContent == null) {
            if (itemHolder != null) {
                itemHolder.mLoadingLayout.setStatus(LoadingLayout.LOADING);
            }
        }
    }

    @Override
    public void stopLoading() {
        if (itemHolder != null) {
            // Ends the pull-to-refresh animation whatever the result of the load.
            itemHolder.refresh.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        // Errors are shown only when the account layout exists: first a toast with the message,
        // then the no-network state for ErrorBean.CODE_NO_NETWORK or the error state carrying the
        // message for any other code. The reload button retries presenter.loadData.
        if (itemHolder != null) {
            ToastUtil.showToast(error.getMessage());
            if (error.getCode() == ErrorBean.CODE_NO_NETWORK) {
                itemHolder.mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                itemHolder.mLoadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.ERROR);
            }
            itemHolder.mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    presenter.loadData();
                }
            });
        }
    }

    @Override
    public void onRefresh() {
        presenter.loadData();
    }


    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // Reports the page to BuriedPointUtils when the fragment is hidden, using the page start
        // and end times from the base class.
        if (hidden) {
            BuriedPointUtils.getInstance().trackPage("p_my", pageStartTime, pageEndTime);
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onMessageEvent(AuthenticationRefreshEvent event) {
        // Reloads after authentication changes, but only once the presenter exists and the user is
        // logged in.
        if (presenter != null) {
            if (App.getConfig().isLogin()) {
                presenter.loadData();
            }
        }
    }

    /**
     * Views of the logged-in layout, bound by ButterKnife when the stub is inflated; the unbinder
     * is kept so onDestroyView can release them.
     */
    public class MyItemHolder extends BaseViewHolder {
        @BindView(R.id.loading_layout)
        LoadingLayout mLoadingLayout;
        @BindView(R.id.layout_bank)
        RelativeLayout mLayoutBank;
        @BindView(R.id.tv_my_bank)
        TextView mTvMyBank;
        @BindView(R.id.refresh)
        SwipeToLoadLayout refresh;
        @BindView(R.id.layout_lend_record)
        RelativeLayout mLayoutLendRecord;
        @BindView(R.id.layout_invitation_code)
        LinearLayout mLayoutInvitationCode;
        @BindView(R.id.tv_set)
        TextView mIvSetting;
        @BindView(R.id.tv_account)
        TextView mTvAccount;
        @BindView(R.id.rl_layout)
        RelativeLayout mRlLayout;
        @BindView(R.id.tv_lend_record)
        TextView mTvLendRecord;
        @BindView(R.id.layout_help)
        TextView mLayoutHelp;
        @BindView(R.id.tv_stay_title)
        TextView mTvStayTitle;
        @BindView(R.id.tv_stay_still)
        TextView mTvStayStil;
        @BindView(R.id.tv_repayment_time)
        TextView mTvRepaymentTime;
        @BindView(R.id.tv_remaining_title)
        TextView mTvRemainningTitle;
        @BindView(R.id.tv_remaining)
        TextView mTvRemainning;
        @BindView(R.id.tv_remaining_time)
        TextView mTvRemainningTime;
        @BindView(R.id.swipe_target)
        ScrollView mSwipeTarget;
        @BindView(R.id.iv_head_portrait)
        ImageView mIvHeadPortrait;
        @BindView(R.id.tv_authentication)
        TextView mTvAuthentication;
        @BindView(R.id.layout_stay_still)
        LinearLayout mLayoutStayStil;
        @BindView(R.id.layout_discount_coupon)
        LinearLayout mLayoutDiscountCoupon;
        @BindView(R.id.layout_authentication)
        RelativeLayout mLayoutAuthentication;
        @BindView(R.id.iv_message)
        ImageView mIvMessage;
        @BindView(R.id.layout_service)
        TextView MLayoutService;
        @BindView(R.id.layout_collect_complaints)
        TextView mTvLayoutCollectComlaints;

        public MyItemHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }
    }

    /**
     * Views of the login prompt: the header passed to initStatusBar and the login button.
     */
    public class NotLoginHolder extends BaseViewHolder {

        @BindView(R.id.rl_head)
        RelativeLayout mRlHead;
        @BindView(R.id.btn_login)
        TextView mBtnLogin;

        public NotLoginHolder(View view) {
            unbinder = ButterKnife.bind(this, view);
        }

    }
}
