package com.app.core;

import android.os.Environment;

public class G {


    //--- global settings
    //-- put your app id from the db.
    public static String APP_ID = "2";
    public static String SHARE_TEXT = ":: Bullet Bike Photo Suit - https://play.google.com/store/apps/details?id=com.samplestudio.bikephotosuit";
    public static String PRIVAY_POLICY_URL = "http://samplestudio.example/p/privacy-policy.html";
    public static String APP_PACKAGE = "com.samplestudio.bikephotosuit";
    //-- the app's API server, requested as API_URL + the request's build string.
    public static String API_URL = "http://localhost:8080/";


    /**
     * Worked out once, when the class loads, from the external storage root.
     */
    public static String APP_FOLDER = Environment.getExternalStorageDirectory().getAbsolutePath()+"/Sample_BikePhotoSuit";
    public static int selectedImage = 0;
    public static boolean goBackToGallery = false;


    //------------------------------------------------------------------------------------------------------------

    //--- don't modify these, these are for global, like for backing storage.
    public static String tag = "app";
    public static String storage = "app_storage";
    //--- holding activity status
    public static boolean exitApp = true;
    /**
     * Storage.get() replaces this during splash startup. reset() puts in fresh defaults and clears
     * appExited.
     */
    public static AppConfig app = new AppConfig();

    public static boolean appExited = false;

    public static void reset() {
        app = new AppConfig();
        appExited = false;
    }

}
