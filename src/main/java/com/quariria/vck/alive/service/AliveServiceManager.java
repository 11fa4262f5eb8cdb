/*
 * Runs the keep-alive logic for the foreground service as a process-wide singleton, and
 * DigitalKeyService forwards its create, start and destroy calls here. Each start command carries
 * an action name that updates the foreground notification text, saves or clears the vehicle vin in
 * KeepAliveSettings, stops the service, or starts, stops or fires the heartbeat. The heartbeat is
 * a Handler message posted every 20 seconds; ServiceMessageCallback turns each one into a wake
 * broadcast built by buildWakeIntent and reposts it. The service is held weakly and shared with
 * that callback along with vin, so once the service is destroyed the heartbeat stops at its next
 * message.
 */
package com.quariria.vck.alive.service;

import android.app.ActivityManager;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.text.TextUtils;

import com.quariria.vck.alive.a.KeepAliveReceiverManager;
import com.quariria.vck.alive.b.KeepAliveSettings;
import com.quariria.vck.alive.c.NotificationConfig;
import com.quariria.vck.alive.d.NotificationBuilder;
import com.quariria.vck.alive.e.AliveLog;
import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public class AliveServiceManager {

    /**
     * Fully qualified name of the service class, in the form that isServiceRunning compares
     * against.
     */
    public static String serviceClassName = "com.quariria.vck.alive.service.DigitalKeyService";

    private static AliveServiceManager instance;

    private NotificationConfig notifyConfig;
    /**
     * Starts as a reference to null, so get() returns null rather than throwing before
     * onServiceCreated runs.
     */
    WeakReference<Service> serviceRef = new WeakReference<>(null);
    public static final int CHECK_SDK_HEARTBEAT_MESSAGE = 0x9901;
    public static final int CHECK_SDK_HEARTBEAT_IMMEDIATE_MESSAGE = 0x9902;
    private Handler mMessageHandler;

    // 周期发送唤醒广播的间隔
    private final static long CHECK_SDK_HEARTBEAT_DELAY_MILLIS = 20 * 1000L;

    {
        // Handler(Callback) binds to the Looper of the thread running this initializer, which is
        // the thread that first loads the class through the static block. That thread must have a
        // Looper or the constructor throws.
        mMessageHandler = new Handler(new ServiceMessageCallback(this));
    }

    /**
     * Package-private so ServiceMessageCallback can read it; it is set from the start intent or,
     * when that has none, from KeepAliveSettings.
     */
    String vin;

    private AliveServiceManager() {
    }

    static {
        instance = new AliveServiceManager();
    }

    private void sendImmediateHeartbeat() {
        // Fires one wake broadcast at once without rescheduling, so on its own it does not start
        // the periodic loop.
        mMessageHandler.sendEmptyMessage(CHECK_SDK_HEARTBEAT_IMMEDIATE_MESSAGE);
    }

    private void cancelHeartbeat() {
        // Removes only the periodic message; an immediate one already queued still fires.
        mMessageHandler.removeMessages(CHECK_SDK_HEARTBEAT_MESSAGE);
    }

    final void scheduleHeartbeat() {
        //如果上一次定时任务还未执行，则清除
        mMessageHandler.removeMessages(CHECK_SDK_HEARTBEAT_MESSAGE);
        // Each call pushes the next wake broadcast 20 seconds out, so repeated heartbeat actions
        // keep postponing it rather than adding extra ones.
        mMessageHandler.sendEmptyMessageDelayed(CHECK_SDK_HEARTBEAT_MESSAGE, CHECK_SDK_HEARTBEAT_DELAY_MILLIS);
    }

    private void refreshNotifyConfig() {
        // Without a live service an empty config replaces any existing one, since there is no
        // context to read settings from.
        if (null == serviceRef.get()) {
            this.notifyConfig = new NotificationConfig();
            return;
        }

        if (null == this.notifyConfig) {
            this.notifyConfig = new NotificationConfig();
        }

        Context context = serviceRef.get();
        this.notifyConfig.setNotificationTitle(KeepAliveSettings.getInstance(context).getNotificationTitle());
        this.notifyConfig.setGroupKey(KeepAliveSettings.getInstance(context).getNotificationGroupKey());
        this.notifyConfig.setGroupSummary(KeepAliveSettings.getInstance(context).isNotificationGroupSummary());
        this.notifyConfig.setColor(KeepAliveSettings.getInstance(context).getNotificationColor());
        this.notifyConfig.setNotificationId(KeepAliveSettings.getInstance(context).getNotificationId());
        this.notifyConfig.setIconId(KeepAliveSettings.getInstance(context).getNotificationIconId());
        this.notifyConfig.setVin(KeepAliveSettings.getInstance(context).getNotificationAction());
    }

    private void loadVin() {
        // Leaves vin unchanged when no service is held.
        if (null == serviceRef.get()) {
            return;
        }
        this.vin = KeepAliveSettings.getInstance(serviceRef.get()).getVehicleVin();
    }

    public static AliveServiceManager getInstance() {
        return AliveServiceManager.instance;
    }

    void onServiceCreated(Service service) {
        this.serviceRef = new WeakReference<>(service);
        AliveLog.setContext(service);
        KeepAliveReceiverManager.getInstance().register(service);

        // The config is built once and reused for the life of the singleton; later settings
        // changes are not read while it is non-null.
        if (null == this.notifyConfig) {
            refreshNotifyConfig();
        }

        this.notifyConfig.setNotificationText("正在运行...");
        showForegroundNotification(service, this.notifyConfig);
    }

    private void saveVin(Context context, String vin) {
        KeepAliveSettings.getInstance(context).setVehicleVin(vin);
    }

    void onServiceDestroyed(Context context) {
        // Clearing the reference here lets a queued heartbeat message find no context and stop
        // rescheduling itself.
        this.serviceRef.clear();
        KeepAliveReceiverManager.getInstance().unregister(context);
    }

    private void clearVin(Context context) {
        KeepAliveSettings.getInstance(context).setVehicleVin("");
    }

    void handleStartCommand(Service service, Intent intent) {
        //safe protect.
        String vin = "";
        String intentAction = "com.quariria.vck.alive.service.RESTART_BY_SYSTEM";
        if (null != intent) {
            intentAction = intent.getStringExtra("key_action_name");
            vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        }

        // An empty vin falls back to the stored one. A non-empty vin replaces the in-memory value
        // but is persisted only on connect success.
        if (TextUtils.isEmpty(vin)) {
            loadVin();
        } else {
            this.vin = vin;
        }

        if (null == this.notifyConfig) {
            refreshNotifyConfig();
        }

        AliveLog.debug(this.getClass(), "onStartCommand, ActionName = " + intentAction);

        switch (intentAction) {
            case "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS":
                this.notifyConfig.setNotificationText("车辆连接成功");
                showForegroundNotification(service, this.notifyConfig);
                // Saves the vin taken from the intent, not the value that may have been loaded
                // into this.vin.
                saveVin(service, vin);
                scheduleHeartbeat();
                break;
            case "com.quariria.vck.alive.service.ACTION_START_CONNECT":
                this.notifyConfig.setNotificationText("车辆连接中...");
                showForegroundNotification(service, this.notifyConfig);
                break;
            case "com.quariria.vck.alive.service.ACTION_CONNECT_FAILED":
                this.notifyConfig.setNotificationText("车辆连接失败");
                showForegroundNotification(service, this.notifyConfig);
                break;
            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL":
                // Clears the stored vin before stopping, so a later system restart finds no vin
                // and stops itself at once.
                clearVin(service);
                service.stopSelf();
                break;
            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO":
                this.notifyConfig.setNotificationText("车辆已断开连接");
                showForegroundNotification(service, this.notifyConfig);
                break;
            case "com.quariria.vck.alive.service.USER_PRESENT":
                break;
            case "com.quariria.vck.alive.service.RESTART_BY_SYSTEM":
                // 没有 vin 时直接结束服务
                if (TextUtils.isEmpty(this.vin)) {
                    service.stopSelf();
                    return;
                }

                this.notifyConfig.setNotificationText("正在运行...");
                showForegroundNotification(service, this.notifyConfig);
                // Resumes the periodic wake broadcasts for the restored vin.
                scheduleHeartbeat();
                break;
            case "com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT":
                // Only reschedules, which pushes the pending wake broadcast back a full interval.
                scheduleHeartbeat();
                break;
            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF":
                this.notifyConfig.setNotificationText("手机蓝牙已关闭");
                showForegroundNotification(service, this.notifyConfig);
                // 蓝牙关闭时停止周期唤醒
                cancelHeartbeat();
                break;
            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN":
                this.notifyConfig.setNotificationText("手机蓝牙已打开");
                showForegroundNotification(service, this.notifyConfig);
                // 蓝牙打开时立即发送一次唤醒广播
                sendImmediateHeartbeat();
                break;
            default:
                AliveLog.error(this.getClass(), "get unknown action, so kill service");
                // Unknown action names stop the service rather than leave it in the foreground.
                service.stopSelf();
                break;
        }
    }

    /**
     * 生成标准所需要模糊唤醒的广播
     */
    final Intent buildWakeIntent(final Context context, final String vin) {
        // Returns null for an empty vin; ServiceMessageCallback then skips the broadcast and, for
        // the periodic message, does not reschedule.
        if (TextUtils.isEmpty(vin)) {
            AliveLog.error(this.getClass(), "生成连接车辆的Intent参数有误");
            return null;
        }

        AliveLog.debug(this.getClass(), "生成唤醒App的广播");
        Intent result = new Intent();
        result.setPackage(context.getPackageName());
        result.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
        result.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        result.putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin);
        // For vin "ABC" the result carries the vin extra "ABC" and actionType 1, which
        // BusinessBroadcastReceiver.onReceive handles as a connect request.
        result.putExtra(BusinessBroadcastReceiver.KEY_ACTION_TYPE, BusinessBroadcastReceiver.ACTION_TYPE_CONNECT);
        result.setAction(BusinessBroadcastReceiver.ACTION_VEHICLE_BUSINESS);
        return result;
    }

    private void showForegroundNotification(Service service, NotificationConfig explain) {
        Notification notification = NotificationBuilder.getInstance().buildNotification(service, explain);
        // Reusing the same notification id on each call replaces the visible notification's text
        // instead of adding a new notification.
        service.startForeground(explain.getNotificationId(), notification);
    }

    /**
     * 检查 Service 是否在运行
     */
    public static boolean isServiceRunning(Context context, String className) {
        if (TextUtils.isEmpty(className)) {
            // 类名不可为空
            return false;
        }
        android.app.ActivityManager activityManager = (android.app.ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        if (activityManager == null) {
            // 无法获取 ActivityManager
            return false;
        }
        // Looks at no more than 100 running services and needs an exact class-name match. On newer
        // Android versions this call returns only the caller's own services.
        java.util.List<ActivityManager.RunningServiceInfo> serviceList = activityManager.getRunningServices(100);
        for (int i = 0; i < serviceList.size(); i++) {
            String serviceClassName = serviceList.get(i).service.getClassName();
            if (TextUtils.isEmpty(serviceClassName)) {
                continue;
            }
            if (serviceClassName.equals(className))
                return true;
        }

        return false;
    }

}
