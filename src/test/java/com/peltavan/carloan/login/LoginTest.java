/*
 * Drives the login, registration and password screens end to end under Robolectric, against a
 * StubServer started fresh for each test with one known user seeded in its store. Each screen is
 * opened from the Intent the previous screen started, so a test follows the same path a user
 * would. Fields are filled with type, and buttons are pressed through click, which spaces taps
 * apart and drains the main looper so handlers and their requests run. Server effects are checked
 * through the store and its log, and captcha answers and SMS codes are read back from the log by
 * lastLog.
 */
package com.peltavan.carloan.login;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.library.common.utils.SpUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.ui.login.activity.ForgetPwdActivity;
import com.peltavan.carloan.ui.login.activity.ForgetSetPwdActivity;
import com.peltavan.carloan.ui.login.activity.LoginActivity;
import com.peltavan.carloan.ui.login.activity.LoginEntryActivity;
import com.peltavan.carloan.ui.login.activity.RegisterActivity;
import com.peltavan.carloan.ui.login.activity.RegisterGetCode;
import com.peltavan.carloan.ui.login.activity.UpdataPwdActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.concurrent.Callable;

import stub.backend.Store;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * USER is added to the store in setUp, so it counts as registered; NEW never is, so flows
     * using it take the registration path and can assert that the user was created.
     */
    private static final String USER = "13800000001";
    private static final String NEW = "13900000002";
    private StubServer server;
    private Store.User user;
    /**
     * Filled by onRefresh; JUnit builds a new instance per test, so the list starts empty in every
     * test.
     */
    private final List<Integer> refreshTypes = new ArrayList<>();
    /**
     * Static, so the spacing enforced in click also covers the first tap of the next test, which
     * runs on a new instance.
     */
    private static long lastClick;

    @Before
    public void setUp() throws Exception {
        // Every test gets its own server; the seeded password "secret88" is what the login tests
        // type.
        server = TestBackend.start();
        user = server.store.addUser(USER, "secret88");
        // Paired with the unregister in tearDown; without it, EventBus would keep earlier test
        // instances subscribed and still delivering to them.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onRefresh(RefreshUIEvent event) {
        refreshTypes.add(event.getType());
    }

    /**
     * Builds whichever activity the Intent's component names, so an Intent captured by next can be
     * opened as the real screen; setup() takes it through create, start and resume. A T that
     * differs from that class only fails at the caller's assignment, with a ClassCastException.
     */
    private static <T extends Activity> T open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<T> type = (Class<T>) Class.forName(intent.getComponent().getClassName());
        return Robolectric.buildActivity(type, intent).setup().get();
    }

    /** The next screen the activity starts, once it has. */
    private static Intent next(final Activity activity) throws Exception {
        // A one-element array lets the lambda keep the Intent it polled; getNextStartedActivity
        // consumes it, so the captured reference is the only copy.
        final Intent[] started = new Intent[1];
        TestBackend.await(() -> (started[0] = shadowOf(activity).getNextStartedActivity()) != null);
        return started[0];
    }

    private static void type(Activity activity, int id, String text) {
        ((EditText) activity.findViewById(id)).setText(text);
    }

    /** Taps like a user: past the app's 500 ms rapid-click gate and the binding's debounce. */
    private void click(View view) throws InterruptedException {
        // Example: if the last tap was at 1000 ms and it is now 1200 ms, wait is 310, so the tap
        // lands at 1510, 510 ms after the previous one. When wait is zero or less, no sleep
        // happens.
        long wait = lastClick + 510 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        // The idle before the tap flushes queued work so the view is current; the idle after it
        // runs whatever the tap posted.
        shadowOf(Looper.getMainLooper()).idle();
        TestBackend.tap(view);
        // Stamped after the tap, so the next wait is counted from the tap itself.
        lastClick = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private void click(Activity activity, int id) throws InterruptedException {
        click(activity.findViewById(id));
    }

    private void awaitToast(final String text) throws Exception {
        TestBackend.await(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Scans the whole log and keeps overwriting, so it returns the token after the last space of
     * the last matching line; after two SMS sends it gives the newer code. For a line ending "
     * 123456" the result is "123456". It returns null when no line matches.
     */
    private String lastLog(String prefix) {
        String found = null;
        for (String line : server.log()) {
            if (line.startsWith(prefix)) {
                found = line.substring(line.lastIndexOf(' ') + 1);
            }
        }
        return found;
    }

    /** Asks for the image captcha, answers it from the stand-in (or wrongly) in the dialog. */
    private void answerCaptcha(FragmentActivity activity, boolean right) throws Exception {
        // The wait needs both the fragment under its tag and its view, since the code field exists
        // only once the dialog's view is built.
        click(activity, R.id.tv_verification);
        final DialogFragment[] dialog = new DialogFragment[1];
        TestBackend.await(() -> (dialog[0] = (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")) != null
                && dialog[0].getView() != null);
        // A right answer is the latest token the server logged under "captcha "; a wrong one is
        // the fixed "0000".
        View view = dialog[0].getView();
        ((EditText) view.findViewById(R.id.et_graph_code)).setText(right ? lastLog("captcha ") : "0000");
        click(view.findViewById(R.id.tv_submit));
    }

    /** Gets an SMS code on a code screen and types it in. */
    private void getSmsCode(FragmentActivity activity, String phone) throws Exception {
        // Waits for both the logged code for this phone and the countdown suffix on
        // tv_verification, so the button has entered its countdown before the code is typed.
        answerCaptcha(activity, true);
        TestBackend.await(() -> lastLog("SMS to " + phone) != null
                && ((TextView) activity.findViewById(R.id.tv_verification)).getText().toString().endsWith("秒"));
        type(activity, R.id.et_verification, lastLog("SMS to " + phone));
    }

    @Test
    public void toLoginAsksThePhoneAndOpensLoginOrRegistration() throws Exception {
        // The next started activity is read from the application's shadow because toLogin is
        // called with the application, not with an activity.
        App.toLogin(RuntimeEnvironment.getApplication());
        Intent entry = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(LoginEntryActivity.class.getName(), entry.getComponent().getClassName());

        // The same entry Intent is opened twice: the seeded phone must route to LoginActivity, and
        // the unregistered one to RegisterGetCode, each carrying the phone as the "phone" extra.
        Activity known = open(entry);
        type(known, R.id.et_phone, USER);
        click(known, R.id.tv_next);
        Intent login = next(known);
        assertEquals(LoginActivity.class.getName(), login.getComponent().getClassName());
        assertEquals(USER, login.getStringExtra("phone"));
        assertEquals("您的账号：" + USER, ((TextView) open(login).findViewById(R.id.tv_user_name)).getText().toString());

        Activity unknown = open(entry);
        type(unknown, R.id.et_phone, NEW);
        click(unknown, R.id.tv_next);
        Intent register = next(unknown);
        assertEquals(RegisterGetCode.class.getName(), register.getComponent().getClassName());
        assertEquals(NEW, register.getStringExtra("phone"));
    }

    private LoginActivity loginScreen() throws Exception {
        // Both the "phone" and the "tag" extras carry USER.
        return open(new Intent(RuntimeEnvironment.getApplication(), LoginActivity.class).putExtra("phone", USER).putExtra("tag", USER));
    }

    @Test
    public void loginWithPhoneAndPassword() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_password, "secret88");
        click(login, R.id.tv_login);
        // Login completes asynchronously, so the test waits for it. The stored token must equal
        // the one the store gave the user, the username must be saved through SpUtil, refresh type
        // 0 must have been posted, and the screen must finish.
        TestBackend.await(() -> App.getConfig().isLogin());
        assertEquals(USER, App.getConfig().getUserInfo().getUsername());
        assertEquals(user.token, App.getConfig().getUserInfo().getToken());
        assertEquals(USER, SpUtil.getString("username"));
        assertTrue(refreshTypes.contains(0));
        assertTrue(login.isFinishing());
    }

    @Test
    public void registerWithCaptchaSmsCodeAndPassword() throws Exception {
        RegisterGetCode getCode = open(new Intent(RuntimeEnvironment.getApplication(), RegisterGetCode.class).putExtra("phone", NEW));
        getSmsCode(getCode, NEW);
        TextView countdown = getCode.findViewById(R.id.tv_verification);
        // getSmsCode only waited for the suffix; here the test waits for the exact starting
        // countdown text, with the button disabled.
        TestBackend.await(() -> "60秒".equals(countdown.getText().toString()));
        assertFalse(countdown.isEnabled());
        click(getCode, R.id.tv_next);
        Intent next = next(getCode);
        // The next screen receives the phone under "username", not "phone".
        assertEquals(NEW, next.getStringExtra("username"));

        RegisterActivity register = open(next);
        click(register, R.id.tv_loan_agreement);
        Intent agreement = next(register);
        assertEquals(WebViewActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/agreement", agreement.getStringExtra("url"));

        type(register, R.id.et_password, "newpass66");
        click(register, R.id.tv_register);
        TestBackend.await(() -> App.getConfig().isLogin());
        assertEquals(NEW, App.getConfig().getUserInfo().getUsername());
        // Reading the password back from the store shows that registration reached the server with
        // the typed value; both registration screens must finish afterwards.
        assertEquals("newpass66", server.store.users.get(NEW).password);
        assertTrue(register.isFinishing());
        assertTrue(getCode.isFinishing());
    }

    @Test
    public void resetForgottenPasswordThenLogIn() throws Exception {
        LoginActivity login = loginScreen();
        click(login, R.id.tv_forget_pwd);
        ForgetPwdActivity forget = open(next(login));
        getSmsCode(forget, USER);
        click(forget, R.id.tv_submit);
        Intent setPwd = next(forget);
        assertEquals(ForgetSetPwdActivity.class.getName(), setPwd.getComponent().getClassName());

        ForgetSetPwdActivity reset = open(setPwd);
        type(reset, R.id.et_password, "another99");
        click(reset, R.id.tv_submit);
        // The new password is awaited in the store before looking for the success dialog, which
        // reuses the same fragment tag as the captcha dialog.
        TestBackend.await(() -> "another99".equals(user.password));
        final DialogFragment[] success = new DialogFragment[1];
        TestBackend.await(() -> (success[0] = (DialogFragment) reset.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")) != null);
        assertEquals("登录密码设置成功", ((TextView) success[0].getView().findViewById(R.id.tv_content)).getText().toString());
        click(success[0].getView().findViewById(R.id.tv_accomplish));
        // The earlier screens are checked right after the tap, but the login and the closing of
        // the reset screen are awaited, because the login runs through the server.
        assertTrue(login.isFinishing());
        assertTrue(forget.isFinishing());
        TestBackend.await(() -> App.getConfig().isLogin() && reset.isFinishing());
        assertEquals(user.token, App.getConfig().getUserInfo().getToken());
    }

    @Test
    public void changePasswordFromMoreScreen() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_password, "secret88");
        click(login, R.id.tv_login);
        TestBackend.await(() -> App.getConfig().isLogin());

        // The "phone" extra comes from the username the login saved, so the screen has to show the
        // logged-in account.
        UpdataPwdActivity change = open(new Intent(login, UpdataPwdActivity.class).putExtra("phone", SpUtil.getString("username")));
        assertEquals("您的账号：" + USER, ((TextView) change.findViewById(R.id.tv_user)).getText().toString());
        type(change, R.id.et_new_pwd, "changed77");
        type(change, R.id.et_confirm_pwd, "changed77");
        click(change, R.id.tv_submit);
        TestBackend.await(change::isFinishing);
        assertEquals("changed77", user.password);
        assertEquals("登录密码修改成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void baiRongReportsAreUploadedAfterLoginAndRegistration() throws Exception {
        LoginActivity login = loginScreen();
        type(login, R.id.et_password, "secret88");
        click(login, R.id.tv_login);
        // Exactly one report is expected per event, with an "af_swift_number" that starts with
        // "carloan_".
        TestBackend.await(() -> user.brReports.size() == 1);
        assertEquals("login", user.brReports.get(0).get("event"));
        assertTrue(user.brReports.get(0).get("af_swift_number").startsWith("carloan_"));

        RegisterGetCode getCode = open(new Intent(login, RegisterGetCode.class).putExtra("phone", NEW));
        getSmsCode(getCode, NEW);
        // RegisterActivity is opened directly with the code logged for NEW, skipping
        // RegisterGetCode's next button.
        RegisterActivity register = open(new Intent(login, RegisterActivity.class).putExtra("username", NEW)
                .putExtra("edit_verification", lastLog("SMS to " + NEW)));
        type(register, R.id.et_password, "newpass66");
        click(register, R.id.tv_register);
        // containsKey is checked first because get(NEW) returns null until registration has
        // created the user.
        TestBackend.await(() -> server.store.users.containsKey(NEW) && server.store.users.get(NEW).brReports.size() == 1);
        assertEquals("register", server.store.users.get(NEW).brReports.get(0).get("event"));
    }

    @Test
    public void shortOrWrongPasswordIsRefused() throws Exception {
        LoginActivity login = loginScreen();
        // The five-character password leaves the login button disabled; the eight-character wrong
        // one enables it, and the refusal has to come from the server as a toast.
        type(login, R.id.et_password, "short");
        assertFalse(login.findViewById(R.id.tv_login).isEnabled());
        type(login, R.id.et_password, "wrong888");
        click(login, R.id.tv_login);
        awaitToast("手机号或密码错误");
        assertFalse(App.getConfig().isLogin());
        assertFalse(login.isFinishing());
    }

    @Test
    public void missingOrWrongSmsCodeIsRefused() throws Exception {
        RegisterGetCode getCode = open(new Intent(RuntimeEnvironment.getApplication(), RegisterGetCode.class).putExtra("phone", NEW));
        // Both refusals are asserted directly after click without awaiting, so they must be
        // decided before any server round trip: first a seven-digit code, then six digits when no
        // code was requested.
        type(getCode, R.id.et_verification, "1234567");
        click(getCode, R.id.tv_next);
        assertEquals("请输入6位数字短信验证码", ShadowToast.getTextOfLatestToast());
        type(getCode, R.id.et_verification, "123456");
        click(getCode, R.id.tv_next);
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());

        getSmsCode(getCode, NEW);
        String sent = lastLog("SMS to " + NEW);
        // Types a six-digit code that is sure to differ from the one sent: "000001" if the sent
        // code is "000000", otherwise "000000".
        type(getCode, R.id.et_verification, sent.equals("000000") ? "000001" : "000000");
        click(getCode, R.id.tv_next);
        awaitToast("短信验证码错误");
        // A refused code must start no next screen.
        assertNull(shadowOf(getCode).getNextStartedActivity());
    }

    @Test
    public void codeRequestedBeforeTheCaptchaIsRightSendsNoSms() throws Exception {
        ForgetPwdActivity forget = open(new Intent(RuntimeEnvironment.getApplication(), ForgetPwdActivity.class).putExtra("username", USER));
        // The wrong captcha must be refused. lastLog("SMS to") being null means no SMS went to any
        // phone, and the code button keeps its initial text and stays enabled.
        answerCaptcha(forget, false);
        awaitToast("图形验证码错误");
        assertNull(lastLog("SMS to"));
        TextView getCode = forget.findViewById(R.id.tv_verification);
        assertEquals("获取验证码", getCode.getText().toString());
        assertTrue(getCode.isEnabled());
    }

    @Test
    public void captchaDialogRecreatedWithoutItsCallbackClosesAndANewOneWorks() throws Exception {
        ActivityController<RegisterGetCode> screen = Robolectric.buildActivity(RegisterGetCode.class,
                new Intent(RuntimeEnvironment.getApplication(), RegisterGetCode.class).putExtra("phone", NEW)).setup();
        click(screen.get(), R.id.tv_verification);
        TestBackend.await(() -> screen.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog") != null);
        // recreate destroys and rebuilds the activity; the restored captcha dialog must be gone
        // after idling, and a full captcha and SMS round must then work on the new instance from
        // screen.get().
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog"));
        getSmsCode(screen.get(), NEW);
    }

    @Test
    public void leavingAScreenWhileItsRequestRunsDropsTheAnswer() throws Exception {
        // Both screen types get both extras, so each finds the one it reads.
        for (Class<? extends FragmentActivity> type : Arrays.asList(RegisterGetCode.class, ForgetPwdActivity.class)) {
            ActivityController<? extends FragmentActivity> screen = Robolectric.buildActivity(type,
                    new Intent(RuntimeEnvironment.getApplication(), type).putExtra("phone", NEW).putExtra("username", USER)).setup();
            leaveWhileAnswering(screen, screen.get().findViewById(R.id.tv_verification));
        }

        // Seeds a code under the "find_pwd:" key so the reset screen can submit without going
        // through the earlier steps.
        server.store.smsCodes.put("find_pwd:" + USER, "123456");
        ActivityController<ForgetSetPwdActivity> reset = Robolectric.buildActivity(ForgetSetPwdActivity.class, new Intent(RuntimeEnvironment.getApplication(),
                ForgetSetPwdActivity.class).putExtra("username", USER).putExtra("edit_verification", "123456")).setup();
        type(reset.get(), R.id.et_password, "another99");
        click(reset.get(), R.id.tv_submit);
        final DialogFragment[] success = new DialogFragment[1];
        TestBackend.await(() -> (success[0] = (DialogFragment) reset.get().getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog")) != null);
        leaveWhileAnswering(reset, success[0].getView().findViewById(R.id.tv_accomplish));
    }

    /** Taps, and leaves the screen before the stand-in can answer (it answers holding its store); the answer must not reach the screen. */
    private void leaveWhileAnswering(ActivityController<?> screen, View button) throws Exception {
        // While the test holds the store's monitor, the server cannot answer, so the request is
        // still pending when the screen is paused, stopped and destroyed; nothing is asserted, so
        // the test only fails if a late answer throws.
        synchronized (server.store) {
            click(button);
            screen.pause().stop().destroy();
        }
        // After the monitor is released, the sleep gives the server time to answer, and idle runs
        // any callback it posted back to the destroyed screen.
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void passwordsThatDifferOrHoldASpaceAreRefused() throws Exception {
        // Opened without logging in, since both refusals are expected before any request is made.
        UpdataPwdActivity change = open(new Intent(RuntimeEnvironment.getApplication(), UpdataPwdActivity.class).putExtra("phone", USER));
        type(change, R.id.et_new_pwd, "changed77");
        type(change, R.id.et_confirm_pwd, "changed78");
        click(change, R.id.tv_submit);
        assertEquals("两次输入的密码不一致", ShadowToast.getTextOfLatestToast());
        type(change, R.id.et_new_pwd, "chan ged7");
        type(change, R.id.et_confirm_pwd, "chan ged7");
        click(change, R.id.tv_submit);
        assertEquals("密码中不能包含空格", ShadowToast.getTextOfLatestToast());

        RegisterActivity register = open(new Intent(change, RegisterActivity.class).putExtra("username", NEW).putExtra("edit_verification", "123456"));
        type(register, R.id.et_password, "new pass6");
        click(register, R.id.tv_register);
        assertEquals("密码中不能包含空格", ShadowToast.getTextOfLatestToast());
        // Neither refused attempt may reach the store: the seeded password is unchanged and NEW
        // was not created.
        assertEquals("secret88", user.password);
        assertFalse(server.store.users.containsKey(NEW));
    }
}
