/*
 * Keeps calibration text per VIN in an in-memory map guarded by the instance lock and mirrored to
 * a preferences file: init(context) replaces the map with what is stored, setCalibrateData changes
 * memory only, and onSave(context) writes it back. Changes are lost unless onSave runs, and an
 * init after unsaved changes drops them.
 */
package com.quariria.key.cache;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * Calibration data of each vehicle (hex text, by VIN), kept in the SDK's preferences.
 */
public final class BleCalibrateCache {

    private static final String PREFS = "quariria_ble_calibrate";
    private static final BleCalibrateCache INSTANCE = new BleCalibrateCache();

    private final java.util.Map<String, String> data = new java.util.HashMap<>();

    private BleCalibrateCache() {
    }

    public static BleCalibrateCache getInstance() {
        return INSTANCE;
    }

    /** Reads the stored data. */
    public synchronized BleCalibrateCache init(Context context) {
        if (context != null) {
            data.clear();
            for (java.util.Map.Entry<String, ?> entry : prefs(context).getAll().entrySet()) {
                // String.valueOf turns any stored value into text, so an entry that is not a
                // string still loads.
                data.put(entry.getKey(), String.valueOf(entry.getValue()));
            }
        }
        return this;
    }

    public synchronized BleCalibrateCache setCalibrateData(String vin, String hexData) {
        // A null VIN is ignored instead of becoming a map key.
        if (vin != null) {
            data.put(vin, hexData);
        }
        return this;
    }

    public synchronized String getCalibrateData(String vin) {
        return data.get(vin);
    }

    public synchronized BleCalibrateCache onSave(Context context) {
        if (context != null) {
            SharedPreferences.Editor editor = prefs(context).edit();
            for (java.util.Map.Entry<String, String> entry : data.entrySet()) {
                // Only adds or overwrites entries; a VIN no longer in memory keeps whatever the
                // file holds.
                editor.putString(entry.getKey(), entry.getValue());
            }
            editor.apply();
        }
        return this;
    }

    private static SharedPreferences prefs(Context context) {
        return context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }
}
