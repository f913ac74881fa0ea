/*
 * Robolectric tests of the home tab. HomeFragment is added to a bare host activity and served by a
 * fresh test server and user for each test. Each test sets the user's record (login,
 * certification, quota, loan, messages), opens the tab or posts an EventBus event to reload it,
 * and waits by condition until the expected card shows. It then checks texts and taps buttons,
 * reading the started intent. Cards reuse the same view ids, so every lookup goes through shown(),
 * which returns only a view visible on screen. The last tests drive presenters directly against
 * their views, and cover the no-network and error states of the loading layout.
 */
package com.peltavan.carloan.home;

import android.Manifest;
import android.content.ContentProvider;
import android.content.ContentUris;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.CalendarContract;
import android.support.v4.app.DialogFragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.FragmentRefreshEvent;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.ui.home.activity.LendConfirmLoanActivity;
import com.peltavan.carloan.ui.home.activity.MessageCenterActivity;
import com.peltavan.carloan.ui.home.bean.ConfirmLoanBean;
import com.peltavan.carloan.ui.home.bean.InstallmentDetailsListBean;
import com.peltavan.carloan.ui.home.bean.LoanAgreementBean;
import com.peltavan.carloan.ui.home.contract.InstallmentDetailsContract;
import com.peltavan.carloan.ui.home.contract.LoanAgreementContract;
import com.peltavan.carloan.ui.home.contract.MembershipPrivilegesContract;
import com.peltavan.carloan.ui.home.contract.UploadContentsContract;
import com.peltavan.carloan.ui.home.fragment.HomeFragment;
import com.peltavan.carloan.ui.home.presenter.HomePresenter;
import com.peltavan.carloan.ui.home.presenter.InstallmentDetailsPresenter;
import com.peltavan.carloan.ui.home.presenter.LoanAgreementPresenter;
import com.peltavan.carloan.ui.home.presenter.MembershipPrivilegesPresenter;
import com.peltavan.carloan.ui.home.presenter.UploadContentsPresenter;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.activity.CertificationAuthorityActivity;
import com.peltavan.carloan.ui.my.bean.MembershipPrivilegesBean;
import com.peltavan.carloan.ui.wanle.adapter.LoopViewPagerAdapter;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.concurrent.Callable;

import stub.backend.Store;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The home tab, hosted as FragmentFactory hosts it, against the back-end stand-in. */
@RunWith(RobolectricTestRunner.class)
public class HomeTabTest {
    /**
     * A minimal CommonBaseActivity. It uses a stock single-TextView layout and does no work of its
     * own, so the fragment added to android.R.id.content is the only thing that loads.
     */
    public static class Host extends CommonBaseActivity {
        @Override
        public int getLayoutId() {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initPresenter() {
        }

        @Override
        public void initView() {
        }
    }

    /** The calendar provider: keeps what is inserted, by table. */
    public static class Calendar extends ContentProvider {
        /**
         * Static because Robolectric creates the provider instance itself, so the test reads
         * inserts through the class. The list lives across tests, so each test that uses it clears
         * it first.
         */
        static final List<ContentValues> events = new ArrayList<>();
        /**
         * Counts every insert, so each returned URI has a distinct id starting at 1.
         */
        private long ids;

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            // Only inserts whose path mentions events are recorded; others still get an id but are
            // not kept.
            if (uri.getPath().contains("events")) {
                events.add(values);
            }
            // A non-null URI with the new id is returned for every insert.
            return ContentUris.withAppendedId(uri, ++ids);
        }

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] p, String s, String[] a, String o) {
            return null;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public int delete(Uri uri, String s, String[] a) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues v, String s, String[] a) {
            return 0;
        }
    }

    /**
     * Replaced in the no-network test when the server is stopped and restarted, so tearDown always
     * stops the latest one.
     */
    private StubServer server;
    /**
     * Every test must assign controller before tearDown, which destroys it unconditionally.
     */
    private ActivityController<Host> controller;
    private HomeFragment fragment;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        // A new server and store for each test, so no user, token or loan leaks between tests.
        server = TestBackend.start();
        user = server.store.addUser("13800000002", "pw123456");
        // ButterKnife's click debounce is re-enabled by a post to the looper; a test that ended
        // right after a click leaves it off for the tests after it.
        java.lang.reflect.Field debounce = butterknife.internal.DebouncingOnClickListener.class.getDeclaredField("enabled");
        // The field is static, hence the null target in setBoolean below.
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
    }

    @After
    public void tearDown() {
        // The activity is destroyed before the server stops, so requests still in flight belong to
        // a torn-down screen.
        controller.destroy();
        server.stop();
    }

    /**
     * Builds a UserInfoBean from JSON with this user's uid, phone and a newly issued token, and
     * posts it in a LoginEvent. Requests after this carry a token the store knows.
     */
    private void login() {
        String json = "{\"uid\":\"" + user.uid + "\",\"username\":\"" + user.phone + "\",\"token\":\"" + server.store.newToken(user) + "\"}";
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, UserInfoBean.class)));
    }

    /**
     * Adds the fragment with commitNow, so it is attached before the wait starts. The id names the
     * card the test expects the first load to show, for example tv_login for a guest.
     */
    private void open(int cardViewId) throws Exception {
        controller = Robolectric.buildActivity(Host.class).setup();
        fragment = HomeFragment.getInstance();
        controller.get().getSupportFragmentManager().beginTransaction()
                .add(android.R.id.content, fragment).show(fragment).commitNow();
        await(() -> shown(cardViewId) != null);
    }

    private static void await(Callable<Boolean> condition) throws Exception {
        TestBackend.await(condition);
    }

    /** The view with the id that shows on screen (cards share ids; hidden ones are skipped). */
    private View shown(int id) {
        return shown(fragment.getView(), id);
    }

    /**
     * Depth-first search that returns the first view with the id whose whole ancestor chain is
     * visible. A hidden card's copy of the id is passed over, and the result is null when no card
     * shows it.
     */
    private static View shown(View view, int id) {
        if (view.getId() == id && view.isShown()) {
            return view;
        }
        for (int i = 0; view instanceof ViewGroup && i < ((ViewGroup) view).getChildCount(); i++) {
            View found = shown(((ViewGroup) view).getChildAt(i), id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }

    /**
     * Throws if no view with the id is shown, because shown() returns null and the cast and
     * getText fail.
     */
    private String text(int id) {
        return ((TextView) shown(id)).getText().toString();
    }

    private Intent next() {
        return shadowOf(controller.get()).getNextStartedActivity();
    }

    /**
     * Shifts now by whole days in milliseconds (the long literal keeps the product from
     * overflowing int) and formats it as yyyy-MM-dd. For example, date(-1) is yesterday and
     * date(30) is thirty days on.
     */
    private static String date(int days) {
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    /**
     * Replaces any loan on the user with one of 3000 in a single period of 1000, due the given
     * number of days from today. The loan and period statuses are set as passed.
     */
    private Store.Loan loan(int status, int days, int periodStatus) {
        user.loan = new Store.Loan();
        user.loan.amount = 3000;
        user.loan.status = status;
        Store.Period period = new Store.Period();
        period.number = 1;
        period.amount = 1000;
        period.dueDate = date(days);
        period.status = periodStatus;
        user.loan.plan.add(period);
        return user.loan;
    }

    @Test
    public void loadsTheGuestHomeAndReloadsOnEvents() throws Exception {
        open(R.id.tv_login);
        // The guest card shows the maximum amount; the message icon is found by its tag, because
        // it has no id.
        assertEquals(App.getAPPName(), fragment.getView().<com.library.common.widgets.TitleBar>findViewById(R.id.title_bar).getTitle());
        assertEquals("最高可借50000元，最快当天到账", text(R.id.tv_car_title));
        assertNotNull(fragment.getView().findViewWithTag(R.mipmap.icon_message));
        RecyclerView grid = (RecyclerView) shown(R.id.rl_content);
        assertEquals(3, grid.getAdapter().getItemCount());
        // Titles are padded to the longest one ("邀请好友").
        assertEquals("攻略\u3000\u3000", ((TextView) grid.getChildAt(0)).getText().toString());
        // One indicator per banner; the banner test below shows two.
        assertEquals(2, ((ViewGroup) shown(R.id.ll_indicator)).getChildCount());

        user.quotaStatus = 2;
        user.quota = 20000;
        // The quota is set in the store before login, so the refresh posted next loads the
        // approved card. The amount is formatted with two decimals, 20000 becoming 20000.00.
        login();
        EventBus.getDefault().post(new FragmentRefreshEvent(0));
        await(() -> shown(R.id.tv_borrowing) != null);
        assertEquals("20000.00", text(R.id.tv_limit_status));
        assertEquals("您的可用额度：20000.00元", text(R.id.tv_car_title));
    }

    @Test
    public void eachStateShowsItsCardAndItsButtonLeadsOn() throws Exception {
        // Logged in before opening, so the first load already returns this user's certification
        // state.
        login();
        // progress counts the must items only: the car is not one
        user.certification.put("1", 1);
        // Only item 1 counts toward the progress: one of five required items gives 20%, and the
        // car item 13 adds nothing.
        user.certification.put("13", 1);
        open(R.id.tv_no_authentication_hint);
        assertEquals("20%", text(R.id.tv_limit_status));
        expect(R.id.tv_get_limit, "去认证", CertificationAuthorityActivity.class, null);
        // With all five required items done, the card offers to get a quota and leads to the
        // certification centre.
        for (String tag : new String[]{"2", "3", "4", "5"}) {
            user.certification.put(tag, 1);
        }
        expect(R.id.tv_borrowing, "获取额度", CertificationAuthorityActivity.class, null);
        user.quotaStatus = 2;
        user.quota = 20000;
        // An approved quota of 20000 offers a loan, which opens the apply page for this uid.
        expect(R.id.tv_borrowing, "立即借款", WebViewActivity.class, "page/apply?uid=" + user.uid);
        // A quota that expired yesterday offers to get the quota again.
        user.quotaExpires = date(-1);
        expect(R.id.tv_limit_status_hint, "重新获取额度", CertificationAuthorityActivity.class, null);
        // Status 1 is under audit and status 3 is refused. The refused card offers a reminder and
        // titles the amount.
        user.quotaStatus = 1;
        expect(R.id.tv_limit_audit, "查看详情", CertificationAuthorityActivity.class, null);
        user.quotaStatus = 3;
        reload(R.id.tv_remind_me, "提醒我");
        assertEquals("额度：", text(R.id.tv_title));
        // A loan with status 0 opens its details page by order id; status 1 offers repayment, with
        // the due date thirty days on.
        Store.Loan loan = loan(0, 30, 0);
        expect(R.id.tv_borrow_details, "查看详情", WebViewActivity.class, "page/loanDetail?order=" + loan.orderId);
        loan.status = 1;
        expect(R.id.tv_immediate_repayment, "立即还款", WebViewActivity.class, "page/repay?order=" + loan.orderId);
        assertEquals("还款日：" + date(30), text(R.id.tv_repayment_deadline));
    }

    /**
     * Posts AuthenticationRefreshEvent(10) so the tab reloads from the store, then waits until
     * viewId is shown and the operation view reads the expected text.
     */
    private void reload(int viewId, String operation) throws Exception {
        // Blanked first, so that the wait is for this reload's answer and no earlier one lands after it.
        TextView shownOperation = (TextView) shown(operationOf(viewId));
        if (shownOperation != null) {
            shownOperation.setText("");
        }
        EventBus.getDefault().post(new AuthenticationRefreshEvent(10));
        await(() -> shown(viewId) != null && operation.equals(text(operationOf(viewId))));
    }

    /**
     * The hint and audit views have no button text of their own; their card's button is
     * tv_get_limit. Every other id is its own button.
     */
    private static int operationOf(int viewId) {
        return viewId == R.id.tv_no_authentication_hint || viewId == R.id.tv_limit_status_hint
                || viewId == R.id.tv_limit_audit ? R.id.tv_get_limit : viewId;
    }

    /**
     * Reloads until the card shows the operation, taps its button, and checks the started screen.
     * The URL is compared against the server base only when one is given.
     */
    private void expect(int viewId, String operation, Class<?> screen, String url) throws Exception {
        reload(viewId, operation);
        TestBackend.tap(shown(operationOf(viewId)));
        Intent started = next();
        assertEquals(screen.getName(), started.getComponent().getClassName());
        if (url != null) {
            assertEquals(server.baseUrl() + url, started.getStringExtra("url"));
        }
    }

    @Test
    public void bannerOpensItsPageOrAsksForLogin() throws Exception {
        open(R.id.tv_login);
        ViewGroup pager = (ViewGroup) shown(R.id.vp_banner);
        // Tapping the first banner as a guest only shows the login toast and starts nothing. The
        // second banner opens its activity page, id b2.
        TestBackend.tap(pager.getChildAt(0));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());
        TestBackend.tap(pager.getChildAt(1));
        Intent started = next();
        assertEquals(WebViewActivity.class.getName(), started.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/activity?id=b2", started.getStringExtra("url"));

        // the banner scrolling on its own does not pull the page to refresh
        ((ViewPager) pager).setCurrentItem(1, true);
        assertFalse(((SwipeToLoadLayout) shown(R.id.refresh)).isRefreshing());

        // a single banner shows its page, without indicators
        LoopViewPagerAdapter banners = (LoopViewPagerAdapter) ((ViewPager) pager).getAdapter();
        // Keeps only the first banner. Idling the main looper lets the pager rebuild before its
        // children are counted.
        banners.setData(banners.getBannerList().subList(0, 1));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, pager.getChildCount());
        assertTrue(pager.getChildAt(0).isShown());
        assertEquals(0, ((ViewGroup) shown(R.id.ll_indicator)).getChildCount());
    }

    @Test
    public void progressRingStopsWithTheHomeView() throws Exception {
        login();
        // Four of five required items are done, so the ring shows 80% and has its progress to
        // draw.
        for (String tag : new String[]{"1", "2", "3", "4"}) {
            user.certification.put(tag, 1);
        }
        List<Throwable> crashes = new ArrayList<>();
        Thread.UncaughtExceptionHandler before = Thread.getDefaultUncaughtExceptionHandler();
        // Collects any exception thrown on any thread, so a crash from the ring after its view is
        // gone is recorded instead of lost. The previous handler is put back in finally.
        Thread.setDefaultUncaughtExceptionHandler((thread, e) -> crashes.add(e));
        try {
            open(R.id.tv_no_authentication_hint);
            assertEquals("80%", text(R.id.tv_limit_status));
            // Removing the fragment takes the ring's view away. The one-second sleep gives work
            // still scheduled for the ring time to run and fail.
            controller.get().getSupportFragmentManager().beginTransaction().remove(fragment).commitNow();
            Thread.sleep(1000);
        } finally {
            Thread.setDefaultUncaughtExceptionHandler(before);
        }
        assertEquals("[]", crashes.toString());
    }

    @Test
    public void messageCenterShowsTheMessagesAndMarksThemRead() throws Exception {
        Store.Message message = new Store.Message();
        message.title = "额度已到账";
        user.messages.add(message);
        login();
        open(R.id.tv_no_authentication_hint);
        // With an unread message, the title bar's icon carries the new2 tag, which opens the
        // message centre.
        TestBackend.tap(fragment.getView().findViewWithTag(R.mipmap.new2));
        Intent started = next();
        assertEquals(MessageCenterActivity.class.getName(), started.getComponent().getClassName());
        // The centre is built from the started intent, loads the configured message URL in its
        // WebView, and the wait ends once the server has marked the message read.
        MessageCenterActivity center = Robolectric.buildActivity(MessageCenterActivity.class, started).setup().get();
        assertEquals(App.getConfig().messageUrl, shadowOf((WebView) center.findViewById(R.id.web_view)).getLastLoadedUrl());
        await(() -> message.read);
    }

    @Test
    public void rejectedCardAddsACalendarReminder() throws Exception {
        // Registers the recording provider under the calendar authority and grants both calendar
        // permissions, so the reminder reaches insert without a permission prompt.
        Robolectric.setupContentProvider(Calendar.class, CalendarContract.AUTHORITY);
        Calendar.events.clear();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.WRITE_CALENDAR, Manifest.permission.READ_CALENDAR);
        login();
        user.quotaStatus = 3;
        // Refused today, so the reminder is for thirty days on.
        user.refusedOn = date(0);
        open(R.id.tv_remind_me);
        TestBackend.tap(shown(R.id.tv_remind_me));
        assertEquals("插入日历成功", ShadowToast.getTextOfLatestToast());
        // After one insert the button reads as reminded and is disabled, so it cannot add a second
        // event.
        assertEquals("已提醒", text(R.id.tv_remind_me));
        assertFalse(shown(R.id.tv_remind_me).isEnabled());
        assertEquals(1, Calendar.events.size());
        long day = new SimpleDateFormat("yyyy-MM-dd").parse(date(30)).getTime();
        // The start is that day's midnight, parsed in the default time zone, less fourteen hours.
        // That is 10:00 on the day before the date thirty days on.
        assertEquals(day - 14 * 3600 * 1000L, (long) Calendar.events.get(0).getAsLong(CalendarContract.Events.DTSTART));
        assertTrue(Calendar.events.get(0).getAsString(CalendarContract.Events.DESCRIPTION).endsWith("重新审核额度提醒"));
    }

    @Test
    public void repaymentInProcessCountsDownAndReloadsOnConfirm() throws Exception {
        login();
        Store.Loan loan = loan(1, 10, 0);
        // Repayment is being processed for five more minutes (300000 ms), so the home shows the
        // processing card.
        loan.payingUntil = System.currentTimeMillis() + 300000;
        open(R.id.tv_limit_audit);
        assertEquals("还款处理中", text(R.id.tv_title));
        // The card's button opens the countdown dialog tagged TimeDialog.
        TestBackend.tap(shown(R.id.tv_get_limit));
        DialogFragment dialog = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("TimeDialog");
        assertEquals("还款处理中...", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        // The dialog shows the time left as mm:ss. With five minutes set and some seconds already
        // gone, it must read 04:ss or 05:ss.
        assertTrue(((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString().matches("0[45]:\\d\\d"));
        // Clearing payingUntil ends the processing state, so the reload started by confirming
        // shows the repay button.
        loan.payingUntil = 0;
        TestBackend.tap(dialog.getView().findViewById(R.id.tv_accomplish));
        await(() -> shown(R.id.tv_immediate_repayment) != null);
    }

    @Test
    public void submittedLoanIsConfirmedAndAFailedOneReloads() throws Exception {
        login();
        user.quotaStatus = 2;
        user.quota = 20000;
        open(R.id.tv_borrowing);
        // A separate presenter attached to the fragment sends its answers to the same view as the
        // tab's own presenter.
        HomePresenter presenter = new HomePresenter();
        presenter.attachView(fragment);
        presenter.submitLoan("1", "0", "0", "0");
        // The submit answer starts the confirm screen. peek waits without consuming, and next()
        // then takes the intent.
        await(() -> shadowOf(controller.get()).peekNextStartedActivity() != null);
        Intent started = next();
        ConfirmLoanBean bean = (ConfirmLoanBean) started.getSerializableExtra("BEAN");
        LendConfirmLoanActivity confirm = Robolectric.buildActivity(LendConfirmLoanActivity.class, started).setup().get();
        // The confirm screen takes the whole quota of 20000 from the serialized bean.
        assertEquals("借款金额：20000.00元", ((TextView) confirm.findViewById(R.id.tv_amount)).getText().toString());

        user.quota = 30000;
        // Checking the sign the server holds clears the pending sign. The home reloads, and the
        // new quota of 30000 shows.
        presenter.checkLoanStatus(bean.getToLoanSign());
        await(() -> "30000.00".equals(text(R.id.tv_limit_status)));
        assertEquals(null, user.pendingLoanSign);

        // "failed": a sign the server doesn't know reloads too.
        user.quota = 40000;
        // The same sign again is no longer known to the server, and the home still reloads,
        // showing 40000.
        presenter.checkLoanStatus(bean.getToLoanSign());
        await(() -> "40000.00".equals(text(R.id.tv_limit_status)));

        // "toLoan": the server's refusal shows in an alert.
        presenter.submitLoan("0", "0", "0", "0");
        // The refusal arrives as an alert fragment; the wait finds it by tag before reading its
        // content.
        await(() -> controller.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        DialogFragment alert = (DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
        assertEquals("请先阅读并同意借款协议", ((TextView) alert.getView().findViewById(R.id.tv_content)).getText().toString());
    }

    /** The views of the four presenters no screen uses yet. */
    static class Views implements InstallmentDetailsContract.View, LoanAgreementContract.View,
            MembershipPrivilegesContract.View, UploadContentsContract.View {
        /**
         * Every answer and every error goes into one list, so the test waits for the count and
         * then checks each entry by its type.
         */
        final List<Object> got = new ArrayList<>();

        public void showInstallmentDetails(InstallmentDetailsListBean bean) {
            got.add(bean);
        }

        public void showLoanAgreement(LoanAgreementBean bean) {
            got.add(bean);
        }

        public void showMembershipPrivileges(MembershipPrivilegesBean bean) {
            got.add(bean);
        }

        public void uploadSuccess(String type) {
            got.add(type);
        }

        public void showLoading(String message) {
        }

        public void stopLoading() {
        }

        public void showErrorMsg(ErrorBean error) {
            got.add(error);
        }
    }

    @Test
    public void loanInformationPresentersHandTheirAnswersToTheirViews() throws Exception {
        controller = Robolectric.buildActivity(Host.class).setup();
        login();
        user.quotaStatus = 2;
        user.quota = 12000;
        Views views = new Views();
        InstallmentDetailsPresenter installments = new InstallmentDetailsPresenter();
        installments.attachView(views);
        Map<String, String> query = new HashMap<>();
        query.put("money", "6000");
        query.put("period", "3");
        // Six thousand over three periods. The per-period amount and fee checked below are
        // computed by the server.
        installments.loadInstallmentDetails(query);
        LoanAgreementPresenter agreements = new LoanAgreementPresenter();
        agreements.attachView(views);
        agreements.loadLoanAgreement();
        MembershipPrivilegesPresenter privileges = new MembershipPrivilegesPresenter();
        privileges.attachView(views);
        privileges.loadMembershipPrivileges();
        UploadContentsPresenter uploads = new UploadContentsPresenter();
        uploads.attachView(views);
        uploads.uploadContents("2", "[\"13900000000\"]");
        // Each presenter answers once, so four entries means all have returned, in whatever order.
        await(() -> views.got.size() == 4);
        for (Object answer : views.got) {
            if (answer instanceof InstallmentDetailsListBean) {
                InstallmentDetailsListBean.DetailBean first = ((InstallmentDetailsListBean) answer).getDetail().get(0);
                assertEquals(3, ((InstallmentDetailsListBean) answer).getDetail().size());
                assertEquals("2090.00", first.getPerMoney());
                assertEquals("60.00", first.getPerFqf());
            } else if (answer instanceof LoanAgreementBean) {
                assertEquals("借款协议", ((LoanAgreementBean) answer).getAgreement_list().get(0).getAgreement_title());
            } else if (answer instanceof MembershipPrivilegesBean) {
                assertEquals("1", ((MembershipPrivilegesBean) answer).getUser_level());
            } else {
                assertEquals("2", answer);
            }
        }
        // The upload's contents are stored under its type exactly as sent.
        assertEquals("[\"13900000000\"]", user.uploads.get("2"));
    }

    @Test
    public void noNetworkAndServerErrorShowInTheLoadingLayoutAndReloadFromIt() throws Exception {
        open(R.id.tv_login);
        // With the server stopped, FragmentRefreshEvent(2) reloads into the no-network view.
        server.stop();
        EventBus.getDefault().post(new FragmentRefreshEvent(2));
        await(() -> shown(com.library.common.R.id.lib_loading_no_network) != null);
        server = TestBackend.start();
        // The restarted server fails the home request with HTTP 500, code 5 and a message. The
        // message shows both as a toast and in the error view.
        server.on("index", request -> {
            throw new StubServer.ApiError(500, 5, "服务器繁忙");
        });
        TestBackend.tap(shown(com.library.common.R.id.lib_loading_no_network));
        await(() -> shown(com.library.common.R.id.lib_loading_error) != null);
        assertEquals("服务器繁忙", ShadowToast.getTextOfLatestToast());
        assertEquals("服务器繁忙", text(com.library.common.R.id.lib_loading_error));
        server.stop();
        // A server with the default routes lets the retry from the error view load the guest card.
        server = TestBackend.start();
        TestBackend.tap(shown(com.library.common.R.id.lib_loading_error));
        await(() -> shown(R.id.tv_login) != null);
    }
}
