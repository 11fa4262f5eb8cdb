/*
 * Adapts the answers of the activation's HTTP requests and BLE bind commands into calls on one
 * StepCallback. Each listener holds the callback given to it and calls one step method for each
 * outcome, with a success flag and either a signature or an exception. HTTP failures become an
 * exception with the HTTP layer's code, or NETWORK_ERROR when no failure object is given. For the
 * bind commands, a write failure is reported through the write listeners. A successful write
 * reports nothing; the outcome then comes from the vehicle's answer through the ProtocolCallback
 * listeners.
 */
package com.quariria.key.business.activate;

import android.text.TextUtils;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleBindActivateResponse;
import com.quariria.key.ble.bean.recv.BleBindVerifyResponse;
import com.quariria.key.ble.send.ProtocolCallback;
import com.quariria.key.business.key.KeyManager;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.dependence.okhttp.exception.OkHttpException;
import com.quariria.key.components.dependence.okhttp.listener.DisposeDataListener;
import com.quariria.key.components.implementation.http.response.SimpleResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

import org.json.JSONObject;

/**
 * The steps of a vehicle activation: server answers (auth, verify, state) and the vehicle's
 * answers to the two bind commands, each handed to a StepCallback.
 */
final class ActivateHelper {
    /** Activation state holder of one VehicleActivator. */
    ActivateHelper() {
    }

    /** Receives the result of one step; each step overrides its own method. */
    static class StepCallback {
        /**
         * Every default body is empty, so a callback that overrides only its own step ignores
         * calls for the others.
         */
        void onActVerifyResult(boolean isSuccess, QuaririaException exception) {
        }

        void onActAuthResult(boolean isSuccess, String signature, QuaririaException exception) {
        }

        void onBindVerifyResult(boolean isSuccess, String signature) {
        }

        void onBindActivateResult(boolean isSuccess, String signature) {
        }

        void onActivateState(boolean isSuccess, boolean localCheck, QuaririaException exception) {
        }
    }

    /**
     * A null failure maps to NETWORK_ERROR. Otherwise the HTTP code and message are copied
     * unchanged.
     */
    private static QuaririaException toException(OkHttpException e) {
        return e == null ? new QuaririaException(QuaririaErrorCode.NETWORK_ERROR) : new QuaririaException(e.getErrorCode(), e.getErrorMessage());
    }

    /**
     * Only a SimpleResponse yields a body. Any other response type gives null, which
     * ActAuthListener treats as a missing signature.
     */
    private static String json(Object response) {
        return response instanceof SimpleResponse ? ((SimpleResponse) response).getClearJson() : null;
    }

    /** The server's verify answer: the real key is issued. */
    static final class ActVerifyListener implements DisposeDataListener {
        private final StepCallback callback;

        ActVerifyListener(StepCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object responseObj) {
            callback.onActVerifyResult(true, null);
        }

        @Override
        public void onFailure(OkHttpException e) {
            callback.onActVerifyResult(false, toException(e));
        }
    }

    /** The server's auth answer; its "signature" goes to the vehicle. */
    static final class ActAuthListener implements DisposeDataListener {
        private final StepCallback callback;

        ActAuthListener(StepCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onSuccess(Object responseObj) {
            // A missing body, a body with no "signature", or an unparsable body all end as
            // DATA_ERROR. A parse exception is logged and not rethrown. Example:
            // {"signature":"ab"} reports success with "ab", while {} reports failure.
            String signature = null;
            try {
                String body = json(responseObj);
                signature = TextUtils.isEmpty(body) ? null : new JSONObject(body).optString("signature", null);
            } catch (Exception e) {
                LogUtils.e("ActivateHelper", "act auth answer unreadable: " + e);
            }
            if (TextUtils.isEmpty(signature)) {
                callback.onActAuthResult(false, null, new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            } else {
                callback.onActAuthResult(true, signature, null);
            }
        }

        @Override
        public void onFailure(OkHttpException e) {
            callback.onActAuthResult(false, null, toException(e));
        }
    }

    /** The server's activation state; the key is then checked locally. */
    static final class StateCheckListener implements DisposeDataListener {
        private final StepCallback callback;
        private final String vin;

        StateCheckListener(StepCallback callback, String vin) {
            this.callback = callback;
            this.vin = vin;
        }

        @Override
        public void onSuccess(Object responseObj) {
            // The server's success alone does not decide the result. localCheck is
            // KeyManager.hasValidKey(vin) evaluated when this answer arrives.
            callback.onActivateState(true, KeyManager.hasValidKey(vin), null);
        }

        @Override
        public void onFailure(OkHttpException e) {
            // On failure localCheck is always false, with no local key check.
            callback.onActivateState(false, false, toException(e));
        }
    }

    /** A failed write of the bind command fails the step. */
    static class BindWriteListener implements WriteCallback {
        /**
         * Package-private so the two subclasses can reach it.
         */
        final StepCallback callback;
        private final boolean verify;

        BindWriteListener(StepCallback callback, boolean verify) {
            this.callback = callback;
            this.verify = verify;
        }

        /**
         * Routes a failed write to the verify step or the activate step by the flag set at
         * construction.
         */
        @Override
        public void onWriteFailure(BleError exception) {
            LogUtils.e("ActivateHelper", "bind write failed " + exception);
            if (verify) {
                callback.onBindVerifyResult(false, null);
            } else {
                callback.onBindActivateResult(false, null);
            }
        }

        /**
         * Empty on purpose: success of a bind command is reported by the answer listeners, not by
         * the write.
         */
        @Override
        public void onWriteSuccess(int start, int realLength, byte[] realData) {
        }
    }

    /**
     * Write listener for the first bind command, so its write failures go to onBindActivateResult.
     */
    static final class BindActivateResultListener extends BindWriteListener {
        BindActivateResultListener(StepCallback callback) {
            super(callback, false);
        }
    }

    /**
     * Write listener for the second bind command, so its write failures go to onBindVerifyResult.
     */
    static final class BindVerifyResultListener extends BindWriteListener {
        BindVerifyResultListener(StepCallback callback) {
            super(callback, true);
        }
    }

    /** The vehicle's answer to the first bind command: success with its signature, or failure. */
    static final class BindActivateErrorListener implements ProtocolCallback<BleBindActivateResponse> {
        private final StepCallback callback;

        BindActivateErrorListener(StepCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(BleBindActivateResponse response, BleWholeProtocol protocol) {
            // Success needs both the vehicle's flag and a non-empty signature. A success answer
            // with an empty signature is reported as false with null.
            boolean ok = response.isSuccess() && !TextUtils.isEmpty(response.getSignature());
            callback.onBindActivateResult(ok, ok ? response.getSignature() : null);
        }

        @Override
        public void onFail(ErrorInfo error) {
            LogUtils.e("ActivateHelper", "bind activate failed " + error);
            callback.onBindActivateResult(false, null);
        }
    }

    /** The vehicle's answer to the second bind command. */
    static final class BindVerifyErrorListener implements ProtocolCallback<BleBindVerifyResponse> {
        private final StepCallback callback;

        BindVerifyErrorListener(StepCallback callback) {
            this.callback = callback;
        }

        @Override
        public void onReceive(BleBindVerifyResponse response, BleWholeProtocol protocol) {
            // Unlike the activate answer, the flag and signature are passed as received, with no
            // empty-signature check.
            callback.onBindVerifyResult(response.isSuccess(), response.getSignature());
        }

        @Override
        public void onFail(ErrorInfo error) {
            LogUtils.e("ActivateHelper", "bind verify failed " + error);
            callback.onBindVerifyResult(false, null);
        }
    }
}
