package com.quariria.fawcar.digitalkey.custom;

/**
 * Logging sink with one method per level, from v (most detailed) up to f (more serious than e).
 * Every method takes a tag and a message.
 */
public interface VckLogProxy {

    /**
     * Record detailed log information
     */
    void v(String tag, String msg);

    /**
     * Record debugging information
     */
    void d(String tag, String msg);

    /**
     * Record information
     */
    void i(String tag, String msg);

    /**
     * Record warnings
     */
    void w(String tag, String msg);

    /**
     * Record error logs
     *
     * @param tag the tag
     */
    void e(String tag, String msg);

    /**
     * Log more serious error messages
     */
    void f(String tag, String msg);

}
