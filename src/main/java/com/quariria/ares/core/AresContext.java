package com.quariria.ares.core;

import android.content.Context;
import android.os.Build;

import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.util.DeviceIdStore;

import java.util.LinkedHashMap;
import java.util.Map;

/**
 * State shared by the analytics module: the application context, the merged configuration, the
 * common fields sent with every record (user, telephone, vehicle, key, SDK version) and the extra
 * parameters that the key SDK adds.
 */
public final class AresContext {

    private final Context context;
    private final AresConfiguration configuration = new AresConfiguration();
    private final Map<String, String> commonParams = new LinkedHashMap<>();
    private final Map<String, String> sdkExtParams = new LinkedHashMap<>();
    private String deviceId;

    public AresContext(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
    }

    public Context getContext() {
        return context;
    }

    public AresConfiguration getConfiguration() {
        return configuration;
    }

    public synchronized void applyConfiguration(AresConfiguration other) {
        configuration.merge(other);
    }

    /**
     * A random id kept in the module's own preferences, the same for every record of this install.
     */
    public synchronized String getDeviceId() {
        if (deviceId == null) {
            deviceId = DeviceIdStore.getDeviceId(context);
        }
        return deviceId;
    }

    public synchronized void putCommonParam(String key, String value) {
        commonParams.put(key, value);
    }

    public synchronized void putSdkExtParams(Map<String, String> params) {
        if (params != null) {
            sdkExtParams.putAll(params);
        }
    }

    /**
     * The fields sent with every record.
     */
    public synchronized Map<String, String> snapshotCommonParams() {
        Map<String, String> all = new LinkedHashMap<>();
        all.put("appId", configuration.getAppId());
        all.put("guid", configuration.getGuid());
        all.put("deviceId", getDeviceId());
        all.put("os", "android");
        all.put("osVersion", String.valueOf(Build.VERSION.SDK_INT));
        all.put("brand", Build.BRAND);
        all.put("model", Build.MODEL);
        all.putAll(commonParams);
        all.putAll(sdkExtParams);
        return all;
    }
}
