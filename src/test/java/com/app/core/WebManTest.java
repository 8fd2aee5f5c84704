/*
 * Checks WebMan's keep-and-replay behaviour. An online answer is stored under the request string,
 * and the same request offline gets that answer back. An offline request that was never answered
 * gets nothing.
 */
package com.app.core;

import static org.junit.Assert.assertEquals;


import com.app.AppTest;

import org.json.JSONObject;
import org.junit.Test;
import org.robolectric.shadows.ShadowLooper;

import java.util.ArrayList;
import java.util.List;

public class WebManTest extends AppTest {

    private final List<String> answers = new ArrayList<String>();

    private void request(String appId) {
        QString q = new QString();
        // Turned off, so the request shows no ProgressDialog.
        q.showLoading = false;
        q.setApiName("android_splash/android_splash_scr");
        q.put("apikey", "123456789");
        q.put("app_id", appId);
        WebMan.getJsonFromApi(app, q, new ApiCallBack() {
            public void onResponse(int code, String json) {
            }

            public void onReceiveJSON(JSONObject json) {
                answers.add(json.toString());
            }
        });
    }

    @Test
    public void offlineTheKeptAnswerOfTheSameRequestComesBack() throws Exception {
        request("2");
        idleUntil(() -> answers.size() == 1);
        // The key is exactly build() of the request above, with parameters in the order they were
        // put.
        assertEquals(answers.get(0), new JSONObject(SyncerMan.getLatestResponse("android_splash/android_splash_scr?apikey=123456789&app_id=2")).toString());

        goOffline();
        request("2");
        // Offline, the replay calls back synchronously, so the count is checked without waiting.
        assertEquals(2, answers.size());
        assertEquals(answers.get(0), answers.get(1));

        // app_id=3 builds a different key that has nothing kept.
        request("3");
        // Sleeping and idling give any stray callback time to arrive before checking that none
        // did.
        Thread.sleep(200);
        ShadowLooper.idleMainLooper();
        assertEquals(2, answers.size());
    }
}
