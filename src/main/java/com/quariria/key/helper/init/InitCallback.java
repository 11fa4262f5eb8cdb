package com.quariria.key.helper.init;

/**
 * Result of DKTAHelper.init (the security provider's init).
 */
public interface InitCallback {

    void onSuccess();

    void onFailure(int errorCode);
}
