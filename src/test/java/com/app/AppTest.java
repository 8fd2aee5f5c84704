/*
 * Base for the Robolectric tests. Before each test it points G.API_URL at a local HttpServer from
 * ApiServer and gives Storage the test application as its context. It also resets G and clears the
 * devices the server recorded. Subclasses call goOffline and idleUntil to reach WebMan's offline
 * path and to wait for Ion answers posted to the main looper.
 */
package com.app;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;

import com.app.core.G;
import com.app.core.Storage;
import com.sun.net.httpserver.HttpServer;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;

import apiserver.ApiServer;

/**
 * Runs each test against the API stand-in on a loopback port, with a fresh saved config.
 */
@RunWith(RobolectricTestRunner.class)
public abstract class AppTest {

    private static HttpServer server;
    protected Application app;

    @Before
    public void startApp() throws Exception {
        // Started once per JVM on port 0, so the system picks a free port. The static field keeps
        // the server alive across tests.
        if (server == null) {
            server = ApiServer.start(0);
        }
        G.API_URL = "http://localhost:" + server.getAddress().getPort() + "/";
        app = RuntimeEnvironment.getApplication();
        Storage.setContext(app);
        G.reset();
        // Cleared so that counts such as GcmTest's device checks start at zero in every test.
        ApiServer.devices.clear();
    }

    /** Takes the network away, as a phone with no connection. */
    protected void goOffline() {
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
    }

    /** Runs the main looper until done holds, for at most ten seconds. */
    protected static void idleUntil(Callable<Boolean> done) throws Exception {
        // 500 rounds of a 20 ms sleep give the ten seconds. Each round first runs the queued
        // main-looper tasks, so callbacks posted there get delivered.
        for (int i = 0; i < 500 && !done.call(); i++) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
        // Checked once more, so a timeout fails the test instead of returning quietly.
        assertTrue(done.call());
    }
}
