/*
 * Keeps one RpaBusiness per VIN in a concurrent map and dispatches decoded parking frames and
 * disconnect events to it, so BLE callbacks and registration may run on different threads. A
 * business must be registered for its VIN before frames for that VIN arrive; earlier frames are
 * logged and dropped.
 */
package com.quariria.key.park.internal.ble;

import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.RpaBusiness;

import java.util.concurrent.ConcurrentHashMap;

/**
 * Routes the vehicle's parking frames (message 0xB1) and disconnects to the RpaBusiness
 * registered for the VIN. A status frame goes to onReceiveVehicleInfo; a challenge frame (flag,
 * operation, payload) to onReceiveVehicleChallengeInfo.
 */
public final class ParkingBleManager {
    private static final ParkingBleManager INSTANCE = new ParkingBleManager();
    private final ConcurrentHashMap<String, RpaBusiness> businesses = new ConcurrentHashMap<>();

    private ParkingBleManager() {
    }

    public static ParkingBleManager getInstance() {
        return INSTANCE;
    }

    /**
     * A later registration for the same VIN replaces the earlier one. ConcurrentHashMap rejects a
     * null VIN or business with a NullPointerException. Nothing here removes an entry, not even a
     * disconnect.
     */
    public void registerRpa(String vin, RpaBusiness business) {
        businesses.put(vin, business);
    }

    public void onParkingFrame(String vin, byte[] body) {
        RpaBusiness business = businesses.get(vin);
        if (business == null) {
            LogUtils.d("ParkingBleManager", "no parking business for " + vin);
            return;
        }
        BleVehicleParkInfoResponse response = new BleVehicleParkInfoResponse();
        try {
            // A frame that fails to decode is logged and dropped without telling the business.
            response.decode(body);
        } catch (Exception e) {
            LogUtils.e("ParkingBleManager", "parking frame unreadable: " + e);
            return;
        }
        if (response.getType() == BleVehicleParkInfoResponse.TYPE_STATUS) {
            business.onReceiveVehicleInfo(response, vin);
        } else if (response.getType() == BleVehicleParkInfoResponse.TYPE_CHALLENGE) {
            byte[] data = response.getData();
            // A challenge frame needs its flag and operation bytes. Example: data {0x01, 0x90,
            // 0xAA} gives flag 1, operation 144 after masking (rather than -112) and a one-byte
            // payload. Exactly two bytes give an empty payload. Frames of any other type are
            // ignored.
            if (data.length < 2) {
                LogUtils.e("ParkingBleManager", "challenge frame too short");
                return;
            }
            byte[] payload = new byte[data.length - 2];
            System.arraycopy(data, 2, payload, 0, payload.length);
            business.onReceiveVehicleChallengeInfo(data[0] & 0xFF, data[1] & 0xFF, payload);
        }
    }

    public void onVehicleDisconnected(String vin) {
        RpaBusiness business = businesses.get(vin);
        if (business != null) {
            business.onVehicleDisConnected();
        }
    }
}
