/*
 * Turns every entry of the app folder into an Items that holds the entry's file URI, then shows
 * them in a MyListAdapter grid. The folder is read once, in onCreate.
 */
package com.app.activity;

import android.net.Uri;
import android.os.Bundle;
import android.widget.GridView;

import com.app.activityhelpers.BaseActivity;
import com.app.adapter.MyListAdapter;
import com.app.cake.R;
import com.app.core.G;
import com.app.holder.Items;

import java.io.File;
import java.util.ArrayList;

/**
 * The photos saved in G.APP_FOLDER; with no folder the grid stays empty.
 */
public class MyGallaryActivity extends BaseActivity {

    ArrayList<Items> listPhotos = new ArrayList<Items>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_gallery);
        // listFiles() returns null when the path does not exist or is not a directory. The check
        // below turns that case into an empty list.
        File[] files = new File(G.APP_FOLDER).listFiles();
        if (files != null) {
            for (File file : files) {
                Items a = new Items();
                // Only gvImage is set here, and the adapter loads that URI through Ion whenever
                // imageResource is 0.
                a.setGvImage(Uri.fromFile(file).toString());
                listPhotos.add(a);
            }
        }
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new MyListAdapter(this, listPhotos));
    }
}
