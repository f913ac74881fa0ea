/*
 * Shared helpers for the Robolectric tests. start launches a StubServer on a port the system picks
 * and sets App config's base URL to it. tap and page act the way a user and a WebView would. await
 * polls a condition while draining the main looper, so callbacks that background work posts there
 * can run and change the condition.
 */
package com.peltavan.carloan;

import android.os.Looper;
import android.view.View;

import com.peltavan.carloan.app.App;

import butterknife.internal.DebouncingOnClickListener;

import java.io.InputStream;
import java.lang.reflect.Field;
import java.net.URL;
import java.util.Scanner;
import java.util.concurrent.Callable;

import stub.backend.StubServer;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * Starts the back-end stand-in on a free port of 127.0.0.1 and points the app at it; waits for
 * answers while running the main looper.
 */
public final class TestBackend {
    private TestBackend() {
    }

    public static StubServer start() throws Exception {
        // ButterKnife re-enables clicks by a post to the main looper; a test that ended right
        // after a click leaves them off for the next one.
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        // The field is private and static, so it is reached by reflection and set with a null
        // target.
        debounce.setBoolean(null, true);
        // Port 0 lets the system choose a free port; baseUrl reports the one actually bound.
        StubServer server = new StubServer().start(0);
        App.getConfig().setBaseUrl(server.baseUrl());
        return server;
    }

    /** A user's tap: it reaches only a view that is shown and enabled. */
    public static void tap(View view) {
        assertTrue("not shown", view.isShown());
        assertTrue("not enabled", view.isEnabled());
        view.performClick();
    }

    /** The page at this URL, as a WebView would load it; a 404 throws. */
    public static String page(String url) throws Exception {
        try (InputStream in = new URL(url).openStream()) {
            // The "\A" delimiter makes Scanner return the whole stream as one token; an empty body
            // makes next() throw NoSuchElementException.
            return new Scanner(in, "UTF-8").useDelimiter("\\A").next();
        }
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        // A 30-second wall-clock limit.
        long deadline = System.currentTimeMillis() + 30000;
        while (!condition.call()) {
            // The deadline is checked only after a false result, so a condition that is already
            // true returns at once.
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            // Without idling, results posted to the main looper would never be delivered and the
            // condition could never change.
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
