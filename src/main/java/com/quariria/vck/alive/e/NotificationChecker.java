/*
 * Reports whether the user currently allows this app to post notifications, using
 * NotificationManagerCompat.
 */
package com.quariria.vck.alive.e;

import android.content.Context;

import androidx.core.app.NotificationManagerCompat;

public class NotificationChecker {
    /**
     * 通知通道是否开启
     */
    public static boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }
}
