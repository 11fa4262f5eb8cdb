/*
 * Reports analytics events for key connections and key online checks through the shared
 * AnalyticsReporter instance. Both connection outcomes use event code 001008001 and differ by
 * state "0" or "1", while key checks use 001014007. The connection methods store the vin, and on
 * success also hashKeyId, in AnalyticsOps before reporting, and each event carries the reporter's
 * current connect id.
 */
package com.quariria.key.util;

import com.quariria.ares.AnalyticsOps;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.implementation.common.ConnectConstants;
import com.quariria.key.exception.QuaririaException;

public class AresLog {

    /**
     * The exception must be non-null because its error code is read and sent as a decimal string.
     */
    public static void logConnectFail(String vin, QuaririaException exception) {
        AnalyticsOps.setVin(vin);
        AnalyticsReporter.getInstance().report("001008001", new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("connect_id", AnalyticsReporter.getInstance().getConnectId())
                .put("state", "0")
                .put("error_code", String.valueOf(exception.getErrorCode()))
        );
    }

    public static void logConnectSuccess(String vin, String hashKeyId, long times) {
        AnalyticsOps.setVin(vin);
        AnalyticsOps.setKeyId(hashKeyId);
        AnalyticsReporter.getInstance().report("001008001", new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("state", "1")
                .put("times", String.valueOf(times))
                .put("error_code", ConnectConstants.successErrorCode)
                .put("connect_id", AnalyticsReporter.getInstance().getConnectId())
        );
    }
    /**
     * When result is true the exception is never read and may be null, so error_code is empty;
     * when false it must be non-null because its error code and message fill error_code and msg.
     */
    public static void logKeyStatus(String vin,boolean result,QuaririaException exception) {
        AnalyticsReporter.getInstance().report("001014007", new AnalyticsValue()
                .put("vehicle_id", vin)
                .put("state", result ? "1" : "0")
                .put("error_code", result ? "" : Integer.valueOf(exception.getErrorCode()))
                .put("type", "0")
                .put("connect_id", AnalyticsReporter.getInstance().getConnectId())
                .put("msg", result ? "钥匙在线检测有效" : "钥匙在线检测无效，".concat(exception.getErrorMsg()))
        );
    }
}
