/*
 * Values of the analytics strategy. The class has no setters, so its values come from parsing.
 * isValid checks only the three URLs, not the switches, steps or levels, which stay 0 when absent.
 */
package com.quariria.key.components.implementation.http.response.bean;

import android.text.TextUtils;

/**
 * The analytics strategy from the server: collection switches and steps and the upload URLs.
 */
public class StrategyBean {

    private int baseCollectSwitch;
    private int vehicleStatusCollectSwitch;
    /**
     * This value is returned with no range check, so a step of 0 or a negative step reaches
     * callers as is.
     */
    private int vehicleStatusCollectStep;
    private int vehicleLogSwitch;
    private int vehicleLogLevel;
    private String baseCollectUrl;
    private String vehicleStatusCollectUrl;
    private String uploadStrategyUrl;

    /** All three URLs are present. */
    public boolean isValid() {
        // TextUtils.isEmpty treats null and "" alike, so a missing URL and an empty URL both make
        // the strategy invalid. A URL made only of spaces passes.
        return !TextUtils.isEmpty(baseCollectUrl) && !TextUtils.isEmpty(vehicleStatusCollectUrl)
                && !TextUtils.isEmpty(uploadStrategyUrl);
    }

    public int getBaseCollectSwitch() {
        return baseCollectSwitch;
    }

    public int getVehicleStatusCollectSwitch() {
        return vehicleStatusCollectSwitch;
    }

    public int getVehicleStatusCollectStep() {
        return vehicleStatusCollectStep;
    }

    public int getVehicleLogSwitch() {
        return vehicleLogSwitch;
    }

    public int getVehicleLogLevel() {
        return vehicleLogLevel;
    }

    public String getBaseCollectUrl() {
        return baseCollectUrl;
    }

    public String getVehicleStatusCollectUrl() {
        return vehicleStatusCollectUrl;
    }

    public String getUploadStrategyUrl() {
        return uploadStrategyUrl;
    }
}
