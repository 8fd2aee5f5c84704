/*
 * Holds the permission name string used for cloud-to-device push messages.
 */
package com.app.cake;

public final class Manifest {
    public static final class permission {
        public static final String C2D_MESSAGE="com.samplestudio.bikephotosuit.gcm.permission.C2D_MESSAGE";
    }
}
