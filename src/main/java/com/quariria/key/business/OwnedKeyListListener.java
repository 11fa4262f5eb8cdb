/*
 * Receives the owned-key list reply. A missing data block yields DATA_ERROR. Otherwise the
 * encrypted resData is decrypted by CryptoHelper, and parsing and reporting are left to
 * SecureKeyBusiness.reportKeyList with the owned-key list type. HTTP failures carry their code and
 * message to the caller.
 */
package com.quariria.key.business;

import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.KeySharedQuerryResponse;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.CryptoHelper;

/**
 * Turns an encrypted owned-key list response into QuaririaSecureKey objects plus a flag for more
 * pages.
 */
final class OwnedKeyListListener implements DisposeDataListener {
    private QuaririaKeysCallback callback;

    OwnedKeyListListener(QuaririaKeysCallback callback) {
        this.callback = callback;
    }

    @Override
    public void onFailure(OkHttpException failureEvent) {
        // Network and server errors keep the code and message of the OkHttpException.
        callback
                .onError(
                        new QuaririaException(failureEvent.getErrorCode(),
                                failureEvent.getErrorMessage()));
    }

    @Override
    public void onSuccess(Object responseObj) {
        KeySharedQuerryResponse keysharedQuerryResponse = (KeySharedQuerryResponse) responseObj;
        KeySharedQuerryResponse.DataBean dataBean = keysharedQuerryResponse.getData();
        if (dataBean == null) {
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }

        String resData = dataBean.getResData();

        // The decrypted text is passed on without checks; reportKeyList turns a null body, or one
        // without a parsable result array, into UNKNOWN_ERROR.
        String decryptData = CryptoHelper.getInstance().decrypt(resData);

        SecureKeyBusiness.reportKeyList(decryptData, new OwnedKeyListTypeToken().getType(), callback);
    }
}
