/*
 * Keeps, for the whole process, the set of VINs with calibration debugging on and the single log
 * callback those logs go to. enableCalibrateDebug is the only path that adds or removes a VIN, and
 * it reports every outcome through the callback it is given. Both pieces of state are static and
 * built to be read and written from several threads.
 */
package com.quariria.key.business.debug;

import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaVehicleLogCallback;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

import java.util.Set;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Calibration debugging per vehicle: while it is on for a VIN, the vehicle's debug logs go to the
 * log callback (setVehicleDebugCallback). The BLE layer asks isCalibrateDebug and getLogCallback.
 */
public final class VehicleDebugSwitch {

    /**
     * Backed by a ConcurrentHashMap, so adds, removes and lookups from different threads need no
     * lock.
     */
    private static final Set<String> DEBUG_VINS =
            java.util.Collections.newSetFromMap(new ConcurrentHashMap<String, Boolean>());
    /**
     * Volatile so a callback set on one thread is seen by the thread that logs.
     */
    private static volatile QuaririaVehicleLogCallback logCallback;

    private VehicleDebugSwitch() {
    }

    /** Needs the SDK ready (1010), a VIN (3000) and, to switch on, a connected vehicle (4006). */
    public static void enableCalibrateDebug(String vin, boolean enable, QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        if (TextUtils.isEmpty(vin)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input \"vin\""));
            return;
        }
        if (enable) {
            // The registry's get never returns null, since it makes a connector on first use, so
            // an unknown VIN is checked against a newly made connector.
            if (!VehicleRegistry.getInstance().get(vin).isConnected()) {
                callback.onError(new QuaririaException(QuaririaErrorCode.VEHICLE_NOT_CONNECTED));
                return;
            }
            DEBUG_VINS.add(vin);
        } else {
            // Switching off needs no connection and succeeds even for a VIN that was never on.
            DEBUG_VINS.remove(vin);
        }
        callback.onSuccess();
    }

    public static boolean isCalibrateDebug(String vin) {
        return vin != null && DEBUG_VINS.contains(vin);
    }

    public static void setLogCallback(QuaririaVehicleLogCallback callback) {
        logCallback = callback;
    }

    public static QuaririaVehicleLogCallback getLogCallback() {
        return logCallback;
    }
}
