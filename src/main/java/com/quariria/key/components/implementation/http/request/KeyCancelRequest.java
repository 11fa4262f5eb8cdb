package com.quariria.key.components.implementation.http.request;

/**
 * Cancels the user's key of a vehicle. Sent as the reqData of its operation.
 */
public class KeyCancelRequest {

    private final String vin;

    public KeyCancelRequest(String vin) {
        this.vin = vin;
    }

    public String getVin() {
        return vin;
    }
}
