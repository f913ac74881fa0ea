/*
 * Unit tests, under Robolectric, of the shared base layer: the Tool helpers, input-validation
 * binding, RSA encryption checked against the stub server's decryption, HttpSubscriber's error
 * mapping, CommonBaseActivity's presenter lifecycle, and the login and logout events. setUp gives
 * every test a fresh StubServer from TestBackend.start and registers the instance on the default
 * EventBus, so onRefresh records each RefreshUIEvent type posted during the test. tearDown undoes
 * both steps in reverse order. The HTTP test stops and restarts the server itself, so it reassigns
 * the field and tearDown stops whichever server is live at the end.
 */
package com.peltavan.carloan;

import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.TextView;

import com.library.common.base.BasePresenter;
import com.library.common.base.BaseView;
import com.library.common.bean.ErrorBean;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.RSAUtil;
import com.library.common.utils.SpUtil;
import com.library.common.utils.Tool;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.base.CommonBaseActivity;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.LogoutEvent;
import com.peltavan.carloan.events.RefreshUIEvent;
import com.peltavan.carloan.http.HttpManager;
import com.peltavan.carloan.http.HttpSubscriber;
import com.google.gson.Gson;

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

import java.util.ArrayList;
import java.util.List;

import io.reactivex.disposables.Disposable;
import stub.backend.Rsa;
import stub.backend.StubServer;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class BaseLayerTest {
    /**
     * Holds the running server; httpSubscriberMapsServerErrorsAndNoNetwork replaces it, and
     * tearDown stops whatever it holds last.
     */
    private StubServer server;
    /**
     * Event types in posting order; JUnit makes a new instance per test, so each test starts with
     * an empty list.
     */
    private final List<Integer> refreshTypes = new ArrayList<>();

    @Before
    public void setUp() throws Exception {
        // TestBackend.start also sets App config's base URL to this server, so HttpManager
        // requests reach it.
        server = TestBackend.start();
        // The default EventBus is process-wide, so registration must come before anything a test
        // posts or onRefresh misses it.
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Unregistering keeps later tests' events from reaching this finished instance through the
        // shared bus.
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onRefresh(RefreshUIEvent event) {
        refreshTypes.add(event.getType());
    }

    @Test
    public void toolChecksPhoneNumbersAndEmptyText() {
        // Eleven digits are accepted; the same number one digit short is rejected.
        assertTrue(Tool.isMobileNumber("13812345678"));
        assertFalse(Tool.isMobileNumber("1381234567"));
        assertEquals("138****5678", Tool.maskMobileNumber("13812345678"));
        // The literal text "null" is treated as empty when masking, in line with isEmptyString
        // below.
        assertEquals("", Tool.maskMobileNumber("null"));
        assertTrue(Tool.isEmptyString("null"));
        // Luhn trace: from the right, 3, then 1 doubled to 2, 7, 8 doubled to 16 giving 7, 9, 3 to
        // 6, 7, 2 to 4, 9, 9 to 18 giving 9, and 7 sum to 70, a multiple of 10; with a final 0 the
        // sum is 67, so it fails.
        assertTrue(Tool.isValidLuhnNumber("79927398713"));
        assertFalse(Tool.isValidLuhnNumber("79927398710"));
        // A leading minus sign still counts as starting with a number; a leading non-digit
        // character does not.
        assertTrue(Tool.startsWithNumber("-55元"));
        assertFalse(Tool.startsWithNumber("元5"));
    }

    @Test
    public void inputValidationColoursTheButtonAlikeFromTextAndCheckbox() {
        EditText code = new EditText(RuntimeEnvironment.getApplication());
        code.setTag(4);
        CheckBox agree = new CheckBox(RuntimeEnvironment.getApplication());
        TextView button = new TextView(RuntimeEnvironment.getApplication());
        // After binding, the button is enabled only while the code has text and the box is
        // checked; toggling only the checkbox shows that checkbox changes also re-evaluate the
        // button.
        Tool.bindInputValidation(RuntimeEnvironment.getApplication(), button, code, agree);
        agree.setChecked(true);
        code.setText("1234");
        assertTrue(button.isEnabled());
        // Enabled and disabled states each set their own text colour, and these assertions fix the
        // exact ARGB values.
        assertEquals(0xFF333333, button.getCurrentTextColor());
        agree.setChecked(false);
        assertFalse(button.isEnabled());
        assertEquals(0xFFFFFFFF, button.getCurrentTextColor());
        agree.setChecked(true);
        assertTrue(button.isEnabled());
        assertEquals(0xFF333333, button.getCurrentTextColor());
    }

    @Test
    public void passwordEncryptedWithConfigKeyIsReadByBackend() throws Exception {
        // Encrypts with the public key from App config; Rsa.decrypt on the stub side must recover
        // the plaintext, which proves the two keys belong together.
        String encrypted = RSAUtil.encryptByPublicKey(App.getConfig().getRsaPublicKey(), "secret88");
        assertFalse(encrypted.contains("secret88"));
        assertEquals("secret88", Rsa.decrypt(encrypted));
    }

    /** A presenter request answered by the stand-in, its errors mapped by HttpSubscriber. */
    static class Recorder extends HttpSubscriber {
        /**
         * Callback names in arrival order; tests compare the list's toString.
         */
        final List<String> calls = new ArrayList<>();
        /**
         * Set only by onError; stays null on success.
         */
        ErrorBean error;

        @Override
        public void onSubscribe(Disposable d) {
            // Records the call only, with no call to super.
            calls.add("subscribe");
        }

        @Override
        public void onNext(Object o) {
            calls.add("next");
        }

        @Override
        protected void onError(ErrorBean error) {
            this.error = error;
            calls.add("error");
        }

        @Override
        protected void onCompleted() {
            // request() waits for this entry, so the failing paths must also end in onCompleted;
            // the asserted sequences show error followed by completed.
            calls.add("completed");
        }
    }

    static class UploadPresenter extends BasePresenter<BaseView> {
        void upload(Recorder recorder) {
            // toSubscribe subscribes the recorder to the upload call, which the stub answers on
            // its buriedPoint/upload route.
            toSubscribe(HttpManager.getApi().uploadBuriedPoints(1, "", "[]"), recorder);
        }
    }

    /**
     * Starts one upload and polls the main looper until the recorder has seen "completed", giving
     * up after TestBackend.await's 30-second limit.
     */
    private Recorder request() throws Exception {
        final Recorder recorder = new Recorder();
        new UploadPresenter().upload(recorder);
        TestBackend.await(() -> recorder.calls.contains("completed"));
        return recorder;
    }

    @Test
    public void httpSubscriberMapsServerErrorsAndNoNetwork() throws Exception {
        assertEquals("[subscribe, next, completed]", request().calls.toString());

        // The route fails with HTTP status 400 and business code 7; the mapped ErrorBean carries 7
        // and the message, not 400.
        server.on("buriedPoint/upload", request -> {
            throw new StubServer.ApiError(400, 7, "服务器说不");
        });
        Recorder refused = request();
        assertEquals("[subscribe, error, completed]", refused.calls.toString());
        assertEquals(7, refused.error.getCode());
        assertEquals("服务器说不", refused.error.getMessage());
        assertFalse(refused.error.isNotNetWork());

        // With the server stopped the connection fails, which maps to code -4 with the no-network
        // flag set.
        server.stop();
        Recorder offline = request();
        assertEquals("[subscribe, error, completed]", offline.calls.toString());
        assertEquals(-4, offline.error.getCode());
        assertTrue(offline.error.isNotNetWork());
        // Restarts on a new port (start sets the base URL again) so tearDown has a live server to
        // stop.
        server = TestBackend.start();
    }

    public static class ScreenPresenter extends BasePresenter<BaseView> {
        BaseView view() {
            // Exposes the protected mView so the test can observe attach and detach.
            return mView;
        }
    }

    public static class Screen extends CommonBaseActivity<ScreenPresenter> implements BaseView {
        boolean presenterReadyInInitView;
        ScreenPresenter created;

        @Override
        public int getLayoutId() {
            // A framework layout that holds the single text1 TextView that initView fills.
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void initPresenter() {
            // Keeps the presenter the base class created, so the test can inspect it after
            // destroy.
            created = presenter;
            presenter.attachView(this);
        }

        @Override
        public void initView() {
            // True only if, by initView, the presenter is already attached and the base class's
            // context and activity fields both point at this activity, which requires
            // initPresenter to run first.
            presenterReadyInInitView = presenter.view() == this && context == this && activity == this;
            ((TextView) findViewById(android.R.id.text1)).setText("ready");
        }

        @Override
        public void showLoading(String message) {
        }

        @Override
        public void stopLoading() {
        }

        @Override
        public void showErrorMsg(ErrorBean error) {
        }
    }

    @Test
    public void baseActivityCreatesAttachesAndDetachesItsPresenter() {
        // setup drives the activity through create, start and resume.
        ActivityController<Screen> controller = Robolectric.buildActivity(Screen.class).setup();
        Screen screen = controller.get();
        assertTrue(screen.presenterReadyInInitView);
        ScreenPresenter presenter = screen.created;
        assertNotNull(presenter);
        // Destroying must detach the view, so the kept presenter then reports null.
        controller.destroy();
        assertNull(presenter.view());
    }

    @Test
    public void loginAndLogoutEventsStoreAndClearTheUser() {
        UserInfoBean user = new Gson().fromJson("{\"uid\":\"7\",\"username\":\"13812345678\",\"token\":\"t\"}", UserInfoBean.class);
        // Posting LoginEvent must mark the config as logged in and store the username through
        // SpUtil.
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), user));
        assertTrue(App.getConfig().isLogin());
        assertEquals("13812345678", SpUtil.getString("username"));
        EventBus.getDefault().post(new LogoutEvent(RuntimeEnvironment.getApplication(), 1));
        assertFalse(App.getConfig().isLogin());
        // The test expects one RefreshUIEvent per event: type 0 after login, then 1 after logout.
        assertEquals("[0, 1]", refreshTypes.toString());
    }
}
