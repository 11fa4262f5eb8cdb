package com.quariria.key.store;

import com.quariria.key.ble.BleConnection;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The BLE connections by VIN. get makes an empty (not connected) entry for a VIN it has not seen.
 */
public class BleDataSource {
    private final ConcurrentHashMap<String, BleConnection> connections = new ConcurrentHashMap<>();

    public BleConnection get(String vin) {
        BleConnection connection = connections.get(vin);
        if (connection == null) {
            connections.putIfAbsent(vin, new BleConnection(vin));
            connection = connections.get(vin);
        }
        return connection;
    }
}
