/*
 * Turns system boot broadcasts and the app's own connection-state broadcasts into start or update
 * requests for the keep-alive service through AliveKeeper. Nothing happens when the intent has no
 * action or when KeepAliveSettings reports monitoring disabled. Boot-style actions restart the
 * service with no vin, leaving AliveServiceManager to load a stored one. A connect-success action
 * needs a vin, each other listed action is forwarded unchanged, and unlisted actions are ignored.
 */
package com.quariria.vck.alive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.vck.alive.AliveKeeper;
import com.quariria.vck.alive.b.KeepAliveSettings;
import com.quariria.vck.alive.e.AliveLog;

public class BootBroadcastReceiver extends BroadcastReceiver {

    private void restartService(Context context) {
        // An empty vin here makes AliveServiceManager.handleStartCommand fall back to the vin
        // saved in KeepAliveSettings, and stop the service if none is saved.
        AliveKeeper.startMainService(context, "com.quariria.vck.alive.service.RESTART_BY_SYSTEM", "");
    }

    /**
     * Requires a non-empty vin extra; without it the request is logged and dropped.
     */
    private void startService(Context context, Intent intent) {
        String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        if (TextUtils.isEmpty(vin)) {
            AliveLog.error(this, "don't have  vin, can't start service");
            return;
        }
        AliveKeeper.startMainService(context, "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", vin);
    }

    private void updateService(Context context, Intent intent) {
        if (null == intent) {
            return;
        }

        // The received action itself is passed on as the service action, so each forwarded case
        // reaches the service under its own name.
        String serviceAction = intent.getAction();
        if (TextUtils.isEmpty(serviceAction)) {
            return;
        }

        // The vin may be null here; unlike startService, no check is made before forwarding.
        String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
        AliveKeeper.updateMainService(context, serviceAction, vin);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (TextUtils.isEmpty(intent.getAction())) {
            return;
        }

        AliveLog.info(BootBroadcastReceiver.class, "onReceive action: " + intent.getAction());

        // Checked after logging, so disabled monitoring still leaves a trace of each received
        // action.
        if (!KeepAliveSettings.getInstance(context).isMonitorEnabled()) {
            return;
        }

        switch (intent.getAction()) {
            // All five boot variants share one restart path.
            case Intent.ACTION_BOOT_COMPLETED: // 开机启动完成
            case "android.intent.action.REBOOT": // 重启
            case "com.htc.intent.action.QUICKBOOT_POWERON": //htc开机启动
            case "com.oem.intent.action.BOOT_COMPLETED":
            case "android.intent.action.QUICKBOOT_POWERON":
                restartService(context);
                break;

            case "com.quariria.vck.alive.service.ACTION_START_CONNECT":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS":
                startService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_CONNECT_FAILED":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_DISCONNECT_AUTO":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.USER_PRESENT":
                updateService(context, intent);
                break;
            case "com.quariria.vck.alive.service.ACTION_SDK_HEARTBEAT":
                updateService(context, intent);
                break;
        }
    }
}
