/*
 * Picks the device wallet by checking each phone brand in turn against the NFC config from
 * sdkConfig.json and the protocol version it declares. A later matching branch overwrites an
 * earlier one. When no branch builds a wallet, a DefaultWallet is returned, so createWallet never
 * returns null.
 */
package com.quariria.key.nfc.factory;

import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.config.SdkConfigLoader;
import com.quariria.key.nfc.interanl.wallet.fallback.DefaultWallet;
import com.quariria.key.nfc.interanl.wallet.se.oppo.OppoSeWallet;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.HuaweiWallet;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.OppoWallet;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.VivoWallet;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.XiaomiWallet;
import com.quariria.key.util.Hardware;

public final class WalletSelector {

    private final ConfigWrapper.NfcConfig nfcConfig;

    private final int protocolVersion;

    public WalletSelector() {
        SdkConfigLoader sdkConfigLoader = new SdkConfigLoader();
        nfcConfig = sdkConfigLoader.loadNfcConfig();
        // With no config the version becomes 0, and with a null config every brand branch fails
        // its null check, so DefaultWallet is used.
        protocolVersion = (nfcConfig != null ? nfcConfig.protocolVersion : 0);
    }

    private boolean isProtocolV2() {
        return (protocolVersion == 2);
    }

    private boolean isProtocolV1() {
        return (protocolVersion == 1);
    }

    public final BaseNfcWallet createWallet() {

        BaseNfcWallet wallet = null;

        // Huawei is the only branch that ignores the protocol version.
        if (Hardware.isHuaWei() && nfcConfig != null && nfcConfig.supportHW()) {
            wallet = new HuaweiWallet(nfcConfig.huaweiProperty);
        }

        if (Hardware.isXiaoMi() && nfcConfig != null && nfcConfig.supportXM()) {

            if (isProtocolV1()) {
                wallet = new XiaomiWallet(nfcConfig.xiaomiProperty);
            }
        }

        // For Oppo, version 1 gives OppoWallet and version 2 gives OppoSeWallet, which takes no
        // config properties; any other version leaves the wallet as it was.
        if (Hardware.isOppo() && nfcConfig != null && nfcConfig.supportOppo()) {

            if (isProtocolV1()) {
                wallet = new OppoWallet(nfcConfig.oppoProperty);
            }

            if (isProtocolV2()) {
                wallet = new OppoSeWallet();
            }
        }

        if (Hardware.isVivo() && nfcConfig != null && nfcConfig.supportVivo()) {

            if (isProtocolV1()) {
                wallet = new VivoWallet(nfcConfig.vivoProperty);
            }
        }

        // Covers unknown brands, unsupported brands and unmatched protocol versions alike.
        if (wallet == null) {
            wallet = new DefaultWallet();
        }

        return wallet;
    }
}
