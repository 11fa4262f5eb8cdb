package com.quariria.key.ble;

import com.quariria.key.components.dependence.ble.core.data.BleTargetDevice;

/**
 * The BLE link of one vehicle: its VIN and, while connected, its GATT device. getDevice,
 * getService and getGatt return the same device under the names the callers use; null while
 * not connected.
 */
public class BleConnection {
    private final String vin;
    private volatile BleTargetDevice device;

    public BleConnection(String vin) {
        this.vin = vin;
    }

    public BleTargetDevice getDevice() {
        return device;
    }

    public BleTargetDevice getService() {
        return device;
    }

    public BleTargetDevice getGatt() {
        return device;
    }

    public void setDevice(BleTargetDevice device) {
        this.device = device;
    }
}
