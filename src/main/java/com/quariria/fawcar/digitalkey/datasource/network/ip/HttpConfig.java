/*
 * Picks one of five server environments once, when the class loads, from AppConfig's flags. It
 * turns that choice into base addresses for the app API and the SDK API, plus four H5 page URLs
 * built by appending fixed paths to the app base. For the local environment the address comes from
 * the saved local_server_url setting, and the static block also points DefaultConfig's analytics
 * collect and upload-strategy URLs at it. Every getter reads environmentType on each call, so
 * setEnvironmentType changes later lookups.
 */
package com.quariria.fawcar.digitalkey.datasource.network.ip;

import com.quariria.library.config.AppConfig;
import com.quariria.key.components.dependence.analytics.config.DefaultConfig;
import com.quariria.library.saver.SaverOps;

/**
 * ip 地址配置
 *
 */
public class HttpConfig {

    /**
     * Environment codes compared against environmentType; the getters send any value other than
     * these five to the UAT addresses.
     */
    public static int TYPE_UAT = 1;
    public static int TYPE_RELEASE = 2;
    public static int TYPE_PRE_RELEASE = 3;
    public static int TYPE_DEBUG = 0;
    public static int TYPE_LOCAL = 4;
    /**
     * The flags are checked in the order release, debug, pre-release, local, so if several are
     * true the first one wins; if none is true the result is UAT.
     */
    private static int environmentType = AppConfig.isRelease() ? TYPE_RELEASE : (
            AppConfig.isDebug() ? TYPE_DEBUG : (
                    AppConfig.isPreRelease() ? TYPE_PRE_RELEASE : (AppConfig.isLocal() ? TYPE_LOCAL : TYPE_UAT)
            ));
    /**
     * sdk 接口地址
     */
    private static String sdkUat = "http://uat-dk.vendor.example:8777";
    private static String sdkRelease = "https://prod-dk.oem.example";
    private static String sdkPreRelease = "https://pre-oem-dk.vendor-cn.example/sdk/apis/v3/business/operation/";
    private static String sdkDebug = "http://uat-oem-dk.vendor.example:8777";
    private static String H5_PROTOCOL = "/app/apis/v1/html/protocol";
    private static String H5_PRIVATE_PROTOCOL = "/app/apis/v1/html/privateProtocol";
    private static String H5_HELP = "/app/apis/v1/html/appDes";
    private static String H5_QA = "/app/apis/v1/html/help";
    /**
     * app接口地址
     */
    private static String appUat = "http://uat-dk.vendor.example:8777";
    private static String appRelease = "https://prod-dk.oem.example";
    private static String appPreRelease = "https://pre-oem-dk.vendor-cn.example/app/";
    private static String appDebug = "http://uat-oem-dk.vendor.example:8777";

    static {
        // On this machine the SDK's analytics report to the same local server.
        if (environmentType == TYPE_LOCAL) {
            // This runs only once, when the class loads, so a later setEnvironmentType neither
            // sets nor clears these analytics URLs.
            DefaultConfig.defaultCollectUrl = getLocalUrl() + "/analysis/apis/v3/collect";
            DefaultConfig.defaultVehicleStatusCollectUrl = getLocalUrl() + "/analysis/apis/v3/collect";
            DefaultConfig.defaultUploadStrategyUrl = getLocalUrl() + "/analysis/apis/v3/uploadStrategy";
        }
    }

    /**
     * The server stand-in on this machine (env_index 4); SaverOps "local_server_url" overrides the
     * address, e.g. for a stand-in on another port.
     */
    private static String getLocalUrl() {
        String url = SaverOps.getInstance().getString("local_server_url");
        // A missing or empty saved value falls back to the built-in loopback default. The setting
        // is read on every call, so a change takes effect on the next lookup.
        return url == null || url.isEmpty() ? "http://127.0.0.1:8777" : url;
    }

    public static String getAppUrl() {
        return environmentType == TYPE_LOCAL ? getLocalUrl() : environmentType == TYPE_DEBUG ? appDebug : (environmentType == TYPE_RELEASE ? appRelease : (environmentType == TYPE_PRE_RELEASE ? appPreRelease : appUat));
    }

    public static String getH5Help() {
        return getAppUrl().concat(H5_HELP);
    }

    public static String getH5PrivateProtocol() {
        return getAppUrl().concat(H5_PRIVATE_PROTOCOL);
    }

    public static String getH5Protocol() {
        return getAppUrl().concat(H5_PROTOCOL);
    }

    public static String getH5Qa() {
        return getAppUrl().concat(H5_QA);
    }

    public static String getSdkUrl() {
        return environmentType == TYPE_LOCAL ? getLocalUrl() : environmentType == TYPE_DEBUG ? sdkDebug : (environmentType == TYPE_RELEASE ? sdkRelease : (environmentType == TYPE_PRE_RELEASE ? sdkPreRelease : sdkUat));
    }

    public static void setEnvironmentType(int environmentType) {
        HttpConfig.environmentType = environmentType;
    }
}
