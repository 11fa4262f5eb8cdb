package com.quariria.vck.alive.a;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.quariria.vck.alive.e.AliveLog;

/**
 * Registered at runtime by KeepAliveReceiverManager for screen off, screen on and user present.
 * Unlocking the phone is passed on to the keep-alive receivers as USER_PRESENT, inside this
 * package only; screen on and off are only logged.
 */
class ScreenStateReceiver extends BroadcastReceiver {

    final KeepAliveReceiverManager manager;

    ScreenStateReceiver(KeepAliveReceiverManager keepAliveReceiverManager) {
        manager = keepAliveReceiverManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String action = intent.getAction();
        AliveLog.debug(KeepAliveReceiverManager.class, action);

        if (Intent.ACTION_USER_PRESENT.equals(action)) {
            manager.sendBroadcastAction(context, "com.quariria.vck.alive.service.USER_PRESENT");
        } else if (Intent.ACTION_SCREEN_ON.equals(action)) {
            AliveLog.debug(KeepAliveReceiverManager.class, "screen on");
        } else if (Intent.ACTION_SCREEN_OFF.equals(action)) {
            AliveLog.debug(KeepAliveReceiverManager.class, "screen off");
        }
    }
}
