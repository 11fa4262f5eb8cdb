package com.quariria.key.components.implementation.http.request;

/**
 * Asks whether a vehicle is activated for this user. Sent as the reqData of its operation.
 */
public class StateCheckRequest {

    private final String vin;

    public StateCheckRequest(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
