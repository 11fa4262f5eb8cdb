/*
 * Holds the fixed values of the temporary-key request. RequestCenter.requestActivate serializes
 * this object with Gson as the reqData of operation 30.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * Asks for the temporary key used to activate a vehicle. Sent as the reqData of its operation.
 */
public class ActRequest {

    /**
     * Gson writes these private fields by name, so renaming a field changes the JSON key the
     * server receives.
     */
    private final String vin;
    private final String telephone;
    private final String sdkChannel;
    private final String sdkPlatform;
    private final String seVersion;

    public ActRequest(String vin, String telephone, String sdkChannel, String sdkPlatform, String seVersion) {
        this.vin = vin;
        this.telephone = telephone;
        this.sdkChannel = sdkChannel;
        this.sdkPlatform = sdkPlatform;
        this.seVersion = seVersion;
    }

    public String getVin() {
        return vin;
    }

    public String getTelephone() {
        return telephone;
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
