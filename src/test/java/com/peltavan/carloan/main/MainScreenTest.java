/*
 * Drives the startup screens and MainActivity under Robolectric, against a fresh StubServer for
 * each test. MainActivity is built through an ActivityController kept in a field, so both tests
 * and tearDown can take it through pause, stop and destroy. fragment idles the main looper and
 * returns the visible fragment in R.id.container, which is how tab switches are checked. Login is
 * simulated by posting a LoginEvent carrying a store user and a freshly issued token instead of
 * going through the login screens, and AuthenticationRefreshEvent types are collected for
 * assertions.
 */
package com.peltavan.carloan.main;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.os.SystemClock;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioGroup;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.library.common.utils.SpUtil;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.app.App;
import com.peltavan.carloan.dialog.ActivityFragmentDialog;
import com.peltavan.carloan.events.AuthenticationRefreshEvent;
import com.peltavan.carloan.events.ChangeTabMainEvent;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.events.LogoutEvent;
import com.peltavan.carloan.ui.home.fragment.HomeFragment;
import com.peltavan.carloan.ui.login.activity.LoginEntryActivity;
import com.peltavan.carloan.ui.main.FragmentFactory.FragmentStatus;
import com.peltavan.carloan.ui.main.GuideActivity;
import com.peltavan.carloan.ui.main.MainActivity;
import com.peltavan.carloan.ui.main.SplashActivity;
import com.peltavan.carloan.ui.main.UrlSelectorActivity;
import com.peltavan.carloan.ui.main.WebViewActivity;
import com.peltavan.carloan.ui.my.fragment.MyFragment;
import com.peltavan.carloan.ui.my.fragment.PurchaseStagesFragment;
import com.peltavan.carloan.ui.repayment.fragment.RepaymentFragment;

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
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.List;

import stub.backend.StubServer;
import stub.backend.Store;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The start: launcher, guide and the main screen with its tabs, popups and events. */
@RunWith(RobolectricTestRunner.class)
public class MainScreenTest {
    private StubServer server;
    private final List<Integer> authRefreshes = new ArrayList<>();
    /**
     * Set by startMain. The promotion test destroys one instance and replaces it, so tearDown only
     * has to end the last one.
     */
    private ActivityController<MainActivity> controller;

    @Before
    public void setUp() throws Exception {
        server = TestBackend.start();
        EventBus.getDefault().register(this);
    }

    @After
    public void tearDown() {
        // Null when the test never called startMain, as with the guide and URL selector tests.
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        EventBus.getDefault().unregister(this);
        server.stop();
    }

    @Subscribe
    public void onAuthRefresh(AuthenticationRefreshEvent event) {
        authRefreshes.add(event.getType());
    }

    private static Intent launched(Class<? extends Activity> screen) {
        // Builds the screen, sets it up, and returns the first Intent it started, or null when it
        // started none.
        return shadowOf(Robolectric.buildActivity(screen).setup().get()).getNextStartedActivity();
    }

    private MainActivity startMain() throws Exception {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        final MainActivity main = controller.get();
        // The first fragment appears only after the menu arrives from the server, so startMain
        // waits until HomeFragment is the one showing.
        TestBackend.await(() -> fragment(main) instanceof HomeFragment);
        return main;
    }

    private static RadioGroup tabs(MainActivity main) {
        return main.findViewById(R.id.main_group);
    }

    private static Fragment fragment(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idle();
        for (Fragment fragment : main.getSupportFragmentManager().getFragments()) {
            // Several fragments can be added to the container at once; returning only one that is
            // not hidden picks the one on screen, and null comes back when none qualifies.
            if (fragment.isAdded() && !fragment.isHidden() && fragment.getId() == R.id.container) {
                return fragment;
            }
        }
        return null;
    }

    private static ActivityFragmentDialog popup(final MainActivity main) throws Exception {
        final ActivityFragmentDialog[] popup = new ActivityFragmentDialog[1];
        // Waits for both the tag and the built view, because callers tap a view inside the popup.
        TestBackend.await(() -> (popup[0] = (ActivityFragmentDialog) main.getSupportFragmentManager()
                .findFragmentByTag(ActivityFragmentDialog.TAG)) != null && popup[0].getView() != null);
        return popup[0];
    }

    private Store.User logIn() {
        Store.User user = server.store.addUser("13812345678", "secret88");
        // The token comes from the store's newToken, so requests made as this user carry a token
        // the store issued.
        String json = "{\"uid\":\"" + user.uid + "\",\"username\":\"" + user.phone + "\",\"token\":\"" + server.store.newToken(user) + "\"}";
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), new Gson().fromJson(json, UserInfoBean.class)));
        return user;
    }

    @Test
    public void firstStartShowsTheGuideThenGoesStraightToMain() {
        // On the first start the splash leads to the guide; after the guide is finished, the same
        // splash leads straight to MainActivity.
        assertEquals(GuideActivity.class.getName(), launched(SplashActivity.class).getComponent().getClassName());
        GuideActivity guide = Robolectric.buildActivity(GuideActivity.class).setup().get();
        LinearLayout dots = guide.findViewById(R.id.guidelayout);
        // Three dots; the dot for the current page is the disabled one, so on page 0 dot 0 is off
        // and dot 1 is on.
        assertEquals(3, dots.getChildCount());
        assertFalse(dots.getChildAt(0).isEnabled());
        assertTrue(dots.getChildAt(1).isEnabled());

        ViewPager pager = guide.findViewById(R.id.viewpager);
        pager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(dots.getChildAt(2).isEnabled());
        View lastPage = null;
        // Keeps the last child that has a click listener, since the pager's children need not
        // match page indexes.
        for (int i = 0; i < pager.getChildCount(); i++) {
            lastPage = pager.getChildAt(i).hasOnClickListeners() ? pager.getChildAt(i) : lastPage;
        }
        assertNotNull(lastPage);
        TestBackend.tap(lastPage);
        assertEquals(MainActivity.class.getName(), shadowOf(guide).getNextStartedActivity().getComponent().getClassName());
        assertTrue(guide.isFinishing());

        assertEquals(MainActivity.class.getName(), launched(SplashActivity.class).getComponent().getClassName());

        // a swipe past the last page enters too
        GuideActivity swiped = Robolectric.buildActivity(GuideActivity.class).setup().get();
        ViewPager swipedPager = swiped.findViewById(R.id.viewpager);
        swipedPager.setCurrentItem(2, false);
        shadowOf(Looper.getMainLooper()).idle();
        // Simulates a leftward drag on the last page: down at x 300, ten moves from 280 to 100 in
        // steps of 20 timed from now+20 to now+200 ms, then up at x 100 at now+300, at mid-height.
        long now = SystemClock.uptimeMillis();
        int y = swipedPager.getHeight() / 2;
        swipedPager.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 300, y, 0));
        for (int x = 280; x >= 100; x -= 20) {
            swipedPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300 - x, MotionEvent.ACTION_MOVE, x, y, 0));
        }
        swipedPager.dispatchTouchEvent(MotionEvent.obtain(now, now + 300, MotionEvent.ACTION_UP, 100, y, 0));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(MainActivity.class.getName(), shadowOf(swiped).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void urlSelectorSavesTheServerAddressAndOpensMain() {
        UrlSelectorActivity selector = Robolectric.buildActivity(UrlSelectorActivity.class).setup().get();
        EditText address = selector.findViewById(R.id.et_base_url);
        assertEquals(server.baseUrl(), address.getText().toString());
        // Only the saving of the address and the start of MainActivity are checked; nothing is
        // requested from this address.
        address.setText("http://localhost:9/");
        TestBackend.tap(selector.findViewById(R.id.tv_confirm));
        assertEquals("http://localhost:9/", App.getConfig().getBaseUrl());
        assertEquals(MainActivity.class.getName(), shadowOf(selector).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void menuBuildsTheTabsAndEachTabShowsItsFragment() throws Exception {
        MainActivity main = startMain();
        RadioGroup tabs = tabs(main);
        // Four tabs, with home checked at start. Checking a tab must swap the container fragment,
        // and the shopping tab also saves the server's mall page as "mallUrl".
        assertEquals(4, tabs.getChildCount());
        assertEquals(R.id.main_menu_home, tabs.getCheckedRadioButtonId());
        tabs.check(R.id.main_menu_repayment);
        assertTrue(fragment(main) instanceof RepaymentFragment);
        tabs.check(R.id.main_menu_shopping);
        assertTrue(fragment(main) instanceof PurchaseStagesFragment);
        assertEquals(server.baseUrl() + "page/mall", SpUtil.getString("mallUrl"));
        // ChangeTabMainEvent must switch fragments without a tap on the radio group.
        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentStatus.Account));
        assertTrue(fragment(main) instanceof MyFragment);
        EventBus.getDefault().post(new ChangeTabMainEvent(FragmentStatus.Home));
        assertTrue(fragment(main) instanceof HomeFragment);
    }

    @Test
    public void mallEntryWithoutLinkIsHidden() throws Exception {
        // Replaces the menu response with a mall entry whose linkUrl is empty; the shopping tab
        // must then be GONE.
        server.on("main/menu", request -> new Gson().fromJson("{\"menuList\":[{\"menuTitle\":\"首页\",\"menuType\":\"INDEX\"},"
                + "{\"menuTitle\":\"商城\",\"menuType\":\"MALL\",\"linkUrl\":\"\"}]}", Object.class));
        MainActivity main = startMain();
        assertEquals(View.GONE, main.findViewById(R.id.main_menu_shopping).getVisibility());
    }

    @Test
    public void promotionPopupAsksToLogInThenOpensItsPage() throws Exception {
        MainActivity main = startMain();
        // While logged out, tapping the popup image must open LoginEntryActivity instead of the
        // page.
        ActivityFragmentDialog popup = popup(main);
        TestBackend.tap(popup.getView().findViewById(R.id.iv_image));
        assertEquals(LoginEntryActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());

        logIn();
        // The old activity is destroyed before startMain overwrites controller, so tearDown only
        // has to end the new one.
        controller.pause().stop().destroy();
        main = startMain();
        popup = popup(main);
        TestBackend.tap(popup.getView().findViewById(R.id.iv_image));
        Intent page = shadowOf(main).getNextStartedActivity();
        assertEquals(WebViewActivity.class.getName(), page.getComponent().getClassName());
        assertEquals(server.baseUrl() + "page/promotion", page.getStringExtra("url"));
    }

    @Test
    public void loginShowsCouponsAndKeepsTheTabLogoutRemovesTheAlias() throws Exception {
        final MainActivity main = startMain();
        tabs(main).check(R.id.main_menu_my);
        logIn();
        // After login a "DiscountCoupon" fragment must appear, while the My tab stays checked.
        TestBackend.await(() -> main.getSupportFragmentManager().findFragmentByTag("DiscountCoupon") != null);
        assertEquals(R.id.main_menu_my, tabs(main).getCheckedRadioButtonId());

        // Logout must clear the login, post refresh type 12 and log a line starting
        // "removeAlias:true"; the log is scanned because that line can come at any point in it.
        EventBus.getDefault().post(new LogoutEvent(main, 1));
        assertFalse(App.getConfig().isLogin());
        assertTrue(authRefreshes.contains(12));
        boolean aliasRemoved = false;
        for (ShadowLog.LogItem item : ShadowLog.getLogs()) {
            aliasRemoved |= item.msg.startsWith("removeAlias:true");
        }
        assertTrue(aliasRemoved);
    }

    @Test
    public void backTwiceWithinTwoSecondsLeaves() throws Exception {
        MainActivity main = startMain();
        // The first back press only shows the toast; the second follows at once, well inside two
        // seconds, and must finish the activity.
        main.onBackPressed();
        assertEquals("再按一次退出", ShadowToast.getTextOfLatestToast());
        assertFalse(main.isFinishing());
        main.onBackPressed();
        assertTrue(main.isFinishing());
    }
}
