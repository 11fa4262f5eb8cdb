/*
 * Process-wide SDK state behind one singleton: a static application context shared with
 * AppContextHolder, and instance flags for whether init is running or finished, plus the base URL
 * and extra features kept from init. Every field is volatile, so a value set on one thread is read
 * fresh on another; nothing here ties the two flags together, so callers set each one themselves.
 */
package com.quariria.key.cache;

import android.content.Context;

import com.quariria.key.app.AppContextHolder;

import java.util.HashMap;

/**
 * Process state of the SDK: its context, whether init is running or done, and the server base
 * URL and extra features given at init.
 */
public final class AppContextCache {

    private static final AppContextCache INSTANCE = new AppContextCache();

    /**
     * Static, unlike the other fields, so static getters can read it without the instance.
     */
    private static volatile Context context;

    private volatile boolean initializing;
    private volatile boolean initialized;
    private volatile String baseUrl;
    private volatile HashMap<String, Object> extraFeatureList;

    private AppContextCache() {
    }

    public static AppContextCache getInstance() {
        return INSTANCE;
    }

    public static Context getContext() {
        return context;
    }

    public static void setContext(Context ctx) {
        if (ctx != null) {
            // The application context is kept in preference to the one given, so no screen's
            // context is held; the given one is used only when it has no application context, and
            // the choice is passed on so AppContextHolder holds the same context.
            context = ctx.getApplicationContext() != null ? ctx.getApplicationContext() : ctx;
            AppContextHolder.setContext(context);
        }
    }

    /**
     * Fills the context from the running application when none was set.
     */
    public static void init() {
        // A context already set is never replaced.
        if (context == null) {
            context = AppContextHolder.getContext();
        }
    }

    public static void prepare() {
        init();
    }

    public static void ensureInitialized() {
        init();
    }

    /**
     * Unlike getContext, this first tries to fill the context, so it returns null only when the
     * holder has none either.
     */
    public static Context getAppContext() {
        init();
        return context;
    }

    public boolean isInitializing() {
        return initializing;
    }

    public void setInitializing(boolean initializing) {
        this.initializing = initializing;
    }

    public boolean isInitialized() {
        return initialized;
    }

    public void setInitialized(boolean initialized) {
        this.initialized = initialized;
    }

    public String getBaseUrl() {
        return baseUrl;
    }

    public void setBaseUrl(String baseUrl) {
        this.baseUrl = baseUrl;
    }

    public HashMap<String, Object> getExtraFeatureList() {
        return extraFeatureList;
    }

    public void setExtraFeatureList(HashMap<String, Object> extraFeatureList) {
        this.extraFeatureList = extraFeatureList;
    }
}
