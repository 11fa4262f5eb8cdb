/*
 * Says whether the phone has a connected active network. A null context or a missing connectivity
 * service counts as offline.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/**
 * Network state.
 */
public final class NetTool {

    private NetTool() {
    }

    /** True when the phone has a connected network. */
    @SuppressWarnings("deprecation")
    public static boolean isNetOK(Context context) {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        // Only the active default network is checked; null means there is none, so the result is
        // false.
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }
}
