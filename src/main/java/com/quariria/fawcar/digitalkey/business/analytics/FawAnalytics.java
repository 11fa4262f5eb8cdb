/*
 * A thin static wrapper over AnalyticsOps.addClickEvent. Both overloads pass their arguments
 * straight through, and extending AnalyticsConstants lets callers write FawAnalytics.EVENT_ID_
 * names directly.
 */
package com.quariria.fawcar.digitalkey.business.analytics;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;

public class FawAnalytics extends AnalyticsConstants {
    /**
     * 无参数的事件添加
     */
    public static void addClickEvent(String eventId) {
        AnalyticsOps.addClickEvent(eventId);
    }

    /**
     * 类参数的事件添加
     */
    public static void addClickEvent(String eventId, AnalyticsValue analyticsValue) {
        AnalyticsOps.addClickEvent(eventId, analyticsValue);
    }
}
