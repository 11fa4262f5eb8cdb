/*
 * Carries car-key operations to the Oppo wallet. Each public method only picks an operation type
 * and hands the caller's map to run. run checks preconditions on the calling thread, then moves to
 * a WalletWorker. There it gets a signature from KeyManager, fills a RequestParams from the
 * configured property and that signature, builds the map for the type and passes it to
 * OppoCarKeyWallet.execute. The wallet's JSON answer becomes the NfcApiResponse given to the
 * wrapped callback. property is the only state and is only read.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.oppo;

import com.google.gson.Gson;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.business.key.KeyManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.WalletWorker;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.wallet.quariria.oppo.business.bean.RequestParams;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.utils.NfcErrorCode;
import com.oppo.wallet.carkey.OppoCarKeyWallet;

import java.util.Map;

/**
 * Car key in the Oppo wallet (protocol 1). Each operation has the DK server sign the caller's map,
 * fills RequestParams and sends its map of the operation's type to the wallet: 1007 can add, 1004
 * add, 1008 delete, 1006 key info. RequestParams names one map key through the obfuscator's hidden
 * strings, so building the map fails and every operation ends there with 20000.
 */
public final class OppoWallet extends BaseNfcWallet {

    private final ConfigWrapper.NfcConfig.OppoProperty property;

    public OppoWallet(ConfigWrapper.NfcConfig.OppoProperty property) {
        this.property = property;
    }

    /**
     * A failed precondition is answered at once on the calling thread, and no worker is started.
     */
    private void run(final Map<String, String> param, final String type, QuaririaNfcCallback callback) {
        QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        WalletWorker.start("OppoWallet", wrapped, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                // If signing fails, the job ends with the signing step's code and message, and the
                // wallet is never called.
                Response<SignDataBean> sign = new KeyManager(param, "oppo").signData();
                if (!sign.isSuccess()) {
                    return new NfcApiResponse(sign.getCode(), sign.getMessage());
                }
                RequestParams params = new RequestParams();
                params.setAppName(property.appName);
                params.setChannelId(property.channelID);
                // The payload is the same caller map that KeyManager was given for signing,
                // serialized as JSON.
                params.setPayload(new Gson().toJson(param));
                params.setSignData(sign.getResult().getSignData());
                params.setKeyToken(sign.getResult().getKeyId());
                // The timestamp is wall-clock milliseconds. The transaction id comes from
                // System.nanoTime, a monotonic counter with an arbitrary origin, not a time of
                // day.
                params.setTimestamp(String.valueOf(System.currentTimeMillis()));
                params.setTransactionId(String.valueOf(System.nanoTime()));
                params.setVersion("1");
                // Any type other than 1004, 1006 or 1007 falls through to the 1008 map. The four
                // public methods pass only these four types.
                Map<String, String> request;
                if ("1004".equals(type)) {
                    request = params.buildMap1004();
                } else if ("1006".equals(type)) {
                    request = params.buildMap1006();
                } else if ("1007".equals(type)) {
                    request = params.buildMap1007();
                } else {
                    request = params.buildMap1008();
                }
                String answer = OppoCarKeyWallet.getInstance(AppContextHolder.getContext()).execute(property.packageName, request);
                // Gson reads untyped JSON numbers as Double, which is why code is checked as a
                // Number and then converted: an answer of {"code":0,"message":"ok"} yields 0.0,
                // then 0. A null answer parses to null and, like a missing or non-numeric code,
                // gives WALLET_DATA_ERROR (20107).
                Map<?, ?> result = new Gson().fromJson(answer, Map.class);
                if (result == null || !(result.get("code") instanceof Number)) {
                    return new NfcApiResponse(NfcErrorCode.WALLET_DATA_ERROR);
                }
                return new NfcApiResponse(((Number) result.get("code")).intValue(), String.valueOf(result.get("message")));
            }
        });
    }

    @Override
    public void canAddKey(Map<String, String> param, QuaririaNfcCallback callback) {
        run(param, "1007", callback);
    }

    @Override
    public void addKey(Map<String, String> param, QuaririaNfcCallback callback) {
        run(param, "1004", callback);
    }

    @Override
    public void deleteKey(Map<String, String> param, QuaririaNfcCallback callback) {
        run(param, "1008", callback);
    }

    @Override
    public void getKeyInfo(Map<String, String> param, QuaririaNfcCallback callback) {
        run(param, "1006", callback);
    }
}
