/*
 * Exercises StartActivity against the local server. It covers the home grid filled from the API,
 * the back button, the interstitial around the start and gallery buttons, the native ad online and
 * offline, the four More dialog items, and the local notification. Each test builds a fresh
 * activity through start(), and nextActivity reads the last intent the activity started.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.ProgressDialog;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.widget.GridView;
import android.widget.TextView;

import com.app.AppTest;
import com.app.cake.R;
import com.app.core.G;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

public class StartActivityTest extends AppTest {

    private StartActivity start() {
        return Robolectric.buildActivity(StartActivity.class).setup().get();
    }

    /**
     * getNextStartedActivity removes the intent it returns, so successive calls see successive
     * starts; with none left it gives null.
     */
    private static String nextActivity(StartActivity activity) {
        return shadowOf(activity).getNextStartedActivity().getComponent().getClassName();
    }

    @Test
    public void homeGridShowsApiAppsAfterTheLoadingDialog() throws Exception {
        // Cleared first, so the check below proves the privacy URL comes from the API answer.
        G.PRIVAY_POLICY_URL = "";
        StartActivity activity = start();
        final GridView grid = activity.findViewById(R.id.gridview);
        idleUntil(() -> grid.getAdapter() != null);

        // The latest dialog is WebMan's loading ProgressDialog; it must exist and be dismissed
        // once the answer has arrived.
        assertFalse(((ProgressDialog) ShadowDialog.getLatestDialog()).isShowing());
        assertEquals("http://localhost:8080/privacy.html", G.PRIVAY_POLICY_URL);
        assertEquals(3, grid.getAdapter().getCount());
        // Position 1 of the three apps; the local server lists it as Collage Maker, with a market
        // link as its command.
        View item = grid.getAdapter().getView(1, null, grid);
        assertEquals("Collage Maker", ((TextView) item.findViewById(R.id.tvTitle)).getText().toString());
        // StartActivity is not an LACallback, so MyListAdapter's click opens gvCommand as an
        // ACTION_VIEW intent.
        item.performClick();
        Intent open = shadowOf(activity).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals("market://details?id=com.example.collage", open.getDataString());
    }

    @Test
    public void backOpensExitAndFinishes() {
        StartActivity activity = start();
        activity.onBackPressed();
        assertEquals(ExitActivity.class.getName(), nextActivity(activity));
        assertTrue(activity.isFinishing());
    }

    @Test
    public void startAndGalleryShowTheInterstitialWhichLoadsAgainOnClose() {
        StartActivity activity = start();
        // The ad is loaded during setup, so the first button press has an interstitial to show.
        assertTrue(activity.mInterstitialAdMob.isLoaded());

        activity.findViewById(R.id.llStart).performClick();
        assertEquals(FrameListActivity.class.getName(), nextActivity(activity));
        // Showing the ad uses it up, so it is no longer loaded right after the click.
        assertFalse(activity.mInterstitialAdMob.isLoaded());
        // Idling runs the reload that follows the ad closing, so the gallery button has an ad to
        // show again.
        ShadowLooper.idleMainLooper();
        assertTrue(activity.mInterstitialAdMob.isLoaded());

        activity.findViewById(R.id.llMyGall).performClick();
        assertEquals(MyGallaryActivity.class.getName(), nextActivity(activity));
        assertFalse(activity.mInterstitialAdMob.isLoaded());
    }

    @Test
    public void nativeAdFillsTheContainerOnlineAndHidesOffline() {
        StartActivity activity = start();
        // Online, the native ad load hides the fallback background and fills the container with
        // title, body and an AdChoices view.
        assertEquals(View.GONE, activity.findViewById(R.id.ivBackground).getVisibility());
        View container = activity.findViewById(R.id.native_ad_container);
        assertEquals(View.VISIBLE, container.getVisibility());
        TextView title = container.findViewById(R.id.native_ad_title);
        TextView body = container.findViewById(R.id.native_ad_body);
        assertEquals("Stand-in native ad", title.getText().toString());
        assertEquals("A native ad from the stand-in.", body.getText().toString());
        assertNotNull(container.findViewById(R.id.ad_choices_container));

        // A new activity built with no network shows the background and leaves the ad container
        // gone.
        goOffline();
        activity = start();
        assertEquals(View.VISIBLE, activity.findViewById(R.id.ivBackground).getVisibility());
        assertEquals(View.GONE, activity.findViewById(R.id.native_ad_container).getVisibility());
    }

    @Test
    public void moreDialogRatesSharesSearchesAndOpensPrivacyPolicy() {
        G.PRIVAY_POLICY_URL = "http://localhost/privacy.html";
        StartActivity activity = start();
        // The indexes match the dialog items. Rate opens the app's market page, and share, at
        // index 1, has no data and is checked separately. Search lists the publisher's apps, and
        // the last item opens the privacy URL.
        String[] expected = {"market://details?id=" + G.APP_PACKAGE, null, "market://search?q=pub:Sample Apps Maker",
                G.PRIVAY_POLICY_URL};
        for (int which = 0; which < 4; which++) {
            activity.findViewById(R.id.llMore).performClick();
            shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(which);
            Intent intent = shadowOf(activity).getNextStartedActivity();
            if (which == 1) {
                // Share is wrapped in a chooser, and the text is inside the chooser's
                // EXTRA_INTENT.
                assertEquals(Intent.ACTION_CHOOSER, intent.getAction());
                Intent share = intent.getParcelableExtra(Intent.EXTRA_INTENT);
                assertEquals(G.SHARE_TEXT, share.getStringExtra(Intent.EXTRA_TEXT));
            } else {
                assertEquals(expected[which], intent.getDataString());
            }
        }

        // With an empty privacy URL the fourth item starts nothing, so no intent is queued.
        G.PRIVAY_POLICY_URL = "";
        activity.findViewById(R.id.llMore).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(3);
        assertNull(shadowOf(activity).getNextStartedActivity());
    }

    @Test
    public void notyPostsNotificationZeroOpeningStart() {
        StartActivity activity = start();
        activity.noty();
        NotificationManager nm = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        Notification n = shadowOf(nm).getNotification(0);
        assertNotNull(n.getLargeIcon());
        // contentIntent is a PendingIntent, and its saved intent shows which screen a tap opens.
        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(StartActivity.class.getName(), open.getComponent().getClassName());
    }
}
