/*
 * Asks the wallet, through CommandGateway.queryCardData with its 15-second wait, for card data by
 * keyCardType, productId and spId, and turns the outcome into a Response of String.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class CardDataRequest {

    private final Map<String, String> params;

    public CardDataRequest(String keyCardType, String productId, String spId) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
    }

    public final Response<String> execute() {
        WalletResult result = CommandGateway.getInstance().queryCardData(this.params);
        // A null from the gateway becomes a Response carrying only code 997.
        if (result == null) {
            return new Response<>(997);
        }
        int statusCode = result.code;
        // Only code 0 carries result.getData(); any other code returns code and message with no
        // data.
        if (statusCode != 0) {
            return new Response<>(statusCode,result.message);
        }
        return new Response<>(statusCode, result.message, result.getData());
    }
}
