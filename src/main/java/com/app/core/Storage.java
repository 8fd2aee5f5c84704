/*
 * Loads and saves the app config as one JSON string with Gson. setContext must run before any
 * other call, because prefs() and WebMan.publicCheckNet both read the stored context.
 */
package com.app.core;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;

/**
 * Keeps G.app as JSON in the SharedPreferences named G.storage.
 */
public class Storage {

    static Context context;

    public static void setContext(Context context) {
        Storage.context = context;
    }

    private static SharedPreferences prefs() {
        return context.getSharedPreferences(G.storage, Context.MODE_PRIVATE);
    }

    /**
     * Returns a fresh AppConfig when nothing has been saved yet.
     */
    public static AppConfig get() {
        AppConfig app = new Gson().fromJson(prefs().getString(G.tag, null), AppConfig.class);
        // getString gives null when nothing is saved, and Gson then gives null, so the first
        // launch gets defaults.
        return app == null ? new AppConfig() : app;
    }

    public static void save() {
        // Writes G.app, not an object returned by get(). commit() writes synchronously, so a
        // following get() sees the new JSON.
        prefs().edit().putString(G.tag, new Gson().toJson(G.app)).commit();
    }
}
