package com.quariria.key.components.implementation.http.request;

/**
 * First activation step: the server authenticates the vehicle's bind data. Sent as the reqData of its operation.
 */
public class ActAuthRequest {

    private final String vin;
    private final String authData;

    public ActAuthRequest(String vin, String authData) {
        this.vin = vin;
        this.authData = authData;
    }

    public String getVin() {
        return vin;
    }

    public String getAuthData() {
        return authData;
    }
}
