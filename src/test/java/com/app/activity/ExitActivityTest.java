/*
 * Drives ExitActivity against the local server. The grid fills from the API answer, yes only
 * finishes, no goes back to StartActivity, and an answer without results leaves the grid with no
 * adapter.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.widget.GridView;

import com.app.AppTest;
import com.app.cake.R;
import com.app.core.G;
import com.app.core.SyncerMan;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

public class ExitActivityTest extends AppTest {

    @Test
    public void exitGridFillsYesFinishesNoStartsHome() throws Exception {
        ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        final GridView grid = exit.findViewById(R.id.gridview);
        // The adapter is set only when the API answer arrives, so the test waits on the looper
        // instead of checking right after setup.
        idleUntil(() -> grid.getAdapter() != null);
        assertEquals(3, grid.getAdapter().getCount());
        // WebMan shows a ProgressDialog only when showLoading is true, so this shows the exit
        // request goes out without one.
        assertNull(ShadowDialog.getLatestDialog());

        exit.findViewById(R.id.tvYas).performClick();
        assertTrue(exit.isFinishing());

        exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
        exit.findViewById(R.id.tvNa).performClick();
        assertEquals(StartActivity.class.getName(), shadowOf(exit).getNextStartedActivity().getComponent().getClassName());
        assertTrue(exit.isFinishing());
    }

    @Test
    public void answerWithoutResultsLeavesTheGridEmpty() throws Exception {
        String appId = G.APP_ID;
        // App id 99 makes the local server answer with no results. The old id is restored in
        // finally, so later tests see the usual one.
        G.APP_ID = "99";
        try {
            ExitActivity exit = Robolectric.buildActivity(ExitActivity.class).setup().get();
            // Waits on the kept answer rather than on the grid, because the grid is meant to stay
            // empty. The key is exactly the request's build() string.
            idleUntil(() -> SyncerMan.getLatestResponse("android_exit/android_exit_scr?apikey=123456789&app_id=99").length() > 0);
            // The result is null rather than an empty adapter, because with no results the adapter
            // is never set.
            assertNull(((GridView) exit.findViewById(R.id.gridview)).getAdapter());
        } finally {
            G.APP_ID = appId;
        }
    }
}
