/*
 * Hosts MyFragment in a bare activity and checks the logged-out card, the account card filled from
 * the stub server, its reactions to EventBus events and server errors, and the screen or page each
 * item opens. Tests seed user fields on the server before login or before a refresh, because the
 * tab reads everything from there. The tests call MyFragment.getInstance() both to add the tab and
 * later to refresh it, and they expect the refresh to change the shown views, so both calls must
 * reach the same fragment. closeTab destroys the host after each test.
 */
package com.peltavan.carloan.my;

import android.content.Intent;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.MessageEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.activity.LoginEntryActivity;
import com.peltavan.carloan.ui.my.activity.CertificationAuthorityActivity;
import com.peltavan.carloan.ui.my.activity.CollectComplaintsActivity;
import com.peltavan.carloan.ui.my.activity.MoreActivity;
import com.peltavan.carloan.ui.my.activity.TransactionRecordActivity;
import com.peltavan.carloan.ui.my.bean.MoreContentBean;
import com.peltavan.carloan.ui.my.fragment.MyFragment;
import com.sobot.chat.activity.SobotChatActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import android.support.v7.widget.RecyclerView;

import stub.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The My tab, hosted as FragmentFactory hosts it, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyTabTest extends MyTestBase {
    /**
     * A minimal host whose layout is a platform list item. The fragment is added to
     * android.R.id.content, and the base class's setup hooks are left empty.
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

    private ActivityController<Host> controller;
    private Host host;

    private void showTab() {
        controller = Robolectric.buildActivity(Host.class).setup();
        host = controller.get();
        // commitNow makes sure the fragment's views exist when showTab returns.
        host.getSupportFragmentManager().beginTransaction().add(android.R.id.content, MyFragment.getInstance()).commitNow();
    }

    private void showLoggedIn() throws Exception {
        login();
        showTab();
        // A text ending in "条记录" is used as the sign that the server data has reached the tab.
        TestBackend.await(() -> text(host, R.id.tv_lend_record).endsWith("条记录"));
    }

    @After
    public void closeTab() {
        // Null only if a test never called showTab.
        if (controller != null) {
            controller.destroy();
        }
    }

    private int icon() {
        Drawable drawable = ((ImageView) host.findViewById(R.id.iv_message)).getDrawable();
        // Returns the resource id the drawable was created from, so the icon can be compared with
        // R.mipmap ids.
        return shadowOf(drawable).getCreatedFromResId();
    }

    @Test
    public void loginCardThenTheAccountCardItsRefreshErrorsAndEvents() throws Exception {
        showTab();
        // Logged out, the tab shows the login button, and tapping it opens the login entry.
        assertTrue(host.findViewById(R.id.btn_login).isShown());
        click(host.findViewById(R.id.btn_login));
        assertEquals(LoginEntryActivity.class, started(host));

        user.bankName = "招商银行";
        user.cardNo = "6225880012345678";
        user.certification.put("1", 1);
        repayingLoan(false);
        Store.Message news = new Store.Message();
        news.news = true;
        user.messages.add(news);
        // Login happens while the tab is already shown, so the tab must react to LoginEvent on its
        // own.
        login();
        TestBackend.await(() -> "1条记录".equals(text(host, R.id.tv_lend_record)));
        assertFalse(host.findViewById(R.id.btn_login).isShown());
        assertEquals("138****5678", text(host, R.id.tv_account));
        assertEquals("招商银行(5678)", text(host, R.id.tv_my_bank));
        // Each certified entry counts as 20%: one entry gives 20%, and "3" and "2" added later
        // give 40% and then 60%.
        assertEquals("20%", text(host, R.id.tv_authentication));
        // The seeded loan has 500 per period and 1000 in total. The unread news message selects
        // the new2 icon.
        assertEquals("500", text(host, R.id.tv_stay_still));
        assertEquals("1000", text(host, R.id.tv_remaining));
        assertEquals(R.mipmap.new2, icon());

        user.certification.put("3", 1);
        MyFragment.getInstance().onRefresh();
        TestBackend.await(() -> "40%".equals(text(host, R.id.tv_authentication)));

        String token = user.token;
        // Once the token is invalid, AuthenticationRefreshEvent(10) triggers a reload, which the
        // server rejects, and its message shows in the error view.
        user.token = "expired";
        EventBus.getDefault().post(new AuthenticationRefreshEvent(10));
        TestBackend.await(() -> host.findViewById(R.id.lib_loading_error).isShown());
        assertEquals("请先登录", text(host, R.id.lib_loading_error));
        user.token = token;
        user.certification.put("2", 1);
        // With the token restored, tapping the error view reloads, and the card comes back with
        // the new percentage.
        click(host.findViewById(R.id.lib_loading_error));
        TestBackend.await(() -> "60%".equals(text(host, R.id.tv_authentication)));
        assertTrue(host.findViewById(R.id.tv_authentication).isShown());

        EventBus.getDefault().post(new MessageEvent("0"));
        // MessageEvent("0") returns the plain message icon, and RefreshUIEvent(1) returns the tab
        // to its logged-out card.
        assertEquals(R.mipmap.icon_message, icon());
        EventBus.getDefault().post(new RefreshUIEvent(1));
        assertTrue(host.findViewById(R.id.btn_login).isShown());
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        user.certification.put("1", 1);
        repayingLoan(false);
        showLoggedIn();
        click(host.findViewById(R.id.tv_set));
        Intent settings = shadowOf(host).getNextStartedActivity();
        assertEquals(MoreActivity.class.getName(), settings.getComponent().getClassName());
        // Settings receives the loaded bean, whose person_all_verify reflects the certification
        // entry seeded on the server.
        assertEquals("1", ((MoreContentBean) settings.getParcelableExtra("bean")).getPerson_all_verify());
        click(host.findViewById(R.id.layout_authentication));
        assertEquals(CertificationAuthorityActivity.class, started(host));
        click(host.findViewById(R.id.layout_help));
        String help = shadowOf(host).getNextStartedActivity().getStringExtra("url");
        assertTrue(help.endsWith("page/help") && TestBackend.page(help).contains("<title>帮助中心</title>"));
        click(host.findViewById(R.id.layout_invitation_code));
        // Per the shown assertions, layout_invitation_code opens the repay-plan page and
        // layout_discount_coupon opens the loan-detail page, each carrying the order.
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("page/repayPlan?order="));
        click(host.findViewById(R.id.layout_discount_coupon));
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("page/loanDetail?order="));
        click(host.findViewById(R.id.layout_bank));
        assertTrue(shadowOf(host).getNextStartedActivity().getStringExtra("url").contains("page/my/bankCard?uid="));
        click(host.findViewById(R.id.layout_service));
        Intent chat = shadowOf(host).getNextStartedActivity();
        assertEquals(SobotChatActivity.class.getName(), chat.getComponent().getClassName());
        // The service item starts the chat activity with its EXTRA_INFO extra set.
        assertTrue(chat.getSerializableExtra(SobotChatActivity.EXTRA_INFO) != null);

        click(host.findViewById(R.id.layout_lend_record));
        Intent records = shadowOf(host).getNextStartedActivity();
        assertEquals(TransactionRecordActivity.class.getName(), records.getComponent().getClassName());
        TransactionRecordActivity list = Robolectric.buildActivity(TransactionRecordActivity.class, records).setup().get();
        RecyclerView rows = list.findViewById(R.id.rv_records);
        // The records screen is built from the started Intent and loads one row for the single
        // seeded loan.
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1);
    }

    @Test
    public void bankCardNeedsIdentityAndComplaintsNeedAnOverdueRecord() throws Exception {
        repayingLoan(false);
        showLoggedIn();
        click(host.findViewById(R.id.layout_bank));
        // With no certification, the bank item prompts for personal info, and confirming opens the
        // certification screen.
        assertEquals("亲，请先填写个人信息哦~", dialogText(host));
        click(dialog(host).getView().findViewById(R.id.tv_accomplish));
        assertEquals(CertificationAuthorityActivity.class, started(host));
        click(host.findViewById(R.id.layout_collect_complaints));
        // A loan that is not overdue blocks complaints with a toast and starts nothing.
        assertEquals("有逾期记录的用户才能进行催收投诉哦！", ShadowToast.getTextOfLatestToast());
        assertEquals(null, started(host));

        repayingLoan(true);
        MyFragment.getInstance().onRefresh();
        // Clears intents started earlier so that started() inside the loop sees only the loop's
        // own tap.
        shadowOf(host).clearNextStartedActivities();
        // The refresh is asynchronous, so the tap is repeated until the reloaded overdue state
        // lets complaints open.
        TestBackend.await(() -> {
            click(host.findViewById(R.id.layout_collect_complaints));
            return CollectComplaintsActivity.class.equals(started(host));
        });
    }
}
