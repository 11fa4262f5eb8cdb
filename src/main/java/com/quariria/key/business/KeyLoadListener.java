/*
 * Handles the server's reply to a key-load request made for key type 1. Either way it reports
 * analytics event "001005001" with the key id. On success it parses the clear JSON into a
 * DigitalKeyBean, then looks up the vehicle MAC by the bean's VIN. Storing the key is then handed
 * to KeyLoadSaveCallback. The caller's callback is kept package-visible so that the save callback
 * can end the flow with onSuccess or onError.
 */
package com.quariria.key.business;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.DigitalKeyBean;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

final class KeyLoadListener implements DisposeDataListener {
    private String keyId;
    /**
     * Package-visible so KeyLoadSaveCallback can report the final outcome through it.
     */
    final QuaririaCallback callback;

    KeyLoadListener(String keyId, QuaririaCallback callback) {
        this.keyId = keyId;
        this.callback = callback;
    }

    @Override
    public void onSuccess(Object responseObj) {
        SimpleResponse response = (SimpleResponse) responseObj;
        // The failure path reports the same event with state "0" and an error code, so state "1"
        // only means a reply arrived; its body may still turn out to be empty.
        AnalyticsReporter.getInstance()
                .report("001005001",
                        new AnalyticsValue().put("key_id", this.keyId)
                                .put("state", "1"));

        String plainResponse = response.getClearJson();

        // An empty or null clear body ends the flow here: nothing is parsed and no MAC lookup
        // starts.
        if (TextUtils.isEmpty(plainResponse)) {
            // plainResponse 为空
            callback.onError(
                    new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        Gson gson = new Gson();
        DigitalKeyBean digitalKeyBean = gson.fromJson(plainResponse, DigitalKeyBean.class);
        LogUtils.d(SecureKeyBusiness.class, "borrow key id===" + digitalKeyBean.getKeyId());
        // Only whether vck info is present is logged, as "empty" or "***", never its content.
        LogUtils.d(SecureKeyBusiness.class,
                "borrow key vck info===" + (TextUtils.isEmpty(digitalKeyBean.getVckInfo()) ? "empty" : "***"));
        final String finalVin = digitalKeyBean.getVin();

        LogUtils.d(SecureKeyBusiness.class, "borrow key vin===" + finalVin);
        // The bean's VIN is passed in the keyId slot of KeyLoadSaveCallback. So the stored key and
        // the offline-usage record are keyed by VIN, not by this listener's keyId.
        VehicleMacFetcher.fetchMacByVin(finalVin,
                new KeyLoadSaveCallback(this, finalVin, digitalKeyBean));
    }

    @Override
    public void onFailure(OkHttpException failureEvent) {
        int errorCode = failureEvent.getErrorCode();
        String errorMsg = failureEvent.getErrorMessage();
        LogUtils.d(SecureKeyBusiness.class,
                "downLoadKey() onFailure() errorCode:" + errorCode + ",errorMsg:" + errorMsg);
        AnalyticsReporter.getInstance()
                .report("001005001",
                        new AnalyticsValue().put("key_id", this.keyId)
                                .put("state", "0")
                                .put("error_code", String.valueOf(errorCode)));
        // The server's error code and message reach the caller unchanged.
        callback.onError(
                new QuaririaException(errorCode, errorMsg));
    }
}
