/*
 * Parses JSON text with Gson and pushes each recognised key into a static setter of
 * QuaririaSdkConfig, one key at a time in a fixed order. Parse errors and apply errors are caught
 * separately, so each logs its own message, and both give false. A failing key does not roll back
 * the keys applied before it.
 */
package com.quariria.key.config;

import android.text.TextUtils;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariria.key.components.implementation.log.LogUtils;

/**
 * Applies SDK settings given as JSON (the app's assets/sdkConfig.json, or later updates). Known
 * keys: offlineUsageTime, bleMtuSize, bleNamePrefix, bleNameType, bleLocationType,
 * bleAdvertisingType, gattVersion, activationType, rtcCalibrateType, supportAutoPair,
 * supportDirectConnect, legacyVersion, handshakeProtocol, handshakeProtocolTimeOut. Other keys are
 * ignored.
 */
public final class ConfigJsonManager {

    private ConfigJsonManager() {
    }

    /** Applies the JSON; false when it is empty or not a JSON object. */
    public static boolean loadConfigJson(String json) {
        // Null and empty text are rejected before parsing.
        if (TextUtils.isEmpty(json)) {
            return false;
        }
        JsonObject config;
        try {
            // A JSON array, number or string parses without error but is not an object, so the
            // method returns false without logging.
            JsonElement element = new JsonParser().parse(json);
            if (!element.isJsonObject()) {
                return false;
            }
            config = element.getAsJsonObject();
        } catch (Exception e) {
            LogUtils.e(ConfigJsonManager.class, "sdk config json error: " + e);
            return false;
        }
        // getAsInt or getAsBoolean throws when a value has the wrong shape, for example
        // {"bleMtuSize":"big"}. The exception is logged and false is returned, but keys already
        // set earlier in apply keep their new values.
        try {
            apply(config);
        } catch (Exception e) {
            LogUtils.e(ConfigJsonManager.class, "sdk config value error: " + e);
            return false;
        }
        return true;
    }

    /** Applies an update; an empty text changes nothing. */
    public static boolean updateConfig(String json) {
        // Gives the same result as loadConfigJson, whose own empty check already returns false;
        // this check only skips the call.
        return !TextUtils.isEmpty(json) && loadConfigJson(json);
    }

    /**
     * Absent keys leave their current values, so an update need list only what changes. A key
     * present with a JSON null value makes its getAs call throw, which stops the remaining keys.
     */
    private static void apply(JsonObject c) {
        if (c.has("offlineUsageTime")) {
            QuaririaSdkConfig.setOfflineUsageTime(c.get("offlineUsageTime").getAsInt());
        }
        if (c.has("bleMtuSize")) {
            QuaririaSdkConfig.setBleMtuSize(c.get("bleMtuSize").getAsInt());
        }
        if (c.has("bleNamePrefix")) {
            QuaririaSdkConfig.setBleNamePrefix(c.get("bleNamePrefix").getAsString());
        }
        if (c.has("bleNameType")) {
            QuaririaSdkConfig.setBleNameType(c.get("bleNameType").getAsInt());
        }
        if (c.has("bleLocationType")) {
            QuaririaSdkConfig.setBleLocationType(c.get("bleLocationType").getAsInt());
        }
        if (c.has("bleAdvertisingType")) {
            QuaririaSdkConfig.setBleAdvertisingType(c.get("bleAdvertisingType").getAsInt());
        }
        if (c.has("gattVersion")) {
            QuaririaSdkConfig.setGattVersion(c.get("gattVersion").getAsInt());
        }
        if (c.has("activationType")) {
            QuaririaSdkConfig.setActivationType(c.get("activationType").getAsInt());
        }
        if (c.has("rtcCalibrateType")) {
            QuaririaSdkConfig.setRtcCalibrateType(c.get("rtcCalibrateType").getAsInt());
        }
        if (c.has("supportAutoPair")) {
            QuaririaSdkConfig.setSupportAutoPair(c.get("supportAutoPair").getAsBoolean());
        }
        if (c.has("supportDirectConnect")) {
            QuaririaSdkConfig.setSupportDirectConnect(c.get("supportDirectConnect").getAsBoolean());
        }
        if (c.has("legacyVersion")) {
            QuaririaSdkConfig.setLegacyVersion(c.get("legacyVersion").getAsBoolean());
        }
        if (c.has("handshakeProtocol")) {
            // The JSON key handshakeProtocol feeds setEnableHandshakeProtocol; the two names
            // differ.
            QuaririaSdkConfig.setEnableHandshakeProtocol(c.get("handshakeProtocol").getAsBoolean());
        }
        if (c.has("handshakeProtocolTimeOut")) {
            QuaririaSdkConfig.setHandshakeProtocolTimeOut(c.get("handshakeProtocolTimeOut").getAsInt());
        }
    }
}
