package com.app.util;

import android.content.Context;
import android.provider.Settings;

/**
 * Settings.Secure.getString returns null when no ANDROID_ID value is stored, so getDeviceId can
 * return null.
 */
public class Util {

    /**
     * The device's ANDROID_ID, sent to the server as device_id.
     */
    public static String getDeviceId(Context context) {
        return Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
    }
}
