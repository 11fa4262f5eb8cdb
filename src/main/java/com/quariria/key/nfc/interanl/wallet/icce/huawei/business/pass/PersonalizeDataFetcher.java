/*
 * Sends the card, app and user ids as a JSON body to the wallet's personalize call, then parses
 * the reply's response string into a WalletPersonalizeWrapper that becomes the Response payload. A
 * null reply yields code 997. A body that fails to parse, or parses to null, yields code 20000
 * with an empty message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.google.gson.Gson;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.RequestPersonalizeBean;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.WalletPersonalizeWrapper;

public final class PersonalizeDataFetcher {

    private final String cardId;
    private final String appId;
    private final String userId;

    public PersonalizeDataFetcher(String cardId, String appId, String userId) {
        this.cardId = cardId;
        this.appId = appId;
        this.userId = userId;
    }

    public Response<WalletPersonalizeWrapper> fetch() {
        RequestPersonalizeBean requestPersonalizeBean = new RequestPersonalizeBean(this.cardId, this.appId, this.userId);
        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().personalize(new Gson().toJson(requestPersonalizeBean));
        Response walletPersonalizeResponse = null;
        if (walletPassApiResponse == null) {
            return new Response<>(997, "钱包接口超时");
        }
        WalletPersonalizeWrapper walletPersonalizeBean = null;
        // Parse errors are logged and swallowed, so they reach the 20000 case below instead of
        // escaping fetch.
        try {
            String answer = walletPassApiResponse.getResponseStr();
            walletPersonalizeBean = new Gson().fromJson(answer, WalletPersonalizeWrapper.class);
        } catch (Exception e) {
            LogUtils.e(this, e.getMessage());
        }

        // Gson returns null for a null response string, so a reply with no body also lands here.
        if (walletPersonalizeBean == null) {
            LogUtils.i(this, "向钱包请求个人化数据失败");
            walletPersonalizeResponse = new Response<>(20000, "", null);
        } else {
            // The wallet's own return code is used only when parsing succeeded. A reply with an
            // unreadable body is reported as 20000 whatever code the wallet sent.
            walletPersonalizeResponse = new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes(), walletPersonalizeBean);
        }
        return walletPersonalizeResponse;
    }
}
