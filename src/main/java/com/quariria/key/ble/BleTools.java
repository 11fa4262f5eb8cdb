package com.quariria.key.ble;

import com.quariria.key.data.BleDataSource;

/**
 * Holds the one store of BLE connections by VIN. The four getters return the same store.
 */
public final class BleTools {
    private static final BleDataSource CONNECTIONS = new BleDataSource();

    private BleTools() {
    }

    public static BleDataSource getInstance() {
        return CONNECTIONS;
    }

    public static BleDataSource getDataSource() {
        return CONNECTIONS;
    }

    public static BleDataSource getBleDataSource() {
        return CONNECTIONS;
    }

    public static BleDataSource getConnections() {
        return CONNECTIONS;
    }
}
