/*
 * On each broadcast posts one notification: on Android O and later it first registers the
 * "daily_images" channel, then builds a notification titled with the app name whose tap opens
 * MainActivity and which clears itself once tapped.
 */
package com.dormerex.photos.utilities;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.support.v4.app.NotificationCompat;

import com.dormerex.photos.R;
import com.dormerex.photos.activities.MainActivity;

/**
 * Fired by the daily alarm: tells that new images may be there; the notification opens MainActivity.
 */
public class AlarmBroadcastReceiver extends BroadcastReceiver {

    private static final String CHANNEL_ID = "daily_images";

    @Override
    public void onReceive(Context context, Intent intent) {
        NotificationManager manager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
        // Channels exist only from Android O; registering a channel id that already exists doesn't
        // create a second one.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            manager.createNotificationChannel(new NotificationChannel(CHANNEL_ID,
                    context.getString(R.string.app_name), NotificationManager.IMPORTANCE_DEFAULT));
        }
        Intent mainIntent = new Intent(context, MainActivity.class);
        PendingIntent pendingIntent = PendingIntent.getActivity(context, 0, mainIntent, 0);
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, CHANNEL_ID)
                .setSmallIcon(R.drawable.ic_launcher)
                .setContentTitle(context.getString(R.string.app_name))
                .setContentText(context.getString(R.string.notification_new_images))
                .setContentIntent(pendingIntent)
                .setAutoCancel(true);
        // The fixed id 1 makes each new alarm replace the earlier notification rather than add
        // another.
        manager.notify(1, builder.build());
    }
}
