/*
 * Reconnects to a vehicle in the background when a vehicle-found broadcast arrives. onVehicleFind
 * drops the broadcast while InitCache reports an initialisation in progress, then stores the VIN
 * and the saved BLE MAC in fields. If the secure key SDK is already initialised, it connects at
 * once. Otherwise init() first runs initSecureKey and sets BLE and SDK options on success. Both
 * branches prefer ConnectManager's auto-connect for the car cached under that VIN and fall back to
 * connect().
 */
package com.quariria.fawcar.digitalkey.business.alive;

import android.text.TextUtils;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.InitCache;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.saver.SaverOps;
import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;

public class AppAliveBroadcastReceiver extends BusinessBroadcastReceiver {

    /**
     * 车辆蓝牙mac
     */
    private String mac;
    /**
     * 车辆vin
     */
    private String vin;

    @Override
    public void onVehicleFind(String vin) {

        // The early return drops this broadcast rather than queueing it, so only a later broadcast
        // can trigger a reconnect.
        if (InitCache.getInstance().isIniting()) {
            LogUtils.i(FawCarApp.LOG_TAG, "收到了连接广播，但是正在连接中，不处理本次连接广播" + vin);
            return;
        }

        // The VIN is kept in a field because init()'s asynchronous success callback and connect()
        // both read it later, not the parameter.
        this.vin = vin;
        String bleMacAddress = SaverOps.getInstance().getString(KeyValue.KEY_BLE_MAC_ADDRESS);
        LogUtils.d(AppAliveBroadcastReceiver.class, "本地保存的vin号为：=======" + bleMacAddress);
        // An empty or missing saved MAC leaves mac as it was, which is either the value from an
        // earlier broadcast on this instance or null.
        if (!TextUtils.isEmpty(bleMacAddress)) {
            this.mac = bleMacAddress;
        }
        LogUtils.i(FawCarApp.LOG_TAG, "后台重新连接车辆的vin: " + this.vin);
        LogUtils.i(FawCarApp.LOG_TAG, "后台重新连接车辆的mac: " + this.mac);

        // 0：SDK已完成安全初始化
        if (QuaririaSecureKeyManager.getInitializationStatus() == 0) {
            LogUtils.i(FawCarApp.LOG_TAG, "后台重连，不需要安全初始化");
            // A cached car supplies its own BLE MAC and VIN to auto-connect; the stored mac field
            // is only used by the connect() fallback.
            CarEntity carEntity = CarCache.getInstance().getCarByVin(vin);
            if (null != carEntity) {
                ConnectManager.getInstance().startAutoConnectVehicle(carEntity.getBleMacAddress(), carEntity.getVinNo());
            } else {
                connect();
            }

        } else {
            LogUtils.i(FawCarApp.LOG_TAG, "后台重连，需要安全初始化");
            // Connecting is deferred until initSecureKey succeeds; on failure nothing connects.
            init();
        }

    }

    /**
     * 安全初始化
     */
    private void init() {
        LogUtils.i(FawCarApp.LOG_TAG, FawCarApp.getInstance() == null ? "当前application == null" : "当前application不为空");

        // The user ID, mobile and token come from the logged-in user in UserOps, and the base URL
        // comes from HttpConfig's SDK address, with a fixed operation path.
        QuaririaInitConfiguration initConfiguration = new QuaririaInitConfiguration.Builder()
                .setUserId(UserOps.getUserId())
                .setMobile(UserOps.getMobile())
                .setBaseUrl(HttpConfig.getSdkUrl())
                .setPath("/sdk/apis/v3/business/operation")
                .setAppToken(UserOps.getToken())
                .setAppId("YOUR_APP_ID")
                .build();
        QuaririaSecureKeyManager.initSecureKey(FawCarApp.getInstance(), initConfiguration, new QuaririaCallback() {
            @Override
            public void onError(QuaririaException e) {
                // Failure is only logged and no retry is scheduled; the next onVehicleFind
                // broadcast starts the whole sequence again.
                LogUtils.i(FawCarApp.LOG_TAG, "后台重连，安全初始化失败，失败原因为: " + e.getErrorMsg());
            }

            // After secure init completes, the BLE peripheral matching (name prefix FCC) and the
            // SDK options are set before any connect call, so the connection uses them. It then
            // takes the same connect path as the branch where the SDK was already initialised.
            @Override
            public void onSuccess() {
                //安全初始化成功，蓝牙注册 连接
                QuaririaSecureKeyManager.setBlePeripheralProperty(new BlePeripheralProperty.Builder()
                        .setBleNamePrefix("FCC")
                        .setLocationType(3)
                        .setBleAdvertisingType(2)
                        .setBleNameType(2)
                        .build());
                QuaririaSecureKeyManager.setRtcCalibrationType(3);
                QuaririaSdkConfig.setGattVersion(1);
                QuaririaSecureKeyManager.setVehicleActivationType(2);
                QuaririaSecureKeyManager.enableProfileSetting(true);
                QuaririaSecureKeyManager.supportAutoPair(true);

                // vin is read from the field when this callback runs, so a newer broadcast that
                // arrives during init changes which car is looked up.
                CarEntity carEntity = CarCache.getInstance().getCarByVin(vin);
                if (null != carEntity) {
                    ConnectManager.getInstance().startAutoConnectVehicle(carEntity.getBleMacAddress(), carEntity.getVinNo());
                } else {
                    connect();
                }
            }
        });
    }

    /**
     * 连接车
     */
    private void connect() {
        // Uses mac and vin as last set by onVehicleFind; mac is still null if no MAC was ever
        // saved.
        QuaririaSecureKeyManager.connectVehicle(mac, vin);
    }

}
