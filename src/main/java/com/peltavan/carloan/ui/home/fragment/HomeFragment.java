/*
 * Runs the home screen. The fragment asks the presenter for the home index, and each response
 * fills the banner pager, the three-column activity grid, the title bar's message icon, and one
 * status card chosen by the user status string. The eight cards sit in ViewStubs that are inflated
 * on first use. After that their holders are kept and refilled on every response, while the other
 * inflated cards are hidden. Reloads come from pull-to-refresh, the error view, EventBus events
 * and dialog buttons. onDestroyView undoes initView: it unregisters from EventBus, stops the
 * progress thread and unbinds every inflated holder.
 */
package com.peltavan.carloan.ui.home.fragment;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewStub;
import android.view.animation.LinearInterpolator;
import android.view.animation.RotateAnimation;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.dialog.TimeDialog;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.FragmentRefreshEvent;
import com.peltavan.carloan.ui.home.activity.LendConfirmLoanActivity;
import com.peltavan.carloan.ui.home.activity.MessageCenterActivity;
import com.peltavan.carloan.ui.home.adapter.HomeActivityAdapter;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanBean;
import com.peltavan.carloan.ui.home.bean.HomeIndexResponseBean;
import com.peltavan.carloan.ui.home.contract.HomeContract;
import com.peltavan.carloan.ui.home.presenter.HomePresenter;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.activity.CertificationAuthorityActivity;
import com.peltavan.carloan.ui.wanle.adapter.LoopViewPagerAdapter;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.peltavan.carloan.util.CalendarUtil;
import com.library.common.base.BaseFragment;
import com.library.common.base.BaseViewHolder;
import com.library.common.base.PermissionsListener;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.SpUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.CircleSeekBar;
import com.library.common.widgets.FloatView;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.umeng.analytics.MobclickAgent;

import java.text.ParseException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

public class HomeFragment extends BaseFragment<HomePresenter> implements View.OnClickListener
        , HomeContract.View, OnRefreshListener {

    @BindView(R.id.fl_status_bar)
    View mFlStatusBar;
    /**
     * Each stub holds one status card. showStatusStub shows at most one of them per call and hides
     * the ones inflated earlier.
     */
    @BindView(R.id.vsb_authenticated)
    ViewStub mVsbAuthenticated;
    @BindView(R.id.vsb_get_limit)
    ViewStub mVsbGetLimits;
    @BindView(R.id.vsb_line_failure)
    ViewStub mVsbLineFailure;
    @BindView(R.id.vsb_borrowing_rejected)
    ViewStub mVsbBorrowingRejected;
    @BindView(R.id.vsb_borrowing_audit)
    ViewStub mVsbBorrowingAudit;
    @BindView(R.id.vsb_credit_audit)
    ViewStub mVsbCreditAudit;
    @BindView(R.id.vsb_recent_repayment)
    ViewStub mVsbRecentRepayment;
    @BindView(R.id.vsb_no_login)
    ViewStub mVsbNoLogin;

    /**
     * The pull-to-refresh container, with this fragment as its listener. stopLoading and a drag on
     * the banner both end its indicator.
     */
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;
    /**
     * Goes to LOADING during setup, then to SUCCESS on a response, or to NO_NETWORK or ERROR when
     * an "index" error arrives.
     */
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.float_view)
    FloatView mFloatView;

    @BindView(R.id.tv_car_title)
    TextView mTvCarTitle;
    @BindView(R.id.rl_content)
    RecyclerView mRlContent;
    @BindView(R.id.vp_banner)
    ViewPager mVpBanner;
    @BindView(R.id.ll_indicator)
    LinearLayout mLlIndicator;

    /**
     * Each holder stays null until its stub is inflated. After that, every later showStatusStub
     * call for that card reuses it, and onDestroyView releases it.
     */
    NoLoginHolder noLoginHolder;
    AuthenticatedHolder authenticatedHolder;
    LineFailureHolder lineFailureHolder;
    BorrowingRejectedHolder borrowingRejectedHolder;
    GetLimitsHolder getLimitsHolder;
    CreditAuditHolder creditAuditHolder;
    BorrowingAuditHolder borrowingAuditHolder;
    RecentRepaymentHolder recentRepaymentHolder;
    private LoopViewPagerAdapter bannerAdapter;
    /**
     * The latest response. Card click listeners read this field when they are clicked, not when
     * they are attached, so after a refresh a click acts on the new status, message and URLs.
     */
    private HomeIndexResponseBean indexBean;
    /**
     * The banner list from the latest response. The banner click listener checks positions against
     * it.
     */
    private List<HomeIndexResponseBean.BannerBean> banners;
    private HomeActivityAdapter activityAdapter;
    /**
     * The ring's target value, parsed and written by ProgressRunable on its own thread.
     */
    private Float progress;
    /** The ring's animation now running; an older one, or one after onDestroyView, stops. */
    private volatile ProgressRunable progressRunable;
    private long timestamp;
    /**
     * The single instance handed out by getInstance. onDestroyView resets it, so the next call
     * builds a new fragment.
     */
    private static HomeFragment instance;

    private int refreshCount;
    private float touchStartX;
    private float touchStartY;
    private int pageIndex;
    private int pageSize;
    /**
     * Kept so that remindCalendar does not open a second explanation dialog while one is still on
     * screen.
     */
    private AlertFragmentDialog permissionDialog;
    /**
     * The getInsertTime value, copied when the rejected card is shown. addCalendarReminder parses
     * it as a yyyy-MM-dd date and showStatusStub compares it with the saved loanEndTime.
     */
    private String loanEndDate;
    /**
     * The calendar event title. It is set only for statuses "3" and "7"; for any other status it
     * keeps the value it last had.
     */
    private String remindText;
    private boolean hasLoaded = false;
    /**
     * Starts empty, and each response replaces it with its own list, which may be null.
     */
    private List<HomeIndexResponseBean.IndexListBean> indexList = new ArrayList<>();

    /**
     * Creates the fragment lazily on the first call and returns that same object until
     * onDestroyView resets the field.
     */
    public static HomeFragment getInstance() {
        if (null == instance) {
            instance = new HomeFragment();
        }
        return instance;
    }

    @Override
    public int getLayoutId() {
        return R.layout.fragment_lend_main;
    }

    @Override
    public void initPresenter() {
        // The presenter is attached before any load is started, so it can call back into
        // showHomeIndex, showErrorMsg and stopLoading.
        presenter.attachView(this);
    }

    @Override
    public void initView() {
        initStatusBar(mFlStatusBar);
        // This registration is undone in onDestroyView. EventBus refuses to register the same
        // subscriber twice, so each initView needs a matching onDestroyView before it runs again.
        EventBus.getDefault().register(this);

        // setupRefresh already starts the first load, before the banner and grid adapters below
        // exist. showHomeIndex uses both, so it relies on the response arriving after initView
        // returns.
        setupRefresh();

        initBanner();

        initAdapter();
    }

    private void initAdapter() {
        activityAdapter = new HomeActivityAdapter();
        // Three activity entries per row.
        mRlContent.setLayoutManager(new GridLayoutManager(context, 3));
        mRlContent.setAdapter(activityAdapter);
    }

    private void setupRefresh() {
        titleBar.setTitle(false, App.getAPPName());
        mRefresh.setOnRefreshListener(this);
        // The loading state covers the screen until showHomeIndex sets SUCCESS or showErrorMsg
        // sets an error state.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
        presenter.loadHomeIndex();
    }

    @Override
    public void onRefresh() {
        // A pull starts the same request as the first load. stopLoading turns the spinner off when
        // the presenter is done.
        presenter.loadHomeIndex();
    }

    @Override
    public void showHomeIndex(HomeIndexResponseBean bean) {
        indexBean = bean;
        // Switches from the loading or error view to the content before the content is filled.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        banners = indexBean.getBanner();

        updateBanner();

        // 活动信息
        indexList = indexBean.getIndexList();
        // A null or empty list leaves the grid showing the previous response's activities.
        if (indexList != null && !indexList.isEmpty()) {
            activityAdapter.setData(indexList);
        }

        // Runs last because the title and the status card read indexBean, which is assigned above.
        updateHeader();
    }

    private void initBanner() {
        bannerAdapter = new LoopViewPagerAdapter(mVpBanner, mLlIndicator);
        bannerAdapter.setItemOnclickListener(new LoopViewPagerAdapter.ItemOnclickListener() {

            @Override
            public void onItemClick(View view, int position) {
                // Positions beyond the current list are ignored. For example, with 3 banners a
                // click reported at position 3 returns at once.
                if (banners == null || banners.size() <= position)
                    return;
                // A banner whose needLogin is "0" opens login with a log-in-first toast and does
                // not open its page.
                if (banners.get(position).getNeedLogin().equals("0")) {
                    App.toLogin(getActivity());
                    ToastUtil.showToast("请先登录");
                    return;
                }
                // A banner with an empty actUrl does nothing when clicked. Any other banner logs
                // the event with its image and opens the URL in the web view.
                if (!TextUtils.isEmpty(banners.get(position).getActUrl())) {
                    BuriedPointUtils.getInstance().trackEvent("e_main_banner",
                            banners.get(position).getActImage());
                    WebViewActivity.start(context, banners.get(position).getActUrl());
                }
            }
        });
        mVpBanner.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
            }

            @Override
            public void onPageSelected(int position) {

            }

            @Override
            public void onPageScrollStateChanged(int state) {
                // If the user starts dragging the banner while the refresh indicator is showing,
                // the indicator is switched off.
                if (state == ViewPager.SCROLL_STATE_DRAGGING && mRefresh.isRefreshing()) {
                    mRefresh.setRefreshing(false);
                }
            }
        });
    }

    /**
     * 更新banner
     */
    private void updateBanner() {
        // A null list leaves the pager untouched. An empty list still reaches setData but does not
        // change the background.
        if (banners != null) {
            List<String> bannerImages = new ArrayList<>();

            for (int i = 0; i < banners.size(); i++) {
                bannerImages.add(banners.get(i).getActImage());
            }

            // bannerImages is used only for this count. The white background is set once at least
            // one banner exists.
            if (bannerImages.size() > 0) {
                mVpBanner.setBackgroundResource(R.color.white);
            }

            bannerAdapter.setData(banners);
        }
    }

    private void updateHeader() {
        mTvCarTitle.setText(indexBean.getIndexText());

        // If either flag is "1" the new2 icon is shown, otherwise the plain message icon. Both
        // icons log the same event and open the message center at the configured URL.
        if (indexBean.getMessageStatus().equals("1") || indexBean.getHaveNews().equals("1")) {
            titleBar.setRightIcon(R.mipmap.new2, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.getInstance().trackEvent("e_main_top_message_button");
                    MessageCenterActivity.start(context, App.getConfig().messageUrl);
                }
            });
        } else {
            titleBar.setRightIcon(R.mipmap.icon_message, new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    BuriedPointUtils.getInstance().trackEvent("e_main_top_message_button");
                    MessageCenterActivity.start(context, App.getConfig().messageUrl);
                }
            });
        }

        SpUtil.putLong("time", System.currentTimeMillis()); // 记录获取首页额度信息时间，方便待提交限制时间 倒计时
        // 根据用户状态显示对应的状态卡片
        switch (indexBean.getUserStatus()) {
            // Several statuses share a card: 3 and 7 use the rejected card; 4, 9, 12, 15 and 16
            // use line failure; 6 and 10 use recent repayment; 2, 11 and 14 use credit audit; 1
            // and 13 use get limits. showStatusStub then branches on the exact status. A status
            // with no case here leaves every card as it was.
            case "0":
                showStatusStub(mVsbAuthenticated);
                break;
            case "1":
                showStatusStub(mVsbGetLimits);
                break;
            case "2":
                showStatusStub(mVsbCreditAudit);
                break;
            case "3":
                showStatusStub(mVsbBorrowingRejected);
                break;
            case "4":
                showStatusStub(mVsbLineFailure);
                break;
            case "5":
                showStatusStub(mVsbBorrowingAudit);
                break;
            case "6":
                showStatusStub(mVsbRecentRepayment);
                break;
            case "7":
                showStatusStub(mVsbBorrowingRejected);
                break;
            case "8":
                showStatusStub(mVsbNoLogin);
                break;
            case "9":
                showStatusStub(mVsbLineFailure);
                break;
            case "10":
                showStatusStub(mVsbRecentRepayment);
                break;
            case "11":
                showStatusStub(mVsbCreditAudit);
                break;
            case "12":
                showStatusStub(mVsbLineFailure);
                break;
            case "13":
                showStatusStub(mVsbGetLimits);
                break;
            case "14":
                showStatusStub(mVsbCreditAudit);
                break;
            case "15":
                showStatusStub(mVsbLineFailure);
                break;
            case "16":
                showStatusStub(mVsbLineFailure);
                break;
        }
    }


    /**
     * Does nothing. Loading feedback comes from mLoadingLayout and the refresh indicator instead.
     */
    @Override
    public void showLoading(String message) {
    }

    @Override
    public void showConfirmLoan(ConfirmLoanBean bean) {
        // The bean is passed under the "BEAN" key, which is the key LendConfirmLoanActivity has to
        // read.
        Intent i = new Intent(getActivity(), LendConfirmLoanActivity.class);
        i.putExtra("BEAN", bean);
        startActivity(i);
    }

    @Override
    public void onHomeRefresh() {
        presenter.loadHomeIndex();
        // Type 3 is not one of the types onEventMainThread reloads for, so this post does not
        // cause a second load in this fragment.
        EventBus.getDefault().post(new FragmentRefreshEvent(3));
    }

    @Override
    public void stopLoading() {
        // Ends both the app-wide loading indicator and any pull-to-refresh spinner, whichever one
        // the request started with.
        App.hideLoading();
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
    }

    @Override
    public void showErrorMsg(ErrorBean error) {
        // Errors with an empty tag, or with a tag other than the three below, are ignored.
        if (!TextUtils.isEmpty(error.getTag())) {
            // Only a failed index load swaps the content for an error view. No network gives
            // NO_NETWORK; anything else shows the message with ERROR. Its reload listener repeats
            // loadHomeIndex.
            if (error.getTag().equals("index")) {
                ToastUtil.showToast(error.getMessage());
                if (error.isNotNetWork()) {
                    mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
                } else {
                    mLoadingLayout.setErrorText(error.getMessage()).setStatus(LoadingLayout.ERROR);
                }
                mLoadingLayout.setOnReloadListener(new LoadingLayout.OnReloadListener() {
                    @Override
                    public void onReload(View v) {
                        presenter.loadHomeIndex();
                    }
                });
            } else if (error.getTag().equals("failed")) {
                // "failed" retries the index load without showing anything.
                presenter.loadHomeIndex();
            } else if (error.getTag().equals("toLoan")) {
                // "toLoan" shows the server message in a dialog that the user can dismiss.
                new AlertFragmentDialog.Builder(activity)
                        .setContent(error.getMessage())
                        .setLeftText("我知道了")
                        .setCancelable(true)
                        .show();
            }
        }
    }

    /**
     * 日历提醒
     */
    private void remindCalendar() {
        // The saved answer is empty until the user has answered. It becomes "no" after a refusal,
        // a failed insert or a declined prompt, and "yes" once addCalendarReminder is granted
        // access.
        String saveCalendarPermissions = SpUtil.getString("calendarPermissions");
        // True whenever WRITE_CALENDAR is not granted right now, whatever answer was saved.
        boolean shouldRequestPermission =
                ContextCompat.checkSelfPermission(context, Manifest.permission.WRITE_CALENDAR)
                        == PackageManager.PERMISSION_DENIED;
        // First try without the permission: the app's own dialog explains the reminder before the
        // system prompt appears. Declining in either one saves "no". Allowing and being granted
        // leads to addCalendarReminder.
        if (TextUtils.isEmpty(saveCalendarPermissions) && shouldRequestPermission) {
            // No new dialog is built while the previous one is still showing.
            if (permissionDialog == null || !permissionDialog.getDialog().isShowing()) {
                permissionDialog = new AlertFragmentDialog.Builder(activity)
                        .setLeftText("不允许")
                        .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                            @Override
                            public void onLeftClick() {
                                SpUtil.putString("calendarPermissions", "no");
                            }
                        })
                        .setRightBtnText("允许")
                        .setContent("开启日历还款提醒，不再忘记还钱，更快提升额度。")
                        .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                            @Override
                            public void onRightClick() {
                                requestPermission(new String[]{Manifest.permission.WRITE_CALENDAR},
                                        new PermissionsListener() {
                                    @Override
                                    public void onGranted() {
                                        addCalendarReminder();
                                    }

                                    @Override
                                    public void onDenied(List<String> deniedPermissions,
                                                         boolean isDeniedNeverNotify) {
                                        SpUtil.putString("calendarPermissions", "no");
                                    }
                                });
                            }
                        })
                        .show();
            }
            // Returning here means the checks below only apply once an answer has been saved or
            // the permission is already held.
            return;
        }

        // For example, a saved "no" with the permission still missing opens the settings dialog. A
        // granted permission, or a saved "yes", goes on to addCalendarReminder, which asks again
        // if it needs to.
        if (!("yes".equals(saveCalendarPermissions)) && shouldRequestPermission) {
            showPermissionDeniedDialog();
        } else {
            addCalendarReminder();
        }
    }

    private void addCalendarReminder() {
        String savedLoanEndTime = SpUtil.getString("loanEndTime");
        // Everything happens inside onGranted of a fresh request, so each path into this method
        // checks calendar access again before writing.
        activity.requestPermission(new String[]{Manifest.permission.WRITE_CALENDAR}, new PermissionsListener() {
            @Override
            public void onGranted() {
                // Saving "yes" means later clicks skip the explanation dialog.
                SpUtil.putString("calendarPermissions", "yes");
                CalendarUtil.addCalendarAccount(context, App.getAPPName());

                // The 00:00:00 in the pattern is literal text, so parsing reads the yyyy-MM-dd
                // part and then expects exactly the suffix appended below. The result is local
                // midnight of loanEndDate.
                SimpleDateFormat dtf = new SimpleDateFormat("yyyy-MM-dd 00:00:00");
                String timmer = (loanEndDate + " 00:00:00");
                long date = 0;
                try {
                    // 3600 * 14 * 1000 = 50,400,000 ms, which is 14 hours, so the reminder falls
                    // at 10:00 on the day before loanEndDate. A date that doesn't parse adds no
                    // event.
                    date = dtf.parse(timmer).getTime() - 3600 * 14 * 1000;
                } catch (ParseException e) {
                    e.printStackTrace();
                    ToastUtil.showToast("插入日历失败");
                    return;
                }
                if (indexBean.getUserStatus().equals("3")) {
                    remindText = "有车分期APP重新审核额度提醒";
                } else if (indexBean.getUserStatus().equals("7")) {
                    remindText = "有车分期APP重新提交借款申请提醒";
                }

                boolean insertCalendarResult =
                        CalendarUtil.addCalendarEvent(getContext(), App.getAPPName(), remindText, date);

                // On success the remind button becomes a disabled "已提醒" (reminded) label, and
                // loanEndDate is saved. The saved date is what keeps the button disabled when the
                // same date comes back on a later refresh.
                if (insertCalendarResult) {
                    ToastUtil.showToast("插入日历成功");
                    borrowingRejectedHolder.mTvRemindMe.setText("已提醒");
                    borrowingRejectedHolder.mTvRemindMe.setEnabled(false);
                    SpUtil.putString("loanEndTime", loanEndDate);
                } else {
                    // A failed insert is handled like a refusal: "no" is saved and the settings
                    // dialog opens.
                    SpUtil.putString("calendarPermissions", "no");
                    showPermissionDeniedDialog();
                }
            }

            @Override
            public void onDenied(List<String> deniedPermissions, boolean isDeniedNeverNotify) {
                // A denial from the system prompt also saves "no", so the next click goes straight
                // to the settings dialog.
                SpUtil.putString("calendarPermissions", "no");
                showPermissionDeniedDialog();
            }
        });
    }

    /**
     * 已经被拒绝授权无法弹出授权框，引导用户到应用设置中打开授权
     */
    private void showPermissionDeniedDialog() {
        // The left button only closes the dialog. Only the right button leaves the app, through
        // openPermissionSettings.
        new AlertFragmentDialog.Builder(activity)
                .setLeftText("取消")
                .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                    @Override
                    public void onLeftClick() {

                    }
                })
                .setContent("日历权限已被禁止，请手动开启")
                .setRightBtnText("授权")
                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                    @Override
                    public void onRightClick() {
                        openPermissionSettings(activity); // 打开自己的应用权限界面
                    }
                })
                .show();
    }

    /**
     * Hides every card other than viewToShowIt, then inflates or reshows that card and fills it
     * from indexBean. An inflated ViewStub has left its parent, so getParent() == null marks a
     * stub that was inflated, and setVisibility on it acts on the inflated card. Stubs never
     * inflated are skipped, since making them visible would inflate them.
     */
    private void showStatusStub(ViewStub viewToShowIt) {
        if (viewToShowIt != mVsbGetLimits && mVsbGetLimits.getParent() == null) {
            mVsbGetLimits.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbNoLogin && mVsbNoLogin.getParent() == null) {
            mVsbNoLogin.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbAuthenticated && mVsbAuthenticated.getParent() == null) {
            mVsbAuthenticated.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbLineFailure && mVsbLineFailure.getParent() == null) {
            mVsbLineFailure.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbBorrowingRejected && mVsbBorrowingRejected.getParent() == null) {
            mVsbBorrowingRejected.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbCreditAudit && mVsbCreditAudit.getParent() == null) {
            mVsbCreditAudit.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbBorrowingAudit && mVsbBorrowingAudit.getParent() == null) {
            mVsbBorrowingAudit.setVisibility(View.GONE);
        }
        if (viewToShowIt != mVsbRecentRepayment && mVsbRecentRepayment.getParent() == null) {
            mVsbRecentRepayment.setVisibility(View.GONE);
        }
        // The first show inflates the stub and creates the holder. Later shows only make the kept
        // card visible again. Every call rewrites the texts and listeners so they match the
        // current response.
        switch (viewToShowIt.getId()) {
            case R.id.vsb_no_login:
                // 未登录
                if (mVsbNoLogin.getParent() != null) {
                    noLoginHolder = new NoLoginHolder(mVsbNoLogin.inflate());
                } else {
                    mVsbNoLogin.setVisibility(View.VISIBLE);
                }
                // The login view uses this fragment's onClick, which dispatches on tv_login.
                noLoginHolder.tvLogin.setOnClickListener(this);
                break;
            case R.id.vsb_authenticated:
                // 未认证页面
                if (mVsbAuthenticated.getParent() != null) {
                    authenticatedHolder = new AuthenticatedHolder(mVsbAuthenticated.inflate());
                } else {
                    mVsbAuthenticated.setVisibility(View.VISIBLE);
                }
                authenticatedHolder.mTvCertificationTitle.setText("认证进度:");
                // The progress string is shown with a percent sign appended, so "40" reads 40%.
                authenticatedHolder.mTvLimitStatus.setText(indexBean.getProgress() + "%");
                authenticatedHolder.mTvNoAuthenticationHint
                        .setText(indexBean.getDescribe());
                authenticatedHolder.mGetLimit.setText(indexBean.getOperation());
                // A new thread animates the progress ring each time this card is shown; it takes
                // over from the one before.
                progressRunable = new ProgressRunable();
                new Thread(progressRunable).start();
                authenticatedHolder.mGetLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointUtils.getInstance().trackEvent("e_main_getQuota_button");
                        openActivity(CertificationAuthorityActivity.class);
                    }
                });
                break;
            case R.id.vsb_line_failure:
                // 额度失效
                if (mVsbLineFailure.getParent() != null) {
                    lineFailureHolder = new LineFailureHolder(mVsbLineFailure.inflate());
                } else {
                    mVsbLineFailure.setVisibility(View.VISIBLE);
                }
                lineFailureHolder.mTvLimitStatusHint.setText(indexBean.getDescribe());
                lineFailureHolder.mTvLimitStatus.setText(indexBean.getStatusDetail());
                lineFailureHolder.mTvGetLimit.setText(indexBean.getOperation());
                lineFailureHolder.mTvGetLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // What a click does depends on the status at click time. 12 and 16 first
                        // show alertMsg and go to certification only when confirmed. 9 and every
                        // other status go straight there, differing only in the event logged.
                        if (indexBean.getUserStatus().equals("12") ||
                                indexBean.getUserStatus().equals("16")) {
                            new AlertFragmentDialog.Builder(activity)
                                    .setContent(indexBean.getAlertMsg())
                                    .setRightBtnText("确定")
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void onRightClick() {
                                            openActivity(CertificationAuthorityActivity.class);
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        } else if (indexBean.getUserStatus().equals("9")) {
                            BuriedPointUtils.getInstance().trackEvent("e_main_policyOutOfDate_button");
                            openActivity(CertificationAuthorityActivity.class);
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_main_getQuota_button");
                            openActivity(CertificationAuthorityActivity.class);
                        }
                    }
                });
                break;
            case R.id.vsb_borrowing_rejected:
                // 借款被驳回
                if (mVsbBorrowingRejected.getParent() != null) {
                    borrowingRejectedHolder = new BorrowingRejectedHolder(mVsbBorrowingRejected.inflate());
                } else {
                    mVsbBorrowingRejected.setVisibility(View.VISIBLE);
                }
                // Kept for addCalendarReminder, which turns it into the reminder time, and for the
                // already-reminded check below.
                loanEndDate = indexBean.getInsertTime();
                borrowingRejectedHolder.mTvLimitStatus.setText(indexBean.getStatusDetail());
                borrowingRejectedHolder.mTvLendRemainingTime.setText(indexBean.getDescribe());

                // For 3 and 7 the button stays a disabled "已提醒" when the saved loanEndTime equals
                // this card's date, for example after a reminder was already added for it. A
                // different date enables it again with the operation text.
                if (!indexBean.getUserStatus().equals("7") && !indexBean.getUserStatus().equals("3")) {
                    borrowingRejectedHolder.mTvRemindMe.setEnabled(true);
                    borrowingRejectedHolder.mTvRemindMe.setText(indexBean.getOperation());
                } else if (!TextUtils.isEmpty(SpUtil.getString("loanEndTime")) && SpUtil.getString
                        ("loanEndTime").equals(loanEndDate)) {
                    borrowingRejectedHolder.mTvRemindMe.setText("已提醒");
                    borrowingRejectedHolder.mTvRemindMe.setEnabled(false);
                } else {
                    borrowingRejectedHolder.mTvRemindMe.setEnabled(true);
                    borrowingRejectedHolder.mTvRemindMe.setText(indexBean.getOperation());
                }
                // 3 labels the title as a limit ("额度：") and 7 as a loan ("借款："). Any other status
                // keeps whatever text the title already had.
                if (indexBean.getUserStatus().equals("3")) {
                    borrowingRejectedHolder.mTvTitle.setText("额度：");
                }
                if (indexBean.getUserStatus().equals("7")) {
                    borrowingRejectedHolder.mTvTitle.setText("借款：");
                }
                borrowingRejectedHolder.mTvRemindMe.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        BuriedPointUtils.getInstance().trackEvent("e_main_remindMe_button");
                        // Each click runs the whole permission flow again. Only a successful
                        // insert disables the button.
                        remindCalendar();
                    }
                });
                break;
            case R.id.vsb_get_limit:
                // 申请借款（放款）
                if (mVsbGetLimits.getParent() != null) {
                    getLimitsHolder = new GetLimitsHolder(mVsbGetLimits.inflate());
                } else {
                    mVsbGetLimits.setVisibility(View.VISIBLE);

                }
                getLimitsHolder.mTvLimit.setText(indexBean.getStatusDetail());
                getLimitsHolder.mTvLimitStatus.setText(indexBean.getAmount());
                getLimitsHolder.mTvLifeLoan.setText(indexBean.getDescribe());
                getLimitsHolder.mTvBorrowing.setText(indexBean.getOperation());

                getLimitsHolder.mTvBorrowing.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 13 goes to certification without logging. Any other status logs the
                        // event and opens returnUrl in the web view.
                        if (indexBean.getUserStatus().equals("13")) {
                            openActivity(CertificationAuthorityActivity.class);
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_main_application_button");
                            WebViewActivity.start(context, indexBean.getReturnUrl());
                        }

                    }
                });
                break;
            case R.id.vsb_credit_audit:
                // 征信处理中
                if (mVsbCreditAudit.getParent() != null) {
                    creditAuditHolder = new CreditAuditHolder(mVsbCreditAudit.inflate());
                } else {
                    mVsbCreditAudit.setVisibility(View.VISIBLE);
                }
                creditAuditHolder.mTvBorrowAudit.setText(indexBean.getDescribe());
                // Only status 2 spins the ring, and it logs the event when the card is shown.
                // Every other status stops a spin left over from an earlier status 2.
                if (indexBean.getUserStatus().equals("2")) {
                    startRotateAnimation(creditAuditHolder.mAuditRrogress);
                    BuriedPointUtils.getInstance().trackEvent("e_main_repayRightNow_button");
                } else {
                    creditAuditHolder.mAuditRrogress.clearAnimation();
                }

                // 11 and 14 swap the default layout. statusDetail moves into mTvTitle at 18 sp and
                // the amount into mTvLimitAudit at 13 sp, the circle background and line appear,
                // and the ring is hidden. Other statuses restore the ring layout and the opposite
                // text sizes.
                if (indexBean.getUserStatus().equals("11") || indexBean.getUserStatus().equals("14")) {
                    creditAuditHolder.mRlAuditBg.setBackgroundResource(R.mipmap.icon_circle);
                    creditAuditHolder.mAuditRrogress.setVisibility(View.GONE);
                    creditAuditHolder.mCreditLine.setVisibility(View.VISIBLE);
                    creditAuditHolder.mTvTitle.setTextSize(18);
                    creditAuditHolder.mTvLimitAudit.setTextSize(13);
                    creditAuditHolder.mTvTitle.setText(indexBean.getStatusDetail());
                    creditAuditHolder.mTvLimitAudit.setText(indexBean.getAmount());
                } else {
                    creditAuditHolder.mRlAuditBg.setBackgroundResource(R.mipmap.icon_progress_bg);
                    creditAuditHolder.mAuditRrogress.setVisibility(View.VISIBLE);
                    creditAuditHolder.mCreditLine.setVisibility(View.GONE);
                    creditAuditHolder.mTvTitle.setTextSize(13);
                    creditAuditHolder.mTvLimitAudit.setTextSize(18);
                    creditAuditHolder.mTvTitle.setText(indexBean.getAmount());
                    creditAuditHolder.mTvLimitAudit.setText(indexBean.getStatusDetail());
                }

                creditAuditHolder.mTvGetLimit.setText(indexBean.getOperation());
                creditAuditHolder.mTvGetLimit.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // 14 only shows alertMsg, 11 opens a countdown, and any other status goes
                        // to certification after logging.
                        if (indexBean.getUserStatus().equals("14")) {
                            new AlertFragmentDialog.Builder(activity)
                                    .setContent(indexBean.getAlertMsg())
                                    .setRightBtnText("确定")
                                    .setCancelable(true)
                                    .show();
                        } else if (indexBean.getUserStatus().equals("11")) {
                            // Remaining seconds are alertMsg minus the seconds since the "time"
                            // saved in updateHeader. For example, "300" with 45,000 ms elapsed
                            // gives 300 - 45 = 255. alertMsg must parse as a long. The dialog
                            // cannot be cancelled, and its button reloads the index.
                            new TimeDialog.Builder(activity)
                                    .setTime("" + (Long.valueOf
                                            (indexBean.getAlertMsg()) - ((System.currentTimeMillis()
                                            - SpUtil.getLong("time")) / 1000)))
                                    .setTitle("还款处理中...")
                                    .setButtonText("确定")
                                    .setClickCallBack(new TimeDialog.ClickCallBack() {
                                        @Override
                                        public void onClick() {
                                            presenter.loadHomeIndex();
                                        }
                                    })
                                    .setCancelable(false)
                                    .show();
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_main_checkDetail_button");
                            openActivity(CertificationAuthorityActivity.class);
                        }
                    }
                });
                break;
            case R.id.vsb_borrowing_audit:
                // 借款审核中
                if (mVsbBorrowingAudit.getParent() != null) {
                    borrowingAuditHolder = new BorrowingAuditHolder(mVsbBorrowingAudit.inflate());
                } else {
                    mVsbBorrowingAudit.setVisibility(View.VISIBLE);
                }
                // Unlike on the credit audit card, the ring here spins every time this card is
                // shown.
                startRotateAnimation(borrowingAuditHolder.mAuditRrogress);
                borrowingAuditHolder.mTvBoorowTitle.setText(indexBean.getAmount());
                borrowingAuditHolder.mTvBorrowAudit.setText(indexBean.getStatusDetail());
                borrowingAuditHolder.mTvBorrowAuditHint.setText(indexBean.getDescribe());
                borrowingAuditHolder.mTvBorrowDetails.setText(indexBean.getOperation());
                borrowingAuditHolder.mTvBorrowDetails.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        WebViewActivity.start(context, indexBean.getReturnUrl());
                    }
                });
                break;
            case R.id.vsb_recent_repayment:
                // 近期还款
                if (mVsbRecentRepayment.getParent() != null) {
                    recentRepaymentHolder = new RecentRepaymentHolder(mVsbRecentRepayment.inflate());
                } else {
                    mVsbRecentRepayment.setVisibility(View.VISIBLE);
                }
                recentRepaymentHolder.mTvRepaymentTitle.setText(indexBean.getStatusDetail());
                recentRepaymentHolder.mTvRepaymentStatus.setText(indexBean.getAmount());
                recentRepaymentHolder.mTvRepaymentDeadline.setText(indexBean.getDescribe());
                recentRepaymentHolder.mTvImmediateRepayment.setText(indexBean.getOperation());

                recentRepaymentHolder.mTvImmediateRepayment
                        .setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View v) {
                                // Status 10 asks first: "去支付" (pay) opens alertUrl and cancel is
                                // only logged. Every other status opens returnUrl directly.
                                if (indexBean.getUserStatus().equals("10")) {
                                    new AlertFragmentDialog.Builder(activity)
                                            .setContent(indexBean.getAlertMsg())
                                            .setRightBtnText("去支付")
                                            .setLeftText("取消")
                                            .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                                                @Override
                                                public void onLeftClick() {
                                                    BuriedPointUtils.getInstance()
                                                            .trackEvent("e_main_policyRepayCancle_button");
                                                }
                                            })
                                            .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                                @Override
                                                public void onRightClick() {
                                                    WebViewActivity.start(context, indexBean.getAlertUrl());
                                                    BuriedPointUtils.getInstance()
                                                            .trackEvent("e_main_policyRepay_button");
                                                }
                                            })
                                            .setCancelable(true)
                                            .show();
                                } else {
                                    WebViewActivity.start(context, indexBean.getReturnUrl());
                                }
                            }
                        });
                break;
        }
    }

    @Override
    @OnClick({})
    public void onClick(View v) {
        // Clicks that Tool.isRapidClick reports are dropped.
        if (!Tool.isRapidClick()) {
            switch (v.getId()) {
                case R.id.tv_login:
                    BuriedPointUtils.getInstance().trackEvent("e_main_login_button");
                    App.toLogin(getActivity());
                    break;
                case R.id.tv_refresh:
                    mRefresh.setRefreshing(true);
                    break;
                default:

                    break;
            }
        }
    }

    /**
     * 刷新首页
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventMainThread(FragmentRefreshEvent event) {
        // Reloads only for types 0, 1, 2 and 6. Any other type is ignored, including the 3 that
        // onHomeRefresh posts.
        if (event.getType() == 2
                || event.getType() == 0
                || event.getType() == 6
                || event.getType() == 1) {
            presenter.loadHomeIndex();
        }

    }

    /**
     * 认证刷新事件接收
     *
     * @param event
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onAuthenticationRefresh(AuthenticationRefreshEvent event) {
        // The presenter is checked before use, so an event that arrives without one does nothing.
        if (presenter != null) {
            presenter.loadHomeIndex();
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        // Analytics page tracking runs only when the config is not in debug mode, and the start
        // here pairs with the end in onPause.
        if (!App.getConfig().isDebug()) {
            MobclickAgent.onPageStart("首页");
        }
    }

    @Override
    public void onPause() {
        super.onPause();
        if (!App.getConfig().isDebug()) {
            MobclickAgent.onPageEnd("首页");
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Pairs with the registration in initView. instance is reset here so that getInstance
        // builds a new fragment next time.
        EventBus.getDefault().unregister(this);
        instance = null;
        progressRunable = null;
        // Holders exist only for cards that were inflated. Unbinding nulls their view fields, and
        // the holders go with this view, since an unbinder throws when called twice.
        if (noLoginHolder != null) {
            noLoginHolder.unbinder.unbind();
            noLoginHolder = null;
        }
        if (authenticatedHolder != null) {
            authenticatedHolder.unbinder.unbind();
            authenticatedHolder = null;
        }
        if (lineFailureHolder != null) {
            lineFailureHolder.unbinder.unbind();
            lineFailureHolder = null;
        }
        if (borrowingRejectedHolder != null) {
            borrowingRejectedHolder.unbinder.unbind();
            borrowingRejectedHolder = null;
        }
        if (getLimitsHolder != null) {
            getLimitsHolder.unbinder.unbind();
            getLimitsHolder = null;
        }
        if (creditAuditHolder != null) {
            creditAuditHolder.unbinder.unbind();
            creditAuditHolder = null;
        }
        if (borrowingAuditHolder != null) {
            borrowingAuditHolder.unbinder.unbind();
            borrowingAuditHolder = null;
        }
        if (recentRepaymentHolder != null) {
            recentRepaymentHolder.unbinder.unbind();
            recentRepaymentHolder = null;
        }
    }

    /**
     * 设置loading效果
     *
     * @param view
     */
    public void startRotateAnimation(View view) {
        // One full turn per 1000 ms around the view's centre, repeating forever at constant speed
        // until clearAnimation is called on the view.
        RotateAnimation rotate = new RotateAnimation(0, 360,
                RotateAnimation.RELATIVE_TO_SELF, 0.5f, RotateAnimation.RELATIVE_TO_SELF, 0.5f);
        rotate.setDuration(1000);
        rotate.setRepeatCount(RotateAnimation.INFINITE);
        rotate.setInterpolator(new LinearInterpolator());
        view.setAnimation(rotate);
    }

    /**
     * 设置认证进度线程
     */
    class ProgressRunable implements Runnable {
        /**
         * Starts at 0 in each new instance, so the ring fills from empty every time the card is
         * shown.
         */
        private int progressCounter;
        // Taken on the main thread: onDestroyView unbinds the holder's field while this runs.
        private final CircleSeekBar progressBar = authenticatedHolder.mProgress;

        @Override
        public void run() {
            // An empty progress string counts as 0. Any other text must parse as a float.
            if (!TextUtils.isEmpty(indexBean.getProgress())) {
                progress = Float.valueOf(indexBean.getProgress());
            } else {
                progress = 0f;
            }
            if (progress == 0) {
                progressBar.setCurProcess(0);
            } else {
                // Steps one unit every 10 ms until the count reaches the target, or until a newer
                // runnable or onDestroyView replaces progressRunable. "75" takes 75 steps, about
                // 750 ms. With "62.5" it stops at 63, the first count not below the target.
                while (progressCounter < progress && progressRunable == this) {
                    progressCounter++;
                    progressBar.setCurProcess(
                            progressCounter);
                    progressBar.setCurProcess(
                            progressCounter);
                    try {
                        Thread.sleep(10);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
            }
        }
    }

    /**
     * 打开系统权限管理
     *
     * @param context
     */
    private void openPermissionSettings(Context context) {
        // Tries two fixed packages in order and launches the first one that has a launch intent.
        // getLaunchIntentForPackage returns null when a package is not installed.
        Intent intent = context.getPackageManager()
                .getLaunchIntentForPackage("com.iqoo.secure");
        if (intent != null) {
            context.startActivity(intent);
        } else {
            Intent intent1 = context.getPackageManager()
                    .getLaunchIntentForPackage("com.oppo.safe");
            if (intent1 != null) {
                context.startActivity(intent1);
            } else {
                // 其余机型打开应用详情页
                Intent settingsIntent = new Intent();
                settingsIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                // On API 9 and up, the package: URI opens the application details screen for this
                // app. Older versions open InstalledAppDetails and name the package through an
                // extra instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.GINGERBREAD) {
                    settingsIntent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
                    settingsIntent.setData(Uri.fromParts("package", context.getPackageName(), null));
                } else if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.FROYO) {
                    settingsIntent.setAction(Intent.ACTION_VIEW);
                    settingsIntent.setClassName("com.android.settings",
                            "com.android.settings.InstalledAppDetails");
                    settingsIntent.putExtra("com.android.settings.ApplicationPkgName",
                            context.getPackageName());
                }
                startActivity(settingsIntent);
            }
        }
    }

    /**
     * Holds the login view of the card from vsb_no_login. ButterKnife fills tvLogin, and the
     * stored unbinder is what onDestroyView calls.
     */
    public class NoLoginHolder extends BaseViewHolder {
        @BindView(R.id.tv_login)
        TextView tvLogin;

        public NoLoginHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the card from vsb_authenticated. A new ProgressRunable captures mProgress on the
     * main thread when it is created.
     */
    public class AuthenticatedHolder extends BaseViewHolder {

        @BindView(R.id.progress)
        CircleSeekBar mProgress;
        @BindView(R.id.tv_limit_status)
        TextView mTvLimitStatus;
        @BindView(R.id.tv_certification_title)
        TextView mTvCertificationTitle;
        @BindView(R.id.tv_no_authentication_hint)
        TextView mTvNoAuthenticationHint;
        @BindView(R.id.tv_get_limit)
        TextView mGetLimit;

        public AuthenticatedHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the card from vsb_line_failure, bound once when the stub is inflated and kept for
     * later shows.
     */
    public class LineFailureHolder extends BaseViewHolder {
        @BindView(R.id.tv_limit_status)
        TextView mTvLimitStatus;
        @BindView(R.id.tv_limit_status_hint)
        TextView mTvLimitStatusHint;
        @BindView(R.id.tv_limit)
        TextView mTvLimit;
        @BindView(R.id.tv_get_limit)
        TextView mTvGetLimit;

        public LineFailureHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * mTvRemindMe is the calendar reminder button. Both showStatusStub and addCalendarReminder
     * change its text and enabled state.
     */
    public class BorrowingRejectedHolder extends BaseViewHolder {
        @BindView(R.id.tv_limit_status)
        TextView mTvLimitStatus;
        @BindView(R.id.tv_lend_remaining_time)
        TextView mTvLendRemainingTime;
        @BindView(R.id.tv_remind_me)
        TextView mTvRemindMe;
        @BindView(R.id.tv_title)
        TextView mTvTitle;


        public BorrowingRejectedHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    public class GetLimitsHolder extends BaseViewHolder {
        @BindView(R.id.tv_limit_status)
        TextView mTvLimitStatus;
        @BindView(R.id.tv_limit)
        TextView mTvLimit;
        @BindView(R.id.tv_life_loan)
        TextView mTvLifeLoan;
        @BindView(R.id.tv_borrowing)
        TextView mTvBorrowing;

        public GetLimitsHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the card from vsb_credit_audit. mCreditLine and the mAuditRrogress ring take turns
     * being visible, depending on the status.
     */
    public class CreditAuditHolder extends BaseViewHolder {
        @BindView(R.id.audit_progress)
        CircleSeekBar mAuditRrogress;
        @BindView(R.id.rl_audit_bg)
        RelativeLayout mRlAuditBg;
        @BindView(R.id.tv_title)
        TextView mTvTitle;
        @BindView(R.id.tv_limit_audit)
        TextView mTvLimitAudit;
        @BindView(R.id.tv_borrow_audit)
        TextView mTvBorrowAudit;
        @BindView(R.id.tv_get_limit)
        TextView mTvGetLimit;
        @BindView(R.id.credit_line)
        View mCreditLine;

        public CreditAuditHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the card from vsb_borrowing_audit. Its ring is spun by startRotateAnimation on
     * every show.
     */
    public class BorrowingAuditHolder extends BaseViewHolder {
        @BindView(R.id.audit_progress)
        CircleSeekBar mAuditRrogress;
        @BindView(R.id.tv_borrow_title)
        TextView mTvBoorowTitle;
        @BindView(R.id.tv_borrow_audit)
        TextView mTvBorrowAudit;
        @BindView(R.id.tv_borrow_audit_hint)
        TextView mTvBorrowAuditHint;
        @BindView(R.id.tv_borrow_details)
        TextView mTvBorrowDetails;

        public BorrowingAuditHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    /**
     * Views of the card from vsb_recent_repayment, refilled from indexBean each time the card is
     * shown.
     */
    public class RecentRepaymentHolder extends BaseViewHolder {
        @BindView(R.id.tv_repayment_title)
        TextView mTvRepaymentTitle;
        @BindView(R.id.tv_repayment_status)
        TextView mTvRepaymentStatus;
        @BindView(R.id.tv_repayment_deadline)
        TextView mTvRepaymentDeadline;
        @BindView(R.id.tv_immediate_repayment)
        TextView mTvImmediateRepayment;

        public RecentRepaymentHolder(View itemView) {
            unbinder = ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }
}
