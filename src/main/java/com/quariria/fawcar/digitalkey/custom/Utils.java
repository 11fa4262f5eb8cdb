/*
 * Reports whether the GPS location provider is switched on.
 */
package com.quariria.fawcar.digitalkey.custom;

import android.content.Context;
import android.location.LocationManager;

import com.quariria.fawcar.digitalkey.FawCarApp;

/**
 * 工具类
 */

public class Utils {

    /**
     * No permission is queried here; a null top activity would throw NullPointerException.
     */
    public static boolean grantedLocationPermissions() {
        LocationManager locationManager = (LocationManager) FawCarApp.getInstance().getTopActivity()
                .getSystemService(Context.LOCATION_SERVICE);

        // 通过GPS卫星定位，定位级别可以精确到街（通过24颗卫星定位，在室外和空旷的地方定位准确、速度快）
        boolean gps = locationManager.isProviderEnabled(LocationManager.GPS_PROVIDER);
        return  gps;
    }
}
