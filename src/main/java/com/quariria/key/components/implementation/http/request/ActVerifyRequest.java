package com.quariria.key.components.implementation.http.request;

/**
 * Last activation step: the server verifies the vehicle's signature and issues the real key. Sent as the reqData of its operation.
 */
public class ActVerifyRequest {

    private final String vin;
    private final String signature;
    private final String sdkChannel;
    private final String sdkPlatform;
    private final String seVersion;

    public ActVerifyRequest(String vin, String signature, String sdkChannel, String sdkPlatform, String seVersion) {
        this.vin = vin;
        this.signature = signature;
        this.sdkChannel = sdkChannel;
        this.sdkPlatform = sdkPlatform;
        this.seVersion = seVersion;
    }

    public String getVin() {
        return vin;
    }

    public String getSignature() {
        return signature;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public String getSdkPlatform() {
        return sdkPlatform;
    }

    public String getSeVersion() {
        return seVersion;
    }
}
