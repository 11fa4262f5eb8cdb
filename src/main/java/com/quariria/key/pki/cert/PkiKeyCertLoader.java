/*
 * Sends the certificate stored for the VIN to the vehicle and reports the result through the
 * callback. The method stops before any BLE work if there is no certificate or no sender for the
 * VIN, and each of those cases gives its own error code. Otherwise one request carrying the VIN
 * and the certificate bytes goes to the sender, and the write callback reports failure or success.
 */
package com.quariria.key.pki.cert;

import com.quariria.key.ble.bean.send.BlePKISendCertRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.core.device.BleDevice;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.pki.CertStore;

/**
 * Loads the key's device certificate (type 6) into the vehicle: sends it with the one-way
 * certificate message (0x76) over the vehicle's BLE connection. Success is the last packet
 * written.
 */
public final class PkiKeyCertLoader {

    private static final String TAG = "PkiKeyCertLoader";

    public void loadForKey(String vin, BleDevice device, final QuaririaCallback callback) {
        // Read first, so a vehicle with no stored certificate fails with DATA_ERROR before any
        // connection lookup; an empty array counts the same as none.
        byte[] cert = CertStore.readType6(vin);
        if (cert == null || cert.length == 0) {
            LogUtils.e(TAG, "no device certificate to send");
            callback.onError(new QuaririaException(QuaririaErrorCode.DATA_ERROR));
            return;
        }
        // A null sender is treated as no connection to this vehicle and reported as
        // COMMAND_EXECUTE_FAILED.
        BleDataSender sender = BleDeviceRegistry.getDevices().get(vin);
        if (sender == null) {
            LogUtils.e(TAG, "vehicle not connected");
            callback.onError(new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
            return;
        }
        // The request is given only the VIN and the raw certificate bytes.
        BlePKISendCertRequest request = new BlePKISendCertRequest();
        request.setVin(vin);
        request.setData(cert);
        sender.send(device, request, new WriteCallback() {
            @Override
            public void onWriteFailure(BleError exception) {
                LogUtils.e(TAG, "send certificate failed: " + exception);
                // The BLE error's own code and description are passed on, so the caller sees the
                // transport failure rather than an SDK code.
                callback.onError(new QuaririaException(exception.getCode(), exception.getDescription()));
            }

            @Override
            public void onWriteSuccess(int start, int realLength, byte[] realData) {
                // Success passes no data to the caller; the write's start, length and bytes are
                // not used.
                callback.onSuccess();
            }
        }, null);
    }
}
