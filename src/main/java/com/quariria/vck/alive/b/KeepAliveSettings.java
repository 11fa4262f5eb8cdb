/*
 * Lazily created singleton over the private preferences file dk_keep_alive.sp, holding the
 * keep-alive switch, notification values and a vehicle VIN. Setters write asynchronously with
 * apply, and getters supply defaults for anything never stored, so reads are valid before any
 * configuration. Most keys equal the Intent extra names AliveKeeper uses when forwarding these
 * values to the service.
 */
package com.quariria.vck.alive.b;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.vck.alive.R;

public class KeepAliveSettings {

    private SharedPreferences prefs;
    private static KeepAliveSettings instance = null;

    private KeepAliveSettings(Context context) {
        prefs = context.getSharedPreferences("dk_keep_alive.sp" , Context.MODE_PRIVATE);
    }

    /**
     * The Context from the first call opens the preferences; later calls return that same object
     * and ignore their argument.
     */
    public static KeepAliveSettings getInstance(Context context) {
        if (instance == null) {
            instance = new KeepAliveSettings(context);
        }
        return instance;
    }

    public void setNotificationId(int notificationId) {
        prefs.edit().putInt("key_notification_id", notificationId).apply();
    }

    public void setNotificationTitle(String title) {
        prefs.edit().putString("key_notification_title", title).apply();
    }

    public void setVehicleVin(String vin) {
        prefs.edit().putString("key_vehicle_vin", vin).apply();
    }

    public int getNotificationIconId() {
        // An icon never configured falls back to the library drawable ic_dk_notification.
        return prefs.getInt("key_notification_icon_id", R.drawable.ic_dk_notification);
    }

    public int getNotificationId() {
        // The default 1024 equals the default id in NotificationConfig.
        return prefs.getInt("key_notification_id", 1024);
    }

    public String getNotificationTitle() {
        return prefs.getString("key_notification_title", "数字钥匙");
    }

    public String getVehicleVin() {
        return prefs.getString("key_vehicle_vin", "");
    }

    public boolean isMonitorEnabled() {
        return prefs.getBoolean("key_enable_monitor", true);
    }

    public void setNotificationColor(String color) {
        prefs.edit().putString("key_notification_color", color).apply();
    }

    public String getNotificationGroupKey() {
        return prefs.getString("key_notification_group_key", "DigitalKey");
    }

    public boolean isNotificationGroupSummary() {
        return prefs.getBoolean("key_notification_group_summary", true);
    }

    public void setMonitorEnabled(boolean isEnabled) {
        prefs.edit().putBoolean("key_enable_monitor", isEnabled).apply();
    }

    public String getNotificationColor() {
        return prefs.getString("key_notification_color", "");
    }

    public void setNotificationAction(String action) {
        prefs.edit().putString("key_notication_action", action).apply();
    }

    public String getNotificationAction() {
        // Setter and getter share the exact key key_notication_action; changing the string in one
        // without the other makes stored actions unreadable.
        return prefs.getString("key_notication_action", "com.quariria.notification.ACTION");
    }

    public void setNotificationIconId(int iconId) {
        prefs.edit().putInt("key_notification_icon_id", iconId).apply();
    }

    public void setNotificationGroup(String groupKey, boolean isSummary) {
        // Two separate apply calls, so the group key and the summary flag are written as
        // independent edits rather than one atomic change.
        prefs.edit().putString("key_notification_group_key", groupKey).apply();
        prefs.edit().putBoolean("key_notification_group_summary", isSummary).apply();
    }
}
