/*
 * Config state held in G.app: push token flags, a logging switch and cached per-request responses.
 */
package com.app.core;

import java.util.ArrayList;

public class AppConfig {

    public String gcmToken = "";
    public boolean gcmRegister = false;
    public boolean gcmSent = false;

    public boolean log_enabled = true;
    ArrayList<SyncerMan.QBuilder> qBuilder = new ArrayList<SyncerMan.QBuilder>();


}
