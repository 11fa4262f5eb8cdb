/*
 * Handles the server reply to a key reload request issued by KeyValidityChecker.reloadKey. A
 * non-empty JSON body is parsed into a DigitalKeyBean, and its VCK info, encryption key and df
 * fields are hex-decoded and stored for the VIN through DKTAHelper. For keys that are not master
 * keys, a successful store also saves the configured offline usage time. Each path ends in exactly
 * one onReloadResult call, with true only when the store succeeds.
 */
package com.quariria.key.business.key;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.business.vehicle.OfflineUsageRecorder;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.util.encoders.Hex;

final class KeyRedownloadListener implements DisposeDataListener {
    private String vin;
    private KeyValidityChecker owner;
    private KeyCallback callback;

    /**
     * owner is used only for its isMasterKey check; vin selects where the key is stored and whose
     * offline record is written.
     */
    KeyRedownloadListener(KeyValidityChecker owner, KeyCallback callback, String vin) {
        this.owner = owner;
        this.callback = callback;
        this.vin = vin;
    }

    @Override
    public final void onFailure(OkHttpException error) {
        // The HTTP error code and message pass through unchanged into the QuaririaException given
        // to the caller.
        int errorCode = error.getErrorCode();
        String errorMessage = error.getErrorMessage();
        LogUtils.d("AESKeyManager", "reDownloadKey onFailure()" + error.toString());
        callback.onReloadResult(false, new QuaririaException(errorCode, errorMessage));
    }

    @Override
    public final void onSuccess(Object responseObj) {
        String json = ((SimpleResponse) responseObj).getClearJson();
        // An empty or null body is reported as DATA_ERROR without any parsing attempt.
        if (TextUtils.isEmpty(json)) {
            LogUtils.d("AESKeyManager", "failed to re-download the key ：data is null");
            callback.onReloadResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        } else {
            DigitalKeyBean digitalKeyBean = null;
            try {
                // Malformed JSON is reported as DATA_ERROR and processing stops before anything is
                // stored.
                digitalKeyBean = new Gson().fromJson(json, DigitalKeyBean.class);
            } catch (Exception e) {
                LogUtils.e("AESKeyManager",
                        "parse DigitalKeyBean catch exception " + e.getMessage());
                callback.onReloadResult(false, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
                return;
            }

            digitalKeyBean.getKeyId();
            // The three hex fields are decoded and stored together; the store result alone decides
            // between success and UNKNOWN_ERROR.
            if (DKTAHelper.getInstance().storeKey(vin,
                    com.quariria.key.util.encoders.Hex.decode(digitalKeyBean.getVckInfo()),
                    Hex.decode(digitalKeyBean.getEncKey()),
                    Hex.decode(digitalKeyBean.getDf())).isSuccess()) {
                // 非车主钥匙记录离线可用时间
                if (!owner.isMasterKey(vin)) {
                    // Reached only after the key was stored, so the offline allowance is never
                    // recorded for a key that failed to save.
                    OfflineUsageRecorder.forVin(vin).setUsageTime(
                            SDKConfigManager.getOfflineUsageTime())
                            .save();
                }
                callback.onReloadResult(true, null);
            } else {
                LogUtils.d("AESKeyManager", "fail to save key");
                // A failed store gives UNKNOWN_ERROR rather than DATA_ERROR, since the payload
                // itself parsed.
                callback.onReloadResult(false, new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR));
            }
            return;
        }

    }

}
