/*
 * Sets up a key through CommandGateway.setupKey, which waits up to 15 seconds, passing
 * keyCardType, productId and spId plus an aid and a token, and returns only code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class SetupKeyRequest {

    private final Map<String, String> params;

    /**
     * HashMap accepts null values, so a null aid or token is stored as a null entry rather than
     * rejected here.
     */
    public SetupKeyRequest(String keyCardType, String productId, String spId, String aid, String token) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
        this.params.put("token", token);
        this.params.put("aid", aid);
    }

    public final Response<Object> execute() {
        WalletResult result = CommandGateway.getInstance().setupKey(this.params);
        // 997: no result within the timeout
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.code, result.message);
    }
}
