/*
 * Issues a key through CommandGateway.issueKey, which waits up to 15 seconds, and reduces the
 * outcome to a code and message with no data.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request;

import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.gateway.CommandGateway;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.WalletResult;

import java.util.HashMap;
import java.util.Map;

public final class IssueRequest {

    private final Map<String, String> params;

    public IssueRequest(String keyCardType, String productId, String spId) {
        this.params = new HashMap<>();
        this.params.put("keyCardType", keyCardType);
        this.params.put("productId", productId);
        this.params.put("spId", spId);
        // The only request here with a fourth fixed entry; actionType is always ISSUE.
        this.params.put("actionType", "ISSUE");
    }

    public final Response<Object> execute() {
        WalletResult result = CommandGateway.getInstance().issueKey(this.params);
        // Null from the gateway becomes code 997; any other result, success or not, passes its
        // code and message through.
        if (result == null) {
            return new Response<>(997);
        }
        return new Response<>(result.code, result.message);
    }
}
