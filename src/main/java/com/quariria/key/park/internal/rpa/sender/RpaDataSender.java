/*
 * Wraps one vehicle's BleParkingDataSender: each public method sends one action code, with an
 * optional payload, as a BleParkingControlRequest. Write success or failure goes to an optional
 * SendResult, a failed write or receive is logged, and the received reply is ignored. The
 * heartbeat Runnable resends ACTION_HEARTBEAT every 200 ms on the main handler from startParking
 * until pause, cancel, complete or another start removes it, and it runs only when
 * needSendBeatHeart was set beforehand.
 */
package com.quariria.key.park.internal.rpa.sender;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.BleParkingControlRequest;
import com.quariria.key.ble.send.BleReceiveCallback;
import com.quariria.key.components.dependence.ble.core.callback.BleWriteListener;
import com.quariria.key.components.dependence.ble.core.exception.BleError;
import com.quariria.key.components.dependence.ble.error.BleReceiveError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.ble.sender.BleParkingDataSender;
import com.quariria.key.tools.MainHandler;

/**
 * Sends the parking commands of one vehicle (BleParkingControlRequest actions) through its
 * BleParkingDataSender. When the vehicle needs a heartbeat (short press), a heartbeat goes out
 * every 200 ms while the screen is pressed.
 */
public class RpaDataSender {
    /**
     * Action codes passed to BleParkingControlRequest, one per public send method.
     */
    public static final byte ACTION_HANDSHAKE = 1;
    public static final byte ACTION_START = 2;
    public static final byte ACTION_PAUSE = 3;
    public static final byte ACTION_CANCEL = 4;
    public static final byte ACTION_COMPLETE = 5;
    public static final byte ACTION_HEARTBEAT = 6;
    public static final byte ACTION_PARK_OUT = 7;
    public static final byte ACTION_CHALLENGE_ANSWER = 8;
    static final long HEARTBEAT_INTERVAL = 200;

    /** Outcome of one write. */
    public interface SendResult {
        void onResult(boolean written);
    }

    private final BleParkingDataSender sender;
    private volatile boolean needSendBeatHeart;
    /**
     * Reposts itself after each send, so it keeps running until removeCallbacks takes it off the
     * handler.
     */
    private final Runnable heartbeat = new Runnable() {
        @Override
        public void run() {
            send(ACTION_HEARTBEAT, null, null);
            MainHandler.getInstance().postDelayed(this, HEARTBEAT_INTERVAL);
        }
    };

    public RpaDataSender(String vin) {
        this.sender = new BleParkingDataSender(vin);
    }

    public void setNeedSendBeatHeart(boolean need) {
        this.needSendBeatHeart = need;
    }

    public void startHandShake() {
        send(ACTION_HANDSHAKE, null, null);
    }

    /**
     * Removing any pending heartbeat before posting keeps a single chain: two presses in a row
     * still send one heartbeat per 200 ms, the first 200 ms after the start.
     */
    public void startParking() {
        send(ACTION_START, null, null);
        stopHeartbeat();
        if (needSendBeatHeart) {
            MainHandler.getInstance().postDelayed(heartbeat, HEARTBEAT_INTERVAL);
        }
    }

    /**
     * The heartbeat is stopped before the action goes out, so none follows a pause, cancel or
     * complete.
     */
    public void pauseParking() {
        stopHeartbeat();
        send(ACTION_PAUSE, null, null);
    }

    public void cancelParking() {
        stopHeartbeat();
        send(ACTION_CANCEL, null, null);
    }

    public void completeParking() {
        stopHeartbeat();
        send(ACTION_COMPLETE, null, null);
    }

    public void startParkOut(int direction, SendResult result) {
        // The direction is cut to its low byte and is the whole payload.
        send(ACTION_PARK_OUT, new byte[]{(byte) direction}, result);
    }

    public void answerChallenge(byte[] answer) {
        send(ACTION_CHALLENGE_ANSWER, answer, null);
    }

    private void stopHeartbeat() {
        MainHandler.getInstance().removeCallbacks(heartbeat);
    }

    /**
     * result may be null, and then nothing hears the outcome; only a write failure or a receive
     * failure is logged.
     */
    private void send(final byte action, byte[] payload, final SendResult result) {
        sender.send(new BleParkingControlRequest(action, payload), new BleWriteListener() {
            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.e("RpaDataSender", "parking action " + action + " not written: " + exception);
                if (result != null) {
                    result.onResult(false);
                }
            }

            @Override
            public void onWriteSuccess(int start, int length, byte[] data) {
                if (result != null) {
                    result.onResult(true);
                }
            }
        }, new BleReceiveCallback<Object>() {
            @Override
            public void onFail(BleReceiveError failure) {
                LogUtils.e("RpaDataSender", "parking action " + action + " failed: " + failure);
            }

            @Override
            public void onReceive(Object data, BleWholeProtocol response) {
            }
        });
    }
}
