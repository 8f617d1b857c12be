/*
 * Receives push messages and turns those that carry a "user_type" data entry into a system
 * notification, then sends a local broadcast. notification() picks the target activity, fills the
 * shared fields title, message and intent, and then calls showNotification(), which reads those
 * fields. The order matters: the fields must be set before the notification is built.
 * sendMessage() then sends the "custom-event-name" broadcast. A refreshed device token is stored
 * through PreferenceManager.
 */
package com.mirovio.elearning.Services;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.mirovio.elearning.MainActivity;
import com.mirovio.elearning.R;
import com.mirovio.elearning.Student.activity.NotificationListActivityStudent;
import com.mirovio.elearning.Utils.Constant;
import com.mirovio.elearning.Utils.Debug;
import com.mirovio.elearning.Utils.PreferenceManager;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import java.util.concurrent.atomic.AtomicInteger;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * These fields carry the current message's values from notification() into showNotification();
     * `message` here is the body text, and the RemoteMessage parameters of the same name hide it
     * inside those methods.
     */
    String title, object, message, type;
    Intent intent;

    public MyFirebaseMessagingService() {
    }

    @Override
    public void onMessageReceived(@NonNull RemoteMessage message) {

        try {
            // Any exception while building the notification is caught and only printed, and the
            // log line below is then skipped.
            notification(message);
            Debug.d("FCM_Notification", "From: " + message.getFrom());
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNewToken(@NonNull String firebaseInstanceID) {
        super.onNewToken(firebaseInstanceID);

        Debug.d("Firebase Device Token", "" + firebaseInstanceID);
        // Concatenating with "" means a null token would be stored as the text "null" rather than
        // as null.
        PreferenceManager.putDeviceToken("" + firebaseInstanceID);
    }

    private void notification(final RemoteMessage message) {

        // Messages without "user_type" in their data map are ignored completely: no notification
        // and no broadcast.
        if (message.getData().get("user_type") != null) {
            // The match is case-insensitive against Constant.USER_STUDENT; any other value,
            // including an empty one, opens MainActivity.
            if (message.getData().get("user_type").equalsIgnoreCase(Constant.USER_STUDENT))
             {
                intent = new Intent(this, NotificationListActivityStudent.class);
            } else {
                 intent = new Intent(this, MainActivity.class);
             }
            // CLEAR_TOP together with SINGLE_TOP reuses an instance of the target activity that is
            // already in the task instead of stacking a new copy.
            intent.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP);
            // Title and body come from the notification payload, not from the data map that was
            // checked above.
            title = message.getNotification().getTitle();
            this.message = message.getNotification().getBody();
            showNotification();
            sendMessage();
        }
    }

    private void showNotification() {
        // With request code 0 and FLAG_ONE_SHOT, the pending intent can be sent only once.
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Default")
                .setStyle(new NotificationCompat.BigTextStyle().bigText(message))
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setContentTitle(title)
                .setContentText(message)
                .setSmallIcon(R.drawable.logo_cmdgbk)
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            // On API 26 and above a channel with id "Default" is registered; registering an
            // existing id again does not create a second channel.
            NotificationChannel channel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
        }
        // The fixed id 0 means each new text notification replaces the previous one rather than
        // adding another.
        nm.notify(0, builder.build());
    }

    /**
     * Picture variant: the bitmap is both the expanded image and the large icon, the body becomes
     * the summary text, and the collapsed text is a fixed line naming the app.
     */
    private void showNotification(Bitmap resource) {
        PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, PendingIntent.FLAG_ONE_SHOT);
        Uri sound = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);

        NotificationCompat.BigPictureStyle style = new NotificationCompat.BigPictureStyle();
        style.bigPicture(resource);
        style.setBigContentTitle(title);
        style.setSummaryText(message);

        NotificationCompat.Builder builder = new NotificationCompat.Builder(this, "Default")
                .setStyle(style)
                .setAutoCancel(true)
                .setColor(ContextCompat.getColor(getApplicationContext(), R.color.colorPrimary))
                .setContentTitle(title)
                .setLargeIcon(resource)
                .setContentText("New Notification from " + getString(R.string.app_name))
                .setSmallIcon(R.drawable.logo_cmdgbk)
                .setSound(sound)
                .setPriority(NotificationCompat.PRIORITY_HIGH)
                .setVisibility(NotificationCompat.VISIBILITY_PUBLIC)
                .setContentIntent(contentIntent);

        NotificationManager nm = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.O)
        {
            NotificationChannel channel = new NotificationChannel("Default", "Default channel", NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
        }
        // Each picture notification gets a fresh id, so these stack instead of replacing one
        // another.
        nm.notify(NotificationID.getID(), builder.build());

    }

    /**
     * Process-wide counter: the first id returned is 1 and each call adds one, and the atomic
     * increment gives concurrent callers distinct values. It restarts from 1 when the process
     * restarts.
     */
    public static class NotificationID {
        private final static AtomicInteger counter = new AtomicInteger(0);

        public static int getID() {
            return counter.incrementAndGet();
        }
    }

    private void sendMessage() {
        Log.d("sender", "Broadcasting message");
        // Receivers must register for this exact action string; the intent carries no extras and
        // stays inside this app's process.
        Intent intent = new Intent("custom-event-name");
        LocalBroadcastManager.getInstance(this).sendBroadcast(intent);
    }
}
