/*
 * Delivers the result of a TA install started by GemaltoBaseTa.init to that call's InitCallback.
 * Progress events are only logged.
 */
package com.quariria.key.gemalto.base;

import com.gemalto.virtualkey.taadmin.IVirtualkeyAdminNotification;
import com.gto.tee.agentlibrary.proxy.ProgressState;
import com.quariria.key.callback.tee.InitCallback;
import com.quariria.key.components.implementation.log.LogUtils;

final class InstallListener implements IVirtualkeyAdminNotification {
    /**
     * The callback passed to init, which receives exactly one result when notifyEnd runs.
     */
    private InitCallback callback;

    InstallListener(InitCallback callback) {
        this.callback = callback;
    }

    /**
     * Code 0 calls onSuccess; any other code is passed unchanged to onError.
     */
    public void notifyEnd(final int errCode) {
        LogUtils.v("GemaltoBaseTa", "======notifyEnd========" + errCode);
        if (0 != errCode) {
            callback.onError(errCode);
            return;
        }
        callback.onSuccess();
    }

    public void notifyProgress(ProgressState progressState) {
        LogUtils.v("GemaltoBaseTa", "=======notifyProgress========:" + progressState.toString());
    }
}
