/*
 * Queries the wallet for the status of one pass on one device. It returns the WalletPassStatus as
 * payload, together with the reply's numeric code and message.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass;

import com.huawei.wallet.hmspass.service.WalletPassApiResponse;
import com.huawei.wallet.hmspass.service.WalletPassStatus;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.WalletRepository;

public final class PassStatusFetcher {
    private final String passId;
    private final String deviceId;

    public PassStatusFetcher(String passId, String deviceId) {
        this.passId = passId;
        this.deviceId = deviceId;
    }

    public Response<WalletPassStatus> fetch() {
        WalletPassApiResponse walletPassApiResponse = WalletRepository.getInstance().getPassStatus(this.passId, this.deviceId);
        // A null reply becomes code 997 with a timeout message and no status. Arguments are
        // evaluated left to right, so a non-numeric code throws NumberFormatException before the
        // status is read.
        return walletPassApiResponse == null ? new Response<>(997, "钱包接口超时")
                : new Response<>(Integer.parseInt(walletPassApiResponse.getReturnCode()), walletPassApiResponse.getReturnRes(), walletPassApiResponse.getPassStatus());
    }
}
