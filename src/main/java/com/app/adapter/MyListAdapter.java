/*
 * Backs a GridView with a list of Items and reuses recycled item views. getView fills each view
 * from its item and attaches a click listener. If the hosting context is an LACallback, the
 * listener reports the tapped position to it; otherwise it opens the item's gvCommand as an
 * ACTION_VIEW intent.
 */
package com.app.adapter;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.app.cake.R;
import com.app.holder.Items;
import com.app.util.LogEx;
import com.koushikdutta.ion.Ion;

import java.util.ArrayList;

/**
 * Grid of Items: the picture (imageResource, else gvImage loaded by Ion) and gvTitle. A tap hands
 * the position to a context that is an LACallback, else opens gvCommand.
 */
public class MyListAdapter extends BaseAdapter {

    private Context context;
    private ArrayList<Items> list;

    public MyListAdapter(Context context, ArrayList<Items> list) {
        this.context = context;
        this.list = list;
    }

    @Override
    public int getCount() {
        return list.size();
    }

    @Override
    public Object getItem(int position) {
        return list.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        // Recycled views are refilled, so the image, the title and the listener are all set again
        // below. Otherwise a reused view would keep the previous item's picture or tap target.
        if (convertView == null) {
            convertView = LayoutInflater.from(context).inflate(R.layout.grid_item, parent, false);
        }
        final Items item = list.get(position);
        ImageView ivLogo = (ImageView) convertView.findViewById(R.id.ivLogo);
        // A nonzero resource id takes priority. Frames set one; gallery photos set only a URI
        // string.
        if (item.imageResource != 0) {
            ivLogo.setImageResource(item.imageResource);
        } else {
            Ion.with(ivLogo).load(item.getGvImage());
        }
        ((TextView) convertView.findViewById(R.id.tvTitle)).setText(item.getGvTitle());
        convertView.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                // This is checked before any intent. FrameListActivity receives the position, not
                // the item, and the return skips opening gvCommand.
                if (context instanceof LACallback) {
                    ((LACallback) context).laCallback(position);
                    return;
                }
                try {
                    // A null command, or a URI that no installed app handles, throws here. The
                    // exception is only logged, so the tap does nothing.
                    context.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(item.getGvCommand())));
                } catch (Exception e) {
                    LogEx.print(e);
                }
            }
        });
        return convertView;
    }
}
