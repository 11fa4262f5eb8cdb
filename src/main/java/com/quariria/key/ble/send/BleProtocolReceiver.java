/*
 * Applies an incoming decoded message to the SendModel it answers. The model's ProtocolCallback
 * receives the message first, and then the model's state is set from the response's result code.
 * State 30 is what BleDataSender's write-failure callback checks before staying silent, and 40
 * marks other results. recordLastResult keeps the latest res byte in the shared
 * BleBaseResponse.lastRes, which cancelForDevice resets.
 */
package com.quariria.key.ble.send;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleBaseResponse;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;

public class BleProtocolReceiver {

    /**
     * Created eagerly when the class loads, so getInstance hands out this one object.
     */
    private static BleProtocolReceiver instance = new BleProtocolReceiver();

    public static BleProtocolReceiver getInstance() {
        if (instance == null)
            instance = new BleProtocolReceiver();
        return instance;
    }

    /**
     * Ignores messages with no decoded proto or whose proto is not a BleBaseResponse; otherwise it
     * overwrites the class-wide lastRes with this response's res byte.
     */
    static void recordLastResult(BleWholeProtocol protocol) {
        IBaseProtocol baseProtocol = protocol.getProto();
        if (baseProtocol == null) {
            LogUtils.e(BleProtocolReceiver.class, "handlerBaseReceiveException IBaseProtocol is null");
            return;
        }

        Class<? extends IBaseProtocol> responseClass = baseProtocol.getClass();
        if (!BleBaseResponse.class.isAssignableFrom(responseClass)) {
            return;
        }
        BleBaseResponse baseResponse = (BleBaseResponse) baseProtocol;
        byte res = baseResponse.getRes();
        byte lastRes = BleBaseResponse.lastRes;
        BleBaseResponse.lastRes = res;
    }

    /**
     * Synchronized on the instance, so receives are handled one at a time. Any exception,
     * including one thrown by the callback, is printed and swallowed, and processing stops there.
     */
    final synchronized void dispatchReceive(BleWholeProtocol protocol, SendModel matchedSendModel) {
        try {
            IBaseProtocol baseProtocol = protocol.getProto();

            // A missing proto with a matched callback fails with code 301 and returns before any
            // state change; without a callback, it falls through and is only logged.
            if (baseProtocol == null && matchedSendModel != null && matchedSendModel.callback != null) {
                LogUtils.e(BleProtocolReceiver.class, "PROTO IS NULL : " + protocol);
                matchedSendModel.callback.onFail(new ErrorInfo(301));
                return;
            }

            // The callback sees the response before the model's state is updated.
            if (matchedSendModel != null && matchedSendModel.callback != null) {
                matchedSendModel.callback.onReceive(baseProtocol, protocol);
            }

            if (baseProtocol instanceof BleVehicleControlResponse) {
                BleVehicleControlResponse response = (BleVehicleControlResponse) baseProtocol;
                if (matchedSendModel != null && response != null) {
                    // For vehicle-control results, 0x04 and 0x06 set state 30; every other result,
                    // listed or not, sets 40.
                    switch (response.getResult()) {
                        case 0x00:
                        case 0x01:
                        case 0x02:
                        case 0x03:
                        case 0x05:
                            matchedSendModel.setState(40);
                            break;
                        case 0x04:
                        case 0x06:
                            matchedSendModel.setState(30);
                            break;
                        default:
                            matchedSendModel.setState(40);
                            break;
                    }
                } else
                    LogUtils.d(this, "找不到车控返回结果对应的sendModel");
            } else {
                if (matchedSendModel == null) {
                    LogUtils.d(this, "找不到非车控和车辆信息的返回结果对应的sendModel");
                } else {
                    if (! (baseProtocol instanceof BleBaseResponse)) {
                        LogUtils.d(this, "非车控和车辆信息的返回结果，没有继承BleBaseResponse");
                    } else {
                        BleBaseResponse response = (BleBaseResponse) baseProtocol;
                        // For other responses, 0x5A also sets 30 alongside 0x04 and 0x06, and
                        // anything else sets 40.
                        switch (response.getResult()) {
                            case 0x04:
                            case 0x06:
                            case 0x5A:
                                matchedSendModel.setState(30);
                                break;
                            default:
                                matchedSendModel.setState(40);
                                break;
                        }
                    }
                }
            }

        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
