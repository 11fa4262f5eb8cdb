package com.quariria.key.compat.stone;

/**
 * Receives the SDK's log lines (set by QuaririaSecureKeyManager.setLogListener).
 */
public interface LogPrinter {

    void d(String tag, String message);

    void e(String tag, String message);

    void i(String tag, String message);

    void v(String tag, String message);

    void w(String tag, String message);
}
