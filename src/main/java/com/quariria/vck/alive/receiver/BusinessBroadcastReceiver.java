/*
 * Receives the app-internal ACTION_VEHICLE_BUSINESS broadcast and dispatches on its integer
 * actionType extra: connect, disconnect, or forwarded log line. Connect and disconnect are first
 * offered, by reflection, to a helper class that may be absent at runtime; a failed lookup is
 * logged and treated as "not handled". Log lines sent by AliveLog get an "Alive-Process: " tag
 * prefix and are passed, again by reflection, to a logging utility, with logcat as the fallback.
 * Nothing is handled while KeepAliveSettings reports monitoring disabled.
 */
package com.quariria.vck.alive.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.Log;

import com.quariria.vck.alive.b.KeepAliveSettings;
import com.quariria.vck.alive.e.AliveLog;

import java.lang.reflect.Method;

public class BusinessBroadcastReceiver extends BroadcastReceiver {
    /**
     * Shared with AliveLog and AliveServiceManager.buildWakeIntent, which set this action and the
     * KEY_ACTION_TYPE extra when building their intents.
     */
    public static final String ACTION_VEHICLE_BUSINESS = "com.quariria.vck.alive.service.ACTION_VEHICLE_BUSINESS";
    public static final String KEY_ACTION_TYPE = "actionType";
    public static final int ACTION_TYPE_CONNECT = 1;  //连接雨车辆
    public static final int ACTION_TYPE_DISCONNECT = 2;
    public static final int ACTION_TYPE_ALIVE_LOG = 32; // 子进程的consumer日志输出

    /**
     * Calls the static tryToConnect(Context, String) on the helper. Returns true only when that
     * call returns Boolean true, and false when it returns anything else or any reflection step
     * throws.
     */
    private boolean canReconnectSelf(Context context, String vin) {
        try {
            Class<?> aClass = Class.forName("com.quariria.key.alive.AliveToConnectHelper");
            Object method = aClass.getDeclaredMethod("tryToConnect", Context.class, String.class).invoke(aClass, context, vin);
            if (method instanceof Boolean) {
                return (boolean) method;
            }
        } catch (Exception e) {
            AliveLog.error(this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }

        return false;
    }

    private void disconnectSelf(Context context, String vin) {
        try {
            Class<?> aClass = Class.forName("com.quariria.key.alive.AliveToConnectHelper");
            // The return value is ignored; failures are only logged.
            aClass.getDeclaredMethod("tryToDisConnect", Context.class, String.class).invoke(aClass, context, vin);
        } catch (Exception e) {
            AliveLog.error(this, "reflect to AliveToConnectHelper failed !!!" + e.toString());
        }
    }

    private void invokeAliveLog(int level, String tag, String msg) {
        String realTag = "Alive-Process: " + tag;
        if (TextUtils.isEmpty(msg)) {
            msg = "";
        }

        String aliveLogMethodName;
        // Log.INFO maps to "i", Log.ERROR to "e", and any other level, such as Log.WARN, to "d".
        switch (level) {
            case Log.INFO:
                aliveLogMethodName = "i";
                break;

            case Log.ERROR:
                aliveLogMethodName = "e";
                break;

            case Log.DEBUG:
            default:
                aliveLogMethodName = "d";
                break;
        }

        try {
            Class<?> aClass = Class.forName("com.gac.vck.tools.LogUtils");
            // The looked-up method must take (Object, String); the prefixed tag is passed as the
            // Object argument. Any exception, including a missing class or method, falls back to
            // Log.e under the prefixed tag.
            Method declaredMethod = aClass.getDeclaredMethod(aliveLogMethodName, Object.class, String.class);
            declaredMethod.setAccessible(true);
            declaredMethod.invoke(aClass, realTag, msg);
        } catch (Exception e) {
            Log.e(realTag, "Exception throw in `BusinessBroadcastReceiver.java`:" + e.toString());
        }
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!KeepAliveSettings.getInstance(context).isMonitorEnabled()) {
            return;
        }

        // A missing actionType reads as -1, which matches none of the three branches, so the
        // broadcast is ignored.
        if (ACTION_TYPE_CONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            AliveLog.info(BusinessBroadcastReceiver.class, "on scan find car ！！！！");
            String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            // When the helper reports that it handled the reconnect, the onVehicleFind hooks are
            // skipped.
            if (canReconnectSelf(context, vin)) {
                return;
            }
            // All three hooks run in this order, the last with an empty needClear; each one is
            // empty in this class.
            onVehicleFind(context.getApplicationContext(), vin);
            onVehicleFind(vin);
            onVehicleFind(context.getApplicationContext(), vin, "");
        } else if (ACTION_TYPE_DISCONNECT == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            AliveLog.info(BusinessBroadcastReceiver.class, "on scan find car ！！！！");
            String vin = intent.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN");
            disconnectSelf(context, vin);
        } else if (ACTION_TYPE_ALIVE_LOG == intent.getIntExtra(KEY_ACTION_TYPE, -1)) {
            // Defaults to Log.DEBUG when the extra is absent, which invokeAliveLog maps to "d".
            int level = intent.getIntExtra("alive_action_log_level", Log.DEBUG);
            String tag = intent.getStringExtra("alive_action_log_tag");
            String msg = intent.getStringExtra("alive_action_log_msg");
            invokeAliveLog(level, tag, msg);
        }
    }

    /**
     * 发现车辆，您要重新连接
     *
     * @param vin 车辆码信息
     */
    @Deprecated
    public void onVehicleFind(String vin) {

    }

    /**
     * 发现车辆，您要重新连接
     *
     * @param vin 车辆码信息
     */
    @Deprecated
    public void onVehicleFind(Context context, String vin, String needClear) {
    }

    /**
     * 发现车辆，您要重新连接
     *
     * @param vin 车辆码信息
     */
    public void onVehicleFind(Context context, String vin) {
    }
}
