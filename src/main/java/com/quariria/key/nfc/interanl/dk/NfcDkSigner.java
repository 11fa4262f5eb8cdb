package com.quariria.key.nfc.interanl.dk;

import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.dk.response.DkNfcResponse;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.io.IOException;
import java.util.HashMap;
import java.util.Map;

/**
 * Has the DK server sign a wallet request: RequestCenter operation OP_NFC_SIGN with the request
 * map plus "keyType" (the wallet: huawei, xiaomi, vivo, oppo); resData is {"signData","keyId"}.
 * Blocks its caller, a wallet worker thread.
 */
public final class NfcDkSigner {

    private static final NfcDkSigner INSTANCE = new NfcDkSigner();

    private NfcDkSigner() {
    }

    public static NfcDkSigner getInstance() {
        return INSTANCE;
    }

    public DkNfcResponse sign(Map<String, String> params, String keyType) {
        Map<String, String> data = new HashMap<>();
        if (params != null) {
            data.putAll(params);
        }
        data.put("keyType", keyType);
        try {
            SimpleResponse answer = RequestCenter.execute(RequestCenter.OP_NFC_SIGN, data);
            return new DkNfcResponse(answer.getCode(), answer.getMsg(), answer);
        } catch (IOException e) {
            LogUtils.e("NfcDkSigner", "sign failed: " + e);
            return new DkNfcResponse(NfcErrorCode.FAILED, e.getMessage(), null);
        }
    }
}
