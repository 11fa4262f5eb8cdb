package com.quariria.key.components.implementation.http.request;

/**
 * Asks for a vehicle's information (its BLE MAC). Sent as the reqData of its operation.
 */
public class GetVehicleInfoRequest {

    private final String vin;

    public GetVehicleInfoRequest(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
