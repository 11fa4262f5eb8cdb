/*
 * Holds the five strings sent to download an owned key: the key id, an auth code, and the SDK
 * channel, platform and seVersion. The constructor sets each field once, and each getter returns
 * its field as given.
 */
package com.quariria.key.components.implementation.http.request;

/**
 * Downloads an owned key. Sent as the reqData of its operation.
 */
public class KeyLoadRequest {

    private final String keyId;
    private final String authCode;
    private final String sdkChannel;
    private final String sdkPlatform;
    private final String seVersion;

    /**
     * Nothing is checked or trimmed here, so nulls and empty strings reach the request body
     * unchanged.
     */
    public KeyLoadRequest(String keyId, String authCode, String sdkChannel, String sdkPlatform, String seVersion) {
        this.keyId = keyId;
        this.authCode = authCode;
        this.sdkChannel = sdkChannel;
        this.sdkPlatform = sdkPlatform;
        this.seVersion = seVersion;
    }

    public String getKeyId() {
        return keyId;
    }

    public String getAuthCode() {
        return authCode;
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
