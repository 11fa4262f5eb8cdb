package com.quariria.key.business.activate;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaKeyEnabledStateCallback;
import com.quariria.key.exception.QuaririaException;

/**
 * The caller's callbacks of one VehicleActivator: the activation callback, reached through
 * getActivateListener, and the enabled-state callback.
 */
final class ActivateCallbacks {
    private QuaririaCallback activateCallback;
    private QuaririaKeyEnabledStateCallback enabledStateCallback;
    private final ActivateListener activateListener = new ActivateListener();

    void setActivateCallback(QuaririaCallback callback) {
        this.activateCallback = callback;
    }

    ActivateListener getActivateListener() {
        return activateListener;
    }

    void setEnabledStateCallback(QuaririaKeyEnabledStateCallback callback) {
        this.enabledStateCallback = callback;
    }

    QuaririaKeyEnabledStateCallback getEnabledStateCallback() {
        return enabledStateCallback;
    }

    /** Hands an activation outcome for a VIN to the caller's callback, if any. */
    final class ActivateListener {
        void onSuccess(String vin) {
            if (activateCallback != null) {
                activateCallback.onSuccess();
            }
        }

        void onError(String vin, QuaririaException exception) {
            if (activateCallback != null) {
                activateCallback.onError(exception);
            }
        }
    }
}
