/*
 * Handler callback that finishes the delayed Bluetooth-on path: a message with what 0x101 and a
 * String payload becomes an in-package broadcast of that action through the manager's
 * sendBroadcastAction.
 */
package com.quariria.vck.alive.a;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

class BluetoothOpenCallback implements Handler.Callback {

    final KeepAliveReceiverManager manager;

    BluetoothOpenCallback(KeepAliveReceiverManager keepAliveReceiverManager){
        manager = keepAliveReceiverManager;
    }

    @Override
    public boolean handleMessage(Message msg) {

        if (msg.what == 0x101 && msg.obj instanceof String) {
            // Skipped once the weakly held context has been collected.
            if(manager.context.get() != null) {
                manager.sendBroadcastAction((Context) manager.context.get(), (String) msg.obj);
            }
        }
        return false;
    }
}
