/*
 * Drives the My area's secondary screens in Robolectric against a stub server: settings, setting
 * and changing the pay password, complaints, coupons, and the withdrawal dialog on through its
 * details and balance screens. Each test seeds fields of the Store user from MyTestBase, logs in
 * by posting a LoginEvent, builds the activity, then uses TestBackend.await to wait for results
 * that depend on the server. Taps go through click, which idles the main looper on both sides of
 * the tap. started() consumes the next started Intent, so navigations are asserted in the order
 * they happen. PIN entry goes through type, which presses the on-screen digit keys.
 */
package com.peltavan.carloan.my;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.EditText;
import android.widget.RadioButton;
import android.widget.RadioGroup;

import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.dialog.WithdrawalsDialog;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.ui.login.activity.UpdataPwdActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.activity.AboutUsActivity;
import com.peltavan.carloan.ui.my.activity.ChangePayPwdActivity;
import com.peltavan.carloan.ui.my.activity.CollectComplaintsActivity;
import com.peltavan.carloan.ui.my.activity.DiscountCouponActivity;
import com.peltavan.carloan.ui.my.activity.HappySmallChangeActivity;
import com.peltavan.carloan.ui.my.activity.MoreActivity;
import com.peltavan.carloan.ui.my.activity.RechargeDetailsActivity;
import com.peltavan.carloan.ui.my.activity.SetPayPwdActivity;

import org.greenrobot.eventbus.EventBus;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The screens the My tab opens, against the stand-in. */
@RunWith(RobolectricTestRunner.class)
public class MyScreensTest extends MyTestBase {

    /**
     * Fetches the "bean" extra synchronously from the app's loadData API (blockingFirst waits for
     * the first item), so the screen reflects whatever the stub server holds for the user at that
     * moment.
     */
    private MoreActivity settings() {
        Intent intent = new Intent().putExtra("bean", HttpManager.getApi().loadData().blockingFirst().getItem());
        return Robolectric.buildActivity(MoreActivity.class, intent).setup().get();
    }

    /** Types on the screen's number keyboard. */
    private static void type(android.app.Activity activity, String digits) throws Exception {
        // Assumes child 0 of llCustomerKb holds rows and each row holds only Buttons; any other
        // kind of key would make the Button cast throw.
        ViewGroup keyboard = (ViewGroup) ((ViewGroup) activity.findViewById(R.id.llCustomerKb)).getChildAt(0);
        // For each digit, every key in every row whose label equals that digit is tapped, and a
        // digit with no key is skipped silently. For example "2468024" taps seven keys, but only
        // six are kept in the field.
        for (char digit : digits.toCharArray()) {
            for (int row = 0; row < keyboard.getChildCount(); row++) {
                ViewGroup keys = (ViewGroup) keyboard.getChildAt(row);
                for (int i = 0; i < keys.getChildCount(); i++) {
                    if (((Button) keys.getChildAt(i)).getText().toString().equals(String.valueOf(digit))) {
                        TestBackend.tap(keys.getChildAt(i));
                    }
                }
            }
        }
    }

    @Test
    public void settingsPhoneCachePasswordsAboutAndLogout() throws Exception {
        // A certification entry under key "1" lets the trade-password item open a pay-password
        // screen; payPasswordNeedsIdentity shows that without it a dialog opens instead.
        user.certification.put("1", 1);
        login();
        // 2048 bytes in the cache dir is 2048 / 1024, shown as "2.00KB". After the clear-cache
        // dialog's positive button it reads "0B".
        File cached = new File(org.robolectric.RuntimeEnvironment.getApplication().getCacheDir(), "page.bin");
        try (FileOutputStream out = new FileOutputStream(cached)) {
            out.write(new byte[2048]);
        }
        MoreActivity more = settings();
        // The masked phone keeps the first three and the last four digits.
        assertEquals("138****5678", text(more, R.id.tv_phone_number));
        assertEquals("2.00KB", text(more, R.id.tv_cache));
        click(more.findViewById(R.id.layout_clear_cache));
        click(((AlertDialog) ShadowDialog.getLatestDialog()).getButton(DialogInterface.BUTTON_POSITIVE));
        assertEquals("0B", text(more, R.id.tv_cache));

        click(more.findViewById(R.id.layout_modification_login_password));
        // Read directly rather than through started(), because the "phone" extra is checked as
        // well.
        Intent loginPassword = shadowOf(more).getNextStartedActivity();
        assertEquals(UpdataPwdActivity.class.getName(), loginPassword.getComponent().getClassName());
        assertEquals(PHONE, loginPassword.getStringExtra("phone"));
        click(more.findViewById(R.id.layout_modification_trade_password));
        // With no pay password set, the item opens SetPayPwdActivity. After RefreshUIEvent(4) is
        // posted, the same item opens ChangePayPwdActivity, so the screen switches on that event.
        assertEquals(SetPayPwdActivity.class, started(more));
        EventBus.getDefault().post(new RefreshUIEvent(4));
        click(more.findViewById(R.id.layout_modification_trade_password));
        assertEquals(ChangePayPwdActivity.class, started(more));
        click(more.findViewById(R.id.tv_about_my));
        assertEquals(AboutUsActivity.class, started(more));
        // The about screen is built separately because the started Intent is only recorded, not
        // launched.
        assertTrue(text(Robolectric.buildActivity(AboutUsActivity.class).setup().get(), R.id.tv_version).startsWith(App.getAPPName()));

        click(more.findViewById(R.id.tv_exit));
        // Logout asks for confirmation in the app's alert dialog, and tv_accomplish is its confirm
        // view.
        assertEquals("您确定要退出登录吗", dialogText(more));
        click(dialog(more).getView().findViewById(R.id.tv_accomplish));
        // Logout finishes asynchronously. The token cleared on the Store user shows that the
        // logout call reached the server.
        TestBackend.await(() -> !App.getConfig().isLogin());
        assertNull(user.token);
    }

    @Test
    public void payPasswordNeedsIdentity() throws Exception {
        login();
        MoreActivity more = settings();
        click(more.findViewById(R.id.layout_modification_trade_password));
        // With no certification entry, the identity prompt appears and no activity is started.
        assertEquals("亲，请先填写身份认证哦~", dialogText(more));
        assertNull(started(more));
    }

    @Test
    public void changePayPasswordChecksTheOldOne() throws Exception {
        // The server-side pay password. Six typed digits submit by themselves, so no confirm tap
        // follows either attempt.
        user.payPassword = "135790";
        login();
        ChangePayPwdActivity change = Robolectric.buildActivity(ChangePayPwdActivity.class).setup().get();
        EditText field = change.findViewById(R.id.edt_payment);
        type(change, "111111");
        // A wrong PIN is rejected by the server, shown as a toast, and the field is emptied for
        // another try.
        TestBackend.await(() -> "交易密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals("", field.getText().toString());
        type(change, "135790");
        // The right PIN finishes this screen and opens SetPayPwdActivity to choose the new one.
        TestBackend.await(change::isFinishing);
        assertEquals(SetPayPwdActivity.class, started(change));
        click(change.findViewById(R.id.tv_forget_pwd));
        // The forgot-password link's URL must equal the configured forgetPwdUrl, and
        // TestBackend.page fetches it from the stub server.
        String forget = shadowOf(change).getNextStartedActivity().getStringExtra("url");
        assertEquals(App.getConfig().forgetPwdUrl, forget);
        assertTrue(TestBackend.page(forget).contains("<title>忘记支付密码</title>"));
    }

    @Test
    public void setPayPasswordTakesSixDigitsTwiceAndResetsOnAMismatch() throws Exception {
        login();
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class).setup().get();
        EditText field = set.findViewById(R.id.edt_payment);
        // Seven digits go in but the field keeps six, and a full six moves the screen to its
        // confirm step, marked by the tip text.
        type(set, "2468024");
        assertEquals("246802", field.getText().toString());
        TestBackend.await(() -> "请确认六位交易密码".equals(text(set, R.id.tv_tip)));
        // A confirm entry that differs gives a toast, returns the screen to the first step and
        // empties the field.
        type(set, "246801");
        assertEquals("两次密码不一致,请重新输入", ShadowToast.getTextOfLatestToast());
        assertEquals("请设置六位交易密码", text(set, R.id.tv_tip));
        assertEquals("", field.getText().toString());

        type(set, "246802");
        TestBackend.await(() -> "请确认六位交易密码".equals(text(set, R.id.tv_tip)));
        // A matching pair is saved on the server, which the check on user.payPassword shows, and
        // closing the success dialog finishes the screen.
        type(set, "246802");
        TestBackend.await(() -> dialog(set) != null);
        assertEquals("交易密码设置成功", dialogText(set));
        assertEquals("246802", user.payPassword);
        click(dialog(set).getView().findViewById(R.id.tv_accomplish));
        assertTrue(set.isFinishing());
    }

    @Test
    public void setPayPasswordWithLoanExtrasAppliesForTheLoan() throws Exception {
        // Quota fields seeded so the stub server accepts a loan application; their codes are used
        // as given.
        user.quotaStatus = 2;
        user.quota = 5000;
        login();
        // These extras make the success dialog's confirm apply for a loan of "money" over "period"
        // periods instead of only closing.
        Intent intent = new Intent().putExtra("is_fenqi", "1").putExtra("money", "3000").putExtra("period", "3");
        SetPayPwdActivity set = Robolectric.buildActivity(SetPayPwdActivity.class, intent).setup().get();
        type(set, "112233");
        TestBackend.await(() -> "请确认六位交易密码".equals(text(set, R.id.tv_tip)));
        type(set, "112233");
        TestBackend.await(() -> dialog(set) != null);
        click(dialog(set).getView().findViewById(R.id.tv_accomplish));
        // Both the loan record on the server and the started page arrive asynchronously, so the
        // test waits for both.
        TestBackend.await(() -> user.loan != null && shadowOf(set).peekNextStartedActivity() != null);
        Intent page = shadowOf(set).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertTrue(page.getStringExtra("url").endsWith("page/loanDetail?order=" + user.loan.orderId));
        // The extras' "3000" and "3" come back as the loan amount and the number of periods in its
        // plan.
        assertEquals(3000, user.loan.amount);
        assertEquals(3, user.loan.plan.size());
    }

    @Test
    public void complaintTypesCountChecksAndSubmission() throws Exception {
        // An overdue loan is seeded, as required for opening complaints from the My tab.
        repayingLoan(true);
        login();
        CollectComplaintsActivity complaint = Robolectric.buildActivity(CollectComplaintsActivity.class).setup().get();
        RadioGroup types = complaint.findViewById(R.id.frg_complaints_type);
        // The complaint types come from the server, one radio button each, and the test waits
        // until all four are added.
        TestBackend.await(() -> types.getChildCount() == 4);
        EditText input = complaint.findViewById(R.id.edt_complaints_input);
        input.setText("abc");
        // The counter is the input length over a 200-character limit: "abc" gives 3/200.
        assertEquals("3/200", text(complaint, R.id.tv_number));
        input.setText("");
        click(complaint.findViewById(R.id.tv_submit));
        // The type is checked before the text, so an empty form reports the missing type first.
        assertEquals("请选择您遇到的问题", ShadowToast.getTextOfLatestToast());
        ((RadioButton) types.getChildAt(1)).setChecked(true);
        click(complaint.findViewById(R.id.tv_submit));
        assertEquals("请输入投诉内容", ShadowToast.getTextOfLatestToast());
        input.setText("每天打电话给我的同事");
        click(complaint.findViewById(R.id.tv_submit));
        TestBackend.await(complaint::isFinishing);
        assertEquals("提交成功", ShadowToast.getTextOfLatestToast());
        // Choosing the radio button at index 1 submits type "2", which the stub server keeps as
        // the first field of the stored complaint.
        assertEquals("2", user.complaints.get(0)[0]);
    }

    @Test
    public void couponsList() throws Exception {
        login();
        // The controller is kept so the same activity can be recreated below, and idling runs the
        // work posted during setup.
        ActivityController<DiscountCouponActivity> coupons = Robolectric.buildActivity(DiscountCouponActivity.class).setup();
        shadowOf(Looper.getMainLooper()).idle();
        RecyclerView rows = coupons.get().findViewById(R.id.rv_coupon);
        TestBackend.await(() -> rows.getAdapter().getItemCount() == 1);
        // recreated, e.g. on rotation, the screen keeps one list
        coupons.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        // After recreation exactly one fragment must be registered, which would fail if restoring
        // added a second list fragment.
        assertEquals(1, coupons.get().getSupportFragmentManager().getFragments().size());
    }

    @Test
    public void withdrawalWithItsSmsCodeThenTheDetailsAndTheSmallChange() throws Exception {
        // Balance 250 with a withdrawal of 100 must leave 250 - 100 = 150 on the server.
        user.balance = 250;
        user.cardNo = "6225880012345678";
        login();
        ActivityController<MyTabTest.Host> hostController = Robolectric.buildActivity(MyTabTest.Host.class).setup();
        MyTabTest.Host host = hostController.get();
        // The dialog is shown from the My tab's host activity, with the amount, card number and
        // bank name as its arguments.
        WithdrawalsDialog.newInstance(100f, user.cardNo, "招商银行").show(host.getSupportFragmentManager(), WithdrawalsDialog.tag);
        shadowOf(Looper.getMainLooper()).idle();
        View view = ((WithdrawalsDialog) host.getSupportFragmentManager().findFragmentByTag(WithdrawalsDialog.tag)).getView();
        // The SMS countdown starts at 60 seconds as soon as the dialog shows, and its button stays
        // disabled until the countdown ends.
        assertEquals("60秒", ((android.widget.TextView) view.findViewById(R.id.tv_verification)).getText().toString());
        assertFalse(view.findViewById(R.id.tv_verification).isEnabled());
        // back from another app, the countdown still ticks once a second
        hostController.pause().stop().start().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
        // After the pause-to-resume cycle, ten idled seconds must give 60 - 10 = 50, one tick per
        // second.
        assertEquals("50秒", ((android.widget.TextView) view.findViewById(R.id.tv_verification)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(61));
        // 71 seconds in all is past 60, so the button is enabled again.
        assertTrue(view.findViewById(R.id.tv_verification).isEnabled());
        click(view.findViewById(R.id.tv_verification));
        // Resending logs the SMS on the stub server and restarts the countdown at 60.
        TestBackend.await(() -> !server.log().isEmpty() && "60秒".equals(((android.widget.TextView) view.findViewById(R.id.tv_verification)).getText().toString()));
        // The six-digit code is taken from the end of the newest log entry.
        String log = server.log().get(server.log().size() - 1);
        ((EditText) view.findViewById(R.id.et_verification)).setText(log.substring(log.length() - 6));
        click(view.findViewById(R.id.tv_confirm_recharge));
        TestBackend.await(() -> shadowOf(host).peekNextStartedActivity() != null);
        Intent details = shadowOf(host).getNextStartedActivity();
        // The details screen is started only after the server has taken the withdrawal off the
        // balance.
        assertEquals(150.0, user.balance, 0.001);

        RechargeDetailsActivity done = Robolectric.buildActivity(RechargeDetailsActivity.class, details).setup().get();
        // The amount and bank name come from the started Intent's extras, with the amount
        // formatted to two decimals.
        assertEquals("￥100.00", text(done, R.id.tv_recharge_amount));
        assertEquals("招商银行", text(done, R.id.tv_bank_card));
        click(done.findViewById(R.id.tv_complete));
        assertEquals(HappySmallChangeActivity.class, started(done));
        HappySmallChangeActivity change = Robolectric.buildActivity(HappySmallChangeActivity.class).setup().get();
        // The small-change screen loads the balance from the server, 150 after the withdrawal.
        TestBackend.await(() -> "￥150.00".equals(text(change, R.id.tv_balance)));
        click(change.findViewById(R.id.tv_withdrawal));
        assertTrue(shadowOf(change).getNextStartedActivity().getStringExtra("url").contains("page/my/withdrawal?uid="));
    }
}
