/*
 * Wraps one registration call in an AsyncTask. The blocking register() runs in doInBackground, and
 * the token reaches the NotyCallback in onPostExecute on the main thread. Each registerGCM call
 * starts a new task, and no token is cached here.
 */
package com.app.gcm;

import android.app.Activity;
import android.os.AsyncTask;
import android.util.Log;

import com.app.util.LogEx;
import com.google.android.gms.gcm.GoogleCloudMessaging;

/**
 * Gets a registration token from the messaging client off the main thread and hands it to the
 * callback on the main thread; a failed registration hands on an empty id.
 */
public class GCMHelper {

    private Activity activity;
    private String tag;

    public GCMHelper(Activity activity, String tag) {
        this.activity = activity;
        this.tag = tag;
    }

    public void registerGCM(final NotyCallback callback) {
        new AsyncTask<Void, Void, String>() {
            @Override
            protected String doInBackground(Void... params) {
                try {
                    return GoogleCloudMessaging.getInstance(activity).register(GCMConfig.SENDER_ID);
                } catch (Exception e) {
                    LogEx.print(e);
                    // Returns an empty string rather than null, so the callback sees a String
                    // either way; a caller can test its length.
                    return "";
                }
            }

            @Override
            protected void onPostExecute(String id) {
                Log.d(tag, "gcm id " + id);
                callback.runRegistationID(id);
            }
        }.execute();
    }
}
