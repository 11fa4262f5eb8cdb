/*
 * Finishes a key load once the vehicle MAC lookup has succeeded. It hex-decodes the bean's vck
 * info, encrypted key and df fields and stores them through DKTAHelper under the VIN it was given.
 * If the store succeeds, it notifies the caller and records an offline-usage time for that VIN.
 * Lookup and store errors go to the caller's callback held by the parent listener.
 */
package com.quariria.key.business;

import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.util.encoders.Hex;

final class KeyLoadSaveCallback implements QuaririaCallback {
    private KeyLoadListener parent;
    private String keyId;
    private DigitalKeyBean bean;

    KeyLoadSaveCallback(KeyLoadListener listener, String keyId, DigitalKeyBean bean) {
        this.parent = listener;
        this.keyId = keyId;
        this.bean = bean;
    }

    @Override
    public void onError(QuaririaException exception) {
        // A failed MAC lookup is passed on as is, and nothing is stored.
        parent.callback.onError(exception);
    }

    @Override
    public void onSuccess() {
        DKTAHelper helper = DKTAHelper.getInstance();
        byte[] vckInfo = Hex.decode(bean.getVckInfo());
        byte[] encKey = Hex.decode(bean.getEncKey());
        byte[] df = Hex.decode(bean.getDf());
        bean.getKeyId();

        if (helper.storeKey(keyId, vckInfo, encKey, df).isSuccess()) {
            LogUtils.d(SecureKeyBusiness.class, "保存借车人钥匙成功");
            // The caller hears of success before the offline-usage time is committed, so code in
            // its onSuccess runs ahead of that record.
            parent.callback.onSuccess();
            OfflineUsageRecorder.forVin(keyId)
                    .withOfflineUsageTime(SDKConfigManager.getOfflineUsageTime())
                    .commit();
        } else {
            parent.callback.onError(
                    new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR));
        }
    }
}
