package com.quariria.key.callback;

import com.quariria.key.exception.QuaririaException;

/**
 * Whether a vehicle's key is enabled: state 0 enabled, 1 not.
 */
public interface QuaririaKeyEnabledStateCallback {

    void onSuccess(int state);

    void onError(QuaririaException exception);
}
