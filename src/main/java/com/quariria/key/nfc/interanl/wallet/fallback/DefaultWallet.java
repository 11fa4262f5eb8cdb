package com.quariria.key.nfc.interanl.wallet.fallback;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.Map;

/**
 * The wallet of a phone whose maker has no car key wallet (or none configured): every operation
 * answers 20003, not supported.
 */
public class DefaultWallet extends BaseNfcWallet {

    /** The answer to every operation. */
    protected NfcApiResponse unsupportedResponse() {
        return new NfcApiResponse(NfcErrorCode.NOT_SUPPORTED);
    }

    private void unsupported(QuaririaNfcCallback callback) {
        wrapCallback(callback).onResult(unsupportedResponse());
    }

    @Override
    public void addKey(Map<String, String> param, QuaririaNfcCallback callback) {
        unsupported(callback);
    }

    @Override
    public void canAddKey(Map<String, String> param, QuaririaNfcCallback callback) {
        unsupported(callback);
    }

    @Override
    public void deleteKey(Map<String, String> param, QuaririaNfcCallback callback) {
        unsupported(callback);
    }

    @Override
    public void getKeyInfo(Map<String, String> param, QuaririaNfcCallback callback) {
        unsupported(callback);
    }
}
