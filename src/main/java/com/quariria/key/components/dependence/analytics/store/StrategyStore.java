/*
 * In-memory copy of the analytics strategy backed by a private preferences file, used in two-step
 * chains: load(context).onLoad(cb) reads the file into the shared field and hands it on, and
 * save(bean).onSave(context) replaces the field and writes it back. Both steps act on the single
 * shared field, so they see whatever was last loaded or saved.
 */
package com.quariria.key.components.dependence.analytics.store;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.google.gson.JsonObject;
import com.quariria.key.components.dependence.analytics.config.ConfigKeys;
import com.quariria.key.components.dependence.analytics.config.DefaultConfig;
import com.quariria.key.components.implementation.http.response.bean.StrategyBean;

/**
 * The last analytics strategy from the server, kept in the private preferences
 * "dk_analytics_strategy" under the {@link ConfigKeys} names. Before any strategy was saved, load
 * gives the {@link DefaultConfig} values.
 */
public final class StrategyStore {

    private static final String PREFS_NAME = "dk_analytics_strategy";

    /**
     * Receives the strategy that {@link #load} read.
     */
    public interface LoadCallback {
        void onStrategyLoaded(StrategyBean strategy);
    }

    /**
     * Volatile since load, save and getStrategy may run on different threads; null until the first
     * load or non-null save.
     */
    private volatile StrategyBean strategy;

    private StrategyStore() {
    }

    public static StrategyStore getInstance() {
        return InstanceHolder.INSTANCE;
    }

    /**
     * Reads the stored strategy; hand it on with {@link #onLoad}.
     */
    public StrategyStore load(Context context) {
        // Each key missing from the file falls back to its DefaultConfig value, so a file never
        // written loads the defaults.
        SharedPreferences sp = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        JsonObject json = new JsonObject();
        // Stored under heartbeatSwitchKey but read into baseCollectSwitch; onSave uses the same
        // pairing, as it does for configurationUrlKey and uploadStrategyUrl.
        json.addProperty("baseCollectSwitch", sp.getInt(ConfigKeys.heartbeatSwitchKey, DefaultConfig.defaultBaseCollectSwitch));
        json.addProperty("vehicleStatusCollectSwitch",
                sp.getInt(ConfigKeys.vehicleStatusCollectSwitchKey, DefaultConfig.defaultVehicleStatusCollectSwitch));
        json.addProperty("vehicleStatusCollectStep",
                sp.getInt(ConfigKeys.vehicleStatusCollectStepKey, DefaultConfig.defaultVehicleStatusCollectStep));
        json.addProperty("vehicleLogSwitch", sp.getInt(ConfigKeys.vehicleLogSwitchKey, DefaultConfig.defaultVehicleLogSwitch));
        json.addProperty("vehicleLogLevel", sp.getInt(ConfigKeys.vehicleLogLevelKey, DefaultConfig.defaultVehicleLogLevel));
        json.addProperty("baseCollectUrl", sp.getString(ConfigKeys.baseCollectUrlKey, DefaultConfig.defaultCollectUrl));
        json.addProperty("vehicleStatusCollectUrl",
                sp.getString(ConfigKeys.vehicleStatusCollectUrlKey, DefaultConfig.defaultVehicleStatusCollectUrl));
        json.addProperty("uploadStrategyUrl", sp.getString(ConfigKeys.configurationUrlKey, DefaultConfig.defaultUploadStrategyUrl));
        // Going through JSON means the property names here must match StrategyBean's serialized
        // names, or those fields stay at their defaults.
        strategy = new Gson().fromJson(json, StrategyBean.class);
        return this;
    }

    public void onLoad(LoadCallback callback) {
        if (callback != null) {
            callback.onStrategyLoaded(strategy);
        }
    }

    /**
     * Takes a strategy; it is written with {@link #onSave}.
     */
    public StrategyStore save(StrategyBean strategy) {
        // A null strategy is ignored and the previous one kept, so a following onSave writes that
        // previous one.
        if (strategy != null) {
            this.strategy = strategy;
        }
        return this;
    }

    public void onSave(Context context) {
        // Snapshot so a concurrent save cannot mix two strategies into one write.
        StrategyBean current = strategy;
        if (current == null) {
            return;
        }
        SharedPreferences.Editor editor = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE).edit();
        editor.putInt(ConfigKeys.heartbeatSwitchKey, current.getBaseCollectSwitch());
        editor.putInt(ConfigKeys.vehicleStatusCollectSwitchKey, current.getVehicleStatusCollectSwitch());
        editor.putInt(ConfigKeys.vehicleStatusCollectStepKey, current.getVehicleStatusCollectStep());
        editor.putInt(ConfigKeys.vehicleLogSwitchKey, current.getVehicleLogSwitch());
        editor.putInt(ConfigKeys.vehicleLogLevelKey, current.getVehicleLogLevel());
        // The three URLs are written only when isValid holds; otherwise the stored URLs stay while
        // the five numbers are still overwritten.
        if (current.isValid()) {
            editor.putString(ConfigKeys.baseCollectUrlKey, current.getBaseCollectUrl());
            editor.putString(ConfigKeys.vehicleStatusCollectUrlKey, current.getVehicleStatusCollectUrl());
            editor.putString(ConfigKeys.configurationUrlKey, current.getUploadStrategyUrl());
        }
        // apply writes the file in the background; the in-memory field is already current, so
        // getStrategy sees the new strategy at once.
        editor.apply();
    }

    /**
     * The strategy last loaded or saved, or null before either.
     */
    public StrategyBean getStrategy() {
        return strategy;
    }

    static final class InstanceHolder {
        static final StrategyStore INSTANCE = new StrategyStore();
    }
}
