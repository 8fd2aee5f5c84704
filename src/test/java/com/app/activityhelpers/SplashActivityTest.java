/*
 * Checks the launch path. The splash screen loads the saved config into G.app, copies its log flag
 * to LogEx, opens StartActivity and finishes.
 */
package com.app.activityhelpers;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import com.app.AppTest;
import com.app.activity.StartActivity;
import com.app.core.G;
import com.app.core.Storage;
import com.app.util.LogEx;

import org.junit.Test;
import org.robolectric.Robolectric;

public class SplashActivityTest extends AppTest {

    @Test
    public void launchLoadsConfigOpensStartAndFinishes() {
        G.app.log_enabled = false;
        Storage.save();
        // Saved first and then G is reset, so the checks below see what the splash screen loads
        // rather than this in-memory change.
        G.reset();

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();

        assertFalse(G.app.log_enabled);
        assertFalse(LogEx.PRINT_STACK);
        assertEquals(StartActivity.class.getName(), shadowOf(splash).getNextStartedActivity().getComponent().getClassName());
        assertTrue(splash.isFinishing());
    }
}
