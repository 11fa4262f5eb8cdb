/*
 * Stores widget state in the private SharedPreferences file "digital_key_widget.sp". Each method
 * logs at verbose level and returns without writing when context is null, and writes through
 * apply, which updates memory at once and saves in the background.
 */
package com.quariria.key.prefs;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.key.components.implementation.log.LogUtils;

public class WidgetPreferences {
    public static void saveConnectStatus(Context context, int status) {
        if (null == context) {
            LogUtils.v(WidgetPreferences.class, "");
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("digital_key_widget.sp",
                Context.MODE_PRIVATE);
        sharedPreferences.edit().putInt("connect_status", status).apply();
    }

    public static void saveString(Context context, String string) {
        if (null == context) {
            LogUtils.v(WidgetPreferences.class, "");
            return;
        }
        SharedPreferences sharedPreferences = context.getSharedPreferences("digital_key_widget.sp",
                Context.MODE_PRIVATE);
        // Every call stores under the same empty-string key, so it replaces the previous value.
        sharedPreferences.edit().putString("", string).apply();
    }
}
