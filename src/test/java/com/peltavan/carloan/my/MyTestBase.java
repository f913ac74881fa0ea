/*
 * Shared fixture for the My area tests: each test gets a fresh stub server holding one user, a
 * login for that user, a loan builder, and helpers for taps, view text, the app's alert dialog and
 * started activities. Subclasses seed fields of user first, then call login, because screens read
 * user state from the server.
 */
package com.peltavan.carloan.my;

import android.app.Activity;
import android.content.Intent;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.Tool;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.events.LoginEvent;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import stub.backend.Store;
import stub.backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** The stand-in with one user, its login, and taps, texts and dialogs of the My area's screens. */
abstract class MyTestBase {
    static final String PHONE = "13812345678";
    StubServer server;
    Store.User user;

    /**
     * A new server and Store for every test, stopped afterwards, so seeded state never carries
     * over between tests.
     */
    @Before
    public void startBackend() throws Exception {
        server = TestBackend.start();
        user = server.store.addUser(PHONE, "abc12345");
    }

    @After
    public void stopBackend() {
        server.stop();
    }

    void login() {
        // The token is issued by the Store, so requests the app makes after the posted LoginEvent
        // are accepted by the server.
        String json = "{\"uid\":\"" + user.uid + "\",\"username\":\"" + PHONE + "\",\"token\":\"" + server.store.newToken(user) + "\"}";
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, UserInfoBean.class)));
    }

    /** A loan being repaid: periods of 500, the first due in the past (overdue) or in the future. */
    void repayingLoan(boolean overdue) {
        Store.Loan loan = new Store.Loan();
        loan.amount = 1000;
        loan.status = 1;
        for (int i = 1; i <= 2; i++) {
            Store.Period period = new Store.Period();
            period.number = i;
            period.amount = 500;
            // The prefix ends in "-0" so the period number becomes the month digit. With overdue
            // true, period 1 falls in a past year and period 2 in a future one. Otherwise both
            // periods fall in a future year.
            period.dueDate = (overdue && i == 1 ? "2020-0" : "2999-0") + i + "-15";
            loan.plan.add(period);
        }
        user.loan = loan;
    }

    /** A tap, past the app's rapid-click guard and ButterKnife's debounce. */
    static void click(View view) throws Exception {
        // Zeroes Tool's static lastClickTime by reflection before every tap, so taps made in quick
        // succession are not taken as one repeated click.
        Field last = Tool.class.getDeclaredField("lastClickTime");
        last.setAccessible(true);
        last.setLong(null, 0L);
        // Idling before the tap settles pending UI work, and idling after it runs what the tap
        // posted before the next assertion.
        shadowOf(android.os.Looper.getMainLooper()).idle();
        TestBackend.tap(view);
        shadowOf(android.os.Looper.getMainLooper()).idle();
    }

    static String text(Activity activity, int id) {
        return ((TextView) activity.findViewById(id)).getText().toString();
    }

    static DialogFragment dialog(FragmentActivity activity) {
        // The app's alert dialogs are registered under this tag, and the method returns null when
        // none is showing.
        return (DialogFragment) activity.getSupportFragmentManager().findFragmentByTag("AlertFragmentDialog");
    }

    static String dialogText(FragmentActivity activity) {
        return ((TextView) dialog(activity).getView().findViewById(R.id.tv_content)).getText().toString();
    }

    static Class<?> started(Activity activity) throws ClassNotFoundException {
        // Consumes the next started Intent and returns null when there is none, so each call
        // checks one navigation in order.
        Intent intent = shadowOf(activity).getNextStartedActivity();
        return intent == null ? null : Class.forName(intent.getComponent().getClassName());
    }
}
