package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

/**
 * The Huawei wallet's answer to a personalization: the pass made, the device it is on and the
 * applet it uses.
 */
@Keep
public class WalletPersonalizeWrapper {
    public String passId;
    public String cardId;
    public String deviceId;
    public String aid;
}
