/*
 * Runs the app's home screen: menu buttons, a grid of other apps from the server, a native ad or a
 * fallback background, and an interstitial shown when the user opens another screen. onCreate
 * prepares and loads the interstitial, requests the native ad, binds views and fetches the app
 * list. It then registers for push messages and reports the token to the server. Push state lives
 * in G.app and is persisted through Storage, so later launches skip steps already done. Back opens
 * ExitActivity instead of leaving directly.
 */
package com.app.activity;

import android.app.AlertDialog;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.RingtoneManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.GridView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.app.activityhelpers.BaseActivity;
import com.app.adapter.MyListAdapter;
import com.app.cake.R;
import com.app.core.ApiCallBack;
import com.app.core.G;
import com.app.core.QString;
import com.app.core.Storage;
import com.app.core.WebMan;
import com.app.gcm.GCMHelper;
import com.app.gcm.NotyCallback;
import com.app.holder.Items;
import com.app.util.Util;
import com.facebook.ads.Ad;
import com.facebook.ads.AdChoicesView;
import com.facebook.ads.AdError;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class StartActivity extends BaseActivity {

    private LinearLayout llAds;
    private LinearLayout llStart, llMyGall, llMore;

    private LinearLayout adViewLayout;
    private GridView gridview;

    ArrayList<Items> listApps = new ArrayList<Items>();

    // Native Code
    private LinearLayout nativeAdContainer;
    /**
     * Kept as a field because the load callback reads the ad's title, body, icon and media from it
     * once loading finishes.
     */
    private NativeAd nativeAd;
    ImageView ivBackground;

    // Admob
    InterstitialAd mInterstitialAdMob;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ac_start);
        try {
            getSupportActionBar().hide();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The ad object must exist before loadAdmobAd, which calls loadAd on this field.
        // LoadFBNative looks up ivBackground itself, so it does not depend on findThings having
        // run first.
        mInterstitialAdMob = createAdmobFullAd();
        loadAdmobAd();
        LoadFBNative();
        findThings();
        registerGCM();
    }

    private void registerGCM() {

        // Storage is given a context before get() is called; G.app then holds the stored push
        // state that the rest of this class reads and changes.
        Storage.setContext(this);

        G.app = Storage.get();

        Log.e("gcm", G.app.gcmToken);

        // When gcmRegister is already true, processReg sends a token that has not been sent yet.
        if (!G.app.gcmRegister) {
            GCMHelper gcm = new GCMHelper(this, "StartActivity");
            gcm.registerGCM(new NotyCallback() {
                public void runRegistationID(String id) {
                    // Blank ids and the literal text "null" are ignored, which leaves gcmRegister
                    // false so the next launch tries again. For a valid id the token and flag are
                    // saved before processReg runs, so a report that fails now can still be sent
                    // on a later launch.
                    if (id.trim().length() > 0 && !id.equals("null")) {
                        G.app.gcmToken = id;
                        G.app.gcmRegister = true;

                        Storage.save();
                        processReg();
                    }
                }
            });
        } else {
            processReg();
        }
    }

    private void processReg() {
        // Sends only when a token exists and has not been reported yet. Example: registered true
        // and sent false posts the device id and token. After a JSON reply sets sent to true,
        // later calls do nothing.
        if (!G.app.gcmSent && G.app.gcmRegister) {

            QString q = new QString();
            q.showLoading = false;
            q.setApiName("android_device/add_device");
            q.put("apikey", "123456789");
            q.put("device_id", Util.getDeviceId(this));
            q.put("gcm_id", G.app.gcmToken);
            q.put("app_id", G.APP_ID);

            WebMan.getJsonFromApi(this, q, new ApiCallBack() {

                public void onResponse(int type, String resp) {

                }

                @Override
                public void onReceiveJSON(JSONObject json) {
                    // The flag is set and saved only in this reply callback, so whenever the
                    // callback is not reached the next launch sends the report again.
                    G.app.gcmSent = true;
                    Storage.save();
                }
            });

        }
    }

    @Override
    public void onBackPressed() {
        // Back routes through ExitActivity, and finish() takes this screen off the stack, so that
        // screen decides whether to close or to start StartActivity again.
        Intent t = new Intent(this, ExitActivity.class);
        t.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        startActivity(t);
        finish();
    }

    @SuppressWarnings("deprecation")
    private void findThings() {

        llAds = (LinearLayout) findViewById(R.id.llAds);
        ivBackground = (ImageView) findViewById(R.id.ivBackground);
        llStart = (LinearLayout) findViewById(R.id.llStart);
        llMyGall = (LinearLayout) findViewById(R.id.llMyGall);
        llMore = (LinearLayout) findViewById(R.id.llMore);
        gridview = (GridView) findViewById(R.id.gridview);

        if (WebMan.publicCheckNet()) {

        }

        llStart.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent t = new Intent(StartActivity.this, FrameListActivity.class);
                startActivity(t);
                // Called after startActivity; it shows nothing if no ad has finished loading, so
                // navigation never waits on an ad.
                ShowGoogleInterstitial();
            }
        });

        llMyGall.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                Intent t = new Intent(StartActivity.this, MyGallaryActivity.class);
                startActivity(t);
                ShowGoogleInterstitial();
            }
        });

        llMore.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                moreOptions();
            }
        });


        appsList();
    }

    private InterstitialAd createAdmobFullAd() {
        InterstitialAd interstitialAd = new InterstitialAd(this);
        interstitialAd.setAdUnitId(getString(R.string.interstitial_full_screen));
        interstitialAd.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
            }

            @Override
            public void onAdOpened() {
            }

            @Override
            public void onAdClosed() {
                // Each closed interstitial starts loading the next one, so an ad can be ready
                // again for a later navigation.
                loadAdmobAd();
            }
        });
        return interstitialAd;
    }

    private void loadAdmobAd() {
        AdRequest adRequest = new AdRequest.Builder().build();
        mInterstitialAdMob.loadAd(adRequest);
    }

    private void ShowGoogleInterstitial() {
        // isLoaded is false until a load finishes, so early taps show nothing.
        if (mInterstitialAdMob != null && mInterstitialAdMob.isLoaded()) {
            mInterstitialAdMob.show();
        }
    }

    private void shareThis() {
        try {
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_SEND);
            intent.setType("text/plain");
            intent.putExtra(Intent.EXTRA_TEXT, G.SHARE_TEXT);
            // The chooser asks the user for a sharing app each time, and the catch keeps a failing
            // share from ending the activity.
            startActivity(Intent.createChooser(intent, "Share via"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    private void moreOptions() {
        // The index passed to onClick follows this array order: 0 rate, 1 share, 2 more apps, 3
        // privacy policy.
        final CharSequence[] options = {"Rate Us", "Share This App", "More Apps", "Privacy Policy"};
        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setTitle("Select Option");
        builder.setItems(options, new DialogInterface.OnClickListener() {
            public void onClick(DialogInterface dialog,
                                                        int which) {
                if (which == 0) {
                    try {
                        // Opens this app's own store listing by G.APP_PACKAGE; if no installed app
                        // can handle the URI, the exception is swallowed and nothing happens.
                        Uri marketUri = Uri.parse("market://details?id=" + G.APP_PACKAGE);
                        Intent marketIntent = new Intent(Intent.ACTION_VIEW, marketUri);
                        startActivity(marketIntent);
                    } catch (Exception e) {
                    }
                }

                if (which == 1) {
                    shareThis();
                }

                if (which == 2) {
                    try {
                        Intent intent = new Intent(Intent.ACTION_VIEW);
                        // Opens a publisher search in the store; as with rating, failures are
                        // ignored.
                        intent.setData(Uri.parse("market://search?q=pub:Sample Apps Maker"));
                        startActivity(intent);
                    } catch (Exception e) {
                    }
                }

                if (which == 3) {
                    // The URL comes from the last server reply in appsList or ExitActivity. A
                    // value of length 0 or 1 is treated as absent, and no browser is opened.
                    if (G.PRIVAY_POLICY_URL.length() > 1) {
                        Intent browserIntent = new Intent(Intent.ACTION_VIEW, Uri.parse(G.PRIVAY_POLICY_URL));
                        startActivity(browserIntent);
                    }
                }
            }
        });
        builder.show();
    }

    @SuppressWarnings("deprecation")
    private void appsList() {
        // Cleared before the request so that a repeated call replaces the grid contents instead of
        // appending to them.
        listApps.clear();
        QString q = new QString();
        q.setApiName("android_splash/android_splash_scr");
        q.put("apikey", "123456789");
        q.put("app_id", G.APP_ID);

        WebMan.getJsonFromApi(this, q, new ApiCallBack() {

            public void onResponse(int type, String resp) {

            }

            @Override
            public void onReceiveJSON(JSONObject json) {
                try {
                    G.PRIVAY_POLICY_URL = json.optString("privacy_policy");
                    // Each result becomes one grid item, with app_name as the title, app_logo as
                    // the image and app_url as the command. A reply without a results array throws
                    // on jar.length(), which the catch absorbs, leaving the grid without an
                    // adapter while the privacy URL above is still updated.
                    JSONArray jar = json.optJSONArray("results");
                    for (int i = 0; i < jar.length(); i++) {
                        JSONObject job = jar.optJSONObject(i);
                            Items a = new Items();
                            a.setGvTitle(job.optString("app_name"));
                            a.setGvImage(job.optString("app_logo"));
                            a.setGvCommand(job.optString("app_url"));
                            listApps.add(a);
                    }
                    // The adapter is created only after the whole list is built.
                    gridview.setAdapter(new MyListAdapter(StartActivity.this, listApps));
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        });

    }

    public boolean isOnline() {
        ConnectivityManager cm = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
        NetworkInfo netInfo = cm.getActiveNetworkInfo();
        // isConnectedOrConnecting also counts a network that is still connecting as online; a null
        // NetworkInfo means there is no active network.
        if (netInfo != null && netInfo.isConnectedOrConnecting()) {
            return true;
        }
        return false;
    }

    private void LoadFBNative() {
        ivBackground = (ImageView) findViewById(R.id.ivBackground);
        nativeAdContainer = (LinearLayout) findViewById(R.id.native_ad_container);
        // When offline, no ad is requested: the background image is shown and the ad container
        // hidden. When online, the background is hidden before the ad arrives, and it stays hidden
        // if loading fails, because onError does nothing.
        if (isOnline()) {
            ivBackground.setVisibility(View.GONE);
            nativeAdContainer.setVisibility(View.VISIBLE);
            nativeAd = new NativeAd(this, getString(R.string.native_fb));
            nativeAd.setAdListener(new com.facebook.ads.AdListener() {
                @Override
                public void onError(Ad ad, AdError adError) {
                    // Ad error callback
                }

                @Override
                public void onAdLoaded(Ad ad) {
                    LayoutInflater inflater = LayoutInflater.from(StartActivity.this);
                    // Add the Ad view into the ad container.
                    adViewLayout = (LinearLayout) inflater.inflate(R.layout.ad_unit, nativeAdContainer, false);
                    nativeAdContainer.addView(adViewLayout);

                    // Create native UI using the ad metadata.
                    ImageView nativeAdIcon = (ImageView) adViewLayout.findViewById(R.id.native_ad_icon);
                    TextView nativeAdTitle = (TextView) adViewLayout.findViewById(R.id.native_ad_title);
                    MediaView nativeAdMedia = (MediaView) adViewLayout.findViewById(R.id.native_ad_media);
                    TextView nativeAdSocialContext = (TextView) adViewLayout.findViewById(R.id.native_ad_social_context);
                    TextView nativeAdBody = (TextView) adViewLayout.findViewById(R.id.native_ad_body);
                    Button nativeAdCallToAction = (Button) adViewLayout.findViewById(R.id.native_ad_call_to_action);

                    // Set the Text.
                    nativeAdTitle.setText(nativeAd.getAdTitle());
                    nativeAdSocialContext.setText(nativeAd.getAdSocialContext());
                    nativeAdBody.setText(nativeAd.getAdBody());
                    nativeAdCallToAction.setText(nativeAd.getAdCallToAction());

                    // Download and display the ad icon.
                    NativeAd.Image adIcon = nativeAd.getAdIcon();
                    NativeAd.downloadAndDisplayImage(adIcon, nativeAdIcon);

                    // Download and display the cover image.
                    nativeAdMedia.setNativeAd(nativeAd);

                    // Add the AdChoices icon
                    LinearLayout adChoicesContainer = (LinearLayout) findViewById(R.id.ad_choices_container);
                    AdChoicesView adChoicesView = new AdChoicesView(StartActivity.this, nativeAd, true);
                    adChoicesContainer.addView(adChoicesView);

                    // Register the Title and CTA button to listen for clicks.
                    List<View> clickableViews = new ArrayList<>();
                    clickableViews.add(nativeAdTitle);
                    clickableViews.add(nativeAdCallToAction);
                    // Only the title and the call-to-action button are registered as clickable;
                    // other views inside the container do not open the ad.
                    nativeAd.registerViewForInteraction(nativeAdContainer, clickableViews);

                }

                @Override
                public void onAdClicked(Ad ad) {
                    // Ad clicked callback
                }

                @Override
                public void onLoggingImpression(Ad ad) {
                    // Ad impression logged callback
                }
            });
            nativeAd.loadAd();
        } else {
            ivBackground.setVisibility(View.VISIBLE);
            nativeAdContainer.setVisibility(View.GONE);
        }
    }

    /**
     * Posts a local notification that reopens StartActivity when tapped; setAutoCancel removes it
     * after the tap.
     */
    public void noty() {
        Bitmap largeBitmap = BitmapFactory.decodeResource(getResources(), R.mipmap.app_banner);

        Intent intent = new Intent(this, StartActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        // Request code 0 with FLAG_ONE_SHOT gives a PendingIntent that can be used only once;
        // tapping brings StartActivity forward, with CLEAR_TOP removing the screens above it.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle("Your title goes here")
                .setContentText("Your description goes here")
                .setAutoCancel(true)
                .setSound(defaultSoundUri)
                .setContentIntent(pendingIntent)
                .setLargeIcon(largeBitmap);

        NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        // A fixed id of 0 means each call replaces the previous notification instead of adding
        // another.
        notificationManager.notify( /* ID of notification */0, notificationBuilder.build());

    }
}
