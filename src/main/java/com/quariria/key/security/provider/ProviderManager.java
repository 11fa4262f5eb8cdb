package com.quariria.key.security.provider;

/**
 * Holds the security provider DKTAHelper uses. prepare() makes it once.
 */
public final class ProviderManager {
    private static volatile ProviderManager instance;

    private SecurityProvider provider;

    private ProviderManager() {
    }

    public static ProviderManager getInstance() {
        if (instance == null) {
            synchronized (ProviderManager.class) {
                if (instance == null) {
                    instance = new ProviderManager();
                }
            }
        }
        return instance;
    }

    public synchronized void prepare() {
        if (provider == null) {
            provider = new EngineSecurityProvider();
        }
    }

    /** The provider; prepare() makes it if no call has yet. */
    public synchronized SecurityProvider getProvider() {
        prepare();
        return provider;
    }
}
