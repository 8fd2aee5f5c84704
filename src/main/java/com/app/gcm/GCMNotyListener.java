/*
 * Handles incoming cloud push intents on the IntentService worker thread and turns regular
 * messages into a system notification. onHandleIntent classifies the message type, passes data
 * messages to showNotification, then releases the wake lock through GCMBrodcastReceiver.
 * showNotification reads the title and description under GCMConfig's keys plus the img and url
 * extras, and downloads the image with Ion. The download callback then builds a big-picture
 * notification whose tap opens url or StartActivity. Because that callback is asynchronous, the
 * notification may be posted after onHandleIntent has already returned.
 */
package com.app.gcm;

import android.app.IntentService;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Bundle;
import android.support.v4.app.NotificationCompat;
import android.support.v4.app.TaskStackBuilder;
import android.util.Log;

import com.app.activity.StartActivity;
import com.app.cake.R;
import com.app.util.LogEx;
import com.google.android.gms.gcm.GoogleCloudMessaging;
import com.koushikdutta.async.future.FutureCallback;
import com.koushikdutta.ion.Ion;

public class GCMNotyListener extends IntentService {
    private NotificationManager nMan;
    NotificationCompat.Builder builder;

    /**
     * The string passed to super names the IntentService worker thread.
     */
    public GCMNotyListener() {
        super("GcmIntentService");
    }

    @Override
    protected void onHandleIntent(Intent intent) {
        Bundle extras = intent.getExtras();
        GoogleCloudMessaging gcm = GoogleCloudMessaging.getInstance(this);
        // The getMessageType() intent parameter must be the intent you received
        // in your BroadcastReceiver.
        String messageType = gcm.getMessageType(intent);

        if (!extras.isEmpty()) {  // has effect of unparcelling Bundle
            // Only regular messages show their content; errors and deletions are ignored.
            if (GoogleCloudMessaging.MESSAGE_TYPE_SEND_ERROR.equals(messageType)) {
                showNotification(extras, false);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_DELETED.equals(messageType)) {
                showNotification(extras, false);
            } else if (GoogleCloudMessaging.MESSAGE_TYPE_MESSAGE.equals(messageType)) {
                showNotification(extras, true);
            }
            // Release the wake lock provided by the WakefulBroadcastReceiver.
            GCMBrodcastReceiver.completeWakefulIntent(intent);
        }
    }

    /**
     * Does nothing unless show is true; for true, the setup runs inside a try, so a failure while
     * starting the load is logged instead of crashing the service.
     */
    private void showNotification(final Bundle extras, boolean show) {

        if(show) {
            try {
                final String title = extras.getString(GCMConfig.titleKey);
                final String desc = extras.getString(GCMConfig.descKey);
                // img and url are read by literal keys, unlike title and description, which come
                // from GCMConfig; Bundle.getString returns null for any key that is absent.
                final String image = extras.getString("img");
                final String url = extras.getString("url");

                Log.d("GCM", "Push 1 "+image);

                // Ion fetches the image asynchronously, and the notification is built only inside
                // onCompleted, which runs whether or not the load succeeded.
                Ion.with(getApplicationContext())
                        .load(image).asBitmap()
                        .setCallback(new FutureCallback<Bitmap>() {
                            @Override
                            public void onCompleted(Exception e, Bitmap bitmap) {
                                // A failed download is only printed; the notification is still
                                // posted, with bitmap possibly null in the big-picture style.
                                if(e!= null) {
                                    e.printStackTrace();
                                }
                                try {
                                    Log.d("GCM", "Push 2");

                                    NotificationCompat.Builder nb = new NotificationCompat.Builder(GCMNotyListener.this);
                                    nb.setSmallIcon(R.mipmap.ic_launcher);
                                    nb.setContentTitle(title);
                                    nb.setContentText(desc);
                                    // Maximum priority asks the system to show the notification
                                    // prominently, for example as a heads-up banner where that is
                                    // supported.
                                    nb.setPriority(NotificationCompat.PRIORITY_MAX);
                                    nb.setTicker(title);

                                    Uri soundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
                                    nb.setSound(soundUri);

                                    // The expanded view shows the downloaded image with desc as
                                    // its summary line, while the collapsed view shows title and
                                    // desc.
                                    NotificationCompat.BigPictureStyle s = new NotificationCompat.BigPictureStyle().bigPicture(bitmap);
                                    s.setSummaryText(desc);
                                    nb.setStyle(s);

                                    Intent notifyIntent = new Intent(GCMNotyListener.this, StartActivity.class);

                                    // Back stack is StartActivity's declared parents, then a VIEW
                                    // intent on url, or StartActivity when the push has no url.
                                    // Tapping opens the link with the app's screens behind it.
                                    TaskStackBuilder TSB = TaskStackBuilder.create(GCMNotyListener.this);

                                    TSB.addParentStack(StartActivity.class);
                                    Intent browserIntent = url == null ? notifyIntent : new Intent(Intent.ACTION_VIEW, Uri.parse(url));
                                    TSB.addNextIntent(browserIntent);

                                    // Request code 0 is fixed, so with FLAG_UPDATE_CURRENT each
                                    // new push reuses and updates the same PendingIntent instead
                                    // of creating another.
                                    PendingIntent resultPendingIntent = TSB.getPendingIntent(0, PendingIntent.FLAG_UPDATE_CURRENT);

                                    nb.setContentIntent(resultPendingIntent);
                                    // Tapping the notification also dismisses it.
                                    nb.setAutoCancel(true);

                                    // The constant id 11221 means a newer push replaces the
                                    // notification already shown instead of adding a second one.
                                    NotificationManager mNotificationManager = (NotificationManager) GCMNotyListener.this.getSystemService(Context.NOTIFICATION_SERVICE);

                                    // mId allows you to update the notification later on.
                                    mNotificationManager.notify(11221, nb.build());

                                    Log.d("GCM", "Push 3");

                                }catch (Exception ex) {
                                    // Any failure while building or posting is printed, and that
                                    // push is dropped without a retry.
                                    ex.printStackTrace();
                                }

                            }
                        });
            }catch (Exception e) {
                // Setup errors go through LogEx rather than being printed directly.
                LogEx.print(e);
            }
        }
    }
}
