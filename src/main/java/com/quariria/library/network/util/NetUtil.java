package com.quariria.library.network.util;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.quariria.base.App;

/**
 * Network state of the device, read from the ConnectivityManager of the application context.
 */
public class NetUtil {

    /**
     * True when the active network is connected; false without a context or network.
     */
    public static boolean isNetworkAvailable() {
        Context context = App.context;
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
