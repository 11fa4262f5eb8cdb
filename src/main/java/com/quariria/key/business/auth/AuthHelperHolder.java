/*
 * Process-wide singleton data source whose generate step creates a new AesAuthHelper, each with
 * its own callback and retry flag.
 */
package com.quariria.key.business.auth;

import com.quariria.key.cache.BleDataSource;

public class AuthHelperHolder extends BleDataSource {
    private static volatile AuthHelperHolder instance;

    private AuthHelperHolder() {
    }

    /**
     * Double-checked locking; the volatile field lets threads that skip the lock see the fully
     * constructed instance.
     */
    public static AuthHelperHolder getInstance() {
        if (instance == null) {
            synchronized (AuthHelperHolder.class) {
                if (instance == null) {
                    instance = new AuthHelperHolder();
                }
            }
        }
        return instance;
    }

    @Override
    protected Object generate() {
        return new AesAuthHelper();
    }
}
