package com.quariria.key.nfc.interanl.wallet.se.oppo;

import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.wallet.fallback.DefaultWallet;
import com.quariria.key.nfc.utils.NfcErrorCode;

/**
 * The Oppo secure-element wallet of protocol 2. The tree holds none of its business code (no
 * requests, no service binding), so every operation answers 20003, not supported.
 */
public final class OppoSeWallet extends DefaultWallet {

    @Override
    protected NfcApiResponse unsupportedResponse() {
        return new NfcApiResponse(NfcErrorCode.NOT_SUPPORTED, "oppo se wallet");
    }
}
