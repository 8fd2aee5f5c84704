/*
 * Redirects each incoming push intent to the GCMNotyListener service in this package.
 * startWakefulService takes a wake lock before the service is started, so the device stays awake
 * while the service picks the intent up.
 */
package com.app.gcm;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.support.v4.content.WakefulBroadcastReceiver;

/**
 * Receives push messages and hands each to GCMNotyListener, holding a wake lock until it is done.
 */
public class GCMBrodcastReceiver extends WakefulBroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ComponentName comp = new ComponentName(context.getPackageName(), GCMNotyListener.class.getName());
        // setComponent changes the received intent in place, so its extras, such as title and
        // desc, reach the service.
        startWakefulService(context, intent.setComponent(comp));
    }
}
