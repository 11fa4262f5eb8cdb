/*
 * Queues parking BLE requests for one vehicle so that only one is handed to the BLE sender at a
 * time. send wraps a request and its two callbacks in a ParkingSendModel, appends it, and calls
 * preSend, which starts the queue head only when isSendingState is false. realSend sets the flag,
 * looks up the sender and device by connectVin, and wraps the caller's callbacks. Each of the four
 * wrapped callbacks clears the flag and starts the next queued item before forwarding the outcome,
 * so the queue advances on the first write or receive callback of the current request. reset
 * empties the queue and clears the flag.
 */
package com.quariria.key.park.internal.ble.sender;

import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleReceiveCallback;
import com.quariria.key.components.dependence.ble.core.callback.BleWriteListener;
import com.quariria.key.components.dependence.ble.core.data.BleTargetDevice;
import com.quariria.key.components.dependence.ble.core.exception.BleError;
import com.quariria.key.components.dependence.ble.error.BleReceiveError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.registry.BleDeviceRegistry;

import java.util.ArrayDeque;
import java.util.Queue;

/**
 * @Description: 泊车数据发送器
 */
public class BleParkingDataSender {
    /**
     * Key used both for the connection map in BleTools and for the sender registry, so both must
     * be registered under the same VIN.
     */
    private final String connectVin;
    /**
     * FIFO of pending requests; the ArrayDeque starts with room for 5 and grows as needed.
     */
    private final Queue<ParkingSendModel<?>> sendQueue;
    /**
     * True from realSend until any wrapped callback fires; preSend leaves the queue untouched
     * while it is set.
     */
    private boolean isSendingState;

    /**
     * One queued request with the caller's callbacks; T is the payload type the receive callback
     * gets.
     */
    public static class ParkingSendModel<T> {
        private IBaseProtocol request;
        private BleWriteListener writeCallback;
        private BleReceiveCallback<T> receiveCallback;

        public BleReceiveCallback<T> getReceiveCallback() {
            return receiveCallback;
        }

        public IBaseProtocol getRequest() {
            return request;
        }

        public BleWriteListener getWriteCallback() {
            return writeCallback;
        }

        public void setReceiveCallback(BleReceiveCallback<T> receiveCallback) {
            this.receiveCallback = receiveCallback;
        }

        public void setRequest(IBaseProtocol request) {
            this.request = request;
        }

        public void setWriteCallback(BleWriteListener writeCallback) {
            this.writeCallback = writeCallback;
        }
    }

    public BleParkingDataSender(String vin) {
        connectVin = vin;
        isSendingState = false;
        sendQueue = new ArrayDeque<>(5);
    }

    /**
     * Returns null when no connection is stored for connectVin, and realSend passes that null on
     * to the sender.
     */
    private BleTargetDevice getConnectDevice() {
        BleTargetDevice device;
        device = BleTools.getConnections().get(connectVin) != null
                ? ((BleConnection) BleTools.getConnections().get(connectVin)).getDevice() : null;
        return device;
    }

    /**
     * The flag must be cleared before preSend, otherwise preSend only logs and the remaining queue
     * would stall.
     */
    private void handleSendResult() {
        isSendingState = false;
        preSend();
    }

    /**
     * With nothing queued, poll returns null and nothing is sent; while busy, the new item stays
     * queued behind the current one.
     */
    private void preSend() {
        if (isSendingState) {
            LogUtils.v(this, "当前有数据正在发送");
        } else {
            ParkingSendModel<?> parkingMsgModel = sendQueue.poll();
            if (parkingMsgModel != null) {
                realSend(parkingMsgModel);
            }
        }
    }

    /**
     * The next queued item is started before the caller's callback runs, so the caller sees its
     * result after the following request has already been handed to the sender.
     */
    private <T> void realSend(final ParkingSendModel<T> sendModel) {
        isSendingState = true;
        BleDataSender sender = (BleDataSender) BleDeviceRegistry.getSenders().get(connectVin);
        sender.send(getConnectDevice(), sendModel.getRequest(), new BleWriteListener() {
            @Override
            public void onWriteFailure(BleError bleException) {
                handleSendResult();
                sendModel.getWriteCallback().onWriteFailure(bleException);
            }

            @Override
            public void onWriteSuccess(int code, int errorCode, byte[] data) {
                handleSendResult();
                sendModel.getWriteCallback().onWriteSuccess(code, errorCode, data);
            }
        }, new BleReceiveCallback<T>() {
            @Override
            public void onFail(BleReceiveError failure) {
                handleSendResult();
                sendModel.getReceiveCallback().onFail(failure);
            }

            @Override
            public void onReceive(T data, BleWholeProtocol response) {
                handleSendResult();
                sendModel.getReceiveCallback().onReceive(data, response);
            }
        });
    }

    /**
     * Only drops requests not yet sent; a request already in flight still reaches its callbacks,
     * which clear the flag and call preSend again.
     */
    public void reset() {
        if (sendQueue != null) {
            sendQueue.clear();
        }
        isSendingState = false;
    }

    /**
     * Example: two send calls in a row send the first at once; the second waits in the queue until
     * one of the first request's callbacks fires.
     */
    public <T> void send(IBaseProtocol request, BleWriteListener writeCallback, BleReceiveCallback<T> receiveCallback) {
        ParkingSendModel model = new ParkingSendModel();
        model.setRequest(request);
        model.setWriteCallback(writeCallback);
        model.setReceiveCallback(receiveCallback);
        sendQueue.add(model);
        preSend();
    }
}
