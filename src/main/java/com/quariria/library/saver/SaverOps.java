package com.quariria.library.saver;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.library.BaseApp;

/**
 * Key-value store of the app on one SharedPreferences file. The file is opened on first use with
 * the application context, so it can be used as soon as BaseApp.onCreate has started.
 */
public class SaverOps {

    private static final String PREFS_NAME = "quariria_saver";

    private static volatile SaverOps instance;

    private final Context context;
    private final SharedPreferences preferences;

    private SaverOps(Context context) {
        this.context = context;
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    /**
     * The store of the current application; opened again when a new application instance has
     * started in the same process.
     */
    public static SaverOps getInstance() {
        BaseApp app = BaseApp.getInstance();
        SaverOps saver = instance;
        if (saver == null || (app != null && saver.context != app)) {
            synchronized (SaverOps.class) {
                saver = instance;
                if (saver == null || (app != null && saver.context != app)) {
                    saver = new SaverOps(app);
                    instance = saver;
                }
            }
        }
        return saver;
    }

    /**
     * "" when the key is absent.
     */
    public String getString(String key) {
        return preferences.getString(key, "");
    }

    public boolean getBoolean(String key) {
        return getBoolean(key, false);
    }

    public boolean getBoolean(String key, boolean defValue) {
        return preferences.getBoolean(key, defValue);
    }

    public int getInt(String key) {
        return getInt(key, 0);
    }

    public int getInt(String key, int defValue) {
        return preferences.getInt(key, defValue);
    }

    public long getLong(String key, long defValue) {
        return preferences.getLong(key, defValue);
    }

    public void applyString(String key, String value) {
        preferences.edit().putString(key, value).apply();
    }

    public void applyBoolean(String key, boolean value) {
        preferences.edit().putBoolean(key, value).apply();
    }

    public void applyInt(String key, int value) {
        preferences.edit().putInt(key, value).apply();
    }

    public void applyLong(String key, long value) {
        preferences.edit().putLong(key, value).apply();
    }

    /**
     * Writes at once; true when the value reached storage.
     */
    public boolean commitString(String key, String value) {
        return preferences.edit().putString(key, value).commit();
    }
}
