/*
 * Collects an API path and query parameters in a Uri.Builder. build() yields a relative string
 * such as android_splash/android_splash_scr?apikey=123456789&app_id=2, which WebMan appends to
 * G.API_URL.
 */
package com.app.core;

import android.net.Uri;

/**
 * One API request: its name and parameters. build() is both what is requested and the key under
 * which SyncerMan keeps the answer.
 */
public class QString {

    public boolean showLoading = true;
    private Uri.Builder builder = new Uri.Builder();

    public void setApiName(String apiName) {
        builder.path(apiName);
    }

    /**
     * Parameters keep the order in which they are put and are URI-encoded. The same calls in the
     * same order therefore give the same key.
     */
    public void put(String key, String value) {
        builder.appendQueryParameter(key, value);
    }

    public String build() {
        return builder.build().toString();
    }
}
