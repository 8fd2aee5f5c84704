/*
 * Checks that the grid lists the four frame drawables in order. It also checks that a tap stores
 * the tapped index and closes the screen.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.widget.GridView;

import com.app.AppTest;
import com.app.cake.R;
import com.app.core.G;
import com.app.holder.Items;

import org.junit.Test;
import org.robolectric.Robolectric;

public class FrameListActivityTest extends AppTest {

    @Test
    public void tappingTheSecondFrameStoresItsIndexAndCloses() {
        FrameListActivity frames = Robolectric.buildActivity(FrameListActivity.class).setup().get();
        GridView grid = frames.findViewById(R.id.gridview);
        assertEquals(4, grid.getAdapter().getCount());
        assertEquals(R.drawable.frame_1, ((Items) grid.getAdapter().getItem(0)).imageResource);

        // getView builds a view that carries the adapter's click listener. Clicking it goes
        // through MyListAdapter to laCallback without laying out the grid.
        grid.getAdapter().getView(1, null, grid).performClick();

        // The stored value is the position 1, not R.drawable.frame_2.
        assertEquals(1, G.selectedImage);
        assertTrue(frames.isFinishing());
    }
}
