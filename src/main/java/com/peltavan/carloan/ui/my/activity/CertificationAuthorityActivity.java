/*
 * Runs an authentication-center screen. It loads the user's verification items through the
 * inherited presenter, fills three four-column grids with them, and sets a limit hint, a progress
 * bar and an action button from the same response. Grid taps go through CommonItemClick, which
 * checks cached statuses before it opens a native screen, a web page or a MoxieSDK import task.
 * Import results are uploaded by a second presenter, and stopLoading then posts an
 * AuthenticationRefreshEvent that refreshPerfectInfo receives to start the refresh spinner. The
 * action button opens a return URL or requests an amount, using device and risk tokens that
 * initBrAgent gathers when the screen is set up.
 */
package com.peltavan.carloan.ui.my.activity;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.support.v4.content.ContextCompat;
import android.support.v4.view.ViewCompat;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.OnClick;

import cn.tongdun.android.shell.FMAgent;

import com.bairong.mobile.BrAgent;
import com.bairong.mobile.bean.LendInfo;
import com.bairong.mobile.utils.CallBack;
import com.peltavan.carloan.R;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.config.KeyConfig;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.BlackCardRefreshEvent;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.ui.authentication.activity.AuthEmergencyContactActivity;
import com.peltavan.carloan.ui.authentication.activity.LendWorkDetailsActivity;
import com.peltavan.carloan.ui.authentication.activity.PersonalInformationActivity;
import com.peltavan.carloan.ui.authentication.adapter.PerfectInformationAdapter;
import com.peltavan.carloan.ui.authentication.bean.AmountBean;
import com.peltavan.carloan.ui.authentication.bean.AuthenticationinformationBean;
import com.peltavan.carloan.ui.authentication.bean.PertfecInformationRequestBean;
import com.peltavan.carloan.ui.authentication.contract.PertfecInformationContract;
import com.peltavan.carloan.ui.authentication.contract.UploadMoxieContract;
import com.peltavan.carloan.ui.authentication.presenter.PerfectInformationPresenter;
import com.peltavan.carloan.ui.authentication.presenter.UploadMoxiePresenter;
import com.peltavan.carloan.ui.home.bean.LendBrAgentBean;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.util.BuriedPointUtils;
import com.library.common.bean.ErrorBean;
import com.library.common.utils.ConvertUtil;
import com.library.common.utils.MacUtils;
import com.library.common.utils.StatusBarUtil;
import com.library.common.utils.TextViewUtil;
import com.library.common.utils.ToastUtil;
import com.library.common.utils.Tool;
import com.library.common.widgets.BorderRadiusProgressBar;
import com.library.common.widgets.loading.LoadingLayout;
import com.library.common.widgets.recycler.BaseRecyclerAdapter;
import com.library.common.widgets.refresh.base.OnRefreshListener;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.library.common.widgets.shadowviewhelper.ShadowProperty;
import com.library.common.widgets.shadowviewhelper.ShadowViewDrawable;
import com.moxie.client.manager.MoxieCallBack;
import com.moxie.client.manager.MoxieCallBackData;
import com.moxie.client.manager.MoxieContext;
import com.moxie.client.manager.MoxieSDK;
import com.moxie.client.model.MxParam;
import com.moxie.client.model.TitleParams;

import java.util.HashMap;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.json.JSONObject;

/**
 * 认证中心
 */

public class CertificationAuthorityActivity extends CommonBaseActivity<PerfectInformationPresenter> implements PertfecInformationContract.View, UploadMoxieContract.View, OnRefreshListener {
    @BindView(R.id.iv_back)
    ImageView mIbBack;
    @BindView(R.id.recycler_must_view)
    RecyclerView mRecyclerMustList;
    @BindView(R.id.recycler_optional_view)
    RecyclerView mRecyclerOptionalList;
    @BindView(R.id.recycler_supplement_information)
    RecyclerView mRecyclerSupplementInformation;
    @BindView(R.id.tv_limit)
    TextView mTvLimit;
    @BindView(R.id.tv_limit_hint)
    TextView mTvLimitHint;
    @BindView(R.id.br_progress)
    BorderRadiusProgressBar mBrProgress;
    @BindView(R.id.tv_limit_audit)
    TextView mTvLimitAudit;
    @BindView(R.id.loading_layout)
    LoadingLayout mLoadingLayout;
    @BindView(R.id.refresh)
    SwipeToLoadLayout mRefresh;

    /**
     * Three adapters, one per grid. Each gets its own CommonItemClick bound to it, so a clicked
     * position is looked up in that grid's data and not in another grid's.
     */
    private PerfectInformationAdapter mustAdapter, optionalAdapter, supplementAdapter;
    /**
     * Status values copied from the last loaded response. The click rules treat 1 as completed,
     * and any other value blocks dependent items. That includes the default 0 before the first
     * load finishes.
     */
    private int realVerifyStatus, contactsStatus, phoneInfoStatus, cardInfoStatus;
    /**
     * Holds the last non-null response; showAmount reads its noPwd flag to decide on the
     * trading-password prompt.
     */
    private PertfecInformationRequestBean informationBean;
    /**
     * A non-empty alertContent makes the action button ask for confirmation first. apiKey goes
     * into the import parameters and into the car screen's intent.
     */
    private String alertContent, apiKey;
    /**
     * redirectFlag "1" makes the action button open returnUrl instead of requesting an amount.
     */
    private String redirectFlag, returnUrl;
    private UploadMoxiePresenter uploadMoxiePresenter;
    /**
     * Built once, on the first import, with the apiKey held at that moment. Only its function
     * value is changed for each later task.
     */
    private MxParam moxieParam;
    /**
     * Set from every import SDK callback. stopLoading and the exit dialog use it to close the SDK
     * page, and onDestroy drops it.
     */
    private MoxieContext moxieContext;
    private AlertDialog exitDialog;
    /**
     * Set to true once an import reports code 1. While it is true, errors show as a dialog instead
     * of replacing the page with the error state, and stopLoading posts a refresh event. A manual
     * reload or refresh resets it to false.
     */
    private boolean moxieTaskStarted;
    /**
     * Filled by the asynchronous callback in initBrAgent. brEvent and brSwiftNumber stay null if
     * the callback has not run or did not succeed, and they are sent to requestAmount as they are.
     */
    private LendBrAgentBean brAgentBean;
    private String brEvent;
    private String brSwiftNumber;
    /**
     * Fetched at most once per activity instance, because initBrAgent only fetches it while it is
     * empty.
     */
    private String fmToken;
    /**
     * Both flags are sent to requestAmount as strings. With these values nothing here changes
     * them, so the request receives "0" and "0".
     */
    private int dataFlagOne = 0;
    private int dataFlagTwo = 0;
    /**
     * Only the value 3 enables the action button; showPerfectInfo sets it from each load.
     */
    private int buttonStatus;


    @Override
    public int getLayoutId() {
        return R.layout.activity_certification_authority;
    }

    @Override
    public void initPresenter() {
        // The inherited presenter loads the info and requests amounts. A separate
        // UploadMoxiePresenter handles import uploads, and onDestroy detaches it.
        presenter.attachView(this);
        uploadMoxiePresenter = new UploadMoxiePresenter();
        uploadMoxiePresenter.attachView(this);

    }

    @Override
    public void initView() {
        // The order matters. Adapters are created in initRecyclerViews before loadPerfectInfo
        // runs, because showPerfectInfo writes into them. The EventBus registration made here is
        // undone in onDestroy.
        StatusBarUtil.setColor(this, R.color.credit_color);
        //注册事件订阅者
        EventBus.getDefault().register(this);
        // 完善信息列表
        initRecyclerViews();
        //刷新
        presenter.loadPerfectInfo();
    }

    /**
     * Creates the three grids and starts token collection in initBrAgent at screen setup. It also
     * makes this activity the pull-to-refresh listener, which calls onRefresh.
     */
    private void initRecyclerViews() {
        mustAdapter = new PerfectInformationAdapter(this);
        mRecyclerMustList.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerMustList.setAdapter(mustAdapter);
        mustAdapter.setOnItemClick(new CommonItemClick(mustAdapter));

        supplementAdapter = new PerfectInformationAdapter(this);
        mRecyclerSupplementInformation.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerSupplementInformation.setAdapter(supplementAdapter);
        supplementAdapter.setOnItemClick(new CommonItemClick(supplementAdapter));

        optionalAdapter = new PerfectInformationAdapter(this);
        mRecyclerOptionalList.setLayoutManager(new GridLayoutManager(context, 4));
        mRecyclerOptionalList.setAdapter(optionalAdapter);
        optionalAdapter.setOnItemClick(new CommonItemClick(optionalAdapter));

        initBrAgent();

        mRefresh.setOnRefreshListener(this);
    }

    @Override
    public void showLoading(String msg) {
        // The message is ignored; the loading layout shows its own loading state.
        mLoadingLayout.setStatus(LoadingLayout.LOADING);
    }

    @Override
    public void stopLoading() {
        // Ends the pull-to-refresh spinner if one is running, so a refresh started by
        // refreshPerfectInfo also stops here.
        if (mRefresh.isRefreshing()) {
            mRefresh.setRefreshing(false);
        }
        // Closes an open import SDK page. The refresh event is posted only after an import has
        // reported success; a load finishing with no import started posts nothing.
        if (moxieContext != null) {
            moxieContext.finish();
            if (moxieTaskStarted) {
                EventBus.getDefault().post(new AuthenticationRefreshEvent(10));
            }
        }
    }

    @Override
    public void showErrorMsg(ErrorBean msg) {
        // Has two modes. Normally the error replaces the page, with a no-network or error state
        // and a reload button. After an import has started, it shows only a dialog, so the filled
        // page stays visible.
        if (!moxieTaskStarted) {
            ToastUtil.showToast(msg.getMessage());
            if (msg.getCode() == ErrorBean.CODE_NO_NETWORK) {
                mLoadingLayout.setStatus(LoadingLayout.NO_NETWORK);
            } else {
                mLoadingLayout.setErrorText(msg.getMessage()).setStatus(LoadingLayout.ERROR);
            }
            mLoadingLayout.setOnReloadListener(new com.library.common.widgets.loading.LoadingLayout.OnReloadListener() {
                @Override
                public void onReload(View v) {
                    // Clears the import flag before reloading, so errors from this reload go back
                    // to the in-page error state.
                    moxieTaskStarted = false;
                    presenter.loadPerfectInfo();
                }
            });
        } else {
            showAlert(msg.getMessage());
        }
    }

    @Override
    public void onRefresh() {
        // Resets the import flag for the same reason as the reload button: errors from a manual
        // refresh should show in the loading layout.
        moxieTaskStarted = false;
        presenter.loadPerfectInfo();
    }

    @Override
    public void onUploadSuccess() {

    }

    @Override
    public void showPerfectInfo(PertfecInformationRequestBean data) {
        // The success state is set first. A null response then overrides it with the empty state
        // in the else branch.
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        if (data != null) {
            // The four statuses are cached here because CommonItemClick reads them on later taps,
            // not from the clicked item.
            informationBean = data;
            contactsStatus = data.getItem().getContacts_status();
            realVerifyStatus = data.getItem().getReal_verify_status();
            cardInfoStatus = data.getItem().getCardInfo_status();
            phoneInfoStatus = data.getItem().getPhoneInfo_status();
            apiKey = data.getItem().getApiKey();

            // 完善信息
            mustAdapter.clearData();
            mustAdapter.addData(data.getItem().getAuthInfoList());

            // 附加信息
            optionalAdapter.clearData();
            optionalAdapter.addData(data.getItem().getCarInfoList());

            // 补充信息
            supplementAdapter.clearData();
            supplementAdapter.addData(data.getItem().getNoMustBeList());

            mTvLimitAudit.setText(data.getItem().getMyCredit());
            redirectFlag = data.getItem().getFlag();
            returnUrl = data.getItem().getReturn_url();


            // Hides the hint when it is empty; otherwise it shows the hint and may colour part of
            // it.
            if (Tool.isEmptyString(data.getItem().getHint_content())) {
                mTvLimitHint.setVisibility(View.GONE);
            } else {
                mTvLimitHint.setVisibility(View.VISIBLE);
                mTvLimitHint.setText(data.getItem().getHint_content());
                // The span runs from just after the full-width colon to the character before "天".
                // For "额度审核中：3天", the colon is at index 5 and "天" is at index 7, so the span
                // covers index 6, the "3", in red.
                if (TextViewUtil.hasHighlightText(mTvLimitHint.getText().toString())) {
                    TextViewUtil.setSpanColor(mTvLimitHint, mTvLimitHint.getText().toString().indexOf("：") + 1, mTvLimitHint.getText().toString().indexOf("天"), ContextCompat.getColor(context, R.color.red));
                }
            }
            // The percentage arrives as a fractional string. For example, "0.35" becomes 0.35 ×
            // 100 = 35, and an empty or null value sets the progress to 0.
            if (data.getItem().getPercentage() != null && data.getItem().getPercentage().length() > 0) {
                mBrProgress.setProgress((int) (Double.valueOf(data.getItem().getPercentage()) * 100));
            } else {
                mBrProgress.setProgress(0);
            }
            alertContent = data.getItem().getAlert_content();
            mTvLimit.setText(data.getItem().getButton_content());
            buttonStatus = data.getItem().getButton_status();
            // Status 3 enables the button with a shadowed theme-colour background drawn on a
            // software layer. Any other status disables it and uses the framed selector
            // background.
            if (buttonStatus == 3) {
                //按钮状态是否可以点击
                ShadowProperty sp = new ShadowProperty()
                        .setShadowColor(Color.parseColor("#99fdde3f"))
                        .setShadowRadius(Tool.dpToPx(this, 2.0F));
                ShadowViewDrawable sd = new ShadowViewDrawable(sp,
                        ContextCompat.getColor(context, R.color.theme_color), Tool.dpToPx(context, 34.0F), Tool.dpToPx(context, 34.0F));
                ViewCompat.setBackground(mTvLimit, sd);
                ViewCompat.setLayerType(mTvLimit, ViewCompat.LAYER_TYPE_SOFTWARE, null);
                mTvLimit.setEnabled(true);
            } else {
                //不可以点击
                mTvLimit.setEnabled(false);
                mTvLimit.setBackgroundResource(R.drawable.selector_authentication_frame);
            }
        } else {
            // A null response shows the empty state, and the cached fields keep their earlier
            // values.
            mLoadingLayout.setEmptyText("暂无数据").setStatus(LoadingLayout.EMPTY);
        }
    }

    @Override
    public void showAmount(AmountBean data) {
        // An amount result hides the global loading, reloads the info so the button, progress and
        // lists update, and toasts the server message.
        App.hideLoading();
        presenter.loadPerfectInfo();
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        ToastUtil.showToast(data.getMessage());
        // A noPwd value of "0" offers the set-password screen. Cancelling reloads the info again,
        // and confirming opens SetPayPwdActivity.
        if (informationBean.getItem().getNoPwd().equals("0")) {
            //noPwd是0表示没有设置交易密码  展示弹框
            new AlertFragmentDialog.Builder(this)
                    .setContent("额度审核中，您的交易密码未设置，是否前去设置？")
                    .setLeftText("稍后再说")
                    .setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_setTransactionpwdCancle_button");
                            presenter.loadPerfectInfo();
                        }
                    })
                    .setRightBtnText("立即设置")
                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_setTransactionpwd_button");
                            openActivity(SetPayPwdActivity.class);
                        }
                    }).show();
        }
        // Posted on every amount result, whether or not the password prompt appeared.
        EventBus.getDefault().post(new BlackCardRefreshEvent());
    }

    @Override
    public void showStatusMessage(int statusCode, String message) {
        App.hideLoading();
        mLoadingLayout.setStatus(LoadingLayout.SUCCESS);
        // Status code 1 shows a one-button dialog that reloads the info when confirmed. Any other
        // code only toasts the message.
        if (statusCode == 1) {
            new AlertFragmentDialog.Builder(this).setContent(message).setLeftText("确定").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                @Override
                public void onLeftClick() {
                    presenter.loadPerfectInfo();
                }
            }).setCancelable(true).show();
        } else {
            ToastUtil.showToast(message);
        }
    }

    @OnClick({R.id.iv_back, R.id.tv_limit})
    public void onViewClicked(View view) {
        // The back icon closes the screen. The action button either acts directly, when
        // alertContent is empty, or first shows a confirmation dialog whose confirm sends the same
        // amount request.
        switch (view.getId()) {
            case R.id.iv_back:
                finish();
                break;
            case R.id.tv_limit:
                //点击文字出弹框提示
                if (Tool.isEmptyString(alertContent)) {
                    //1是要跳转到贷款
                    if (redirectFlag.equals("1")) {
                        // The tracking event is chosen by the button's current text. For example,
                        // the text "查看详情" records the check-detail event and any other text
                        // records the to-loan event.
                        if ("查看详情".equals(mTvLimit.getText().toString())) {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_checkDetail_button");
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_toLoan_button");
                        }
                        WebViewActivity.start(context, returnUrl);
                    } else {
                        if ("获取额度".equals(mTvLimit.getText().toString())) {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_getQuota_button");
                        } else {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_retryGetQuota_button");
                        }
                        // Sends the MAC address, the fingerprint token, the two risk values and
                        // the two data flags. Values that were never filled are passed as null.
                        presenter.requestAmount(MacUtils.getMacAddress(), fmToken, brEvent, brSwiftNumber, dataFlagOne + "", dataFlagTwo + "");
                    }
                } else {
                    new AlertFragmentDialog.Builder(this).setContent(alertContent).setLeftText("取消").setLeftTextColor("#999999").setLeftCallBack(new AlertFragmentDialog.LeftClickCallBack() {
                        @Override
                        public void onLeftClick() {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_submitGetQuotaCancle_button");
                        }
                    }).setRightBtnText("确认提交").setRightBtnTextColor("#007aff").setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                        @Override
                        public void onRightClick() {
                            BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_submitGetQuota_button");
                            presenter.requestAmount(MacUtils.getMacAddress(), fmToken, brEvent, brSwiftNumber, dataFlagOne + "", dataFlagTwo + "");
                        }
                    }).show();
                }
                break;
        }
    }

    /**
     * 初始化百融、同盾
     */
    private void initBrAgent() {
        // The SDK call runs only while no result is held, so it runs at most once per successful
        // result in this activity instance.
        if (brAgentBean == null) {
            LendInfo lendInfo = new LendInfo();
            lendInfo.a(KeyConfig.tencentAppId);   // 放款APPID
            BrAgent.a(context, lendInfo, new CallBack() {
                @Override
                public void a(JSONObject jsonObject) {
                    if (jsonObject != null) {
                        // The JSON result is converted to a bean. Only a "true" code with a
                        // non-empty response list yields values, and those come from the first
                        // entry.
                        brAgentBean = ConvertUtil.toObject(jsonObject.toString(), LendBrAgentBean.class);
                        if (brAgentBean != null) {
                            if ("true".equals(brAgentBean.getCode()) && !brAgentBean.getResponse().isEmpty()) {
                                //成功
                                try {
                                    brEvent = brAgentBean.getResponse().get(0).getEvent();
                                    brSwiftNumber = brAgentBean.getResponse().get(0).getAf_swift_number();
                                } catch (RuntimeException e) {
                                    e.printStackTrace();
                                }
                            }
                        }
                    }
                }
            });
        }

        // FMAgent.onEvent is called only while fmToken is empty, so a token that was obtained is
        // reused.
        if (TextUtils.isEmpty(fmToken)) {
            // 同盾设备指纹采集
            fmToken = FMAgent.onEvent(context);
        }
    }

    /**
     * 弹窗提示
     */
    private void showAlert(String message) {
        // A single-button dialog with no callback. It is used for prerequisite prompts and for
        // errors that arrive after an import has started.
        new AlertFragmentDialog.Builder(this).setContent(message).setRightBtnText("确定").setCancelable(true).show();
    }

    /**
     * 显示退出弹框
     */
    private void showReturnConfirmDialog() {
        // Does nothing unless an import SDK page has called back. The dialog is built on that
        // page's context so it appears over the SDK screen.
        if (moxieContext != null) {
            View dialogView = getLayoutInflater().inflate(R.layout.dialog_alert, null);
            exitDialog = (new AlertDialog.Builder(moxieContext.getContext())).create();
            exitDialog.getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));

            TextView tvContent = (TextView) dialogView.findViewById(R.id.tv_content);
            tvContent.setText("确定要返回？");
            dialogView.findViewById(R.id.tv_accomplish).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    if (moxieContext != null) {
                        exitDialog.cancel();
                        // Confirming closes the dialog and then the SDK page; cancelling only
                        // closes the dialog.
                        moxieContext.finish();
                    }
                }
            });
            dialogView.findViewById(R.id.tv_cancel).setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    exitDialog.cancel();
                }
            });
            exitDialog.setView(dialogView);
            exitDialog.show();
            android.util.DisplayMetrics dm = new android.util.DisplayMetrics();
            getWindowManager().getDefaultDisplay().getMetrics(dm);
            // The width is set after show(), to 80 percent of the screen, and the height is kept.
            // For example, a 1080-pixel-wide display gives (int) (1080 × 0.8) = 864 pixels.
            exitDialog.getWindow().setLayout((int) (dm.widthPixels * 0.8), exitDialog.getWindow().getAttributes().height);
        }
    }

    private void initMoxieParam() {
        // Built only once. The user id is set only when user info exists. Caching is turned off
        // and quitting is disabled in the parameters, and the title bar uses white text on the
        // theme colour.
        if (moxieParam == null) {
            moxieParam = new MxParam();
            if (App.getConfig().getUserInfo() != null) {
                moxieParam.setUserId("" + App.getConfig().getUserInfo().getUid());
            }
            moxieParam.setApiKey(apiKey);
            moxieParam.setThemeColor(KeyConfig.themeColor);  // 设置主色调，用来设置SDK中标题栏和按钮颜色
            moxieParam.setAgreementEntryText("同意数据获取协议"); // 修改同意协议的入口文字
            moxieParam.setCacheDisable("YES");
            moxieParam.setQuitDisable(true);
            TitleParams titleParams = new TitleParams.Builder()
                    .titleColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white))
                    .titleColor(android.support.v4.content.ContextCompat.getColor(context, R.color.white))
                    .backgroundColor(android.support.v4.content.ContextCompat.getColor(context, R.color.theme_color))
                    .rightNormalImgResId(R.mipmap.mx_refresh)
                    .immersedEnable(true)
                    .build();
            moxieParam.setTitleParams(titleParams);
        }
    }

    private void startMoxieTask(String eventType) {
        initMoxieParam();
        // The event type is lowercased for the SDK function and for the tracking switch below. For
        // example, "Alipay" becomes "alipay".
        moxieParam.setFunction(eventType.toLowerCase());
        MoxieSDK.getInstance().start(activity, moxieParam, new MoxieCallBack() {
            @Override
            public boolean callback(MoxieContext context, MoxieCallBackData data) {
                // Every callback replaces the stored context, so stopLoading and the exit dialog
                // act on the most recent SDK page.
                moxieContext = context;
                // 获取导入的结果信息
                if (data != null) {
                    // Code 0 toasts and closes the page. Code 1 marks the import as started and
                    // uploads its task type and task id. Code 2 asks before closing, and -1 closes
                    // quietly. Codes -2 and -3 toast but leave the page open, and -4 toasts the
                    // SDK message and closes. A handled code returns true; unhandled codes and
                    // null data return false.
                    switch (data.getCode()) {
                        case 0:
                            Toast.makeText(activity, "导入失败", Toast.LENGTH_SHORT).show();
                            context.finish();
                            return true;
                        case 1:
                            moxieTaskStarted = true;
                            HashMap<String, String> taskParams = new HashMap<>();
                            taskParams.put("eventType", data.getTaskType());
                            taskParams.put("taskId", data.getTaskId());
                            uploadMoxiePresenter.uploadMoxieData(taskParams);
                            return true;
                        case 2:
                            showReturnConfirmDialog();
                            return true;
                        case -1:
                            context.finish();
                            return true;
                        case -3:
                            Toast.makeText(activity, "导入失败(魔蝎数据服务异常)", Toast.LENGTH_SHORT).show();
                            return true;
                        case -2:
                            Toast.makeText(activity, "导入失败(平台方服务问题)", Toast.LENGTH_SHORT).show();
                            return true;
                        case -4:
                            Toast.makeText(activity, "导入失败(" + data.getMessage() + ")", Toast.LENGTH_SHORT).show();
                            context.finish();
                            return true;
                        default:
                            break;
                    }
                }
                return false;
            }
        });
        // Only "alipay" records a tracking event. It is recorded after the start call returns,
        // whatever the task's outcome.
        switch (eventType.toLowerCase()) {
            case "alipay":
                BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_alipay_button");
                break;
            default:
                break;
        }
    }

    /**
     * Each instance is bound to one adapter, so onItemClick reads the tapped item from that grid's
     * own data.
     */
    private class CommonItemClick implements BaseRecyclerAdapter.OnItemClick {
        private PerfectInformationAdapter adapter;

        public CommonItemClick(PerfectInformationAdapter adapter) {
            this.adapter = adapter;
        }

        @Override
        public void onItemClick(View v, int position) {
            // The item's tag selects the branch. Tags without a branch, and tag 10 with an empty
            // event type, fall to the last branch, which opens the item's URL.
            final AuthenticationinformationBean authenticationinformationBean = adapter.getData().get(position);
            int tag = authenticationinformationBean.getTag();
            if (1 == tag) {
                //个人信息
                BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_personalInfo_button");
                // In most branches a non-empty desc means the item cannot be opened now, so the
                // text is toasted instead of opening the screen.
                if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                    ToastUtil.showToast(authenticationinformationBean.getDesc());
                } else {
                    openActivity(PersonalInformationActivity.class);
                }
            } else if (3 == tag) {
                //认证-紧急联系人
                BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_urgentContact_button");
                if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                    ToastUtil.showToast(authenticationinformationBean.getDesc());
                } else {
                    openActivity(AuthEmergencyContactActivity.class);
                }
            } else if (4 == tag) {
                //认证-银行卡
                BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_bankCard_button");
                // The bank card item needs personal info to be complete (realVerifyStatus 1).
                // Otherwise the personal-info prompt is shown.
                if (realVerifyStatus == 1) {
                    if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                        ToastUtil.showToast(authenticationinformationBean.getDesc());
                    } else {
                        WebViewActivity.start(context, authenticationinformationBean.getUrl(), tag);
                    }
                } else {
                    showAlert("亲，请先填写个人信息哦~");
                }
            } else if (5 == tag) {
                //认证-手机运营商
                BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_mobilephoneOperator_button");
                // The operator item needs personal info and then emergency contacts. Each missing
                // step shows its own prompt.
                if (realVerifyStatus == 1) {
                    if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                        ToastUtil.showToast(authenticationinformationBean.getDesc());
                    } else if (contactsStatus == 1) {
                        if (adapter.getData().get(position).getStatus() == 1) {
                            // A completed item (status 1) opens the resolved URL with "&recode=2"
                            // appended. Otherwise the raw URL opens, after a toast of the desc if
                            // there is one.
                            WebViewActivity.start(context, HttpManager.getUrl(authenticationinformationBean.getUrl()) + "&recode=2", tag);
                        } else {
                            if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                                ToastUtil.showToast(authenticationinformationBean.getDesc());
                            }
                            WebViewActivity.start(context, authenticationinformationBean.getUrl(), tag);
                        }
                    } else {
                        showAlert("亲，请先填写紧急联系人哦~");
                    }
                } else {
                    showAlert("亲，请先填写个人信息哦~");
                }
            } else if (8 == tag) {
                //职位信息
                if (realVerifyStatus == 1) {
                    WebViewActivity.start(context, authenticationinformationBean.getUrl(), tag);
                } else {
                    showAlert("亲，请先填写个人信息哦~");
                }
            } else if (2 == tag) {
                //认证-工作信息
                openActivity(LendWorkDetailsActivity.class);
            } else if (9 == tag) {
                //更多信息
                WebViewActivity.start(context, authenticationinformationBean.getUrl());
            } else if (13 == tag) {
                //车辆信息
                if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                    // The car item checks its prerequisites in a fixed order: personal info,
                    // contacts, operator, then bank card. Only the first missing one is prompted.
                    // For example, with contacts done but the operator not done, the operator
                    // prompt appears.
                    ToastUtil.showToast(authenticationinformationBean.getDesc());
                } else if (realVerifyStatus != 1) {
                    showAlert("亲，请先填写个人信息哦~");
                } else if (contactsStatus != 1) {
                    showAlert("亲，请先填写紧急联系人哦~");
                } else if (phoneInfoStatus != 1) {
                    showAlert("亲，请先填写手机运营商哦~");
                } else if (cardInfoStatus != 1) {
                    showAlert("亲，请先填写银行卡哦~");
                } else {
                    BuriedPointUtils.getInstance().trackEvent("e_authenticationCenter_carInfo_button");
                    // The car screen receives the item's event type and the cached apiKey as
                    // intent extras.
                    Intent carIntent = new Intent(CertificationAuthorityActivity.this, CarAuthenticationActivity.class);
                    carIntent.putExtra("eventType", authenticationinformationBean.getEventType());
                    carIntent.putExtra("apiKey", apiKey);
                    startActivity(carIntent);
                }
            } else if (10 == tag && !TextUtils.isEmpty(authenticationinformationBean.getEventType())) {
                //魔蝎(消费信息)
                if (realVerifyStatus == 1) {
                    // An item not yet done shows its desc in the dialog below; a done one only
                    // toasts it.
                    if (authenticationinformationBean.getStatus() != 0 && !TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                        ToastUtil.showToast(authenticationinformationBean.getDesc());
                    } else if (authenticationinformationBean.getStatus() == 0) {
                        if (!TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                            new AlertFragmentDialog.Builder(activity)
                                    .setContent(authenticationinformationBean.getDesc())
                                    .setRightBtnText("确定")
                                    .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                        @Override
                                        public void onRightClick() {
                                            // Confirming the dialog starts the import task with
                                            // the item's event type.
                                            startMoxieTask(authenticationinformationBean.getEventType());
                                        }
                                    })
                                    .setCancelable(true)
                                    .show();
                        } else {
                            startMoxieTask(authenticationinformationBean.getEventType());
                        }
                    } else {
                        // An item whose status is not 0 and whose desc is empty starts the import
                        // directly.
                        startMoxieTask(authenticationinformationBean.getEventType());
                    }
                } else {
                    showAlert("亲，请先填写个人信息哦~");
                }
            } else if (11 == tag) {
                //爬虫 资质证明
                if (realVerifyStatus == 1) {
                    // With status 0 and a desc, the qualification item shows the desc in a dialog
                    // and opens the URL only when confirmed. Any other combination opens the URL
                    // directly.
                    if (authenticationinformationBean.getStatus() == 0 && !TextUtils.isEmpty(authenticationinformationBean.getDesc())) {
                        new AlertFragmentDialog.Builder(activity)
                                .setContent(authenticationinformationBean.getDesc())
                                .setRightBtnText("确定")
                                .setRightCallBack(new AlertFragmentDialog.RightClickCallBack() {
                                    @Override
                                    public void onRightClick() {
                                        WebViewActivity.start(context, authenticationinformationBean.getUrl());
                                    }
                                })
                                .setCancelable(true)
                                .show();
                    } else {
                        WebViewActivity.start(context, authenticationinformationBean.getUrl());
                    }
                } else {
                    showAlert("亲，请先填写个人信息哦~");
                }
            } else {
                //统一入口
                WebViewActivity.start(context, authenticationinformationBean.getUrl());
            }
        }
    }


    //接收响应事件
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void refreshPerfectInfo(AuthenticationRefreshEvent event) {
        // The view may be gone when the event arrives. Posting to its queue turns the spinner on
        // after the current frame's work.
        if (mRefresh != null) {
            mRefresh.post(new Runnable() {
                @Override
                public void run() {
                    mRefresh.setRefreshing(true);
                }
            });

        }
    }

    @Override
    protected boolean shouldSetStatusBar() {
        // Returning false turns off the base class's status-bar handling; initView sets the
        // status-bar colour itself.
        return false;  //不用状态栏
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in initView so events stop reaching a destroyed activity.
        EventBus.getDefault().unregister(this);
        // Detaches the second presenter. The inherited presenter is left to the base class.
        if (uploadMoxiePresenter != null) {
            uploadMoxiePresenter.detachView();
        }
        // Cancels any exit dialog that is still open. It was built on the SDK page's context, not
        // this activity's.
        if (exitDialog != null) {
            exitDialog.cancel();
        }
        // Clears the import SDK and drops the stored context, so no callback state outlives this
        // screen.
        MoxieSDK.getInstance().clear();
        if (moxieContext != null) {
            moxieContext = null;
        }
        //离开认证中心
        BuriedPointUtils.getInstance().trackPage("p_authenticationCenter", pageStartTime, pageEndTime);
    }

}
