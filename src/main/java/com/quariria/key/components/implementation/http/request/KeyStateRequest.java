package com.quariria.key.components.implementation.http.request;

/**
 * Asks for the state of the key of a vehicle. Sent as the reqData of its operation.
 */
public class KeyStateRequest {

    private final String vin;

    public KeyStateRequest(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
