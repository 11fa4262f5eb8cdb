package com.quariria.key.business.key;

import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

/**
 * Every method is an empty default, so callers override only the results they use. KeyManager
 * pairs a success of true with QuaririaException(QuaririaErrorCode.SUCCESS).
 */
public class KeyCallback {
    public void onActivateResult(boolean isSuccess, QuaririaException exception) {
    }

    public void onCancelResult(boolean isSuccess, QuaririaException exception) {
    }

    public void onStatusResult(boolean hasPermission, boolean isSuccess, KeyStatusBean status,
                               QuaririaException exception) {
    }

    public void onReloadResult(boolean success, QuaririaException exception) {
    }
}
