package com.quariria.ares;

import android.content.Context;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.core.AresContext;
import com.quariria.ares.core.AresManager;
import com.quariria.ares.core.AresSdk;
import com.quariria.ares.log.AresLog2;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * Entry of the analytics module for the app (click events) and the key SDK (execute events and
 * the common fields). Calls before {@link #init} are dropped.
 */
public final class AnalyticsOps {

    private AnalyticsOps() {
    }

    /**
     * Starts the module on the first call; later calls merge their configuration.
     */
    public static void init(Context context, AresConfiguration configuration) {
        AresSdk.init(context, configuration);
    }

    public static void addClickEvent(String eventId) {
        addClickEvent(eventId, null);
    }

    public static void addClickEvent(String eventId, AnalyticsValue value) {
        addEvent("click", eventId, value);
    }

    public static void addExecuteEvent(String eventId, AnalyticsValue value) {
        addEvent("execute", eventId, value);
    }

    public static void setTelephone(String telephone) {
        putCommon("telephone", telephone);
    }

    public static void setUserId(String userId) {
        putCommon("userId", userId);
    }

    public static void setVin(String vin) {
        putCommon("vin", vin);
    }

    public static void setKeyId(String keyId) {
        putCommon("keyId", keyId);
    }

    public static void setVckVersion(String vckVersion) {
        putCommon("vckVersion", vckVersion);
    }

    /**
     * Extra fields of the key SDK sent with every record (e.g. ta_version, ta_manufacturer).
     */
    public static void addAllSdkExtParam(Map<String, String> params) {
        AresContext context = AresSdk.getContext();
        if (context == null) {
            AresLog2.log("not initialised, sdk params dropped");
            return;
        }
        context.putSdkExtParams(params);
    }

    private static void addEvent(String type, String eventId, AnalyticsValue value) {
        AresManager manager = AresSdk.getManager();
        if (manager == null) {
            AresLog2.log("not initialised, event " + eventId + " dropped");
            return;
        }
        manager.addEvent(type, eventId, value);
    }

    private static void putCommon(String key, String value) {
        AresContext context = AresSdk.getContext();
        if (context == null) {
            AresLog2.log("not initialised, " + key + " dropped");
            return;
        }
        context.putCommonParam(key, value);
    }

    /**
     * Collects parameters for {@link #addAllSdkExtParam}.
     */
    public static final class Builder {

        private final Map<String, String> params = new LinkedHashMap<>();

        public Builder addParams(String key, String value) {
            params.put(key, value);
            return this;
        }

        public Map<String, String> getAll() {
            return new LinkedHashMap<>(params);
        }
    }
}
