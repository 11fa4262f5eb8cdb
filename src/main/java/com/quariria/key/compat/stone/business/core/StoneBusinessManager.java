package com.quariria.key.compat.stone.business.core;

import android.content.Context;

import com.quariria.key.cache.AppContextCache;

/**
 * Holds the context the business layer runs with, set at init.
 */
public final class StoneBusinessManager {

    private static final StoneBusinessManager INSTANCE = new StoneBusinessManager();

    private StoneBusinessManager() {
    }

    public static StoneBusinessManager getInstance() {
        return INSTANCE;
    }

    public void init(Context context) {
        AppContextCache.setContext(context);
    }
}
