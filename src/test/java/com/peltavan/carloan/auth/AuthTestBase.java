/*
 * Base for tests of the authentication centre. Before each test, logIn starts a server, adds a
 * user with a token to its store, and posts LoginEvent with that uid, phone and token so the app
 * acts as that user. After each test the looper is idled and the server stopped. done marks
 * certification entries on the server-side user, clickTag and item look a tag up across the
 * centre's three grids, and the alert helpers find the most recent AlertFragmentDialog and read or
 * press it.
 */
package com.peltavan.carloan.auth;

import android.app.Activity;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.support.v7.widget.RecyclerView;
import android.widget.TextView;

import com.google.gson.Gson;
import com.library.common.bean.UserInfoBean;
import com.peltavan.carloan.R;
import com.peltavan.carloan.TestBackend;
import com.peltavan.carloan.dialog.AlertFragmentDialog;
import com.peltavan.carloan.events.LoginEvent;
import com.peltavan.carloan.ui.authentication.adapter.PerfectInformationAdapter;
import com.peltavan.carloan.ui.authentication.bean.AuthenticationinformationBean;

import org.greenrobot.eventbus.EventBus;
import org.junit.After;
import org.junit.Before;
import org.robolectric.RuntimeEnvironment;

import java.util.List;

import stub.backend.StubServer;
import stub.backend.Store;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/** A logged-in user against the back-end stand-in, and the centre's grid and dialog helpers. */
public abstract class AuthTestBase {
    /**
     * The grids are searched in this order, so a tag found in an earlier grid wins.
     */
    private static final int[] GRIDS = {R.id.recycler_must_view, R.id.recycler_optional_view, R.id.recycler_supplement_information};
    /**
     * Protected so subclasses can add routes and inspect server.store.
     */
    protected StubServer server;
    protected Store.User user;

    @Before
    public void logIn() throws Exception {
        server = TestBackend.start();
        user = server.store.addUser("13800000001", "secret88");
        // The token is issued by the server's own store for this user.
        String token = server.store.newToken(user);
        EventBus.getDefault().post(new LoginEvent(RuntimeEnvironment.getApplication(), new Gson().fromJson(
                "{\"uid\":\"" + user.uid + "\",\"username\":\"" + user.phone + "\",\"token\":\"" + token + "\"}", UserInfoBean.class)));
    }

    @After
    public void stopServer() {
        idle(); // lets ButterKnife's click debounce (static) re-enable for the next test
        server.stop();
    }

    /**
     * Sets each tag's entry to 1 in the server-side user's map, keyed by its decimal string; for
     * example done(1, 3) sets "1" and "3". Call it before opening a screen that loads these
     * values.
     */
    protected void done(int... tags) {
        for (int tag : tags) {
            user.certification.put(String.valueOf(tag), 1);
        }
    }

    protected static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Clicks the centre's cell of the item with this tag (in whichever grid holds it). */
    protected static void clickTag(Activity centre, int tag) {
        for (int id : GRIDS) {
            RecyclerView grid = centre.findViewById(id);
            List<AuthenticationinformationBean> items = ((PerfectInformationAdapter) grid.getAdapter()).getData();
            for (int i = 0; i < items.size(); i++) {
                if (items.get(i).getTag() == tag) {
                    // measure and layout give the RecyclerView a size so it binds view holders; an
                    // item outside a 1080x1000 area may still have no holder.
                    grid.measure(0, 0);
                    grid.layout(0, 0, 1080, 1000);
                    TestBackend.tap(grid.findViewHolderForAdapterPosition(i).itemView);
                    idle();
                    return;
                }
            }
        }
        // Reached only when no grid holds the tag.
        fail("no item " + tag);
    }

    /** The centre's item with this tag, in whichever grid holds it, or null. */
    protected static AuthenticationinformationBean item(Activity centre, int tag) {
        for (int id : GRIDS) {
            // Unlike clickTag this reads adapter data only and lays nothing out.
            for (AuthenticationinformationBean bean : ((PerfectInformationAdapter) ((RecyclerView) centre.findViewById(id)).getAdapter()).getData()) {
                if (bean.getTag() == tag) {
                    return bean;
                }
            }
        }
        return null;
    }

    /** The open AlertFragmentDialog, or null. */
    protected static AlertFragmentDialog alert(FragmentActivity activity) {
        List<Fragment> fragments = activity.getSupportFragmentManager().getFragments();
        // Searching from the end finds the most recently added dialog first.
        for (int i = fragments.size() - 1; i >= 0; i--) {
            if (fragments.get(i) instanceof AlertFragmentDialog) {
                return (AlertFragmentDialog) fragments.get(i);
            }
        }
        return null;
    }

    protected static String alertText(FragmentActivity activity) {
        AlertFragmentDialog dialog = alert(activity);
        // tap in clickAlert asserts the button is shown and enabled, and alert must not be null
        // there.
        return dialog == null ? null : ((TextView) dialog.getView().findViewById(R.id.tv_content)).getText().toString();
    }

    protected static void clickAlert(FragmentActivity activity, int buttonId) {
        TestBackend.tap(alert(activity).getView().findViewById(buttonId));
        idle();
    }
}
