package com.quariria.key.components.implementation.http.request;

/**
 * Downloads the user's key of a vehicle again (after the key check asked for it). Sent as the
 * reqData of its operation.
 */
public class KeyReloadRequest {

    private final String vin;
    private final String keyId;
    private final String sdkChannel;
    private final String sdkPlatform;
    private final String seVersion;

    public KeyReloadRequest(String vin, String keyId, String sdkChannel, String sdkPlatform, String seVersion) {
        this.vin = vin;
        this.keyId = keyId;
        this.sdkChannel = sdkChannel;
        this.sdkPlatform = sdkPlatform;
        this.seVersion = seVersion;
    }

    public String getVin() {
        return vin;
    }

    public String getKeyId() {
        return keyId;
    }
}
