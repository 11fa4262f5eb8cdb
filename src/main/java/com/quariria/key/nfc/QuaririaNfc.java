/*
 * Routes each public key operation to one of two wallets that are built once, when the object is
 * constructed. One is a cloud wallet. The other is a device wallet that WalletSelector picks from
 * the phone maker and the SDK config. Each call reads the key type from the parameter map: the
 * value "1" sends the map and callback to the cloud wallet, and anything else sends them to the
 * device wallet. Results come back only through the callback.
 */
package com.quariria.key.nfc;

import androidx.annotation.Keep;

import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.factory.WalletSelector;
import com.quariria.key.nfc.interanl.BaseNfcWallet;
import com.quariria.key.nfc.interanl.cloud.CloudNfcWallet;
import com.quariria.key.nfc.interanl.keys.KeyNames;

import java.util.Map;

/**
 * API入口.
 */
public class QuaririaNfc {

    /**
     * Picked once per instance from the device and config, and never replaced afterwards.
     */
    private final BaseNfcWallet hardwareWallet;
    private final BaseNfcWallet cloudWallet;

    @Keep
    public QuaririaNfc() {
        hardwareWallet = new WalletSelector().createWallet();
        cloudWallet = new CloudNfcWallet();
    }

    /**
     * A null map or a missing key type gives false, so such requests go to the device wallet; for
     * example keyType "1" is cloud, while "0" or no entry is device.
     */
    private static boolean isCloudRequest(final Map<String, String> param) {

        boolean isCloud = false;

        if (param != null) {
            final String keyType = param.get(KeyNames.KEY_TYPE);
            isCloud = "1".equals(keyType);
        }

        return isCloud;
    }

    @Keep
    public void addKey(final Map<String, String> param, QuaririaNfcCallback callback) {

        // The return after the cloud call stops the device wallet from also receiving the same
        // request.
        if (isCloudRequest(param)) {
            cloudWallet.addKey(param, callback);
            return;
        }

        hardwareWallet.addKey(param, callback);
    }

    /**
     * 查询是否可以添加key.
     * @param param 携带参数
     * @param callback 回调
     */
    @Keep
    public void canAddKey(final Map<String, String> param, QuaririaNfcCallback callback) {

        if (isCloudRequest(param)) {
            cloudWallet.canAddKey(param, callback);
            return;
        }

        hardwareWallet.canAddKey(param, callback);
    }

    /**
     * 删除key.
     *
     * @param param 参数
     * @param callback 回调
     */
    @Keep
    public void deleteKey(final Map<String, String> param, final QuaririaNfcCallback callback) {

        if (isCloudRequest(param)) {
            cloudWallet.deleteKey(param, callback);
            return;
        }

        hardwareWallet.deleteKey(param, callback);
    }

    /**
     * 获取key的信息
     *
     * @param param 参数
     * @param callback 回调
     */
    @Keep
    public void getKeyInfo(final Map<String, String> param, final QuaririaNfcCallback callback) {

        if (isCloudRequest(param)) {
            cloudWallet.getKeyInfo(param, callback);
            return;
        }

        hardwareWallet.getKeyInfo(param, callback);
    }

}
