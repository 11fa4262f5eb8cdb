/*
 * Adds a pass to the wallet through the repository, using a card id, an app id and a device id.
 * The reply is then reduced to its numeric code and message, with no payload.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;

public final class PassRegistrar {
    private final String cardId;
    private final String appId;
    private final String deviceId;

    public PassRegistrar(String cardId, String appId, String deviceId) {
        this.cardId = cardId;
        this.appId = appId;
        this.deviceId = deviceId;
    }

    public Response<Object> register() {

        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().addPass(cardId, appId, deviceId);
        // A null reply becomes code 997 with a timeout message. Otherwise the wallet's return code
        // string must parse as an integer.
        return walletPassApiResponse == null ? new Response<>(997, "钱包接口超时")
                : new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes());
    }

}
