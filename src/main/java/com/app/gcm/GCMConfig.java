package com.app.gcm;

/**
 * Mutable static settings. GCMHelper registers with SENDER_ID, and push extras are read by
 * titleKey and descKey.
 */
public class GCMConfig {

    /**
     * The sender id (project number) that registration asks for.
     */
    public static String SENDER_ID = "123456789012";
    //-- the keys of a push message's title and description.
    public static String titleKey = "title";
    public static String descKey = "desc";
}
