package com.quariria.key.callback.tee;

/**
 * Result of installing or opening a trusted application.
 */
public interface InitCallback {

    void onSuccess();

    void onError(int errorCode);
}
