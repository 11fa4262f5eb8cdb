/*
 * Carries car-key operations to the vivo wallet through VivoWalletApi, each as a named operation
 * with a string map. Every public method goes through start, which answers a failed precondition
 * at once and otherwise runs the job on a WalletWorker. Each job builds a fresh map with request
 * and then calls the wallet. Adding and deleting first ask a "state" operation and stop if it
 * fails; adding also gets a signature from KeyManager between the state check and the issue call.
 * Wallet codes and messages are passed back unchanged, with key details added on success.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo;

import com.quariria.key.business.key.KeyManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.WalletWorker;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.dk.bean.PhysicalCardBean;
import com.quariria.key.nfc.interanl.keys.KeyNames;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.CarkeyListResultBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletApi;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi.VivoWalletResponse;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Car key in the vivo wallet (VivoWalletApi over the wallet's AIDL service). Requests carry the
 * caller's map plus cardCode and spId; addKey adds the DK server's signData.
 */
public final class VivoWallet extends BaseNfcWallet {

    private final ConfigWrapper.NfcConfig.VivoProperty property;

    public VivoWallet(ConfigWrapper.NfcConfig.VivoProperty property) {
        this.property = property;
    }

    /**
     * Copies the caller's map, so later puts such as signData never reach the caller. A null map
     * gives only the two configured entries. The configured cardCode and spId overwrite any caller
     * values under the same keys.
     */
    private Map<String, String> request(Map<String, String> param) {
        Map<String, String> request = new HashMap<>();
        if (param != null) {
            request.putAll(param);
        }
        request.put("cardCode", property.cardCode);
        request.put("spId", property.spId);
        return request;
    }

    private void start(QuaririaNfcCallback callback, WalletWorker.Job job) {
        QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        WalletWorker.start("VivoWallet", wrapped, job);
    }

    /**
     * Copies only the code and message; any result payload is read separately where it is needed.
     */
    private static NfcApiResponse toResponse(VivoWalletResponse<?> response) {
        return new NfcApiResponse(response.getCode(), response.getMessage());
    }

    @Override
    public void canAddKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                return toResponse(VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_issue_card_state", request(param)));
            }
        });
    }

    @Override
    public void addKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                Map<String, String> request = request(param);
                // The state check and the issue call use the same request map, so the issue call
                // carries everything the check saw plus signData.
                VivoWalletResponse<String> state = VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_issue_card_state", request);
                if (!state.isSuccess()) {
                    return toResponse(state);
                }
                // The signature is taken over the caller's original map, not over the request that
                // also holds cardCode and spId.
                Response<SignDataBean> sign = new KeyManager(param, "vivo").signData();
                if (!sign.isSuccess()) {
                    return new NfcApiResponse(sign.getCode(), sign.getMessage());
                }
                request.put("signData", sign.getResult().getSignData());
                VivoWalletResponse<String> issued = VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_issue_card", request);
                NfcApiResponse response = toResponse(issued);
                if (issued.isSuccess()) {
                    NfcKeyInfo keyInfo = new NfcKeyInfo();
                    keyInfo.walletType = "vivo";
                    // The VIN comes from the caller's entries copied into request and is null if
                    // the caller gave none. The wallet's result string becomes the key id.
                    keyInfo.vin = request.get(KeyNames.VIN);
                    keyInfo.keyId = issued.getResult();
                    keyInfo.status = "ACTIVE";
                    response.setKeyInfo(keyInfo);
                }
                return response;
            }
        });
    }

    @Override
    public void deleteKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                Map<String, String> request = request(param);
                // The delete is sent only when the delete-state check succeeds; a failed check is
                // returned as it is, and no delete is requested.
                VivoWalletResponse<String> state = VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_delete_card_state", request);
                if (!state.isSuccess()) {
                    return toResponse(state);
                }
                return toResponse(VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_delete_card", request));
            }
        });
    }

    @Override
    public void getKeyInfo(final Map<String, String> param, QuaririaNfcCallback callback) {
        start(callback, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                VivoWalletResponse<CarkeyListResultBean> list =
                        VivoWalletApi.getInstance().requestOperation("vivo_nfc_operation_query_card_info", request(param));
                NfcApiResponse response = toResponse(list);
                // On a failed query, or a success without a list, the wallet's code and message go
                // back with no cards and no key info.
                if (!list.isSuccess() || list.getResult() == null || list.getResult().getCarkeyList() == null) {
                    return response;
                }
                // Without a VIN the job only lists the cards and keeps the wallet's code.
                String vin = param == null ? null : param.get(KeyNames.VIN);
                List<PhysicalCardBean> cards = new ArrayList<>();
                for (CarkeyListResultBean.Carkey carkey : list.getResult().getCarkeyList()) {
                    PhysicalCardBean card = new PhysicalCardBean();
                    card.cardNo = carkey.cardNo;
                    card.cardCode = carkey.cardCode;
                    card.vin = carkey.vin;
                    card.status = carkey.status;
                    cards.add(card);
                    // Each card whose vin equals the requested one replaces the key info, so with
                    // several matches the last card in the list wins.
                    if (vin != null && vin.equals(carkey.vin)) {
                        NfcKeyInfo keyInfo = new NfcKeyInfo();
                        keyInfo.walletType = "vivo";
                        keyInfo.vin = vin;
                        keyInfo.keyId = carkey.cardNo;
                        keyInfo.status = carkey.status;
                        response.setKeyInfo(keyInfo);
                    }
                }
                response.setPhysicalCardLists(cards);
                // Example: asking for V1 when the wallet lists cards for V2 and V3 returns both
                // cards but sets the code to KEY_NOT_FOUND (20002).
                if (vin != null && response.getKeyInfo() == null) {
                    response.setCode(NfcErrorCode.KEY_NOT_FOUND);
                }
                return response;
            }
        });
    }
}
