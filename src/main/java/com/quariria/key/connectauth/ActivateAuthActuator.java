/*
 * Runs the Bluetooth activation of a vehicle key as a chain of asynchronous steps. authenticate
 * sends an activation auth request and, on success, an issue request. authSuccess uses the issue
 * response's data to download vehicle and device certificates. PkiKeyCertLoader then loads them
 * for the key, and only after that is onActivated called. A failed write, response or download
 * ends the chain with ActivateCallback.onFailure. An auth response failing with a certificate
 * error on an owner key ends it with onKeyReady instead.
 */
package com.quariria.key.connectauth;

import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIActivateAuthResponse;
import com.quariria.key.ble.bean.recv.BlePKIActivateIssueResponse;
import com.quariria.key.ble.bean.send.BlePKIActivateAuthRequest;
import com.quariria.key.ble.bean.send.BlePKIActivateIssueRequest;
import com.quariria.key.ble.bean.send.BlePKISendCertRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleResponseCallback;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.key.components.dependence.ble.core.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.core.device.BleDevice;
import com.quariria.key.components.dependence.ble.core.exception.BleException;
import com.quariria.key.components.dependence.ble.error.BleResponseError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.pki.CertStore;
import com.quariria.key.pki.PkiCertDownloader;
import com.quariria.key.pki.cert.PkiKeyCertLoader;
import com.quariria.key.tools.ByteTools;

public final class ActivateAuthActuator {

    /**
     * Set by withCallback and read by every nested callback; it must be set before authenticate,
     * since each outcome is delivered through it.
     */
    ActivateCallback callback;
    QuaririaVehicleProperty vehicleProperty;
    /**
     * Chooses between onKeyReady and onFailure when the auth response fails with a certificate
     * error.
     */
    private boolean sharedKey = false;

    /**
     * withProperty must run before authenticate, which reads the VIN from vehicleProperty at once.
     */
    public final ActivateAuthActuator withProperty(QuaririaVehicleProperty property, boolean isSharedKey) {
        this.vehicleProperty = property;
        this.sharedKey = isSharedKey;
        return this;
    }

    public final ActivateAuthActuator withCallback(ActivateCallback callback) {
        this.callback = callback;
        return this;
    }

    /**
     * The given BleDevice is captured and reused for the issue request and for the certificate
     * loading in authSuccess.
     */
    public final void authenticate(final BleDevice status) {
        LogUtils.i("ActivateAuthActuator", "---------开始激活-身份认证-------");

        final ActivateAuthActuator actuator = this;

        final String vin = this.vehicleProperty.getVin();
        BlePKIActivateAuthRequest request = new BlePKIActivateAuthRequest();
        request.setVin(vin);
        // The sender is looked up by VIN in BleDeviceRegistry, so a sender must be registered for
        // this VIN before the chain starts.
        BleDataSender sender = BleDeviceRegistry.getDevices().get(vin);
        sender.send(status, request, new BleWriteCallback() {
            @Override
            public void onWriteFailure(BleException exception) {
                String s = "writerAuth onWriteFailure() exception:" + exception;
                LogUtils.d("ActivateAuthActuator", s);
                // A failed write of the auth request ends activation; the write-success callback
                // only logs progress.
                actuator.callback.onFailure(new QuaririaException(exception.getCode(), exception.getDescription()));
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] data) {
                String s = "writerAuth onWriteSuccess() current:" + current
                        + ",total:" + total + ",justWrite:" + ByteTools.hexBytes2String(data);
                LogUtils.d("ActivateAuthActuator", s);
            }
        }, new BleResponseCallback() {
            @Override
            public void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
                // The response object is cast to the auth response type, so the sender must
                // deliver that type for this request.
                BlePKIActivateAuthResponse blePKIActivateAuthResponse = (BlePKIActivateAuthResponse) obj;
                if (blePKIActivateAuthResponse.isSuccess()) {
                    LogUtils.d("ActivateAuthActuator", "激活认证成功");
                    BlePKIActivateIssueRequest request = new BlePKIActivateIssueRequest();
                    // The VIN is read again from vehicleProperty here, so the issue request uses
                    // whatever property is set when the auth response arrives.
                    String vin = vehicleProperty.getVin();
                    request.setVin(vin);
                    BleDataSender sender = BleDeviceRegistry.getDevices().get(vin);
                    sender.send(status, request, new BleWriteCallback() {
                        @Override
                        public void onWriteFailure(BleException exception) {
                            String s = "writerAuth onWriteFailure() exception:" + exception;
                            LogUtils.d("ActivateAuthActuator", s);
                            actuator.callback.onFailure(new QuaririaException(exception.getCode()));
                        }

                        @Override
                        public void onWriteSuccess(int current, int total, byte[] data) {
                            String s = "writerAuth onWriteSuccess() current:" + current
                                    + ",total:" + total + ",justWrite:" + ByteTools.hexBytes2String(data);
                            LogUtils.d("ActivateAuthActuator", s);
                        }
                    }, new BleResponseCallback() {
                        @Override
                        public void onFail(BleResponseError minorError) {
                            String s = "writeAuth onFail:" + minorError;
                            LogUtils.e("ActivateAuthActuator", s);
                            actuator.callback.onFailure(new QuaririaException(minorError));
                        }

                        @Override
                        public void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
                            BlePKIActivateIssueResponse response = (BlePKIActivateIssueResponse) obj;
                            if (response.isSuccess()) {
                                // The issue response's data becomes the download request in
                                // authSuccess.
                                actuator.authSuccess(vin, response.getData(), status);
                            } else {
                                actuator.callback.onFailure(new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
                            }
                        }
                    });
                } else {
                    // A rejected auth response ends activation with the response's own result
                    // code.
                    actuator.callback.onFailure(new QuaririaException(blePKIActivateAuthResponse.getAuthResultCode()));
                }
            }

            @Override
            public void onFail(BleResponseError minorError) {
                String s = "writeAuth onFail:" + minorError;
                LogUtils.e("ActivateAuthActuator", s);
                AuthResultHelper helper = new AuthResultHelper();
                // A certificate error on an owner key reports the key as ready. On a shared key it
                // becomes an exception mapped by AuthResultHelper. Any other failure becomes
                // COMMAND_EXECUTE_FAILED.
                if (helper.isCertError(minorError)) {
                    if (!actuator.sharedKey) {
                        actuator.callback.onKeyReady(vin);
                    } else {
                        helper = new AuthResultHelper();
                        actuator.callback.onFailure(helper.toQuaririaException(minorError));
                    }
                } else {
                    actuator.callback.onFailure(new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
                }
            }
        });
    }

    /**
     * Builds the owner certificate subject and starts the certificate download. The subject is
     * DIGK.OWNR., then the first 8 hex characters of the SDK channel's bytes, a dot, the VIN and
     * .FFFFFFFFFFFF.
     */
    private void authSuccess(final String vin, byte[] downloadReq, final BleDevice status) {
        //导入车主证书
        CertInfo info = new CertInfo();
        StringBuilder sb = new StringBuilder();
        sb.append("DIGK.OWNR.");
        DKTAHelper helper = DKTAHelper.getInstance();
        String hexChannel = ByteTools.hexBytes2String(helper.getSdkChannel().getBytes());
        // The channel must encode to at least 4 bytes; e.g. channel ABCDEF gives 12 hex digits, of
        // which 41424344 is kept, while fewer than 4 bytes makes substring throw.
        hexChannel = hexChannel.substring(0, 8);
        sb.append(hexChannel);
        sb.append(".");
        sb.append(vin);
        sb.append(".FFFFFFFFFFFF");
        info.subject = sb.toString();
        final ActivateAuthActuator actuator = this;
        new PkiCertDownloader().downloadVehicleAndDeviceCertificates(vin, downloadReq, info, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                String s = "发送证书到板子端......";
                LogUtils.d("ActivateAuthActuator", s);
                BlePKISendCertRequest request = new BlePKISendCertRequest();
                String vin = actuator.vehicleProperty.getVin();
                request.setVin(vin);
                request.setData(CertStore.readType6(vin));
                // Once the download succeeds, the certificates are loaded for this key over the
                // same BleDevice, and only that load's success reports onActivated.
                new PkiKeyCertLoader().loadForKey(vin, status, new QuaririaCallback() {
                    @Override
                    public void onSuccess() {
                        LogUtils.d("ActivateAuthActuator", "发送车端证书成功!");
                        ActivateCallback activateCallback = actuator.callback;
                        actuator.vehicleProperty.getVin();
                        activateCallback.onActivated();
                    }

                    @Override
                    public void onError(QuaririaException e) {
                        LogUtils.d("ActivateAuthActuator", e.toString());
                        // Load and download failures are both passed on as a new exception
                        // carrying only the error code.
                        actuator.callback.onFailure(new QuaririaException(e.getErrorCode()));
                    }
                });
            }

            @Override
            public void onError(QuaririaException e) {
                actuator.callback.onFailure(new QuaririaException(e.errorCode));
            }
        });
    }

    /**
     * onKeyReady is reached only from the auth response failure path in authenticate.
     */
    public interface ActivateCallback {
        /**
         * 激活成功回调
         *
         */
        void onActivated();

        /**
         * 激活失败回调
         *
         * @param ke 失败原因
         */
        void onFailure(QuaririaException ke);

        /**
         * 钥匙已就绪回调
         *
         * @param str vin码
         */
        void onKeyReady(String str);

    }
}
