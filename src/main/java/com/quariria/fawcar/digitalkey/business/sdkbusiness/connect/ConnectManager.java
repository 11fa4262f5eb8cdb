/*
 * Singleton that drives Bluetooth connections to a vehicle through the key SDK and tracks the
 * app's view of them. A connect call marks the manager as connecting, records the VIN, arms a
 * two-minute timeout on the main thread and asks the SDK to connect. The SDK listener, registered
 * once in the constructor, then reports success, failure, disconnect, pairing, status and
 * warnings. Most listener work is posted to the main looper, where it clears the connecting flag,
 * cancels the timeout and publishes the event through the shared ConnectModel.
 * getVehicleConnectState derives the state from the connecting flag and the stored VIN.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.connect;

import android.os.Handler;
import android.os.Looper;
import android.os.SystemClock;
import android.text.TextUtils;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.custom.ByteTools;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.util.CustomUtils;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaBleDevice;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleConnectListener;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.DeviceUtil;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class ConnectManager {
    /**
     * Guards against overlapping attempts: both connect entry points return at once while this is
     * true, so a second request is dropped rather than queued.
     */
    private boolean isConnecting = false;
    /**
     * Set to the target VIN when an attempt starts, before the SDK confirms the connection. It is
     * cleared on failure, disconnect and timeout, and an empty value means no vehicle.
     */
    private String connectedVin = "";
    private boolean autoConnect = false;
    /**
     * The listener's posted work and the connect timeout all run on this main-looper handler.
     */
    private Handler mainHandler = new Handler(Looper.getMainLooper());
    private ConnectModel connectModel = new ConnectModel();
    private Runnable timeOutRunnable;
    /**
     * Token of the pending timeout message. removeTimeOut passes this same String instance to
     * removeCallbacksAndMessages, which matches tokens by identity, so the field must still hold
     * it when the timeout is cancelled.
     */
    private String token;

    /**
     * The nested class is initialized on the first getInstance call, so the manager and its SDK
     * listener are created lazily. JVM class initialization guarantees that only one instance is
     * ever created.
     */
    private static class Holder {
        private static ConnectManager holder = new ConnectManager();
    }

    public static ConnectManager getInstance() {
        return Holder.holder;
    }

    public void init() {

    }

    private boolean isConnecting() {
        return isConnecting;
    }

    /**
     * 真正的去连接方法
     */
    private void realConnect(String bleId, String connectedVin) {
        // The flag and VIN are set and the timeout armed before connectVehicle is called, so
        // callbacks from that attempt find them already in place.
        if (isConnecting) {
            return;
        }
        this.connectedVin = connectedVin;
        setConnecting(true);
        startConnectTimeOut(String.valueOf(System.currentTimeMillis()));
        connectModel.setStartConnect();
        QuaririaSecureKeyManager.enableVehicleStatus(true);
        QuaririaVehicleProperty property = new QuaririaVehicleProperty();
        property.setVin(connectedVin);
        property.setBleId(bleId);
        QuaririaSecureKeyManager.connectVehicle(property);
    }

    /**
     * 移除连接超时回调
     */
    private void removeTimeOut() {
        // Acts only when a timeout is armed. Clearing the token afterwards turns repeat calls from
        // later callbacks into no-ops.
        if (null != timeOutRunnable && !TextUtils.isEmpty(token)) {
            mainHandler.removeCallbacksAndMessages(token);
            token = "";
        }
    }

    private void setConnectListener() {
        QuaririaSecureKeyManager.setVehicleConnectListener(new VehicleConnectListener() {

            @Override
            public void onConnected(final String vin) {
                super.onConnected(vin);
                // The VIN is stored right away on the SDK's callback thread, and the rest of the
                // work is posted to the main thread. The saved MAC comes from the cached car and
                // stays unchanged when the cache has no entry for this VIN.
                setConnectedVin(vin);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App收到了车辆连接成功".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
                        if (CarCache.getInstance().getCarByVin(vin) != null) {
                            SaverOps.getInstance().applyString(KeyValue.KEY_BLE_MAC_ADDRESS, CarCache.getInstance().getCarByVin(vin).getBleMacAddress());
                        }
                        setConnecting(false);
                        removeTimeOut();
                        LogUtils.d(FawCarApp.LOG_TAG, "=======连接成功 mac ==== " + SaverOps.getInstance().getString(KeyValue.KEY_BLE_MAC_ADDRESS));
                        connectModel.setConnectSucceed();
                    }
                });

                // 判断通知栏
                if (!CustomUtils.isNotificationEnabled(FawCarApp.getInstance())) {
                    ToastUtil.showCenter("App的通知权限未打开，可能会影响到自动连接功能");
                }
            }

            @Override
            public void onConnectFail(final String vin, final QuaririaException exception) {
                super.onConnectFail(vin, exception);
                // Only codes other than 4011 and 3001 go through the shared reset. For those two
                // codes the connecting flag, VIN and timeout stay unchanged, so the pending
                // attempt and its timeout continue. Every other code is handled on the main
                // thread: it clears state and publishes the ErrorMsgManager text as the failure
                // reason.
                if (exception.getErrorCode() == 4011) {
                    // 自动连接失败，不做任何处理
                    LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App收到了车辆自动连接失败，app不做任何处理".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
                } else if (exception.getErrorCode() == 3001) {
                    ToastUtil.showCenter("正在连接中");

                } else {
                    mainHandler.post(new Runnable() {
                        @Override
                        public void run() {
                            LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App收到了车辆连接失败".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
                            setConnecting(false);
                            removeTimeOut();
                            setConnectedVin("");
                            connectModel.setConnectFailed(ErrorMsgManager.getErrorMsg(exception));
                        }
                    });
                }
            }

            @Override
            public void onDisconnect(final String vin) {
                super.onDisconnect(vin);
                // Clears the connecting flag and VIN and cancels any timeout, so a disconnect
                // during an attempt also ends that attempt. Observers get TYPE_DISCONNECT with no
                // failure reason.
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App收到了车辆断开连接".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
                        setConnecting(false);
                        removeTimeOut();
                        connectModel.setDisConnect();
                        setConnectedVin("");
                    }
                });
            }

            @Override
            public void onReceivePairCode(final String vin, final String pairCode) {
                super.onReceivePairCode(vin, pairCode);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(FawCarApp.LOG_TAG, "App收到的配对码为: " + pairCode);
                        connectModel.setPairCode(pairCode);
                    }
                });
            }

            @Override
            public void onReceiveVehicleStatus(final String vin, final byte[] vehicleState) {
                // Unlike the other callbacks, this one is not posted. VehicleStateManager parses
                // the bytes and observers are then notified, both on the SDK's callback thread and
                // in that order.
                super.onReceiveVehicleStatus(vin, vehicleState);
                LogUtils.i(FawCarApp.LOG_TAG, "App收到的车辆状态: " + ByteTools.hexBytes2String(vehicleState));
                VehicleStateManager.analyticsVehicleState(vehicleState);
                connectModel.setVehicleState(vehicleState);
            }

            @Override
            public void onPairCompleted(final String vin) {
                super.onPairCompleted(vin);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectModel.setPairResult(true);
                    }
                });
            }

            @Override
            public void onReceiveWarningsWhenLeaveCar(final String vin, final List<Integer> warnings) {
                super.onReceiveWarningsWhenLeaveCar(vin, warnings);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        LogUtils.i(FawCarApp.LOG_TAG, "===============App收到了收到了离车告警===============");
                        connectModel.setWarning(warnings);
                    }
                });
            }

            @Override
            public void onReadBleDevice(final QuaririaBleDevice bleDevice) {
                // No app handling; only the base implementation runs.
                super.onReadBleDevice(bleDevice);
            }

            @Override
            public void onCalibrateRequest(final String vin) {
                super.onCalibrateRequest(vin);
                mainHandler.post(new Runnable() {
                    @Override
                    public void run() {
                        connectModel.setNeedCalibrate();
                    }
                });
            }
        });
    }

    private void setConnectedVin(final String vin) {
        this.connectedVin = vin;
    }

    private void setConnecting(boolean connecting) {
        this.isConnecting = connecting;
    }

    /**
     * 开启连接超时
     */
    private void startConnectTimeOut(String token) {
        // Cancels any earlier timeout before storing the new token, so at most one timeout is
        // pending. The deadline uses uptimeMillis, which stops during deep sleep, so the 2 * 60 *
        // 1000 = 120000 ms delay can take longer in wall-clock time.
        removeTimeOut();
        this.token = token;
        timeOutRunnable = new Runnable() {
            @Override
            public void run() {
                // If the SDK reports the vehicle connected, the runnable returns without touching
                // any state. Otherwise the VIN is copied before it is cleared because disConnect
                // needs it, and observers receive a fixed failure text rather than an
                // ErrorMsgManager mapping.
                if (ConnectManager.this.getInstance().isConnected(connectedVin)) {
                    LogUtils.i(FawCarApp.LOG_TAG, "车辆已经连接成功，连接超时不成功");
                    return;
                }
                LogUtils.i(FawCarApp.LOG_TAG, "超过2分未连接成功，断开连接");
                timeOutRunnable = null;
                ConnectManager.this.token = "";
                String timeOutVin = connectedVin;
                setConnectedVin("");
                ConnectManager.this.getInstance().disConnect(timeOutVin);
                connectModel.setConnectFailed("车辆连接失败，请清除蓝牙配对记录或重启系统蓝牙");
            }
        };
        mainHandler.postAtTime(timeOutRunnable, this.token, SystemClock.uptimeMillis() + 2 * 60 * 1000);
    }

    public void disConnect(final String vin) {
        // With no VIN there is nothing to disconnect in the SDK, but the connecting flag is still
        // cleared so a new attempt can start. Otherwise the saved MAC is blanked and the SDK
        // disconnect is issued; connectedVin is left for the onDisconnect callback to clear.
        if (TextUtils.isEmpty(vin)) {
            setConnecting(false);
            return;
        }
        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App主动断开车辆连接".concat(", VIN: ").concat(vin) + "===============");
        SaverOps.getInstance().applyString(KeyValue.KEY_BLE_MAC_ADDRESS, "");
        setConnecting(false);
        QuaririaSecureKeyManager.disconnectVehicle(vin);
    }

    public ConnectModel getConnectModel() {
        if (null == connectModel) {
            connectModel = new ConnectModel();
        }
        return connectModel;
    }

    public String getConnectedVin() {
        return connectedVin;
    }

    @VehicleConnectState
    public int getVehicleConnectState() {

        // Connecting is checked first because connectedVin is already set while an attempt runs.
        // For example, with isConnecting true and a VIN stored, the result is STATE_CONNECTING,
        // not STATE_CONNECTED.
        if (isConnecting()) {
            LogUtils.i(FawCarApp.LOG_TAG, "===============" + "*** 当前是正在连接状态 ***" + "===============");
            return VehicleConnectState.STATE_CONNECTING;
        }

        if (!TextUtils.isEmpty(connectedVin)) {
            LogUtils.i(FawCarApp.LOG_TAG, "===============" + "*** 当前是已连接状态 ***" + "===============");
            return VehicleConnectState.STATE_CONNECTED;
        }

        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "*** 当前是断开连接的状态 ***" + "===============");
        return VehicleConnectState.STATE_DISCONNECTED;

    }

    /**
     * 读取自动连接标志，读取后重置为false
     */
    public boolean isAutoConnect() {
        // Read-and-clear: after setAutoConnect(true), the first call returns true and every later
        // call returns false until the flag is set again.
        boolean auto = this.autoConnect;
        this.autoConnect = false;
        return auto;
    }

    public boolean isConnected(String vin) {
        // Asks the SDK directly instead of using connectedVin; status 0 counts as connected and
        // any other value as not connected.
        return QuaririaSecureKeyManager.getVehicleConnectionStatus(vin) == 0;
    }

    public boolean isSafeInited() {
        // 0: 初始化成功
        return QuaririaSecureKeyManager.getInitializationStatus() == 0;
    }

    public void logout() {
        //清除SDK的推送别名 删除所有的推送 退出SDK
        String pushAlias = UserOps.getUserId() + DeviceUtil.getDeviceId(FawCarApp.getInstance());
        MiPushClient.unsetAlias(FawCarApp.getInstance(), pushAlias, null);
        MiPushClient.clearNotification(FawCarApp.getInstance());
        QuaririaSecureKeyManager.logout();
    }

    public void setAutoConnect(boolean auto) {
        this.autoConnect = auto;
    }

    public void startAutoConnectVehicle(String bleId, final String vin) {
        // Same steps as realConnect, including the isConnecting guard and the timeout, except that
        // the request goes through connectVehicleAutomatic.
        if (isConnecting) {
            return;
        }
        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App保活服务发起的自动连接车辆".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
        this.connectedVin = vin;
        setConnecting(true);
        startConnectTimeOut(String.valueOf(System.currentTimeMillis()));
        connectModel.setStartConnect();
        QuaririaSecureKeyManager.enableVehicleStatus(true);
        QuaririaVehicleProperty property = new QuaririaVehicleProperty();
        property.setVin(vin);
        property.setBleId(bleId);
        QuaririaSecureKeyManager.connectVehicleAutomatic(property);
    }

    public void startConnectVehicle(String bleId, final String vin) {
        // Logs and delegates to realConnect, so a call made while an attempt is running is
        // silently ignored.
        LogUtils.i(FawCarApp.LOG_TAG, "===============" + "App开始车辆连接".concat(", VIN: ").concat(vin == null ? "" : vin) + "===============");
        realConnect(bleId, vin);
    }

    private ConnectManager() {
        // Because the holder creates a single instance, the SDK listener is registered only once.
        setConnecting(false);
        setConnectListener();
    }
}
