package com.quariria.key.callback;

/**
 * Receives the debug logs the vehicle sends while calibration debugging is on.
 */
public interface QuaririaVehicleLogCallback {

    void onKeyNodeLogReceived(String log);

    void onAppletDebugLogReceived(String log);

    void onBleDebugLogReceived(String log);
}
