/*
 * Lazily creates one instance over a private SharedPreferences file and reads and writes string
 * values through it.
 */
package com.quariria.base.util;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.base.App;

/**
 * Key-value store of the base library on its own SharedPreferences file, opened with App.context
 * on first use.
 */
public class LocalSaver {

    private static final String PREFS_NAME = "quariria_base_saver";

    private static LocalSaver instance;

    private final SharedPreferences preferences;

    private LocalSaver(Context context) {
        preferences = context.getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
    }

    public static synchronized LocalSaver getIns() {
        if (instance == null) {
            // App.context must already be set, since the first call opens the file with it.
            instance = new LocalSaver(App.context);
        }
        return instance;
    }

    public String getString(String key, String defValue) {
        return preferences.getString(key, defValue);
    }

    public void putString(String key, String value) {
        // apply() updates memory at once and writes to disk in the background, so a read right
        // after sees the new value.
        preferences.edit().putString(key, value).apply();
    }
}
