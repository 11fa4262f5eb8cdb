/*
 * Keeps one process-wide Context: setContext stores the application-level context of what it is
 * given, and getContext looks one up by reflection only while none is stored.
 */
package com.quariria.key.app;

import android.annotation.SuppressLint;
import android.app.Application;
import android.content.Context;

import java.lang.reflect.Method;

/**
 * The application context, taken from the running process (ActivityThread.currentApplication)
 * so that SDK code reached before initSecureKey still has one.
 */
public final class AppContextHolder {

    private static volatile Context context;

    private AppContextHolder() {
    }

    public static Context getContext() {
        if (context == null) {
            synchronized (AppContextHolder.class) {
                // Rechecked under the lock so concurrent first callers run the lookup once; a null
                // result leaves the field empty, so later calls try again.
                if (context == null) {
                    context = currentApplication();
                }
            }
        }
        return context;
    }

    public static Context getAppContext() {
        return getContext();
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            // Falls back to ctx itself when it has no application context; a null ctx changes
            // nothing.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
        }
    }

    @SuppressLint("PrivateApi")
    private static Context currentApplication() {
        try {
            Class<?> activityThread = Class.forName("android.app.ActivityThread");
            Method method = activityThread.getMethod("currentApplication");
            Application application = (Application) method.invoke(null);
            return application;
        } catch (Exception e) {
            return null;
        }
    }
}
