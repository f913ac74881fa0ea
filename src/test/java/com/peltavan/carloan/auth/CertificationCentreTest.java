/*
 * Robolectric tests for the certification centre and the three information screens it opens, run
 * against the test server through the AuthTestBase helpers. Each test changes the user's record on
 * the server (items done, loan, quota state), opens or reloads the centre, and waits by condition
 * with TestBackend.await until the rendered lists show that change. Only then does it check texts,
 * progress, dialogs, toasts and the next started activity. Changes to the record persist for the
 * whole test, so later steps build on earlier ones.
 */
package com.peltavan.carloan.auth;

import android.content.Intent;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.common.widgets.BorderRadiusProgressBar;
import com.library.common.widgets.refresh.base.SwipeToLoadLayout;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.ui.authentication.activity.AuthEmergencyContactActivity;
import com.peltavan.carloan.ui.authentication.activity.LendWorkDetailsActivity;
import com.peltavan.carloan.ui.authentication.activity.PersonalInformationActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.activity.CarAuthenticationActivity;
import com.peltavan.carloan.ui.my.activity.CertificationAuthorityActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Date;

import cn.tongdun.android.shell.FMAgent;
import stub.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class CertificationCentreTest extends AuthTestBase {

    /**
     * setup() takes the activity through create, start and resume. The wait ends only when item 1
     * is in the lists, so callers never see an empty adapter from before the first answer.
     */
    private CertificationAuthorityActivity openCentre() throws Exception {
        final CertificationAuthorityActivity centre = Robolectric.buildActivity(CertificationAuthorityActivity.class).setup().get();
        TestBackend.await(() -> item(centre, 1) != null);
        return centre;
    }

    /**
     * Reads a TextView's text on the centre by id; a ClassCastException here means the id points
     * at a view that is not a TextView.
     */
    private static String text(CertificationAuthorityActivity centre, int id) {
        return ((TextView) centre.findViewById(id)).getText().toString();
    }

    /**
     * Starts a pull-to-refresh and blocks until the answer is rendered. A tag of 0 waits only for
     * the lists; any other tag also waits until that item has the given status.
     */
    private void reload(final CertificationAuthorityActivity centre, final int tag, final int status) throws Exception {
        ((SwipeToLoadLayout) centre.findViewById(R.id.refresh)).setRefreshing(true);
        // Item 3 is in the list from the first load on, so the status check is what tells this
        // reload's answer from the previous one. For example, reload(centre, 3, 1) returns only
        // once the contacts item reads status 1.
        TestBackend.await(() -> item(centre, 3) != null && (tag == 0 || item(centre, tag).getStatus() == status));
    }

    @Test
    public void centreShowsItemsQuotaAndProgressAndReloadsAfterErrors() throws Exception {
        // Only item 1 is done, so the quota button still offers to get a quota and the hint asks
        // for the required items.
        done(1);
        CertificationAuthorityActivity centre = openCentre();
        // The server answers with five required items and one optional item.
        assertEquals(5, ((RecyclerView) centre.findViewById(R.id.recycler_must_view)).getAdapter().getItemCount());
        assertEquals(1, ((RecyclerView) centre.findViewById(R.id.recycler_optional_view)).getAdapter().getItemCount());
        assertEquals(1, item(centre, 1).getStatus());
        assertEquals("获取额度", text(centre, R.id.tv_limit));
        assertTrue(centre.findViewById(R.id.tv_limit).isEnabled());
        assertEquals("完成必填信息即可获取额度", text(centre, R.id.tv_limit_hint));
        // The bar moves 10 per required item done: item 1 alone gives 10, and adding item 3 below
        // gives 20.
        assertEquals(10, ((BorderRadiusProgressBar) centre.findViewById(R.id.br_progress)).getProgress());

        // pull to refresh reloads: the contacts saved meanwhile show
        done(3);
        reload(centre, 3, 1);
        assertEquals(20, ((BorderRadiusProgressBar) centre.findViewById(R.id.br_progress)).getProgress());

        // an error shows in the loading layout; its reload loads again
        server.store.newToken(user);
        ((SwipeToLoadLayout) centre.findViewById(R.id.refresh)).setRefreshing(true);
        // The newly issued token replaces the one the app holds, so this refresh is answered with
        // the login error, which shows in the common loading layout.
        final View error = centre.findViewById(com.library.common.R.id.lib_loading_error);
        TestBackend.await(() -> error.getVisibility() == View.VISIBLE);
        assertEquals("请先登录", ((TextView) error).getText().toString());
        // Tapping the error view only retries. It succeeds because logIn has given the app a valid
        // session again.
        logIn();
        TestBackend.tap(error);
        TestBackend.await(() -> error.getVisibility() == View.GONE && centre.findViewById(R.id.refresh).getVisibility() == View.VISIBLE);

        // an empty answer shows the empty state
        server.on("auth/perfectInfo", request -> null);
        ((SwipeToLoadLayout) centre.findViewById(R.id.refresh)).setRefreshing(true);
        // The route now returns null, which the centre handles as no data and shows the empty
        // view.
        final View empty = centre.findViewById(com.library.common.R.id.lib_loading_empty);
        TestBackend.await(() -> empty.getVisibility() == View.VISIBLE);
        assertEquals("暂无数据", ((TextView) empty).getText().toString());
    }

    @Test
    public void itemsOpenTheirScreens() throws Exception {
        // Items 1, 3, 4 and 5 are done, so none of the items clicked below is blocked by a
        // prerequisite.
        done(1, 3, 4, 5);
        CertificationAuthorityActivity centre = openCentre();
        // Index i of tags is paired with index i of screens. Each click starts exactly one
        // activity, and getNextStartedActivity consumes it.
        int[] tags = {1, 3, 2};
        Class<?>[] screens = {PersonalInformationActivity.class, AuthEmergencyContactActivity.class, LendWorkDetailsActivity.class};
        for (int i = 0; i < tags.length; i++) {
            clickTag(centre, tags[i]);
            assertEquals(screens[i].getName(), shadowOf(centre).getNextStartedActivity().getComponent().getClassName());
        }
        clickTag(centre, 4);
        Intent web = shadowOf(centre).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), web.getComponent().getClassName());
        // Web items open WebViewActivity with a server page URL built from the tag and the user's
        // uid. Item 5 adds recode=2, and the tag is also passed as an int extra.
        assertEquals(server.baseUrl() + "auth/page?tag=4&uid=" + user.uid, web.getStringExtra("url"));
        assertEquals(4, web.getIntExtra("tag", 0));
        clickTag(centre, 5);
        assertEquals(server.baseUrl() + "auth/page?tag=5&uid=" + user.uid + "&recode=2", shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
        // Item 13 opens the car screen with its event type and key as extras.
        clickTag(centre, 13);
        Intent car = shadowOf(centre).getNextStartedActivity();
        assertEquals(CarAuthenticationActivity.class.getName(), car.getComponent().getClassName());
        assertEquals("CARINSURANCE", car.getStringExtra("eventType"));
        assertEquals("moxie-merchant-key", car.getStringExtra("apiKey"));
    }

    @Test
    public void eachItemAsksForItsPrerequisite() throws Exception {
        CertificationAuthorityActivity centre = openCentre();
        int[][] steps = {{0, 4}, {1, 5}, {3, 13}, {5, 13}}; // item made done first, item clicked
        String[] messages = {"亲，请先填写个人信息哦~", "亲，请先填写紧急联系人哦~", "亲，请先填写手机运营商哦~", "亲，请先填写银行卡哦~"};
        // Nothing is done at the start, and each row adds one done item on top of the earlier
        // ones. Example: row {3, 13} runs with items 1 and 3 done, and clicking 13 still asks for
        // another item.
        for (int i = 0; i < steps.length; i++) {
            if (steps[i][0] > 0) {
                done(steps[i][0]);
                reload(centre, steps[i][0], 1);
            }
            clickTag(centre, steps[i][1]);
            assertEquals(messages[i], alertText(centre));
            // Confirming the prerequisite alert only closes it; the null check below proves no
            // screen was started.
            clickAlert(centre, R.id.tv_accomplish);
            assertEquals(null, shadowOf(centre).getNextStartedActivity());
        }
        // a loan in progress locks every item with its desc
        user.loan = new Store.Loan();
        // The loan exists only in the store. Tag 0 waits for any reload, and the next line waits
        // until the lock text arrives in the item's desc.
        reload(centre, 0, 0);
        TestBackend.await(() -> !item(centre, 1).getDesc().isEmpty());
        clickTag(centre, 1);
        // With a loan in progress the click shows the desc as a toast instead of opening the item.
        assertEquals("借款进行中，认证信息暂不能修改", ShadowToast.getTextOfLatestToast());
        assertEquals(null, shadowOf(centre).getNextStartedActivity());
    }

    @Test
    public void quotaRequestGoesThroughAuditToTheReturnPage() throws Exception {
        // With nothing done, the quota button shows an alert and sends nothing; cancelling closes
        // it.
        CertificationAuthorityActivity centre = openCentre();
        TestBackend.tap(centre.findViewById(R.id.tv_limit));
        TestBackend.await(() -> alertText(centre) != null);
        assertEquals("请先完成必填认证信息", alertText(centre));
        clickAlert(centre, R.id.tv_cancel);

        // All five required items plus the car item 13 are done. The reload waits on item 2, the
        // last one still pending.
        done(1, 2, 3, 4, 5, 13);
        reload(centre, 2, 1);
        TestBackend.tap(centre.findViewById(R.id.tv_limit));
        TestBackend.await(() -> alertText(centre) != null);
        // A successful request shows a toast, then an alert offering to set the trade password,
        // because the user has none.
        assertEquals("提交成功，额度审核中", ShadowToast.getTextOfLatestToast());
        assertEquals("额度审核中，您的交易密码未设置，是否前去设置？", alertText(centre));
        // The request carries the token from FMAgent.onEvent, the event name "lend", a swift
        // number prefixed "carloan_" and a mac field.
        assertEquals(FMAgent.onEvent(centre), user.quotaRequest.get("fm_token"));
        assertEquals("lend", user.quotaRequest.get("br_event"));
        assertTrue(user.quotaRequest.get("br_swift_number").startsWith("carloan_"));
        assertTrue(user.quotaRequest.containsKey("mac"));
        clickAlert(centre, R.id.tv_accomplish);
        assertEquals("com.peltavan.carloan.ui.my.activity.SetPayPwdActivity", shadowOf(centre).getNextStartedActivity().getComponent().getClassName());

        // the audit is decided on the next look: 6 items done, capped at the maximum
        TestBackend.await(() -> "去借款".equals(text(centre, R.id.tv_limit)));
        // Status 2 means the audit passed. The amount shown is 50000, the cap the test names for
        // six done items.
        assertEquals(2, user.quotaStatus);
        assertEquals("50000元", text(centre, R.id.tv_limit_audit));
        TestBackend.tap(centre.findViewById(R.id.tv_limit));
        // After the tap, idle() lets the click run before the started activity is read.
        idle();
        // Once a quota exists, the button opens the quota page for this uid.
        assertEquals(server.baseUrl() + "auth/quota/page?uid=" + user.uid, shadowOf(centre).getNextStartedActivity().getStringExtra("url"));
    }

    @Test
    public void quotaAuditedWithoutTheCarIsRefusedOnThatDay() throws Exception {
        // Five required items are done but not the car, and the quota is under audit (status 1).
        // Opening the centre settles the audit as refused, dated today.
        done(1, 2, 3, 4, 5);
        user.quotaStatus = 1;
        CertificationAuthorityActivity centre = openCentre();
        assertEquals("重新获取额度", text(centre, R.id.tv_limit));
        // The expected date uses the default locale and today's date, so it matches only if the
        // server records the refusal on the day the test runs.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date()), user.refusedOn);
    }

    @Test
    public void moxieImportIsUploadedAndTheCentreRefreshes() throws Exception {
        done(1);
        CertificationAuthorityActivity centre = openCentre();
        // Clicking optional item 10 runs its import without asking first. The wait is for the
        // item's status to turn 1 after the upload and refresh.
        clickTag(centre, 10);
        TestBackend.await(() -> item(centre, 10).getStatus() == 1);
        assertEquals(Integer.valueOf(1), user.certification.get("10"));
        // No alert may be left open, and the list must be visible again after the refresh.
        assertFalse(ShadowAlertDialog.getLatestAlertDialog().isShowing());
        assertEquals(View.VISIBLE, centre.findViewById(R.id.refresh).getVisibility());

        // an item not yet done shows its desc first, and the import follows the confirm
        user.certification.put("10", 0);
        user.loan = new Store.Loan();
        // Item 10 is reset to not done and a loan is added. The reload waits for status 0, then
        // the next line waits for the desc to arrive.
        reload(centre, 10, 0);
        TestBackend.await(() -> !item(centre, 10).getDesc().isEmpty());
        clickTag(centre, 10);
        // For an item not yet done, the desc is an alert rather than a toast. Confirming it
        // continues into the import, which marks item 10 done in the store again.
        assertEquals("借款进行中，认证信息暂不能修改", alertText(centre));
        clickAlert(centre, R.id.tv_accomplish);
        TestBackend.await(() -> Integer.valueOf(1).equals(user.certification.get("10")));
    }

    @Test
    public void informationScreensLoadAndSaveTheirItems() throws Exception {
        // The name is stored on the server before the screen opens, so the wait checks that the
        // screen loads saved fields into its inputs.
        user.personal.put("name", "张三");
        final PersonalInformationActivity personal = Robolectric.buildActivity(PersonalInformationActivity.class).setup().get();
        TestBackend.await(() -> "张三".equals(((EditText) personal.findViewById(R.id.et_name)).getText().toString()));
        ((EditText) personal.findViewById(R.id.et_id_number)).setText("11010519491231002");
        ((EditText) personal.findViewById(R.id.et_address)).setText("北京市朝阳区");
        TestBackend.tap(personal.findViewById(R.id.tv_save));
        TestBackend.await(() -> "身份证号格式不正确".equals(ShadowToast.getTextOfLatestToast()));
        ((EditText) personal.findViewById(R.id.et_id_number)).setText("11010519491231002X");
        TestBackend.tap(personal.findViewById(R.id.tv_save));
        // A successful save finishes the screen; the store then shows item 1 done.
        TestBackend.await(personal::isFinishing);
        assertEquals(Integer.valueOf(1), user.certification.get("1"));

        final AuthEmergencyContactActivity contacts = Robolectric.buildActivity(AuthEmergencyContactActivity.class).setup().get();
        // Two contacts, each with a relation, name and phone field. ids[i] is filled with
        // values[i].
        int[] ids = {R.id.et_relation1, R.id.et_name1, R.id.et_phone1, R.id.et_relation2, R.id.et_name2, R.id.et_phone2};
        String[] values = {"父母", "张父", "13900000001", "朋友", "李四", "13900000002"};
        for (int i = 0; i < ids.length; i++) {
            ((EditText) contacts.findViewById(ids[i])).setText(values[i]);
        }
        TestBackend.tap(contacts.findViewById(R.id.tv_save));
        TestBackend.await(contacts::isFinishing);
        assertEquals("13900000002", user.contacts.get("phone2"));

        // Saving the work screen marks item 2 done.
        final LendWorkDetailsActivity work = Robolectric.buildActivity(LendWorkDetailsActivity.class).setup().get();
        ((EditText) work.findViewById(R.id.et_company_name)).setText("某某公司");
        ((EditText) work.findViewById(R.id.et_company_phone)).setText("010-12345678");
        ((EditText) work.findViewById(R.id.et_company_address)).setText("北京");
        TestBackend.tap(work.findViewById(R.id.tv_save));
        TestBackend.await(work::isFinishing);
        assertEquals(Integer.valueOf(1), user.certification.get("2"));
    }
}
