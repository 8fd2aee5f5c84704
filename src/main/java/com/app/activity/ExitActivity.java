/*
 * Shows an exit screen with a grid of other apps fetched from the server, and lets the user either
 * close or go back. findThings wires tvYas to finish this activity and tvNa to reopen
 * StartActivity. It then requests the exit-screen list, and the callback stores the privacy policy
 * URL in G and fills listApps, which backs the grid adapter.
 */
package com.app.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activityhelpers.BaseActivity;
import com.app.adapter.MyListAdapter;
import com.app.cake.R;
import com.app.core.ApiCallBack;
import com.app.core.G;
import com.app.core.QString;
import com.app.core.WebMan;
import com.app.holder.Items;

import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONObject;

public class ExitActivity extends BaseActivity {
    // Set Layout
    private LinearLayout llAds;
    private TextView tvYas, tvNa;
    private GridView lvList;
    /**
     * Filled only by the exit-screen callback, and findThings runs once per onCreate, so the list
     * is not cleared first.
     */
    ArrayList<Items> listApps = new ArrayList<Items>();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_exit);

        // getSupportActionBar() returns null when the theme has no action bar; the resulting
        // exception is printed and setup continues.
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }
        findThings();
    }

    private void findThings() {
        llAds = (LinearLayout) findViewById(R.id.llAds);
        tvYas = (TextView) findViewById(R.id.tvYas);
        tvNa = (TextView) findViewById(R.id.tvNa);
        lvList = (GridView) findViewById(R.id.gridview);

        tvYas.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                finish();

            }
        });

        tvNa.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent t = new Intent(ExitActivity.this, StartActivity.class);
                // If a StartActivity is still in the task, CLEAR_TOP removes the activities above
                // it instead of stacking another copy; finish() then drops this exit screen.
                t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                startActivity(t);
                finish();

            }
        });

        QString q = new QString();
        q.showLoading = false;
        q.setApiName("android_exit/android_exit_scr");
        q.put("apikey", "123456789");
        q.put("app_id", G.APP_ID);

        WebMan.getJsonFromApi(this, q, new ApiCallBack() {

            public void onResponse(int type, String resp) {
            }

            @Override
            public void onReceiveJSON(JSONObject json) {
                try {
                    G.PRIVAY_POLICY_URL = json.optString("privacy_policy");
                    // If the reply has no results array, optJSONArray returns null and
                    // jar.length() throws. The catch then leaves the grid without an adapter,
                    // while the privacy URL set above is kept.
                    JSONArray jar = json.optJSONArray("results");
                    for (int i = 0; i < jar.length(); i++) {
                        JSONObject job = jar.optJSONObject(i);
                        Items a = new Items();
                        a.setGvTitle(job.optString("app_name"));
                        a.setGvImage(job.optString("app_logo"));
                        a.setGvCommand(job.optString("app_url"));
                        listApps.add(a);
                    }
                    lvList.setAdapter(new MyListAdapter(ExitActivity.this, listApps));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

}
