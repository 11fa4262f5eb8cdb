/*
 * Looks up the device id the wallet holds for one pass. It returns that id as the Response
 * payload, together with the reply's numeric code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;

public final class PassDeviceIdFetcher {
    private final String passId;

    public PassDeviceIdFetcher(String passId) {
        this.passId = passId;
    }

    public Response<String> fetch() {
        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().getPassDeviceId(this.passId);
        // A null reply becomes code 997 with a timeout message and no device id. The return code
        // string must be numeric for parseInt to succeed.
        return walletPassApiResponse == null ? new Response<>(997, "钱包接口超时")
                :new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes(), walletPassApiResponse.getPassDeviceId());
    }
}
