/*
 * Fetches the approved-key list for one VIN from the server and forwards it to the connected
 * vehicle over BLE, then signals completion through a single callback. startSync stores the
 * callback and VIN and issues the HTTP request. The listener hands the JSON to onProcessResult,
 * which parses it, checks that the vehicle is connected, and sends a BleApprovedKeySyncRequest
 * with commandWriteCallback and onReceiveListener. Each early exit, a failed write, a failed reply
 * and a received reply all end in approvedFinish. The VIN and callback live in the one shared
 * instance, so a second startSync before completion replaces the callback the first run will
 * notify.
 */
package com.quariria.key.business.key;

import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleApprovedKeySyncResponse;
import com.quariria.key.ble.bean.send.BleApprovedKeySyncRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleReceiveListener;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.components.dependence.bluetooth.error.ResponseError;
import com.quariria.key.components.dependence.bluetooth.gatt.device.PeripheralDevice;
import com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure;
import com.quariria.key.components.dependence.bluetooth.gatt.write.DataWriteCallback;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.RequestCenter;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.http.response.bean.ApprovedKeyList;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.vehiclecommand.special.SpecialCommand;
import com.quariria.key.registry.BleDeviceRegistry;
import com.quariria.key.store.BleDataSource;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.NetTool;

public class ApprovedKeySyncHelper {
    /**
     * Eager singleton; every sync shares this instance and its vin and approvedKeyCallback fields.
     */
    private static ApprovedKeySyncHelper instance = new ApprovedKeySyncHelper();

    /**
     * Set by startSync only after the emptiness check, then read later on the HTTP and BLE
     * callback threads by onProcessResult.
     */
    private String vin;
    /**
     * Replaced on every startSync, including one with an empty VIN, so whichever caller started
     * last receives the finish signal.
     */
    private ApprovedKeyCallback approvedKeyCallback;
    /**
     * HTTP result handler for RequestCenter.getApprovedKeyList; success continues to the BLE step,
     * failure ends the sync without touching the vehicle.
     */
    private DisposeDataListener listener = new DisposeDataListener() {
        @Override
        public void onSuccess(Object responseObj) {
            String json = ((SimpleResponse) responseObj).getClearJson();
            LogUtils.d(this, "同步批准钥匙列表返回数据" + json);
            onProcessResult(json);
        }

        @Override
        public void onFailure(OkHttpException e) {
            LogUtils.d(this, "同步批准钥匙列表获取失败" + e.toString());
            approvedFinish();
        }
    };

    /**
     * A successful write only logs, because completion waits for the vehicle's reply in
     * onReceiveListener; only a failed write ends the sync here.
     */
    private DataWriteCallback commandWriteCallback = new DataWriteCallback() {
        @Override
        public void onWriteFailure(BleFailure failure) {
            LogUtils.i(this, "writeCmd onWriteFailure " + failure.toString());
            approvedFinish();
        }

        @Override
        public void onWriteSuccess(int i, int i1, byte[] bytes) {
            LogUtils.i(this, "writeCmd onWriteSuccess");
        }
    };

    /**
     * Declared with a raw BleReceiveListener, so onReceive receives a plain Object and must cast
     * it to BleApprovedKeySyncResponse.
     */
    private BleReceiveListener<BleApprovedKeySyncResponse> onReceiveListener =
            new BleReceiveListener() {
        @Override
        public void onFail(ResponseError responseError) {
            LogUtils.i(this, "writeCmd onFail " + responseError.toString());
            approvedFinish();
        }

        @Override
        public void onReceive(Object object, BleWholeProtocol bleWholeProtocol) {
            BleApprovedKeySyncResponse syncResponse = (BleApprovedKeySyncResponse) object;
            LogUtils.i(this, "writeCmd onReceive " + syncResponse.toString());
            handleCommandResult(syncResponse);
            // Runs after any reply, whatever its action or result, so the caller is always
            // released once the vehicle answers.
            approvedFinish();
        }
    };

    public static ApprovedKeySyncHelper getInstance() {
        return instance;
    }

    private ApprovedKeySyncHelper() {
    }

    public void startSync(final String vin, ApprovedKeyCallback callback) {
        LogUtils.d(this, "准备同步批准钥匙列表");
        // Stored before validation so the empty-VIN exit below can still notify this caller.
        approvedKeyCallback = callback;
        if (TextUtils.isEmpty(vin)) {
            LogUtils.e(this, "准备同步批准钥匙列表，参数出错");
            approvedFinish();
            return;
        }

        this.vin = vin;
        // Without network the sync is reported finished at once and no request is made.
        if (NetTool.isNetOK(InitBusiness.getContext())) {
            RequestCenter.getApprovedKeyList(vin, listener);
        } else {
            approvedFinish();
            LogUtils.d(this, "无网络，不同步批准钥匙列表");
        }
    }

    private void onProcessResult(String json) {
        ApprovedKeyList approvedKeyList = null;
        try {
            // A parse exception is only logged and leaves approvedKeyList null, so the null check
            // below ends the sync.
            approvedKeyList = new Gson().fromJson(json, ApprovedKeyList.class);

        } catch (Exception e) {
            LogUtils.d(this, "同步批准钥匙列表数据转换错误");
        }

        if (approvedKeyList == null) {
            LogUtils.d(this, "批准钥匙列表数据为空");
            approvedFinish();
            return;
        }

        // Looks up the connector by the VIN saved in startSync; an unconnected vehicle ends the
        // sync without sending the list.
        VehicleConnector vehicleConnector = (VehicleConnector) VehicleRegistry.getInstance().get(vin);
        if (!vehicleConnector.isConnected()) {
            LogUtils.d(this, "车辆未连接，批准钥匙列表数据不发送");
            approvedFinish();
            return;
        }


        BleApprovedKeySyncRequest request = new BleApprovedKeySyncRequest(vin);
        request.setKeyList(approvedKeyList);
        BleDataSender bleDataSender = (BleDataSender) BleDeviceRegistry.getSenders().get(vin);

        BleDataSource dataSource = BleTools.getConnections();
        // startSync has already rejected an empty VIN, so this path normally resolves the device
        // from the stored BLE connection.
        PeripheralDevice device = TextUtils.isEmpty(vin) ? null
                : ((BleConnection) dataSource.get(vin)).getDevice();
        bleDataSender.send(device, request, commandWriteCallback, onReceiveListener);
    }

    private void handleCommandResult(BleApprovedKeySyncResponse response) {
        // The result is logged only when the reply's action byte equals the command word
        // SpecialCommand returns for 1411 under the current GATT version; other actions are
        // ignored but still finish the sync.
        if (ByteTools.byteToInt(response.getAction())
                == SpecialCommand.getCommandWord(1411,
                SDKConfigManager.getGattVersion())) {
            LogUtils.d(this, "批准钥匙列表同步结果为：" + response.getResult());
        }
    }

    private void approvedFinish() {
        // Posts to the main looper so the callback runs on the UI thread whether HTTP, BLE or
        // startSync triggered completion; a null callback is skipped.
        new Handler(Looper.getMainLooper()).post(new Runnable() {
            @Override
            public void run() {
                if (approvedKeyCallback != null) {
                    approvedKeyCallback.onApprovedFinish();
                }
            }
        });
    }


    /**
     * Single completion signal; it carries no success flag, so callers learn only that the sync
     * attempt is over.
     */
    public interface ApprovedKeyCallback {
        void onApprovedFinish();
    }
}
