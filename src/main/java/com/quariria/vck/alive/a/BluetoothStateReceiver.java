/*
 * Receiver for adapter state changes, registered by KeepAliveReceiverManager. The turning-off
 * transition becomes an immediate in-package broadcast, and the on state becomes a message on the
 * manager's handler that BluetoothOpenCallback turns into the open broadcast 5000 ms later; other
 * states are only logged.
 */
package com.quariria.vck.alive.a;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Message;

import com.quariria.vck.alive.e.AliveLog;

class BluetoothStateReceiver extends BroadcastReceiver {

    final KeepAliveReceiverManager manager;

    BluetoothStateReceiver(KeepAliveReceiverManager keepAliveReceiverManager){
        manager = keepAliveReceiverManager;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        AliveLog.debug(KeepAliveReceiverManager.class, intent.getAction());

        // Connection-state broadcasts also reach this receiver through the manager's filter, but
        // they fail this check and are only logged above.
        if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(intent.getAction())) {
            // A missing EXTRA_STATE reads as 0, which matches no case and falls to default.
            switch (intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, 0)) {
                case BluetoothAdapter.STATE_OFF:
                    AliveLog.debug(KeepAliveReceiverManager.class, "BluetoothAdapter.STATE_OFF");
                    break;
                case BluetoothAdapter.STATE_TURNING_OFF:
                    manager.sendBroadcastAction(context, "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OFF");
                    AliveLog.debug(KeepAliveReceiverManager.class, "BluetoothAdapter.STATE_TURNING_OFF");
                    break;
                case BluetoothAdapter.STATE_ON:
                    AliveLog.debug(KeepAliveReceiverManager.class, "BluetoothAdapter.STATE_ON");
                    // the "bluetooth open" broadcast is sent with a delay
                    Message message = new Message();
                    message.what = 0x101;
                    message.obj = "com.quariria.vck.alive.service.ACTION_BLUETOOTH_OPEN";
                    // The what value 0x101 and String obj are exactly what BluetoothOpenCallback
                    // checks for; each STATE_ON queues its own message, so two ons within 5000 ms
                    // give two broadcasts.
                    manager.handler.sendMessageDelayed(message, 5000);
                    break;
                case BluetoothAdapter.STATE_TURNING_ON:
                    AliveLog.debug(KeepAliveReceiverManager.class, "BluetoothAdapter.STATE_TURNING_ON");
                    break;
                default:
                    break;
            }
        }
    }
}
