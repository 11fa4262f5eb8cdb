/*
 * Requests a token through CommandGateway.requestToken, which may block the caller for up to 90
 * seconds; the map has the same four entries as TokenLoadRequest, and only the code and message
 * are returned.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class TokenRequest {

    private final Map<String, String> params;

    public TokenRequest(String keyCardType, String productId, String spId, String token) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
        this.params.put("token", token);
    }

    public final Response<Object> execute() {
        WalletResult result = CommandGateway.getInstance().requestToken(this.params);
        // A null result maps to code 997; a non-null result passes its code and message through
        // unchanged.
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.code, result.message);
    }
}
