package com.quariria.vck.alive;

/**
 * Process-wide switches of the keep-alive module.
 */
public class AliveConfig {

    /**
     * When true, NotificationBuilder builds the foreground notification without a notification
     * channel (the pre-Android-O way). False by default, so a channel is created and used.
     */
    public static boolean disableNotificationChannel = false;

    private AliveConfig() {
    }
}
