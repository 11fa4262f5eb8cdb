/*
 * Carries car-key operations to the Xiaomi wallet through request objects. Each request takes the
 * configured keyCardType, productId and spId and runs one blocking wallet call. start answers a
 * failed precondition on the calling thread and otherwise runs the job on a WalletWorker;
 * deleteKey bypasses start. addKey chains five steps in a fixed order, each needing the previous
 * one to succeed. addKey and getKeyInfo both build their key info with the keyInfo helper.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.xiaomi;

import com.quariria.key.business.key.KeyManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.WalletWorker;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.keys.KeyNames;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.CardDataRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.CardInfoRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.IssueRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.QueryKeyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.SetupKeyRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.request.TokenLoadRequest;
import com.quariria.key.nfc.interanl.wallet.quariria.xiaomi.business.walletapi.result.QueryCardInfoResult;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.Map;

/**
 * Car key in the Xiaomi wallet. addKey: the DK server signs the request, its signature is loaded
 * into the wallet as the token, the card is issued, its applet read and the key set up in it.
 * canAddKey: no key set up yet (QueryKeyRequest fails). getKeyInfo: the card's data and
 * information. The wallet API offers no delete, so deleteKey answers 20003.
 */
public final class XiaomiWallet extends BaseNfcWallet {

    private final ConfigWrapper.NfcConfig.XMProperty property;

    public XiaomiWallet(ConfigWrapper.NfcConfig.XMProperty property) {
        this.property = property;
    }

    private void start(QuaririaNfcCallback callback, WalletWorker.Job job) {
        QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        WalletWorker.start("XiaomiWallet", wrapped, job);
    }

    @Override
    public void canAddKey(Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                // An existing key means no add, so success here gives KEY_EXISTS (20001). A
                // timeout (997) is passed on because it says nothing about the key. Any other
                // failure is read as "no key" and answered with SUCCESS.
                Response<Object> key = new QueryKeyRequest(property.keyCardType, property.productId, property.spId).execute();
                if (key.isSuccess()) {
                    return new NfcApiResponse(NfcErrorCode.KEY_EXISTS);
                }
                return new NfcApiResponse(key.getCode() == NfcErrorCode.WALLET_TIMEOUT ? key.getCode() : NfcErrorCode.SUCCESS);
            }
        });
    }

    @Override
    public void addKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                Response<SignDataBean> sign = new KeyManager(param, "xiaomi").signData();
                if (!sign.isSuccess()) {
                    return new NfcApiResponse(sign.getCode(), sign.getMessage());
                }
                // The signature serves both as the token loaded into the wallet and as the token
                // later given to SetupKeyRequest, so both steps receive the same value.
                String token = sign.getResult().getSignData();
                // The steps stop at the first failure and return that step's code and message.
                // Steps already done, such as a loaded token or an issued card, are not undone
                // here.
                Response<Object> loaded = new TokenLoadRequest(property.keyCardType, property.productId, property.spId, token).execute();
                if (!loaded.isSuccess()) {
                    return new NfcApiResponse(loaded.getCode(), loaded.getMessage());
                }
                Response<Object> issued = new IssueRequest(property.keyCardType, property.productId, property.spId).execute();
                if (!issued.isSuccess()) {
                    return new NfcApiResponse(issued.getCode(), issued.getMessage());
                }
                // The card information is read after issuing because SetupKeyRequest needs the
                // card's aid.
                Response<QueryCardInfoResult.Data> card = new CardInfoRequest(property.keyCardType, property.productId, property.spId).execute();
                if (!card.isSuccess()) {
                    return new NfcApiResponse(card.getCode(), card.getMessage());
                }
                Response<Object> setup = new SetupKeyRequest(property.keyCardType, property.productId, property.spId,
                        card.getResult().aid, token).execute();
                if (!setup.isSuccess()) {
                    return new NfcApiResponse(setup.getCode(), setup.getMessage());
                }
                NfcApiResponse response = new NfcApiResponse(NfcErrorCode.SUCCESS);
                // param must not be null here. The key id is the one the signing step returned,
                // and a count of 1 makes the status ACTIVE.
                response.setKeyInfo(keyInfo(param.get(KeyNames.VIN), sign.getResult().getKeyId(), card.getResult().aid, 1));
                return response;
            }
        });
    }

    @Override
    public void deleteKey(Map<String, String> param, QuaririaNfcCallback callback) {
        // Answered directly, without the precondition check or a worker job.
        wrapCallback(callback).onResult(new NfcApiResponse(NfcErrorCode.NOT_SUPPORTED, "xiaomi key delete"));
    }

    @Override
    public void getKeyInfo(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                Response<String> data = new CardDataRequest(property.keyCardType, property.productId, property.spId).execute();
                if (!data.isSuccess()) {
                    // A failure code of 1002 from the card-data call is reported as KEY_NOT_FOUND
                    // (20002); any other failure code passes through. Only the success of this
                    // call matters, and its data is not used.
                    return new NfcApiResponse(data.getCode() == 1002 ? NfcErrorCode.KEY_NOT_FOUND : data.getCode(), data.getMessage());
                }
                Response<QueryCardInfoResult.Data> card = new CardInfoRequest(property.keyCardType, property.productId, property.spId).execute();
                if (!card.isSuccess()) {
                    return new NfcApiResponse(card.getCode(), card.getMessage());
                }
                NfcApiResponse response = new NfcApiResponse(NfcErrorCode.SUCCESS);
                // This path has no key id, so keyId stays null; the status follows keyItemCount
                // from the card information.
                response.setKeyInfo(keyInfo(param.get(KeyNames.VIN), null, card.getResult().aid, card.getResult().keyItemCount));
                return response;
            }
        });
    }

    /**
     * Example: keyItemCount 0 gives status ISSUED and 2 gives ACTIVE; a negative count also gives
     * ISSUED.
     */
    private static NfcKeyInfo keyInfo(String vin, String keyId, String aid, int keyItemCount) {
        NfcKeyInfo keyInfo = new NfcKeyInfo();
        keyInfo.walletType = "xiaomi";
        keyInfo.vin = vin;
        keyInfo.keyId = keyId;
        keyInfo.aid = aid;
        keyInfo.keyItemCount = keyItemCount;
        keyInfo.status = keyItemCount > 0 ? "ACTIVE" : "ISSUED";
        return keyInfo;
    }
}
