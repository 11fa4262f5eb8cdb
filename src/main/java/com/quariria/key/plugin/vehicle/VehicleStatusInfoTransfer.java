package com.quariria.key.plugin.vehicle;

import com.quariria.key.config.vehicle.VehicleStatusInfo;

import java.util.ArrayList;

/**
 * Reads the vehicle's status bytes.
 */
public interface VehicleStatusInfoTransfer {
    /** The warning codes (VehicleWarnEvent) the status shows. */
    ArrayList<Integer> getWarnItemList(byte[] bytes);

    /** The decoded status, or null when the bytes are too few. */
    VehicleStatusInfo onTransfer(byte[] bytes);
}
