/*
 * Receives API results as a status code with text, or as a parsed JSONObject.
 */
package com.app.core;

import org.json.JSONObject;

public interface ApiCallBack {

    public void onResponse(int code, String json);
    public void onReceiveJSON(JSONObject json);
}
