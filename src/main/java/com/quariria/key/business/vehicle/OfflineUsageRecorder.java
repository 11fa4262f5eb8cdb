package com.quariria.key.business.vehicle;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.key.cache.AppContextCache;

/**
 * How many more times a key may be used without network, per VIN, kept in shared preferences.
 * A VIN never set has none left.
 */
public final class OfflineUsageRecorder {
    private static final String PREFS = "quariria_offline_usage";

    private final String vin;
    private int remaining;

    private OfflineUsageRecorder(String vin, int remaining) {
        this.vin = vin;
        this.remaining = remaining;
    }

    private static SharedPreferences prefs() {
        Context context = AppContextCache.getContext();
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static OfflineUsageRecorder forVin(String vin) {
        SharedPreferences prefs = prefs();
        return new OfflineUsageRecorder(vin, prefs == null ? 0 : prefs.getInt(vin, 0));
    }

    /** Sets the remaining count to the allowed offline uses. */
    public OfflineUsageRecorder setUsageTime(int usageTime) {
        this.remaining = usageTime;
        return this;
    }

    public int getRemainingCount() {
        return remaining;
    }

    public void save() {
        SharedPreferences prefs = prefs();
        if (prefs != null) {
            prefs.edit().putInt(vin, remaining).apply();
        }
    }

    /** Same as forVin (the key's records are kept by VIN). */
    public static OfflineUsageRecorder forKey(String vin) {
        return forVin(vin);
    }

    /** Same as getRemainingCount. */
    public int getCount() {
        return getRemainingCount();
    }

    /** Same as setUsageTime. */
    public OfflineUsageRecorder setLimit(int usageTime) {
        return setUsageTime(usageTime);
    }

    /** Same as setUsageTime. */
    public OfflineUsageRecorder withOfflineUsageTime(int usageTime) {
        return setUsageTime(usageTime);
    }

    /** Same as save. */
    public void commit() {
        save();
    }
}
