/*
 * Requests info for one pass id and reduces the wallet's reply to its numeric code and message,
 * with no payload.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;

public final class PassInfoFetcher {
    private final String passId;

    public PassInfoFetcher(String passId) {
        this.passId = passId;
    }

    public Response<Object> fetch() {
        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().getPassInfo(this.passId);
        // A null reply becomes code 997 with a timeout message. A non-numeric return code makes
        // parseInt throw NumberFormatException.
        return walletPassApiResponse == null ? new Response<>(997,"钱包接口超时")
                : new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes());
    }
}
