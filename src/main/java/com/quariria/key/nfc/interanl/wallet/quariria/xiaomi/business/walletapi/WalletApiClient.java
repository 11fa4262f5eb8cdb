/*
 * Blocking client for the Xiaomi wallet's car-key calls. Each method forwards its map to the
 * MiCarKeyWallet instance for the stored context and turns the wallet's JSON text into a
 * WalletResult through parse, so every method shares one null rule.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi;

import android.content.Context;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.xiaomi.wallet.carkey.MiCarKeyWallet;

import java.util.Map;

/**
 * The Xiaomi wallet's car key API. Each call blocks and gives the wallet's JSON answer as a
 * {@link WalletResult}, or null when there is none.
 */
public final class WalletApiClient {

    private final Context context;
    private final Gson gson = new Gson();

    public WalletApiClient(Context context) {
        this.context = context;
    }

    /**
     * Gson returns null for a null answer. Text it cannot read is logged and also gives null, so
     * callers see one null case for both.
     */
    private WalletResult parse(String answer) {
        try {
            return gson.fromJson(answer, WalletResult.class);
        } catch (RuntimeException e) {
            LogUtils.e("WalletApiClient", "bad wallet answer: " + answer);
            return null;
        }
    }

    /**
     * Looked up on every call rather than cached, so the instance is whatever getInstance returns
     * for this context at that moment.
     */
    private MiCarKeyWallet wallet() {
        return MiCarKeyWallet.getInstance(context);
    }

    public WalletResult issueKey(Map<String, String> params) {
        return parse(wallet().issueKey(params));
    }

    public WalletResult setupKey(Map<String, String> params) {
        return parse(wallet().setupKey(params));
    }

    public WalletResult loadToken(Map<String, String> params) {
        return parse(wallet().loadToken(params));
    }

    public WalletResult queryKey(Map<String, String> params) {
        return parse(wallet().queryKey(params));
    }

    public WalletResult queryCardData(Map<String, String> params) {
        return parse(wallet().queryCardData(params));
    }

    public WalletResult queryCardInfo(Map<String, String> params) {
        return parse(wallet().queryCardInfo(params));
    }

    public WalletResult requestToken(Map<String, String> params) {
        return parse(wallet().requestToken(params));
    }
}
