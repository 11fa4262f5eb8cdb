package com.quariria.key.components.implementation.http.request;

/**
 * Revokes a key shared to another user. Sent as the reqData of its operation.
 */
public class KeyRevokeRequest {

    private final String keyId;
    private final String vin;

    public KeyRevokeRequest(String keyId, String vin) {
        this.keyId = keyId;
        this.vin = vin;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getVin() {
        return vin;
    }
}
