package com.quariria.key.business.activate;

import com.quariria.key.exception.QuaririaException;

/**
 * Outcome of the BLE connection made for an activation (VehicleConnector.connectWithCallback).
 */
public interface ActivateConnectCallback {
    void onSuccess();

    void onError(QuaririaException exception);
}
