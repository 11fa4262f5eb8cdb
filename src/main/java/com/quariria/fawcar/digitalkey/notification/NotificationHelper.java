/*
 * Posts a system notification that opens HomeActivity when tapped. On Android O and later each
 * call first registers the channel "faw_app" and builds against it; on older versions the channel
 * id is an empty string, which the compat builder does not use there. The notification id is fixed
 * at 1, so each new notification replaces the one still showing rather than stacking.
 */
package com.quariria.fawcar.digitalkey.notification;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;

public class NotificationHelper {

    /**
     * Returns the channel id that the builder needs; channels exist only from API 26, hence the
     * version split.
     */
    private String createNotificationChannel(Context context) {
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // 创建NotificationChannel
            String id = "faw_app";
            String name = "channelName";
            String description = "channelDescription";
            int importance = NotificationManager.IMPORTANCE_DEFAULT;
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            mChannel.setDescription(description);
            mChannel.enableVibration(true);
            mChannel.setLockscreenVisibility(Notification.VISIBILITY_PUBLIC);
            NotificationManager notificationManager = (NotificationManager) context.getSystemService(Context.NOTIFICATION_SERVICE);
            // Creating a channel whose id already exists creates nothing new, so calling this on
            // every notification is harmless, and the importance set the first time stays in
            // effect.
            notificationManager.createNotificationChannel(mChannel);
            return id;
        } else {
            return "";
        }
    }

    public void showNotification(Context context, String title, String content) {

        Intent intent = new Intent(context, HomeActivity.class);
        // Request code 0 with the same intent resolves to the same PendingIntent on every call.
        PendingIntent pi = PendingIntent.getActivity(context, 0, intent, 0);
        // A constant id makes every notify replace the previous notification instead of adding
        // another.
        int notificationId = 1;

        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, createNotificationChannel(context));
        builder.setContentTitle(title);//设置通知栏标题
        builder.setContentText((CharSequence) content);
        builder.setSmallIcon(R.drawable.icon_small_logo);
        builder.setColor(Color.parseColor("#2d2d2d"));
        // -1 has every bit set, which matches NotificationCompat.DEFAULT_ALL, so sound, vibration
        // and lights all use system defaults.
        builder.setDefaults(-1);
        // The notification is removed when the user taps it.
        builder.setAutoCancel(true);
        builder.setContentIntent(pi);
        // 0 equals PRIORITY_DEFAULT; priority only matters below Android O, where channel
        // importance does not exist.
        builder.setPriority(0);

        Notification notification= builder.build();
        NotificationManagerCompat.from(context).notify(notificationId, notification);
    }

}
