package com.peltavan.carloan;

import android.os.Looper;

import com.peltavan.carloan.app.App;

import java.io.IOException;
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

    public static StubServer start() throws IOException {
        StubServer server = new StubServer().start(0);
        App.getConfig().setBaseUrl(server.baseUrl());
        return server;
    }

    public static void await(Callable<Boolean> condition) throws Exception {
        long deadline = System.currentTimeMillis() + 10000;
        while (!condition.call()) {
            assertTrue("timed out", System.currentTimeMillis() < deadline);
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
    }
}
