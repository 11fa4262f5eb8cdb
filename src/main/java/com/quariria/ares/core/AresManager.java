package com.quariria.ares.core;

import com.quariria.ares.AnalyticsValue;

/**
 * What the analytics module does with events; reached through {@link AresSdk#getManager()}.
 */
public interface AresManager {

    /**
     * Records an event of the given type ("click" for the app's user actions, "execute" for the
     * key SDK's business results).
     */
    void addEvent(String type, String eventId, AnalyticsValue value);

    /**
     * Fetches the strategy again from the configured strategy URL and posts what is recorded.
     * Called when the app goes to the background.
     */
    void reloadRemoteConfig();

    /**
     * Posts the recorded events to the upload URL now.
     */
    void flush();
}
