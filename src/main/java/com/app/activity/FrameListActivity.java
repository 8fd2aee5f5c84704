/*
 * Builds one Items per frame drawable and fills the grid with a MyListAdapter. This activity
 * implements LACallback, so the adapter reports a tap here as a position and does not open a link.
 */
package com.app.activity;

import android.os.Bundle;
import android.widget.GridView;

import com.app.activityhelpers.BaseActivity;
import com.app.adapter.LACallback;
import com.app.adapter.MyListAdapter;
import com.app.cake.R;
import com.app.core.G;
import com.app.holder.Items;

import java.util.ArrayList;

/**
 * The app's photo frames; a tap stores the frame's index in G.selectedImage and closes the list.
 */
public class FrameListActivity extends BaseActivity implements LACallback {

    private int[] frames = {R.drawable.frame_1, R.drawable.frame_2, R.drawable.frame_3, R.drawable.frame_4};
    ArrayList<Items> listFrames = new ArrayList<Items>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_frame_list);
        for (int frame : frames) {
            listFrames.add(new Items(frame));
        }
        GridView gridview = (GridView) findViewById(R.id.gridview);
        gridview.setAdapter(new MyListAdapter(this, listFrames));
    }

    @Override
    public void laCallback(Object object) {
        // The adapter passes the position boxed as an Integer, so the cast holds. A tap on
        // position 1 stores 1, which is the index into frames and not the drawable id.
        G.selectedImage = (Integer) object;
        finish();
    }
}
