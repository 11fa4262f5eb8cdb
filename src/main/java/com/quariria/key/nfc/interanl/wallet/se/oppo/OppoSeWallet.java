package com.quariria.key.nfc.interanl.wallet.se.oppo;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.Map;

/**
 * The Oppo secure-element wallet of protocol 2. The tree holds none of its business code (no
 * requests, no service binding), so every operation answers 20003, not supported.
 */
public final class OppoSeWallet extends BaseNfcWallet {

    private void unsupported(QuaririaNfcCallback callback) {
        wrapCallback(callback).onResult(new NfcApiResponse(NfcErrorCode.NOT_SUPPORTED, "oppo se wallet"));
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
