/*
 * Callback contract that receives a push registration token string.
 */
package com.app.gcm;

public interface NotyCallback {
    public void runRegistationID(String gcmToken);
}
