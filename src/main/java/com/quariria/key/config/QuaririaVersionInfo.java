package com.quariria.key.config;

/**
 * Versions of the SDK and of the server protocol it talks (the version segment of the server
 * path, e.g. "v3" in "/sdk/apis/v3/business/operation").
 */
public final class QuaririaVersionInfo {

    public static final String SDK_VERSION_NAME = "3.0.0";
    public static final int SDK_VERSION_CODE = 23;

    private static final QuaririaVersionInfo INSTANCE = new QuaririaVersionInfo();

    private volatile String serverVersion = "";

    private QuaririaVersionInfo() {
    }

    public static QuaririaVersionInfo getInstance() {
        return INSTANCE;
    }

    /** Takes the server version from the server path now configured. */
    public void setServerVersion() {
        String path = SDKConfigManager.getSdkServerPath();
        String version = "";
        if (path != null) {
            for (String part : path.split("/")) {
                if (part.matches("v\\d+")) {
                    version = part;
                    break;
                }
            }
        }
        this.serverVersion = version;
    }

    public String getServerVersion() {
        return serverVersion;
    }

    public String getSdkVersionName() {
        return SDK_VERSION_NAME;
    }

    public int getSdkVersionCode() {
        return SDK_VERSION_CODE;
    }
}
