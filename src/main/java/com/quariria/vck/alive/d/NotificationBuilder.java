/*
 * Singleton that turns a NotificationConfig into the ongoing notification of a keep-alive Service.
 * It takes the icon and title from the config, applies the config color when it has the expected
 * form, registers a low-importance channel on API 26 and later unless
 * AliveConfig.disableNotificationChannel is set, and attaches a PendingIntent that opens an
 * activity in the app's own package. The finished builder is also kept in the singleton.
 */
package com.quariria.vck.alive.d;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.text.TextUtils;

import androidx.core.app.NotificationCompat;

import com.quariria.vck.alive.AliveConfig;
import com.quariria.vck.alive.c.NotificationConfig;

/**
 * 保活服务Notification构造
 */
public class NotificationBuilder {

    private static NotificationBuilder instance = new NotificationBuilder();

    private NotificationCompat.Builder builder;

    private NotificationBuilder() {

    }

    public static NotificationBuilder getInstance() {
        return instance;
    }

    public Notification buildNotification(Service service, NotificationConfig config) {
        NotificationCompat.Builder builder;
        // The same flag also skips the channel block below, so with it set no channel is created
        // or assigned.
        if (AliveConfig.disableNotificationChannel) {
            builder = new NotificationCompat.Builder(service);
        } else {
            builder = new NotificationCompat.Builder(service, "com.quariria.notification.channel");
        }

        builder.setSmallIcon(config.getIconId());
        builder.setContentTitle(config.getNotificationTitle());
        builder.setContentText("保活服务运行中");
        // builder.setOngoing(true), builder.setAutoCancel(false) and builder.setOnlyAlertOnce(true) keep their call order here.
        builder.setOngoing(true);
        builder.setAutoCancel(false);
        builder.setOnlyAlertOnce(true);

        // only "#RRGGBB" colors are applied
        String color = config.getColor();
        // A seven-character string that is not valid hex, e.g. #ZZZZZZ, makes Color.parseColor
        // throw IllegalArgumentException.
        if (!TextUtils.isEmpty(color) && 7 == color.length()) {
            builder.setColor(Color.parseColor(color));
        }

        NotificationManager notificationManager = (NotificationManager) service.getSystemService(Context.NOTIFICATION_SERVICE);
        // Returns null when the system service is unavailable, so callers must check the result
        // before using it.
        if (notificationManager == null) {
            return null;
        }

        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && !AliveConfig.disableNotificationChannel) {
            String channelName = config.getNotificationTitle();
            // Creating a channel whose id already exists updates its name and description but
            // keeps its importance, so a new title renames the channel.
            NotificationChannel notificationChannel = new NotificationChannel("com.quariria.notification.channel", channelName, NotificationManager.IMPORTANCE_LOW);
            notificationChannel.setDescription("正在运行中...");
            notificationManager.createNotificationChannel(notificationChannel);

            builder.setChannelId("com.quariria.notification.channel");
        }

        builder.setContentIntent(createContentIntent(service, config.getVin()));
        NotificationBuilder.getInstance().setBuilder(builder);

        return builder.build();
    }

    private PendingIntent createContentIntent(Context context, String action) {
        // A null or empty action falls back to the default action string; the Intent is limited to
        // this package, request code 0 is used, and FLAG_IMMUTABLE is added on API 23 and later.
        if (TextUtils.isEmpty(action)) {
            action = "com.quariria.notification.ACTION";
        }
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());

        int flags = 0;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            flags = PendingIntent.FLAG_IMMUTABLE;
        }
        return PendingIntent.getActivity(context, 0, intent, flags);
    }

    private void setBuilder(NotificationCompat.Builder builder) {
        this.builder = builder;
    }
}
