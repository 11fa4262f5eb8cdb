package com.quariria.key.business.vehicle;

import com.quariria.key.business.VehicleConnector;

import java.util.concurrent.ConcurrentHashMap;

/**
 * The VehicleConnector of each vehicle, by VIN, made on first use. getInstance, getVehicles and
 * getConnectorMap return the same registry.
 */
public final class VehicleRegistry {
    private static final VehicleRegistry INSTANCE = new VehicleRegistry();
    private final ConcurrentHashMap<String, VehicleConnector> connectors = new ConcurrentHashMap<>();

    private VehicleRegistry() {
    }

    public static VehicleRegistry getInstance() {
        return INSTANCE;
    }

    public static VehicleRegistry getVehicles() {
        return INSTANCE;
    }

    public static VehicleRegistry getConnectorMap() {
        return INSTANCE;
    }

    /** Every connector made so far. */
    public java.util.Collection<VehicleConnector> all() {
        return connectors.values();
    }

    public VehicleConnector get(String vin) {
        String key = vin == null ? "" : vin;
        VehicleConnector connector = connectors.get(key);
        if (connector == null) {
            connectors.putIfAbsent(key, new VehicleConnector(key));
            connector = connectors.get(key);
        }
        return connector;
    }
}
