package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCustomDataResponse;
import com.quariria.key.exception.QuaririaException;

/**
 * Result of custom data sent to the vehicle. Both methods are empty defaults.
 */
public class VehicleCustomDataListener {

    public void onSuccess(QuaririaVehicleCustomDataResponse response) {
    }

    public void onFailure(QuaririaVehicleCustomDataResponse response, QuaririaException exception) {
    }
}
