/*
 * Delivers a vehicle's connection events by VIN: connect, failure, disconnect, pairing, status and
 * warnings. It is a class with empty bodies rather than an interface, so subclasses override only
 * the events they need.
 */
package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.exception.QuaririaException;

import java.util.List;

/**
 * Vehicle connection events. Every method is an empty default, so callers override only what
 * they use.
 */
public class VehicleConnectListener {

    public void onConnected(String vin) {
    }

    public void onConnectFail(String vin, QuaririaException exception) {
    }

    public void onDisconnect(String vin) {
    }

    public void onReceivePairCode(String vin, String pairCode) {
    }

    public void onPairCompleted(String vin) {
    }

    /**
     * vehicleState is handed over as raw bytes; nothing here parses it.
     */
    public void onReceiveVehicleStatus(String vin, byte[] vehicleState) {
    }

    public void onReceiveWarningsWhenLeaveCar(String vin, List<Integer> warnings) {
    }

    public void onReadBleDevice(QuaririaBleDevice bleDevice) {
    }

    public void onCalibrateRequest(String vin) {
    }
}
