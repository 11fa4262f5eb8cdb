/*
 * Puts a car key in the Huawei wallet as a pass. The three pass operations check the shared
 * precondition first, then run their blocking wallet calls on a WalletWorker thread. Each step's
 * failure ends the chain with that step's code and message. addKey stores the registered pass id
 * per vin in private preferences, and getKeyInfo can only find keys stored there. Both build their
 * answer with keyInfo. deleteKey answers at once.
 */
package com.quariria.key.nfc.interanl.wallet.icce.huawei;

import android.content.Context;
import android.content.SharedPreferences;

import com.huawei.wallet.hmspass.service.WalletPassStatus;
import com.quariria.key.app.AppContextHolder;
import com.quariria.key.business.key.KeyManager;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.WalletWorker;
import com.quariria.key.nfc.interanl.call.Response;
import com.quariria.key.nfc.interanl.config.ConfigWrapper;
import com.quariria.key.nfc.interanl.dk.bean.NfcKeyInfo;
import com.quariria.key.nfc.interanl.keys.KeyNames;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.AppletFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.HuaweiPassAdder;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PassDeviceIdFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PassInfoFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PassRefreshFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PassRegistrar;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PassStatusFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.pass.PersonalizeDataFetcher;
import com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean.WalletPersonalizeWrapper;
import com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.bean.SignDataBean;
import com.quariria.key.nfc.utils.NfcErrorCode;

import java.util.Map;

/**
 * Car key as a Huawei wallet pass. canAddKey asks the wallet (HuaweiPassAdder); addKey has the DK
 * server sign the request, makes sure the pass type's applet is there, personalizes the pass and
 * registers it on the device, then remembers the pass id per vin; getKeyInfo refreshes the pass
 * and reads its device and state. The pass API offers no delete, so deleteKey answers 20003.
 */
public final class HuaweiWallet extends BaseNfcWallet {

    /**
     * Preferences file mapping each vin to the pass id addKey registered. Clearing app data loses
     * the mapping, and getKeyInfo then answers KEY_NOT_FOUND.
     */
    private static final String PREFS = "dk_nfc_huawei_wallet";

    /**
     * Holds appId and passType, which every pass call below uses.
     */
    private final ConfigWrapper.NfcConfig.HWProperty property;

    public HuaweiWallet(ConfigWrapper.NfcConfig.HWProperty property) {
        this.property = property;
    }

    private static SharedPreferences prefs() {
        // Needs AppContextHolder to hold a context already; the preferences are opened on each
        // call, not cached.
        return AppContextHolder.getContext().getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static String userId() {
        // Read from the cache on each call, not kept in a field.
        return CacheManager.getInstance().load(AppContextHolder.getContext()).getUserId();
    }

    @Override
    public void canAddKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        // Runs off the caller's thread because the wallet calls block. An exception thrown inside
        // becomes code 20000 through WalletWorker.
        WalletWorker.start("HuaweiWallet", wrapped, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                // The code and message from addPass are passed on as the can-add answer, with no
                // key info.
                Response<Object> canAdd = new HuaweiPassAdder(property.appId, userId()).addPass();
                return new NfcApiResponse(canAdd.getCode(), canAdd.getMessage());
            }
        });
    }

    @Override
    public void addKey(final Map<String, String> param, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        WalletWorker.start("HuaweiWallet", wrapped, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                // param must not be null. It is first read here on the worker thread, so a null
                // map comes back as code 20000.
                String vin = param.get(KeyNames.VIN);
                // The DK server signs first, so a refusal stops the flow before the wallet is
                // touched.
                Response<SignDataBean> sign = new KeyManager(param, "huawei").signData();
                if (!sign.isSuccess()) {
                    return new NfcApiResponse(sign.getCode(), sign.getMessage());
                }
                // The server's keyId names the card, and without one the vin is used. For example,
                // keyId null with vin ABC gives card id ABC.
                String cardId = sign.getResult().getKeyId() != null ? sign.getResult().getKeyId() : vin;
                // Only the applet step's success matters; the fetched string is not used further.
                Response<String> applet = new AppletFetcher(property.appId, property.passType).fetch();
                if (!applet.isSuccess()) {
                    return new NfcApiResponse(applet.getCode(), applet.getMessage());
                }
                // Personalization supplies the passId, deviceId and aid that the later steps and
                // the answer use.
                Response<WalletPersonalizeWrapper> personalized =
                        new PersonalizeDataFetcher(cardId, property.appId, userId()).fetch();
                if (!personalized.isSuccess()) {
                    return new NfcApiResponse(personalized.getCode(), personalized.getMessage());
                }
                WalletPersonalizeWrapper pass = personalized.getResult();
                // The pass id is saved only after registration succeeds, so a failed registration
                // leaves no preferences entry.
                Response<Object> registered = new PassRegistrar(cardId, property.appId, pass.deviceId).register();
                if (!registered.isSuccess()) {
                    return new NfcApiResponse(registered.getCode(), registered.getMessage());
                }
                // apply writes asynchronously. A second add for the same vin overwrites the
                // earlier pass id.
                prefs().edit().putString(vin, pass.passId).apply();
                NfcApiResponse response = new NfcApiResponse(NfcErrorCode.SUCCESS);
                // The status is set to ACTIVE here, not read back from the wallet.
                response.setKeyInfo(keyInfo(vin, pass.passId, pass.deviceId, pass.aid, "ACTIVE"));
                return response;
            }
        });
    }

    @Override
    public void deleteKey(Map<String, String> param, QuaririaNfcCallback callback) {
        // Answers on the caller's thread, with no precondition check or worker.
        wrapCallback(callback).onResult(new NfcApiResponse(NfcErrorCode.NOT_SUPPORTED, "huawei pass delete"));
    }

    @Override
    public void getKeyInfo(final Map<String, String> param, QuaririaNfcCallback callback) {
        final QuaririaNfcCallback wrapped = wrapCallback(callback);
        NfcApiResponse precondition = checkPrecondition();
        if (!precondition.isSuccess()) {
            wrapped.onResult(precondition);
            return;
        }
        WalletWorker.start("HuaweiWallet", wrapped, new WalletWorker.Job() {
            @Override
            public NfcApiResponse run() {
                String vin = param.get(KeyNames.VIN);
                // Only keys added through addKey on this install are known here; any other vin
                // answers KEY_NOT_FOUND.
                String passId = prefs().getString(vin, null);
                if (passId == null) {
                    return new NfcApiResponse(NfcErrorCode.KEY_NOT_FOUND);
                }
                // The four wallet calls run in order: info, refresh, device id, then status, which
                // needs the device id. The first failure ends the flow.
                Response<Object> info = new PassInfoFetcher(passId).fetch();
                if (!info.isSuccess()) {
                    return new NfcApiResponse(info.getCode(), info.getMessage());
                }
                Response<Object> refreshed = new PassRefreshFetcher(passId).fetch();
                if (!refreshed.isSuccess()) {
                    return new NfcApiResponse(refreshed.getCode(), refreshed.getMessage());
                }
                Response<String> device = new PassDeviceIdFetcher(passId).fetch();
                if (!device.isSuccess()) {
                    return new NfcApiResponse(device.getCode(), device.getMessage());
                }
                Response<WalletPassStatus> status = new PassStatusFetcher(passId, device.getResult()).fetch();
                if (!status.isSuccess()) {
                    return new NfcApiResponse(status.getCode(), status.getMessage());
                }
                NfcApiResponse response = new NfcApiResponse(NfcErrorCode.SUCCESS);
                // aid stays null here, unlike in addKey, because none of these calls return it.
                response.setKeyInfo(keyInfo(vin, passId, device.getResult(), null, status.getResult().getStatus()));
                return response;
            }
        });
    }

    /**
     * Gives add and info the same key-info shape. walletType is always huawei, and keyItemCount
     * stays 0.
     */
    private static NfcKeyInfo keyInfo(String vin, String passId, String deviceId, String aid, String status) {
        NfcKeyInfo keyInfo = new NfcKeyInfo();
        keyInfo.walletType = "huawei";
        keyInfo.vin = vin;
        keyInfo.keyId = passId;
        keyInfo.deviceId = deviceId;
        keyInfo.aid = aid;
        keyInfo.status = status;
        return keyInfo;
    }
}
