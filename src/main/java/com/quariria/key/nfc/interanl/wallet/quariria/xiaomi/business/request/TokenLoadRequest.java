/*
 * Loads a token through CommandGateway.loadToken, which waits up to 15 seconds, with keyCardType,
 * productId, spId and token entries, and returns only the code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class TokenLoadRequest {

    /**
     * Built once in the constructor; every execute call hands this same map to the gateway and
     * starts a new worker thread.
     */
    private final Map<String, String> params;

    public TokenLoadRequest(String keyCardType, String productId, String spId, String token) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
        this.params.put("token", token);
    }

    public final Response<Object> execute() {
        WalletResult result = CommandGateway.getInstance().loadToken(this.params);
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.code, result.message);
    }
}
