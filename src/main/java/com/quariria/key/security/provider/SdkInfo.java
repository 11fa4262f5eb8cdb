package com.quariria.key.security.provider;

/**
 * What a security provider says about itself: SDK version, build and channel, the secure
 * environment's version and the platform.
 */
public final class SdkInfo {
    private final String sdkVersion;
    private final String sdkBuild;
    private final String sdkChannel;
    private final String seVersion;
    private final String platform;

    public SdkInfo(String sdkVersion, String sdkBuild, String sdkChannel, String seVersion, String platform) {
        this.sdkVersion = sdkVersion;
        this.sdkBuild = sdkBuild;
        this.sdkChannel = sdkChannel;
        this.seVersion = seVersion;
        this.platform = platform;
    }

    public String getSdkVersion() {
        return sdkVersion;
    }

    public String getSdkBuild() {
        return sdkBuild;
    }

    public String getSdkChannel() {
        return sdkChannel;
    }

    public String getSeVersion() {
        return seVersion;
    }

    public String getPlatform() {
        return platform;
    }
}
