package com.quariria.key.components.implementation.common;

/**
 * Second receiver of the SDK's log lines, used to report them as analytics events
 * (LogUtils.setDharmaLog).
 */
public interface LogPrinter {

    void debug(String tag, String log);

    void info(String tag, String log);

    void warn(String tag, String log);

    void error(String tag, String log);
}
