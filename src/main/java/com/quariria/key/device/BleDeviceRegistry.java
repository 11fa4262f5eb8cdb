package com.quariria.key.device;

/**
 * The senders by VIN under the name the authentication and command code use; the same registry as
 * com.quariria.key.registry.BleDeviceRegistry.
 */
public class BleDeviceRegistry extends com.quariria.key.registry.BleDeviceRegistry {
    private static final BleDeviceRegistry INSTANCE = new BleDeviceRegistry();

    private BleDeviceRegistry() {
    }

    public static BleDeviceRegistry getInstance() {
        return INSTANCE;
    }

    public static BleDeviceRegistry getDevices() {
        return INSTANCE;
    }
}
