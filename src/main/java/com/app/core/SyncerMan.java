/*
 * Caches the latest JSON response for each request build string in G.app's qBuilder list. Keys are
 * matched after trimming and without regard to case, and every change is persisted through
 * Storage.save().
 */
package com.app.core;

public class SyncerMan {

    public static String getLatestResponse(String build) {
        // Stays empty when no entry matches; for example, a lookup of " Home " finds a stored
        // "home".
        String resp = "";
        for(int i = 0; i < G.app.qBuilder.size(); i++) {
            if(G.app.qBuilder.get(i).build.trim().equalsIgnoreCase(build.trim())) {
                resp = G.app.qBuilder.get(i).json;
                break;
            }
        }
        return resp;
    }

    public static void putResponseForSync(String build, String latestJson) {
        int position = -1;
        for(int i = 0; i < G.app.qBuilder.size(); i++) {
            if(G.app.qBuilder.get(i).build.trim().equalsIgnoreCase(build.trim())) {
                position = i;
                break;
            }
        }
        // Updating in place keeps one entry per key; only an unseen key appends a new QBuilder.
        if(position != -1)
            G.app.qBuilder.get(position).json = latestJson;
        else
            G.app.qBuilder.add(new QBuilder(build, latestJson));

        Storage.save();
    }

    public static class QBuilder {
        String build = "";
        String json = "";

        public QBuilder(String build, String json) {
            this.build = build;
            this.json = json;
        }
    }
}
