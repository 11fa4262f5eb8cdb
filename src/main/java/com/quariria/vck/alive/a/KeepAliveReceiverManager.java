/*
 * Process-wide singleton that owns the screen and Bluetooth receivers and the Handler behind the
 * delayed Bluetooth-on broadcast. register keeps the context weakly for BluetoothOpenCallback and
 * attaches both receivers to it, and unregister needs a context they were registered on. The
 * receivers and the callback all broadcast through sendBroadcastAction, which limits each action
 * to the app's own package.
 */
package com.quariria.vck.alive.a;

import android.bluetooth.BluetoothAdapter;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import com.quariria.vck.alive.e.AliveLog;

import java.lang.ref.WeakReference;

public class KeepAliveReceiverManager {

    /**
     * Created when the class loads; the Handler made in the constructor binds to that thread's
     * Looper, so first use must happen on a thread that has one, such as the main thread.
     */
    private static KeepAliveReceiverManager instance = new KeepAliveReceiverManager();

    private BroadcastReceiver bluetoothReceiver;
    private BroadcastReceiver screenReceiver;

    WeakReference<Context> context;

    Handler handler;

    private KeepAliveReceiverManager() {
        bluetoothReceiver = new BluetoothStateReceiver(this);
        screenReceiver = new ScreenStateReceiver(this);
        handler = new Handler(new BluetoothOpenCallback(this));
    }

    public void unregister(Context originContext) {
        if (screenReceiver != null) {
            // unregisterReceiver throws IllegalArgumentException for a receiver not registered on
            // this context, so calling this before register, or twice, throws.
            originContext.unregisterReceiver(screenReceiver);
        }
        if (bluetoothReceiver != null) {
            originContext.unregisterReceiver(bluetoothReceiver);
        }
    }

    public static KeepAliveReceiverManager getInstance() {
        return instance;
    }

    public void register(final Context originContext) {
        AliveLog.debug(KeepAliveReceiverManager.class, "register Receiver start...");

        context = new WeakReference<>(originContext);

        IntentFilter screenFilter = new IntentFilter();
        screenFilter.addAction(Intent.ACTION_SCREEN_OFF);
        screenFilter.addAction(Intent.ACTION_SCREEN_ON);
        screenFilter.addAction(Intent.ACTION_USER_PRESENT);
        screenFilter.setPriority(1000);
        originContext.registerReceiver(this.screenReceiver, screenFilter);

        IntentFilter bluetoothFilter = new IntentFilter(BluetoothAdapter.ACTION_STATE_CHANGED);
        bluetoothFilter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);
        bluetoothFilter.setPriority(1000);
        originContext.registerReceiver(this.bluetoothReceiver, bluetoothFilter);
    }

    final void sendBroadcastAction(Context context, String action) {
        Intent intent = new Intent(action);
        intent.setPackage(context.getPackageName());
        context.sendBroadcast(intent);
    }

}
