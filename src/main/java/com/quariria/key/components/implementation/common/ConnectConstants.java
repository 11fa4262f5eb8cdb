package com.quariria.key.components.implementation.common;

/**
 * Constants of the connection and log reports.
 */
public final class ConnectConstants {

    /** Analytics event id under which SDK log lines are reported. */
    public static final String LOG_EVENT = "001999001";

    /** error_code reported with a successful connection. */
    public static final String successErrorCode = "0";

    private ConnectConstants() {
    }
}
