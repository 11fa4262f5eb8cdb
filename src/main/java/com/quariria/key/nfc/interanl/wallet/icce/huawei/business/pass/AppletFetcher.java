/*
 * Asks the wallet repository for an applet by sending the app id and applet id as a JSON body. It
 * then turns the wallet's reply into a Response holding its numeric code, its message and the raw
 * response string.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.google.gson.Gson;
import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.RequestApplet;

public final class AppletFetcher {
    private final String appId;
    private final String appletId;

    public AppletFetcher(String appId, String appletId) {
        this.appId = appId;
        this.appletId = appletId;
    }

    public Response<String> fetch() {
        RequestApplet application = new RequestApplet(this.appId, this.appletId);
        String str = new Gson().toJson(application);
        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().getApplet(str);
        // A null reply becomes code 997 with a timeout message. Otherwise the return code must be
        // numeric, or parseInt throws NumberFormatException.
        return walletPassApiResponse == null ? new Response<>(997, "钱包接口超时")
                : new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes(), walletPassApiResponse.getResponseStr());
    }
}
