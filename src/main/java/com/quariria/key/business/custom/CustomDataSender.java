/*
 * Sends caller-supplied custom data to a vehicle over Bluetooth and reports the result to a
 * VehicleCustomDataListener. sendCustomData stores the request and listener in fields, checks the
 * data, then picks one of three request types: plaintext when the data is not marked as cipher,
 * PKI ciphertext when the vehicle's property supports PKI, and ordinary ciphertext otherwise. The
 * write callback and the three response callbacks are built once per instance and read data and
 * listener only when a result arrives. A second send on the same instance before the first
 * completes therefore makes the first's results report the second's data and listener.
 */
package com.quariria.key.business.custom;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleCustomCiphertextResponse;
import com.quariria.key.ble.bean.recv.BleCustomPlaintextResponse;
import com.quariria.key.ble.bean.recv.BlePKICustomCiphertextResponse;
import com.quariria.key.ble.bean.send.BleCustomCiphertextRequest;
import com.quariria.key.ble.bean.send.BleCustomPlaintextRequest;
import com.quariria.key.ble.bean.send.BlePKICustomCiphertextRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleResponseCallback;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleCustomData;
import com.quariria.key.business.bean.QuaririaVehicleCustomDataResponse;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.components.dependence.bluetooth.client.callback.BleWriteCallback;
import com.quariria.key.components.dependence.bluetooth.client.exception.BleException;
import com.quariria.key.components.dependence.bluetooth.client.service.BleService;
import com.quariria.key.components.dependence.bluetooth.protocol.BleResponseError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCustomDataListener;

public final class CustomDataSender {
    /**
     * Shared by all three request kinds; a failed write reports error 5007 together with a
     * response built from the current data.
     */
    private BleWriteCallback writeCallback = new BleWriteCallback() {
        @Override
        public final void onWriteFailure(BleException bleException) {
            LogUtils.i("CustomDataSender", "writeCustomData onWriteFailure " + bleException.toString());
            VehicleCustomDataListener vehicleCustomDataListener;
            // listener is null only after a sendCustomData call that passed null and threw;
            // results still pending then go to a new default VehicleCustomDataListener.
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            vehicleCustomDataListener.onFailure(new QuaririaVehicleCustomDataResponse().init(data), new QuaririaException(5007));
        }

        @Override
        public final void onWriteSuccess(int i, int i2, byte[] bArr) {
            LogUtils.i("CustomDataSender", "writeCustomData onWriteSuccess");
        }
    };
    /**
     * Declared with a type argument but implemented raw, so onReceive gets an Object and casts it
     * to the ciphertext response type.
     */
    private BleResponseCallback<BleCustomCiphertextResponse> ciphertextCallback = new BleResponseCallback() {
        @Override
        public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
            BleCustomCiphertextResponse bleCustomCiphertextResponse = (BleCustomCiphertextResponse) obj;
            LogUtils.i("CustomDataSender", "writeCustomData onReceive " + bleCustomCiphertextResponse.toString() + " , bean: " + new QuaririaVehicleCustomDataResponse().init(data));
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            // The success response is rebuilt from the stored request and carries the vehicle's
            // reply bytes as its response data.
            vehicleCustomDataListener.onSuccess(new QuaririaVehicleCustomDataResponse().init(data).setResponseData(bleCustomCiphertextResponse.getData()));
        }

        @Override
        public final void onFail(BleResponseError error) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail " + error.toString());
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            // A response error is wrapped unchanged into the QuaririaException.
            vehicleCustomDataListener.onFailure(new QuaririaVehicleCustomDataResponse().init(data), new QuaririaException(error));
        }
    };
    /**
     * The most recent request; every callback rebuilds its QuaririaVehicleCustomDataResponse from
     * this field at the moment the result arrives, not from the data that was sent.
     */
    private QuaririaVehicleCustomData data;
    /**
     * Assigned at the start of each sendCustomData, before that call checks it for null.
     */
    private VehicleCustomDataListener listener;
    /**
     * Used only for cipher data on vehicles whose property passes
     * DigitalKeyChecker.isPkiSupported; its request carries the VIN along with the custom data.
     */
    private BleResponseCallback<BlePKICustomCiphertextResponse> pkiCiphertextCallback = new BleResponseCallback() {
        @Override
        public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
            BlePKICustomCiphertextResponse blePKICustomCiphertextResponse = (BlePKICustomCiphertextResponse) obj;
            LogUtils.i("CustomDataSender", "writeCustomData onReceive " + blePKICustomCiphertextResponse.toString() + " , bean: " + new QuaririaVehicleCustomDataResponse().init(data));
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            vehicleCustomDataListener.onSuccess(new QuaririaVehicleCustomDataResponse().init(data).setResponseData(blePKICustomCiphertextResponse.getData()));
        }

        @Override
        public final void onFail(BleResponseError error) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail " + error.toString());
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            // Failure handling matches the ordinary ciphertext path: the response error is wrapped
            // and reported with a response built from the current data.
            vehicleCustomDataListener.onFailure(new QuaririaVehicleCustomDataResponse().init(data), new QuaririaException(error));
        }
    };
    /**
     * Used when the data is not marked as cipher; its request carries only the custom data,
     * without the VIN.
     */
    private BleResponseCallback<BleCustomPlaintextResponse> plaintextCallback = new BleResponseCallback() {
        @Override
        public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
            BleCustomPlaintextResponse bleCustomPlaintextResponse = (BleCustomPlaintextResponse) obj;
            LogUtils.i("CustomDataSender", "writeCustomData onReceive " + bleCustomPlaintextResponse.toString() + " , bean: " + new QuaririaVehicleCustomDataResponse().init(data));
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            vehicleCustomDataListener.onSuccess(new QuaririaVehicleCustomDataResponse().init(data).setResponseData(bleCustomPlaintextResponse.getData()));
        }

        @Override
        public final void onFail(BleResponseError error) {
            LogUtils.i("CustomDataSender", "writeCustomData onFail " + error.toString());
            VehicleCustomDataListener vehicleCustomDataListener;
            if (listener == null) {
                vehicleCustomDataListener = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener = listener;
            }
            vehicleCustomDataListener.onFailure(new QuaririaVehicleCustomDataResponse().init(data), new QuaririaException(error));
        }
    };

    /**
     * Both fields are assigned before the listener check, so a call with a null listener still
     * replaces data and listener for pending callbacks before it throws IllegalArgumentException.
     * When the VIN is empty, a null service is passed to the sender.
     */
    public final void sendCustomData(QuaririaVehicleCustomData quaririaVehicleCustomData, VehicleCustomDataListener vehicleCustomDataListener) {
        this.data = quaririaVehicleCustomData;
        this.listener = vehicleCustomDataListener;
        String vin = quaririaVehicleCustomData == null ? null : quaririaVehicleCustomData.getVin();
        if (vehicleCustomDataListener == null) {
            throw new IllegalArgumentException("You must set listener");
        }
        VehicleCustomDataListener vehicleCustomDataListener2;
        // Null or invalid data fails at once with INVALID_PARAMETER and nothing is sent.
        // this.listener cannot be null here because of the check above, so the fallback listener
        // is never used.
        if (this.data == null || this.data.isInvalid()) {
            if (this.listener == null) {
                vehicleCustomDataListener2 = new VehicleCustomDataListener();
            } else {
                vehicleCustomDataListener2 = this.listener;
            }
            vehicleCustomDataListener2.onFailure(new QuaririaVehicleCustomDataResponse().init(this.data), new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER));
        } else if (!quaririaVehicleCustomData.isCipher()) {
            ((BleDataSender) BleDeviceRegistry.getDevices().get(vin)).send((BleService) (TextUtils.isEmpty(vin) ? null : ((BleConnection) BleTools.getBleDataSource().get(vin)).getService()), new BleCustomPlaintextRequest(quaririaVehicleCustomData.getCustomData()), this.writeCallback, this.plaintextCallback);
        } else if (DigitalKeyChecker.isPkiSupported(((VehicleConnector) VehicleRegistry.getVehicles().get(vin)).getVehicleProperty())) {
            ((BleDataSender) BleDeviceRegistry.getDevices().get(vin)).send((BleService) (TextUtils.isEmpty(vin) ? null : ((BleConnection) BleTools.getBleDataSource().get(vin)).getService()), new BlePKICustomCiphertextRequest(quaririaVehicleCustomData.getVin(), quaririaVehicleCustomData.getCustomData()), this.writeCallback, this.pkiCiphertextCallback);
        } else {
            ((BleDataSender) BleDeviceRegistry.getDevices().get(vin)).send((BleService) (TextUtils.isEmpty(vin) ? null : ((BleConnection) BleTools.getBleDataSource().get(vin)).getService()), new BleCustomCiphertextRequest(quaririaVehicleCustomData.getVin(), quaririaVehicleCustomData.getCustomData()), this.writeCallback, this.ciphertextCallback);
        }
    }
}
