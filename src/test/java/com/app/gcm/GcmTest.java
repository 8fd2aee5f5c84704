/*
 * Tests push registration and push display. A launch of StartActivity registers for a token, saves
 * it in the config and sends it once to the server, which records it in ApiServer.devices. A token
 * that was saved but not sent goes out on the next launch. Push intents sent through the receiver
 * reach GCMNotyListener, which posts notification 11221 for a normal message and nothing for
 * deleted_messages.
 */
package com.app.gcm;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.provider.Settings;

import com.app.AppTest;
import com.app.activity.StartActivity;
import com.app.core.G;
import com.app.core.Storage;

import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.Robolectric;

import apiserver.ApiServer;

public class GcmTest extends AppTest {

    @Test
    public void firstLaunchRegistersAndSendsOnceSecondDoesNeither() throws Exception {
        // Sets ANDROID_ID so that Util.getDeviceId has a known value to send.
        Settings.Secure.putString(app.getContentResolver(), Settings.Secure.ANDROID_ID, "device-1");
        Robolectric.buildActivity(StartActivity.class).setup();
        // gcmSent is read back through Storage, so the wait ends only once the flag has been
        // saved, not merely set in memory.
        idleUntil(() -> Storage.get().gcmSent);
        String token = Storage.get().gcmToken;
        assertTrue(token.length() > 0);
        // Reads the raw preferences to check the JSON that Storage wrote.
        String saved = app.getSharedPreferences(G.storage, 0).getString(G.tag, "");
        assertTrue(saved.contains(token) && saved.contains("\"gcmSent\":true"));
        assertEquals(1, ApiServer.devices.size());
        // Each recorded device holds the app id, device id and token, in that order.
        String[] device = ApiServer.devices.get(0);
        assertEquals(G.APP_ID, device[0]);
        assertEquals("device-1", device[1]);
        assertEquals(token, device[2]);

        // On a second launch, with the token saved and sent, neither registration nor sending
        // runs. The sleep and idle give a stray task time to finish before the checks.
        Robolectric.buildActivity(StartActivity.class).setup();
        Thread.sleep(300);
        ShadowLooper.idleMainLooper();
        assertEquals(token, Storage.get().gcmToken);
        assertEquals(1, ApiServer.devices.size());
    }

    @Test
    public void tokenSavedButNotSentIsSentOnTheNextLaunch() throws Exception {
        // A saved token without gcmSent, which is the state after a registration whose sending did
        // not finish.
        G.app.gcmToken = "token-1";
        G.app.gcmRegister = true;
        Storage.save();
        Robolectric.buildActivity(StartActivity.class).setup();
        idleUntil(() -> Storage.get().gcmSent);
        assertEquals("token-1", ApiServer.devices.get(0)[2]);
    }

    private Intent message(String type, String url) throws Exception {
        // The GCM receive action; message_type decides whether the service posts anything.
        Intent intent = new Intent("com.google.android.c2dm.intent.RECEIVE");
        intent.putExtra("message_type", type);
        intent.putExtra(GCMConfig.titleKey, "New frames");
        intent.putExtra(GCMConfig.descKey, "Ten new frames are in");
        intent.putExtra("img", G.API_URL + "logo.png");
        intent.putExtra("url", url);
        // Goes through the registered receiver, which starts GCMNotyListener. Robolectric records
        // that start instead of running it, so the tests call onHandleIntent themselves.
        app.sendBroadcast(intent);
        ShadowLooper.idleMainLooper();
        return shadowOf(app).getNextStartedService();
    }

    @Test
    public void messageThroughTheReceiverPostsItsNotificationDeletedPostsNone() throws Exception {
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Intent deleted = message("deleted_messages", "http://localhost/frames");
        // In GCM, deleted_messages means messages were dropped on the server, and no notification
        // may follow.
        Robolectric.buildService(GCMNotyListener.class, deleted).create().get().onHandleIntent(deleted);
        assertNull(shadowOf(nm).getNotification(11221));

        Intent push = message("gcm", "http://localhost/frames");
        assertEquals(GCMNotyListener.class.getName(), push.getComponent().getClassName());
        Robolectric.buildService(GCMNotyListener.class, push).create().get().onHandleIntent(push);
        // The notification is posted asynchronously, so the test waits. EXTRA_PICTURE shows that
        // the img picture was attached.
        idleUntil(() -> shadowOf(nm).getNotification(11221) != null);
        Notification n = shadowOf(nm).getNotification(11221);
        assertEquals("New frames", n.extras.getString(Notification.EXTRA_TITLE));
        assertEquals("Ten new frames are in", n.extras.getString(Notification.EXTRA_TEXT));
        assertNotNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));

        // Cleared, so the last wait proves that a message without a url still posts its
        // notification.
        nm.cancelAll();
        Intent noLink = message("gcm", null);
        Robolectric.buildService(GCMNotyListener.class, noLink).create().get().onHandleIntent(noLink);
        idleUntil(() -> shadowOf(nm).getNotification(11221) != null);
    }
}
