/*
 * Two status checks. One reports whether the GPS location provider is switched on, using the top
 * activity from FawCarApp, which must be non-null. The other reports whether the app may post
 * notifications.
 */
package com.quariria.fawcar.digitalkey.util;

import android.content.Context;
import android.location.LocationManager;

import androidx.core.app.NotificationManagerCompat;

import com.quariria.fawcar.digitalkey.FawCarApp;

public class CustomUtils {
    /**
     * Checks that the GPS provider is enabled; it does not check runtime permission grants.
     */
    public static boolean grantedLocationPermissions() {
        LocationManager locationManager
                = (LocationManager) FawCarApp.getInstance().getTopActivity().getSystemService(Context.LOCATION_SERVICE);
        // 判断GPS是否正常启动
        if (locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
            return true;
        }
        return false;
    }

    public static boolean isNotificationEnabled (Context context) {
        // 判断通知是否打开
        boolean isOpen = false;
        // Any exception is caught, and the method then reports notifications as disabled.
        try {
            isOpen = NotificationManagerCompat.from(context).areNotificationsEnabled();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return isOpen;
    }
}
