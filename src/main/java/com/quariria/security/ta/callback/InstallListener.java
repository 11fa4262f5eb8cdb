package com.quariria.security.ta.callback;

/**
 * Result of installing the security TA (SecurityEngine.installTAWhiteBox).
 */
public interface InstallListener {

    void onSuccess();

    void onError(int errorCode);
}
