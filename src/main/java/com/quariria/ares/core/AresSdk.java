/*
 * Keeps one AresManagerImpl per process and gives the rest of the module its manager, context and
 * session tracker. init builds the manager, its AresContext and session tracking on the first call
 * and merges the configuration on later calls; each time it resets logging from the merged result
 * and flushes stored records. getManager and getContext read the volatile field without locking,
 * so they return null until the first init has assigned it.
 */
package com.quariria.ares.core;

import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.quariria.ares.analytics.AresManagerImpl;
import com.quariria.ares.config.AresConfiguration;
import com.quariria.ares.log.AresLog2;
import com.quariria.ares.session.SessionTracker;

/**
 * Holder of the process's single analytics manager. The first init builds it and starts session
 * tracking; later inits only merge their configuration.
 */
public final class AresSdk {

    private static volatile AresManagerImpl manager;
    /**
     * Guarded by the AresSdk class lock, which is taken both by the synchronized static methods
     * and by the start runnable.
     */
    private static SessionTracker sessionTracker;

    private AresSdk() {
    }

    public static synchronized void init(Context context, AresConfiguration configuration) {
        if (manager == null) {
            AresContext aresContext = new AresContext(context);
            aresContext.applyConfiguration(configuration);
            AresLog2.setEnabled(aresContext.getConfiguration().isEnableLog());
            manager = new AresManagerImpl(aresContext);
            startSessionTracking(aresContext);
        } else {
            manager.getAresContext().applyConfiguration(configuration);
            AresLog2.setEnabled(manager.getAresContext().getConfiguration().isEnableLog());
        }
        AresLog2.log("init, appId=" + manager.getAresContext().getConfiguration().getAppId()
                + ", uploadUrl=" + manager.getAresContext().getConfiguration().getUploadUrl());
        // Runs on every init, so records stored in an earlier run are posted as soon as an upload
        // URL is known.
        manager.flush();
    }

    /**
     * Null before the first init.
     */
    public static AresManager getManager() {
        return manager;
    }

    public static AresContext getContext() {
        AresManagerImpl current = manager;
        return current == null ? null : current.getAresContext();
    }

    public static synchronized SessionTracker getSessionTracker() {
        return sessionTracker;
    }

    /**
     * SessionTracker binds its Handler to the constructing thread, so it is built on the main
     * thread.
     */
    private static void startSessionTracking(final AresContext aresContext) {
        final Context appContext = aresContext.getContext();
        // Without an Application, no lifecycle callbacks are registered and records carry no
        // sessionId.
        if (!(appContext instanceof Application)) {
            return;
        }
        Runnable start = new Runnable() {
            @Override
            public void run() {
                synchronized (AresSdk.class) {
                    if (sessionTracker == null) {
                        sessionTracker = new SessionTracker(aresContext);
                        ((Application) appContext).registerActivityLifecycleCallbacks(sessionTracker);
                    }
                }
            }
        };
        if (Looper.myLooper() == Looper.getMainLooper()) {
            start.run();
        } else {
            // Posted when init runs on another thread, so the tracker may still be null for events
            // recorded right after init.
            new Handler(Looper.getMainLooper()).post(start);
        }
    }
}
