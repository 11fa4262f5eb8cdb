/*
 * Asks the wallet, through CommandGateway.queryCardInfo and its wait of up to 25 minutes, for card
 * info by keyCardType, productId and spId, returning the aid and key item count.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;

import java.util.HashMap;
import java.util.Map;

public final class CardInfoRequest {

    private final Map<String, String> params;

    public CardInfoRequest(String keyCardType, String productId, String spId) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
    }

    public final Response<QueryCardInfoResult.Data> execute() {
        WalletResult result = CommandGateway.getInstance().queryCardInfo(this.params);
        // A null from the gateway maps to code 997 and no data.
        if (result == null) {
            return new Response<>(997);
        }
        // Unlike CardDataRequest, the code is not checked: a Data object is built and returned
        // with the code and message even when the code is nonzero.
        QueryCardInfoResult.Data cardInfo = new QueryCardInfoResult.Data();
        cardInfo.aid = result.getAid();
        cardInfo.keyItemCount = result.getKeyItemCount();
        return new Response<>(result.code, result.message, cardInfo);
    }
}
