/*
 * All four cloud operations funnel into request. request checks the shared precondition, sends the
 * operation code and parameter map through RequestCenter.requestCloudNfc, and turns the server's
 * answer into an NfcApiResponse. Every path, the early precondition failure included, ends in one
 * onResult call on the callback from wrapCallback.
 */
package com.quariria.key.nfc.interanl.cloud;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.Map;

/**
 * The cloud NFC key (keyType "1"): kept by the DK server, reached through RequestCenter operations
 * 71 (can add), 72 (add), 73 (delete) and 74 (key info) with the caller's parameter map. Add and
 * info answer an NfcKeyInfo as resData.
 */
public final class CloudNfcWallet extends BaseNfcWallet {

    private void request(final int operation, Map<String, String> param, QuaririaNfcCallback callback) {
        // Wrapped once and used on every exit below, so the base class's delivery handling covers
        // the precondition failure and both network outcomes alike.
        final QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        // A failed precondition is handed back unchanged, and no request is sent.
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        RequestCenter.requestCloudNfc(operation, param, new DisposeDataListener() {
            @Override
            public void onSuccess(Object responseObj) {
                NfcApiResponse response = new NfcApiResponse(NfcErrorCode.SUCCESS);
                // Casts the listener's object to SimpleResponse and reads its body as JSON.
                String json = ((SimpleResponse) responseObj).getClearJson();
                // Only add and info carry key data. Can-add and delete stay a bare success, and so
                // does an add or info whose JSON is empty.
                if ((operation == RequestCenter.OP_NFC_CLOUD_ADD || operation == RequestCenter.OP_NFC_CLOUD_INFO)
                        && !TextUtils.isEmpty(json)) {
                    try {
                        NfcKeyInfo keyInfo = new Gson().fromJson(json, NfcKeyInfo.class);
                        // Gson returns null for a body that is just null; the answer then still
                        // succeeds, with a null key info.
                        if (keyInfo != null) {
                            // Overwrites any walletType from the JSON, so callers can tell this
                            // key from a phone-wallet key.
                            keyInfo.walletType = "cloud";
                        }
                        response.setKeyInfo(keyInfo);
                    } catch (RuntimeException e) {
                        response = new NfcApiResponse(NfcErrorCode.WALLET_DATA_ERROR);
                    }
                }
                wrapped.onResult(response);
            }

            @Override
            public void onFailure(OkHttpException failureEvent) {
                // Keeps the HTTP layer's own error code and uses the exception's text as the
                // message.
                wrapped.onResult(new NfcApiResponse(failureEvent.getErrorCode(), String.valueOf(failureEvent)));
            }
        });
    }

    /**
     * Each public operation only picks its RequestCenter code; all shared handling sits in
     * request.
     */
    @Override
    public void addKey(Map<String, String> param, QuaririaNfcCallback callback) {
        request(RequestCenter.OP_NFC_CLOUD_ADD, param, callback);
    }

    @Override
    public void canAddKey(Map<String, String> param, QuaririaNfcCallback callback) {
        request(RequestCenter.OP_NFC_CLOUD_CAN_ADD, param, callback);
    }

    @Override
    public void deleteKey(Map<String, String> param, QuaririaNfcCallback callback) {
        request(RequestCenter.OP_NFC_CLOUD_DELETE, param, callback);
    }

    @Override
    public void getKeyInfo(Map<String, String> param, QuaririaNfcCallback callback) {
        request(RequestCenter.OP_NFC_CLOUD_INFO, param, callback);
    }
}
