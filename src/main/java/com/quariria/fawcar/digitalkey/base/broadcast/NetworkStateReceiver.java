/*
 * A single shared receiver is registered with a Context for the connectivity action, and observers
 * join its list through static methods. On each broadcast it reads the current state from NetUtil
 * and calls either onNetConnected or onNetDisconnected on each observer.
 */
package com.quariria.fawcar.digitalkey.base.broadcast;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Build;

import com.quariria.library.network.util.NetUtil;

import java.util.ArrayList;
import java.util.List;

/**
 * Listens for connectivity changes (registered once by the Application) and tells every
 * registered NetStateChangeObserver whether the network is up.
 */
public class NetworkStateReceiver extends BroadcastReceiver {

    /**
     * All static methods act on this one instance, so the receiver registered with the system is
     * the same one that holds the observers.
     */
    private static final NetworkStateReceiver INSTANCE = new NetworkStateReceiver();

    private final List<NetStateChangeObserver> observers = new ArrayList<>();

    public static void registerReceiver(Context context) {
        IntentFilter filter = new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION);
        if (Build.VERSION.SDK_INT >= 33) {
            // From Android 13 a receiver states whether other apps may reach it; this one only
            // takes the system's connectivity broadcast.
            context.registerReceiver(INSTANCE, filter, Context.RECEIVER_NOT_EXPORTED);
        } else {
            context.registerReceiver(INSTANCE, filter);
        }
    }

    public static void unregisterReceiver(Context context) {
        // Android throws IllegalArgumentException if this instance is not currently registered
        // with that context.
        context.unregisterReceiver(INSTANCE);
    }

    public static void registerObserver(NetStateChangeObserver observer) {
        // Null and an observer already in the list (by equals) are skipped, so each observer is
        // called at most once per broadcast.
        if (observer != null && !INSTANCE.observers.contains(observer)) {
            INSTANCE.observers.add(observer);
        }
    }

    public static void unregisterObserver(NetStateChangeObserver observer) {
        INSTANCE.observers.remove(observer);
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        if (!ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
            return;
        }
        // The state is read when the broadcast arrives, not from the intent's extras.
        boolean connected = NetUtil.isNetworkAvailable();
        // Looping over a copy lets an observer register or unregister inside its callback without
        // a ConcurrentModificationException.
        for (NetStateChangeObserver observer : new ArrayList<>(observers)) {
            if (connected) {
                observer.onNetConnected();
            } else {
                observer.onNetDisconnected();
            }
        }
    }
}
