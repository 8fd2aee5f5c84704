/*
 * Points G.APP_FOLDER at a JUnit temporary folder and counts the items the gallery grid shows. It
 * does this once with two files and once with a folder that does not exist.
 */
package com.app.activity;

import static org.junit.Assert.assertEquals;

import android.widget.GridView;

import com.app.AppTest;
import com.app.cake.R;
import com.app.core.G;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.robolectric.Robolectric;

public class MyGallaryActivityTest extends AppTest {

    @Rule
    public TemporaryFolder folder = new TemporaryFolder();

    /**
     * Builds a new activity on each call, because the folder is read only in onCreate.
     */
    private int photosShown() {
        MyGallaryActivity gallery = Robolectric.buildActivity(MyGallaryActivity.class).setup().get();
        return ((GridView) gallery.findViewById(R.id.gridview)).getAdapter().getCount();
    }

    @Test
    public void showsThePhotosInTheAppFolderAndNoneWithoutIt() throws Exception {
        String appFolder = G.APP_FOLDER;
        try {
            G.APP_FOLDER = folder.getRoot().getAbsolutePath();
            // Empty files are enough, since the gallery lists every entry without reading contents
            // or checking types.
            folder.newFile("photo_1.jpg");
            folder.newFile("photo_2.jpg");
            assertEquals(2, photosShown());

            // This path was never created, so listFiles() returns null and the grid gets an empty
            // list.
            G.APP_FOLDER = folder.getRoot().getAbsolutePath() + "/missing";
            assertEquals(0, photosShown());
        } finally {
            // Restored so that other tests see the usual folder.
            G.APP_FOLDER = appFolder;
        }
    }
}
