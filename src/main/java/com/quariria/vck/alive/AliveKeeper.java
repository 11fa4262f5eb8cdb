/*
 * Static entry points for the keep-alive foreground service. The config methods write straight
 * into KeepAliveSettings; startMainService and updateMainService later read those values back
 * through initNotificationConfig and pack them, with the caller's action and VIN, into an explicit
 * Intent for DigitalKeyService. Settings are read only when an Intent is built, so a config change
 * reaches a running service only through the next start or update call. Starting requires
 * notifications to be enabled, updating requires AliveServiceManager to report the service
 * running, and stopping has no precondition.
 */
package com.quariria.vck.alive;

import android.content.Context;
import android.content.Intent;
import android.os.Build;

import com.quariria.vck.alive.b.KeepAliveSettings;
import com.quariria.vck.alive.e.AliveLog;
import com.quariria.vck.alive.e.NotificationChecker;
import com.quariria.vck.alive.service.AliveServiceManager;
import com.quariria.vck.alive.service.DigitalKeyService;

public class AliveKeeper {

    /**
     * 重新配置保活服务Action name
     */
    public static void configAliveNotificationAction(Context context, String action) {
        KeepAliveSettings.getInstance(context).setNotificationAction(action);
    }

    /**
     * 配置保活服务Notification 颜色
     */
    public static void configAliveNotificationColor(Context context, String color) {
        KeepAliveSettings.getInstance(context).setNotificationColor(color);
    }

    /**
     * 配置保活服务Notification分组信息
     */
    public static void configAliveNotificationGroupInfo(Context context, String groupKey, boolean isSummary) {
        KeepAliveSettings.getInstance(context).setNotificationGroup(groupKey, isSummary);
    }

    /**
     * 配置保活服务Notification显示icon资源ID
     */
    public static void configAliveNotificationIconResId(Context context, int iconId) {
        KeepAliveSettings.getInstance(context).setNotificationIconId(iconId);
    }

    /**
     * 配置保活服务Notification的唯一ID
     */
    public static void configAliveNotificationId(Context context, int notificationId) {
        KeepAliveSettings.getInstance(context).setNotificationId(notificationId);
    }

    /**
     * 配置保活服务Notification的标题
     */
    public static void configAliveNotificationTitle(Context context, String title) {
        KeepAliveSettings.getInstance(context).setNotificationTitle(title);
    }

    /**
     * 初始化保活服务Notification构造需要的参数
     */
    private static void initNotificationConfig(Context context, Intent intent) {
        // Copies the six stored notification values into the Intent under the same key strings the
        // settings use as preference keys, so a value never configured arrives as its settings
        // default, e.g. id 1024 and group key DigitalKey.
        KeepAliveSettings settings = KeepAliveSettings.getInstance(context);
        intent.putExtra("key_notification_id", settings.getNotificationId());
        intent.putExtra("key_notification_icon_id", settings.getNotificationIconId());
        intent.putExtra("key_notification_title", settings.getNotificationTitle());
        intent.putExtra("key_notification_color", settings.getNotificationColor());
        intent.putExtra("key_notification_group_key", settings.getNotificationGroupKey());
        intent.putExtra("key_notification_group_summary", settings.isNotificationGroupSummary());
    }

    /**
     * 数字钥匙是否支持保活
     *
     * @param context Context
     *
     * @return 是否支持
     */
    public static boolean isSupportKeepAlive(Context context) {
        // Returns true until setSupportKeepAlive(false) has been stored, because the settings
        // default is true.
        return KeepAliveSettings.getInstance(context).isMonitorEnabled();
    }

    /**
     * 开放数字钥匙保活功能
     *
     * @param context Context
     * @param enable  控制是否支持保活
     */
    public static void setSupportKeepAlive(Context context, boolean enable) {
        KeepAliveSettings.getInstance(context).setMonitorEnabled(enable);
    }

    /**
     * 启动主Service保活
     *
     * @param context Context
     */
    @SuppressWarnings("unused")
    public static void startMainService(Context context, String action, String vin) {
        // When NotificationChecker reports notifications off, nothing is started and the error log
        // is the only trace of the call.
        if (!NotificationChecker.isNotificationEnabled(context)) {
            AliveLog.error(AliveKeeper.class, "notifications not enabled，can't start service");
            return;
        }

        AliveLog.debug(AliveKeeper.class, "try to start main service");
        Intent intent = new Intent(context, DigitalKeyService.class);
        intent.putExtra("key_action_name", action);
        intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        initNotificationConfig(context, intent);
        // From API 26 the service must be started with startForegroundService, and the platform
        // then expects it to call startForeground shortly after or treats the start as an error.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            context.startForegroundService(intent);
        } else {
            context.startService(intent);
        }
    }

    /**
     * 停止保活Service
     * @param context Context
     */
    public static void stopMainService(Context context) {
        AliveLog.debug(AliveKeeper.class, "stopMainService");
        Intent intent = new Intent(context, DigitalKeyService.class);
        // Stopping by explicit Intent has no effect when the service is not running.
        context.stopService(intent);
    }

    public static void updateMainService(Context context, String action, String vin) {
        // Only an already running service is sent the Intent, so this never starts the service;
        // the repeated start hands the new action, VIN and notification values to its
        // onStartCommand.
        if (AliveServiceManager.isServiceRunning(context, AliveServiceManager.serviceClassName)) {
            Intent intent = new Intent(context, DigitalKeyService.class);
            intent.putExtra("key_action_name", action);
            intent.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
            initNotificationConfig(context, intent);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                context.startForegroundService(intent);
            } else {
                context.startService(intent);
            }
        }
    }

}
