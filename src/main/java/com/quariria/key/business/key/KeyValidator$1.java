/*
 * Reports the outcome of a connect-certificate download started by KeyValidator.reloadKey. A
 * failure goes straight to onReloadResult. A success first checks the cached key certificate to
 * see whether the key is shared, and for a shared key saves a fresh offline usage record capped at
 * the configured offline limit.
 */
package com.quariria.key.business.key;

import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.exception.QuaririaException;

final class KeyValidator$1 implements QuaririaCallback
{
    private KeyValidator validator;
    private String vin;
    private KeyCallback callback;

    // 内部类引用外部的
    KeyValidator$1(KeyValidator validator, String vin, KeyCallback keyCallback)
    {
        this.validator = validator;
        this.vin         = vin;
        this.callback   = keyCallback;
    }

    @Override
    public final void onError(QuaririaException ex)
    {
        callback.onReloadResult(false, ex);
    }

    @Override
    public final void onSuccess()
    {
        boolean isSharedKey = KeyValidator.isSharedKey(vin);
        LogUtils.d(this, (new StringBuilder())
                .append("update local connect certs success:")
                .append(vin)
                .append(", isSharedKey:")
                .append(isSharedKey)
                .toString());

        // Owner keys leave their offline usage record untouched.
        if (isSharedKey) {
            OfflineUsageRecorder.forKey(vin)
                    .setLimit(SDKConfigManager.getOfflineUsageTime())
                    .save();
        }

        // Success carries a new default QuaririaException instead of null.
        callback.onReloadResult(true, new QuaririaException());
    }
}
