/*
 * Hosts RepaymentFragment and PurchaseStagesFragment in a bare activity and checks them against a
 * per-test stub server. It covers the repayment summary and plan list, the pages opened by taps,
 * the dialogs for overdue or in-process repayments, tracked events, and the logged-out, empty,
 * no-network and error states. setUp clears the RepaymentFragment.instance field and adds a user,
 * and loans are seeded with due dates counted from today. show must run before view, text or
 * startedUrl are used, and tearDown destroys the controller, so every test calls show.
 */
package com.peltavan.carloan.repay;

import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.SpUtil;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.LogoutEvent;
import com.peltavan.carloan.events.MallUrlRefreshEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.fragment.PurchaseStagesFragment;
import com.peltavan.carloan.ui.repayment.fragment.RepaymentFragment;
import com.peltavan.carloan.util.BuriedPointUtils;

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

import java.io.InputStream;
import java.net.ServerSocket;
import java.net.URL;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.Scanner;

import stub.backend.Store;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The repayment tab and the mall tab, hosted as FragmentFactory hosts them, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class RepaymentTabTest {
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

    private StubServer server;
    private ActivityController<Host> controller;
    private Fragment fragment;
    private Store.User user;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        // Cleared so each test starts without the fragment an earlier test left in this static
        // field.
        RepaymentFragment.instance = null;
        user = server.store.addUser("13800000001", "pw123456");
    }

    @After
    public void tearDown() {
        // Relies on show having set controller.
        controller.destroy();
        server.stop();
    }

    private void login() {
        // Same login as MyTestBase: a token issued by the Store, posted in a LoginEvent.
        String json = "{\"uid\":\"" + user.uid + "\",\"username\":\"" + user.phone + "\",\"token\":\"" + server.store.newToken(user) + "\"}";
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, UserInfoBean.class)));
    }

    /** A loan of 1000-yuan periods, due the given days from today, with the given period statuses. */
    private Store.Loan loan(int loanStatus, int[] days, int[] statuses) {
        Store.Loan loan = new Store.Loan();
        // The total is 1000 per period, so three periods give 3000. statuses needs at least as
        // many entries as days.
        loan.amount = 1000 * days.length;
        loan.status = loanStatus;
        for (int i = 0; i < days.length; i++) {
            Store.Period period = new Store.Period();
            period.number = i + 1;
            period.amount = 1000;
            period.dueDate = date(days[i]);
            period.status = statuses[i];
            loan.plan.add(period);
        }
        user.loan = loan;
        return loan;
    }

    private static String date(int days) {
        // 86400000L keeps the multiplication in long arithmetic. Negative days give past dates,
        // formatted in the default time zone.
        return new SimpleDateFormat("yyyy-MM-dd", Locale.ROOT).format(new Date(System.currentTimeMillis() + days * 86400000L));
    }

    private void show(Fragment tab) {
        controller = Robolectric.buildActivity(Host.class).setup();
        fragment = tab;
        // The commit is not immediate, so idle runs it and the fragment's view exists afterwards.
        controller.get().getSupportFragmentManager().beginTransaction().add(android.R.id.content, tab).show(tab).commitAllowingStateLoss();
        idle();
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    private View view(int id) {
        // Looks ids up only inside the tab's view, and returns null before that view is built.
        return fragment.getView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    private void awaitAmount(final String amount) throws Exception {
        // Checks that the view exists before reading it, since the amount is set only after the
        // server reply arrives.
        TestBackend.await(() -> view(R.id.tv_repay_amount) != null && text(R.id.tv_repay_amount).equals(amount));
    }

    private String startedUrl() {
        return shadowOf(controller.get()).getNextStartedActivity().getStringExtra("url");
    }

    private static String tracked() {
        // Flushes buffered tracking events into the "buriedPoints" preference, and tests then
        // search the returned string for event names.
        BuriedPointUtils.getInstance().flush();
        return SpUtil.getString("buriedPoints");
    }

    @Test
    public void loginCardUntilLoggedInThenTheRepaymentAndBackOnLogout() throws Exception {
        loan(1, new int[]{10}, new int[]{0});
        show(RepaymentFragment.getInstance());
        // Logged out, the login button shows and the loading layout is not inflated yet, and the
        // tap on the button is tracked.
        assertTrue(view(R.id.btn_login).isShown());
        assertNull(view(R.id.loading_layout));
        TestBackend.tap(view(R.id.btn_login));
        assertTrue(tracked().contains("e_repayment_loginRightNow_button"));

        login();
        awaitAmount("1000.00");
        assertFalse(view(R.id.btn_login).isShown());

        // the tab's view is rebuilt while the fragment stays: the new list gets its plan, and the view goes again
        FragmentManager tabs = controller.get().getSupportFragmentManager();
        // The first detach and attach checks that the rebuilt view is filled again with the amount
        // and the one-row plan.
        tabs.beginTransaction().detach(fragment).commitNow();
        tabs.beginTransaction().attach(fragment).commitNow();
        awaitAmount("1000.00");
        TestBackend.await(() -> ((RecyclerView) view(R.id.rv_repayment)).getAdapter().getItemCount() == 1);
        // The second rebuild means the logout below must update views created after login.
        tabs.beginTransaction().detach(fragment).commitNow();
        tabs.beginTransaction().attach(fragment).commitNow();

        EventBus.getDefault().post(new LogoutEvent(RuntimeEnvironment.getApplication(), 1));
        assertTrue(view(R.id.btn_login).isShown());
        // Logout brings back the login button and hides the loading layout.
        assertFalse(view(R.id.loading_layout).isShown());
    }

    @Test
    public void showsSummaryAndPlanAndReloadsOnPullEventAndResume() throws Exception {
        // Periods due 20 days ago (paid), in 10 days and in 40 days. The current amount is 1000.00
        // for the period due in 10 days, and the remaining sum is the two unpaid periods, 2 × 1000
        // = 2000.00.
        Store.Loan loan = loan(1, new int[]{-20, 10, 40}, new int[]{1, 0, 0});
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        assertEquals("还款日：" + date(10), text(R.id.tv_repay_date));
        assertEquals("订单编号：" + loan.orderId, text(R.id.tv_order_form));
        assertEquals("剩余待还：¥2000.00", text(R.id.tv_surplus_money));
        assertTrue(view(R.id.btn_repay).isEnabled());
        RecyclerView list = (RecyclerView) view(R.id.rv_repayment);
        assertEquals(3, list.getAdapter().getItemCount());
        assertEquals("已还款", rowText(list, 0, R.id.tv_status));
        // Row 1 is period 2 of 3.
        assertEquals("2/3期", rowText(list, 1, R.id.tv_stages_times));
        assertEquals("待还款", rowText(list, 1, R.id.tv_status));

        loan.plan.get(0).status = 0;                      // the first period is now unpaid and past due
        ((SwipeToLoadLayout) view(R.id.refresh)).setRefreshing(true);
        awaitAmount("1000.00");
        // Once the first period is unpaid, the pull refresh moves the due date back to it. The
        // amount stays 1000.00, row 0 reads overdue, and the refresh indicator stops.
        TestBackend.await(() -> text(R.id.tv_repay_date).equals("还款日：" + date(-20)));
        assertEquals("已逾期", rowText(list, 0, R.id.tv_status));
        assertFalse(((SwipeToLoadLayout) view(R.id.refresh)).isRefreshing());

        loan.plan.get(1).dueDate = date(-1);              // two periods overdue
        EventBus.getDefault().post(new RefreshUIEvent(8));
        // With periods 1 and 2 both past due, RefreshUIEvent(8) reloads and the amount becomes 2 ×
        // 1000 = 2000.00.
        awaitAmount("2000.00");

        loan.plan.get(0).status = 1;
        // Marking period 1 paid and resuming reloads the tab, leaving one overdue period, 1000.00.
        controller.pause().resume();
        awaitAmount("1000.00");
    }

    private static String rowText(RecyclerView list, int position, int id) {
        // Forces a measure and layout pass so the list binds holders for its rows. Without it
        // findViewHolderForAdapterPosition may return null.
        list.measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(4000, View.MeasureSpec.AT_MOST));
        list.layout(0, 0, 1080, list.getMeasuredHeight());
        return ((TextView) list.findViewHolderForAdapterPosition(position).itemView.findViewById(id)).getText().toString();
    }

    @Test
    public void planRowAndLoanDetailOpenTheirPages() throws Exception {
        Store.Loan loan = loan(1, new int[]{10, 40}, new int[]{0, 0});
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        RecyclerView list = (RecyclerView) view(R.id.rv_repayment);
        // Called only to lay out the list so that row 1 has a holder to tap.
        rowText(list, 1, R.id.tv_status);
        TestBackend.tap(list.findViewHolderForAdapterPosition(1).itemView);
        String rowUrl = startedUrl();
        assertTrue(page(rowUrl).contains("第2期还款计划"));
        // Tapping a plan row opens that period's page and tracks the tap.
        assertTrue(tracked().contains("e_repayment_repayplanItem"));

        TestBackend.tap(view(R.id.tv_loan_detail));
        String detail = page(startedUrl());
        assertTrue(detail.contains("借款详情") && detail.contains("订单编号：" + loan.orderId));
    }

    private static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\\A" delimiter makes Scanner return the whole response body as one token.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    @Test
    public void repayOpensThePayPage() throws Exception {
        Store.Loan loan = loan(1, new int[]{10}, new int[]{0});
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        TestBackend.tap(view(R.id.btn_repay));
        // The pay page URL is the server base plus the order id.
        assertEquals(server.baseUrl() + "page/repay?order=" + loan.orderId, startedUrl());
        assertTrue(tracked().contains("e_repayment_repayRightNow_button"));
    }

    @Test
    public void overdueWithPolicyUnpaidAsksAndGoesToThePolicyPage() throws Exception {
        // Three days overdue with the policy fee unpaid: repay asks first, and confirming opens
        // the insure page.
        Store.Loan loan = loan(1, new int[]{-3}, new int[]{0});
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        TestBackend.tap(view(R.id.btn_repay));
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
        assertEquals("您的借款已逾期，请先支付保单费用", ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString());
        TestBackend.tap(dialog.getView().findViewById(R.id.tv_accomplish));
        String url = startedUrl();
        assertEquals(server.baseUrl() + "page/insure?order=" + loan.orderId, url);
        assertTrue(page(url).contains("保单费用待支付"));
        String events = tracked();
        assertTrue(events.contains("e_repayment_payoffpolicyConfirm_button"));
        // Confirming tracks only the confirm event and never the cancel event.
        assertFalse(events.contains("e_repayment_payoffpolicyCancle_button"));
    }

    @Test
    public void overdueWithPolicyPaidOnlyToasts() throws Exception {
        // Overdue with the policy paid: repay shows only a toast and starts no page.
        loan(1, new int[]{-3}, new int[]{0}).insurePaid = true;
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        TestBackend.tap(view(R.id.btn_repay));
        assertEquals("保单费用已支付，逾期账单正在处理，请稍后再还款", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    @Test
    public void repaymentInProcessShowsTheCountdownWhoseConfirmReloads() throws Exception {
        Store.Loan loan = loan(1, new int[]{10, 40}, new int[]{0, 0});
        // A payingUntil one minute ahead marks a repayment in process, so repay opens the
        // TimeDialog instead of a page.
        loan.payingUntil = System.currentTimeMillis() + 60000;
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("1000.00");
        TestBackend.tap(view(R.id.btn_repay));
        Fragment dialog = controller.get().getSupportFragmentManager().findFragmentByTag("TimeDialog");
        assertEquals("还款处理中...", ((TextView) dialog.getView().findViewById(R.id.tv_title)).getText().toString());
        assertNull(shadowOf(controller.get()).getNextStartedActivity());

        loan.payingUntil = 0;
        loan.plan.get(0).status = 1;
        // After the server clears the in-process mark and period 1 is paid, the dialog's confirm
        // reloads, and the due date moves on to the period due in 40 days.
        TestBackend.tap(dialog.getView().findViewById(R.id.tv_accomplish));
        TestBackend.await(() -> text(R.id.tv_repay_date).equals("还款日：" + date(40)));

        // recreated, e.g. on rotation, the countdown has lost its seconds and its reload: it closes
        loan.payingUntil = System.currentTimeMillis() + 60000;
        ((SwipeToLoadLayout) view(R.id.refresh)).setRefreshing(true);
        // Waits for the refresh so the new payingUntil is loaded before repay is tapped.
        TestBackend.await(() -> !((SwipeToLoadLayout) view(R.id.refresh)).isRefreshing());
        TestBackend.tap(view(R.id.btn_repay));
        assertNotNull(controller.get().getSupportFragmentManager().findFragmentByTag("TimeDialog"));
        controller.recreate();
        idle();
        assertNull(controller.get().getSupportFragmentManager().findFragmentByTag("TimeDialog"));
    }

    @Test
    public void mallTabShowsTheStoredPageAndReloadsOnANewAddress() {
        // The stored mallUrl is loaded when the tab is shown, and a MallUrlRefreshEvent loads its
        // new address.
        SpUtil.putString("mallUrl", server.baseUrl() + "page/mall");
        show(PurchaseStagesFragment.getInstance());
        WebView web = (WebView) view(R.id.web_view);
        assertEquals(server.baseUrl() + "page/mall", shadowOf(web).getLastLoadedUrl());
        EventBus.getDefault().post(new MallUrlRefreshEvent(server.baseUrl() + "page/mall?v=2"));
        assertEquals(server.baseUrl() + "page/mall?v=2", shadowOf(web).getLastLoadedUrl());
    }

    @Test
    public void settledLoanShowsThePaidIconInsteadOfAnAmount() throws Exception {
        // A loan with status 2 and every period paid shows the settled text and an icon in place
        // of the amount, disables repay, and still lists both periods.
        loan(2, new int[]{-40, -10}, new int[]{1, 1});
        login();
        show(RepaymentFragment.getInstance());
        TestBackend.await(() -> view(R.id.tv_repay_date) != null && text(R.id.tv_repay_date).equals("本期已还清"));
        assertEquals("", text(R.id.tv_repay_amount));
        assertNotNull(((TextView) view(R.id.tv_repay_amount)).getCompoundDrawables()[0]);
        assertFalse(view(R.id.btn_repay).isEnabled());
        assertEquals(2, ((RecyclerView) view(R.id.rv_repayment)).getAdapter().getItemCount());
    }

    @Test
    public void noLoanShowsTheEmptyPlan() throws Exception {
        // With no loan the amount is 0.00, the order number is hidden and repay is disabled.
        login();
        show(RepaymentFragment.getInstance());
        awaitAmount("0.00");
        assertEquals("您还未借款哦～", text(R.id.tv_repay_date));
        assertEquals(View.GONE, view(R.id.tv_order_form).getVisibility());
        assertFalse(view(R.id.btn_repay).isEnabled());
        assertEquals(1, ((RecyclerView) view(R.id.rv_repayment)).getAdapter().getItemCount());   // the empty footer only
    }

    @Test
    public void noNetworkShowsItsStateAndReloadsFromIt() throws Exception {
        loan(1, new int[]{10}, new int[]{0});
        login();
        int closed;
        // Binding port 0 picks a free port, and closing the socket leaves nothing listening there,
        // so the requests fail to connect and the no-network state shows.
        try (ServerSocket socket = new ServerSocket(0)) {
            closed = socket.getLocalPort();
        }
        App.getConfig().setBaseUrl("http://127.0.0.1:" + closed + "/");
        show(RepaymentFragment.getInstance());
        TestBackend.await(() -> view(R.id.lib_loading_no_network) != null && view(R.id.lib_loading_no_network).getVisibility() == View.VISIBLE);

        App.getConfig().setBaseUrl(server.baseUrl());
        // With the real base URL restored, tapping the no-network view reloads the tab.
        TestBackend.tap(view(R.id.lib_loading_no_network));
        awaitAmount("1000.00");
        assertEquals(View.GONE, view(R.id.lib_loading_no_network).getVisibility());
    }

    @Test
    public void serverErrorShowsItsMessageAndReloadsFromIt() throws Exception {
        loan(1, new int[]{10}, new int[]{0});
        login();
        // The token is replaced after login, so the server rejects the load, and the same message
        // shows in the error view and in a toast.
        user.token = "expired";
        show(RepaymentFragment.getInstance());
        TestBackend.await(() -> view(R.id.lib_loading_error) != null && view(R.id.lib_loading_error).getVisibility() == View.VISIBLE);
        assertEquals("请先登录", text(R.id.lib_loading_error));
        assertEquals("请先登录", ShadowToast.getTextOfLatestToast());

        // Restores the token the login stored in the config, and tapping the error view then
        // reloads the tab.
        user.token = App.getConfig().getUserInfo().getToken();
        TestBackend.tap(view(R.id.lib_loading_error));
        awaitAmount("1000.00");
    }
}
