/*
 * Queries a key through CommandGateway.queryKey, whose caller may wait up to 3 minutes, using the
 * same three map entries as CardDataRequest, and returns only the code and message.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class QueryKeyRequest {

    private final Map<String, String> params;

    public QueryKeyRequest(String keyCardType, String productId, String spId) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
    }

    public final Response<Object> execute() {
        WalletResult result = CommandGateway.getInstance().queryKey(this.params);
        // Null, from a timeout or otherwise, maps to code 997; other results keep their own code,
        // zero or not.
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.code, result.message);
    }
}
