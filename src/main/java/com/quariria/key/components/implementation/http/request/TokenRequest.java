/*
 * Request body asking for the SDK token of a user and device: user id, mobile number, SDK channel,
 * platform, seVersion and a signature. The constructor sets each field once, and each getter
 * returns its field unchanged.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * Asks the server for the SDK token and authorization of this user and device. Sent as the reqData of its operation.
 */
public class TokenRequest {

    private final String userId;
    private final String mobileNo;
    private final String sdkChannel;
    private final String sdkPlatform;
    private final String seVersion;
    private final String signature;

    /**
     * No field is checked or trimmed here, so nulls and empty strings reach the request body as
     * given.
     */
    public TokenRequest(String userId, String mobileNo, String sdkChannel, String sdkPlatform, String seVersion, String signature) {
        this.userId = userId;
        this.mobileNo = mobileNo;
        this.sdkChannel = sdkChannel;
        this.sdkPlatform = sdkPlatform;
        this.seVersion = seVersion;
        this.signature = signature;
    }

    public String getUserId() {
        return userId;
    }

    public String getMobileNo() {
        return mobileNo;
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

    public String getSignature() {
        return signature;
    }
}
