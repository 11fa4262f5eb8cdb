/*
 * Shape that Gson fills from sdkConfig.json: a data list of items, each holding an NfcConfig with
 * a protocol version and one property block per phone brand. SdkConfigLoader returns only the
 * first item's config. WalletSelector uses the support checks and the version to choose a wallet,
 * then passes that brand's property block to its constructor.
 */
package com.quariria.key.nfc.interanl.config;

import androidx.annotation.Keep;

import java.util.List;

/**
 * sdk配置数据包装类
 */
@Keep
public class ConfigWrapper {

    public List<ConfigItem> data;

    @Keep
    public static class ConfigItem {
        private NfcConfig nfcConfig;

        public NfcConfig getNfcConfig() {
            return nfcConfig;
        }

        public void setNfcConfig(final NfcConfig nfcConfig) {
            this.nfcConfig = nfcConfig;
        }
    }

    @Keep
    public static class NfcConfig {
        /**
         * WalletSelector acts only on 1 and 2: Oppo handles both, Xiaomi and Vivo need 1, and
         * Huawei ignores the value.
         */
        public int protocolVersion;
        public HWProperty huaweiProperty;
        public XMProperty xiaomiProperty;
        public OppoProperty oppoProperty;
        public VivoProperty vivoProperty;

        @Keep
        public static class HWProperty {
            public String passType;
            public String appId;
            public String supportNFC;
        }

        @Keep
        public static class XMProperty {
            public String keyCardType;
            public String spId;
            public String productId;
            public String supportNFC;
        }

        @Keep
        public static class OppoProperty {
            public String appName;
            public String spId;
            public String channelID;
            public String packageName;
            public String aid;
            public String supportNFC;
        }

        @Keep
        public static class VivoProperty {
            public String cardCode;
            public String spId;
            public String supportNFC;
        }

        /**
         * Support needs the block to be present and its supportNFC to be exactly the string "1";
         * "true", " 1" or null all count as unsupported, and the same rule applies to all four
         * brand checks.
         */
        public boolean supportHW() {
            return huaweiProperty != null && "1".equals(huaweiProperty.supportNFC);
        }

        public boolean supportXM() {
            return xiaomiProperty != null && "1".equals(xiaomiProperty.supportNFC);
        }

        public boolean supportOppo() {
            return oppoProperty != null && "1".equals(oppoProperty.supportNFC);
        }

        public boolean supportVivo() {
            return vivoProperty != null && "1".equals(vivoProperty.supportNFC);
        }
    }

}
