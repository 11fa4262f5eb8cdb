/*
 * Wraps each ErrorInfo failure in an AuthFailure for the abstract onFail. Subclasses supply
 * onReceive and that onFail, since the ErrorInfo form is final.
 */
package com.quariria.key.ble.send;

import com.quariria.key.components.dependence.ble.error.AuthFailure;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;

/**
 * Response callback whose failure arrives as an AuthFailure.
 */
public abstract class ResponseCallback implements ProtocolCallback<Object> {
    @Override
    public final void onFail(ErrorInfo error) {
        onFail(new AuthFailure(error));
    }

    public abstract void onFail(AuthFailure failure);
}
