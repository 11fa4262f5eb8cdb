/*
 * Reads sdkConfig.json from the app assets when constructed and parses it each time loadNfcConfig
 * is called. It returns null when the text is missing or empty, or when there are no data items.
 */
package com.quariria.key.nfc.interanl.config;

import com.google.gson.Gson;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.util.AssetReader;

/**
 * 读取SDK配置文件类
 */
public final class SdkConfigLoader {

    private final String configJson;

    public SdkConfigLoader() {

        configJson = AssetReader.read(AppContextHolder.getContext(), "sdkConfig.json");
    }

    public final ConfigWrapper.NfcConfig loadNfcConfig() {

        if (configJson == null || configJson.length() == 0) {
            return null;
        }

        ConfigWrapper configWrapper = new Gson().fromJson(configJson, ConfigWrapper.class);
        if (configWrapper != null && configWrapper.data != null && configWrapper.data.size() != 0) {
            // Only the first item is used and any later ones are ignored; a first item without an
            // nfcConfig also yields null.
            return configWrapper.data.get(0).getNfcConfig();
        }

        return null;
    }
}
