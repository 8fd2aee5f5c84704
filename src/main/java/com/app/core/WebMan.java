/*
 * Sends a QString request with Ion and hands the reply to answer(). answer() always calls
 * onResponse, then calls onReceiveJSON only if the text parses as a JSON object. Online answers
 * are stored with SyncerMan under the request's build() string. Offline, the stored text for that
 * exact string is replayed synchronously with code 200. Storage.setContext must already have run.
 */
package com.app.core;

import android.app.ProgressDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.app.util.LogEx;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;
import com.koushikdutta.ion.Response;

import org.json.JSONObject;

/**
 * Requests the API at G.API_URL. Each JSON answer is kept through SyncerMan, and with no network
 * the callback gets the last answer kept for the same request.
 */
public class WebMan {

    public static void getJsonFromApi(Context context, QString q, final ApiCallBack callBack) {
        final String build = q.build();
        if (!publicCheckNet()) {
            String resp = SyncerMan.getLatestResponse(build);
            // Empty kept text means this exact request was never answered, and then the callback
            // is never called.
            if (resp.length() > 0) {
                answer(callBack, 200, resp, null);
            }
            return;
        }
        // The dialog is dismissed in the Ion callback on success and on failure alike.
        final ProgressDialog dialog = q.showLoading ? ProgressDialog.show(context, "", "Loading...") : null;
        Ion.with(context).load(G.API_URL + build).asString().withResponse()
                .setCallback(new FutureCallback<Response<String>>() {
                    @Override
                    public void onCompleted(Exception e, Response<String> result) {
                        if (dialog != null) {
                            dialog.dismiss();
                        }
                        // On a failed request the callback gets nothing, and the previously kept
                        // answer stays unchanged.
                        if (e != null) {
                            LogEx.print(e);
                            return;
                        }
                        // The HTTP status is passed on as is, so a non-200 body still reaches
                        // onResponse and is kept if it is JSON.
                        answer(callBack, result.getHeaders().code(), result.getResult(), build);
                    }
                });
    }

    /**
     * Keeps a JSON answer under build when build is given.
     */
    private static void answer(ApiCallBack callBack, int code, String text, String build) {
        // onResponse runs before parsing, so it sees every answer, including text that is not JSON
        // and never reaches onReceiveJSON.
        callBack.onResponse(code, text);
        JSONObject json;
        try {
            json = new JSONObject(text);
        } catch (Exception e) {
            LogEx.print(e);
            return;
        }
        // build is null for a replayed answer, so an offline replay is not stored again.
        if (build != null) {
            SyncerMan.putResponseForSync(build, text);
        }
        callBack.onReceiveJSON(json);
    }

    public static boolean publicCheckNet() {
        ConnectivityManager cm = (ConnectivityManager) Storage.context.getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // A connection that is still being set up already counts as online.
        return netInfo != null && netInfo.isConnectedOrConnecting();
    }
}
