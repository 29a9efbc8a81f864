// Stand-in for Firebase Cloud Messaging's service: takes the FCM RECEIVE intent (from a test or adb, as the Play
// services would send it), shows the notification part in the tray as the SDK does, and hands every message to
// onMessageReceived; a NEW_TOKEN intent goes to onNewToken.
package com.google.firebase.messaging;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.os.Bundle;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {
    public static final String ACTION_RECEIVE = "com.google.android.c2dm.intent.RECEIVE";
    public static final String ACTION_NEW_TOKEN = "com.google.firebase.messaging.NEW_TOKEN";
    static final String CHANNEL_ID = "fcm_fallback_notification_channel";

    public void onMessageReceived(RemoteMessage message) {}

    public void onNewToken(String token) {}

    @Override
    public final IBinder onBind(Intent intent) { return null; }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        if (intent != null) {
            if (ACTION_NEW_TOKEN.equals(intent.getAction())) {
                onNewToken(intent.getStringExtra("token"));
            } else if (ACTION_RECEIVE.equals(intent.getAction())) {
                Bundle extras = intent.getExtras() != null ? intent.getExtras() : new Bundle();
                RemoteMessage message = new RemoteMessage(extras);
                // Shows the notification and calls onMessageReceived whatever the app's state,
                // whereas the SDK shows it only while the app is in the background and then skips
                // onMessageReceived.
                if (message.getNotification() != null) showNotification(message);
                onMessageReceived(message);
            }
        }
        stopSelf(startId);
        return START_NOT_STICKY;
    }

    private void showNotification(RemoteMessage message) {
        NotificationManager manager = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        if (manager.getNotificationChannel(CHANNEL_ID) == null) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID, "Miscellaneous", NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent launch = getPackageManager().getLaunchIntentForPackage(getPackageName());
        if (launch == null) launch = new Intent().setPackage(getPackageName());
        for (java.util.Map.Entry<String, String> e : message.getData().entrySet()) launch.putExtra(e.getKey(), e.getValue());
        PendingIntent content = PendingIntent.getActivity(this, 0, launch, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
        // Manifest meta-data for a default notification icon or channel is ignored here, unlike
        // the SDK, which reads it.
        int icon = getApplicationInfo().icon != 0 ? getApplicationInfo().icon : android.R.drawable.stat_notify_chat;
        Notification notification = new Notification.Builder(this, CHANNEL_ID)
                .setSmallIcon(icon)
                .setContentTitle(message.getNotification().getTitle())
                .setContentText(message.getNotification().getBody())
                .setContentIntent(content)
                .setAutoCancel(true)
                .build();
        String id = message.getMessageId();
        manager.notify(id != null ? id.hashCode() : (int) System.currentTimeMillis(), notification);
    }
}
