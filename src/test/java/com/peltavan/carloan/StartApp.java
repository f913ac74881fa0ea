/*
 * Walks the app from SplashActivity under Robolectric against a stub server and prints the visible
 * text of every screen it reaches. start repeats the walk twice in the same process with the same
 * server. Each round builds the splash screen, then keeps taking the intent the current screen
 * started and handing it to open. open builds that activity, stores its controller in opened,
 * prints the screen, and returns it so the loop can look for the next intent; MainActivity ends
 * the round by returning null after visiting each tab. find, print and dump do the view-tree work:
 * finding a tappable image on pager screens and flattening visible text to one line.
 */
package com.peltavan.carloan;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.view.ViewPager;
import android.support.v4.app.DialogFragment;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.RadioGroup;
import android.widget.TextView;

import com.peltavan.carloan.ui.main.MainActivity;
import com.peltavan.carloan.ui.main.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import java.util.ArrayList;
import java.util.List;

import stub.backend.StubServer;

import static org.robolectric.Shadows.shadowOf;

/**
 * The start command (see README): runs the app from its launcher under Robolectric against the
 * back-end stand-in on 127.0.0.1, and prints what each screen it reaches shows.
 */
@RunWith(RobolectricTestRunner.class)
public class StartApp {
    /**
     * Controllers of the activities opened in the current round, torn down in order at its end and
     * then cleared.
     */
    private final List<ActivityController<? extends Activity>> opened = new ArrayList<>();

    @Test
    public void start() throws Exception {
        StubServer server = TestBackend.start();
        System.out.println("back end: " + server.baseUrl());
        // The second round runs against the same server and app process state that the first round
        // left behind.
        for (int run = 1; run <= 2; run++) {
            System.out.println("\n== start " + run);
            // The splash screen is built directly and is never added to opened; later screens come
            // from the intents it and its successors start.
            Activity screen = Robolectric.buildActivity(SplashActivity.class).setup().get();
            while (screen != null) {
                // getNextStartedActivity consumes the intent, so each one is followed once; null
                // means the screen started nothing and the round ends.
                Intent next = shadowOf(screen).getNextStartedActivity();
                if (next == null) {
                    break;
                }
                screen = open(next);
            }
            for (ActivityController<? extends Activity> controller : opened) {
                controller.pause().stop().destroy();
            }
            opened.clear();
        }
        server.stop();
    }

    private Activity open(Intent intent) throws Exception {
        @SuppressWarnings("unchecked")
        Class<? extends Activity> type = (Class<? extends Activity>) Class.forName(intent.getComponent().getClassName());
        // Building with the intent lets the activity read its extras.
        ActivityController<? extends Activity> controller = Robolectric.buildActivity(type, intent).setup();
        opened.add(controller);
        final Activity screen = controller.get();
        System.out.println("-- " + type.getSimpleName());
        if (screen instanceof MainActivity) {
            final RadioGroup tabs = screen.findViewById(R.id.main_group);
            // Waits until some tab is checked, which shows the main screen has finished setting
            // up.
            TestBackend.await(() -> tabs.getCheckedRadioButtonId() != View.NO_ID);
            for (int i = 0; i < tabs.getChildCount(); i++) {
                View tab = tabs.getChildAt(i);
                if (tab.getVisibility() != View.VISIBLE) {
                    continue;
                }
                tabs.check(tab.getId());
                // A wall-clock pause gives work off the main thread time to post its results,
                // which idle then runs before printing.
                Thread.sleep(1000);
                shadowOf(Looper.getMainLooper()).idle();
                System.out.print("   tab: ");
                print(screen);
            }
            // Returning null stops the walk in start.
            return null;
        }
        ViewPager pager = screen.findViewById(R.id.viewpager);
        // Only screens with a viewpager are paged; each page is shown without animation and
        // printed, leaving the pager on its last page.
        for (int page = 0; pager != null && page < pager.getAdapter().getCount(); page++) {
            pager.setCurrentItem(page, false);
            shadowOf(Looper.getMainLooper()).idle();
            System.out.print("   page " + (page + 1) + ": ");
            print(screen);
        }
        // On a pager screen the first ImageView with a click listener is tapped; if that starts an
        // activity, the loop in start picks it up.
        View tappable = pager == null ? null : find(pager);
        if (tappable != null) {
            System.out.println("   (taps the last page)");
            tappable.performClick();
        } else {
            print(screen);
        }
        return screen;
    }

    /**
     * Depth-first, pre-order search that returns the first clickable ImageView, or null when there
     * is none.
     */
    private static View find(View view) {
        if (view.hasOnClickListeners() && view instanceof android.widget.ImageView) {
            return view;
        }
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = find(((ViewGroup) view).getChildAt(i));
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    /**
     * Prints the decor view as one line, then a separate popup line for each DialogFragment that
     * currently has a view.
     */
    private static void print(Activity screen) {
        StringBuilder out = new StringBuilder();
        dump(screen.getWindow().getDecorView(), out);
        System.out.println(out.toString().trim());
        if (screen instanceof FragmentActivity) {
            for (Fragment fragment : ((FragmentActivity) screen).getSupportFragmentManager().getFragments()) {
                if (fragment instanceof DialogFragment && fragment.getView() != null) {
                    StringBuilder dialog = new StringBuilder();
                    dump(fragment.getView(), dialog);
                    System.out.println("   popup " + fragment.getClass().getSimpleName() + ": " + dialog.toString().trim());
                }
            }
        }
    }

    /**
     * Pre-order walk that skips any view that is not VISIBLE along with its whole subtree.
     * Checkboxes print as "[*text]" or "[ text]", non-empty text prints with newlines flattened, a
     * WebView prints its URL, and guidelayout prints its children's states.
     */
    private static void dump(View view, StringBuilder out) {
        if (view.getVisibility() != View.VISIBLE) {
            return;
        }
        // CompoundButton is tested before TextView because it is a TextView subclass and would
        // otherwise print as plain text.
        if (view instanceof CompoundButton) {
            out.append(((CompoundButton) view).isChecked() ? "[*" : "[ ").append(((TextView) view).getText()).append("] ");
        } else if (view instanceof TextView && ((TextView) view).getText().length() > 0) {
            out.append(((TextView) view).getText().toString().replace('\n', ' ')).append(" | ");
        } else if (view instanceof WebView) {
            out.append("page ").append(((WebView) view).getUrl()).append(" | ");
        } else if (view.getId() == R.id.guidelayout) {
            // For example, three children with only the middle one disabled print "dots: o * o |
            // ".
            out.append("dots:");
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                out.append(((ViewGroup) view).getChildAt(i).isEnabled() ? " o" : " *");
            }
            out.append(" | ");
        }
        // Children are visited after the view's own entry, whichever branch above matched.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                dump(((ViewGroup) view).getChildAt(i), out);
            }
        }
    }
}
