/*
 * Sends a connection-authentication request that carries the configured vehicle's VIN over that
 * vehicle's registered BLE sender, and turns the outcome into one of three listener callbacks.
 * configure and setListener must run before startAuth: startAuth reads vehicleProperty, and the
 * response handlers read listener and reinstallOnExpired. Write failures and negative responses
 * end in onAuthError, while certificate-related failure reasons end in onRetryRequired or a mapped
 * error, depending on the flag. A response with error code 0x56 triggers a certificate reinstall,
 * after which startAuth calls itself with the same request.
 */
package com.quariria.key.connectauth;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIConnectAuthResponse;
import com.quariria.key.ble.bean.send.BlePKIConnectAuthRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.ResponseCallback;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.ble.error.AuthFailure;
import com.quariria.key.components.dependence.ble.transfer.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.transfer.failure.WriteFailure;
import com.quariria.key.components.dependence.ble.transfer.request.CertRequest;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.pki.CertReinstaller;
import com.quariria.key.tools.ByteTools;

/**
 * 发送身份激活指令
 */
public final class ConnectAuthActuator {
    private static final String TAG = "ConnectAuthActuator";
    /** 激活状态监听器 */
    Listener           listener;
    /** 车辆属性, 用于获取 vin */
    QuaririaVehicleProperty vehicleProperty;
    /** 证书相关错误时: false=通知外部重试, true=直接返回错误 */
    boolean reinstallOnExpired = false;

    /**
     * 执行激活-身份认证, 车端证书过期或不存在时重灌证书后重新激活
     */
    public final void startAuth(final CertRequest certRequest) {
        LogUtils.i(TAG, "---------开始激活-身份认证-------");
        // The request object carries only the VIN. certRequest is passed unchanged to send and, on
        // reinstall, to CertReinstaller and to the repeated startAuth.
        BlePKIConnectAuthRequest blePKIConnectAuthRequest = new BlePKIConnectAuthRequest();
        // Captured once as final so every anonymous callback below reports and forwards this same
        // value.
        final String             vin                      = vehicleProperty.getVin();
        // 业务协议中设置vin值
        blePKIConnectAuthRequest.setVin(vin);
        // 发送业务协议(vin)
        final BleDataSender sender =
                BleDeviceRegistry.getDevices()
                        .get(vin);
        // The write callback covers the transfer of the request bytes, and the response callback
        // covers the vehicle's reply or an authentication failure.
        sender.send(certRequest, blePKIConnectAuthRequest, new WriteCallback() {
            @Override
            public void onWriteFailure(WriteFailure failure) {
                LogUtils.d(TAG, "writerAuth onWriteFailure() exception:" + failure);
                // A write failure goes straight to onAuthError with the failure's message, with no
                // analytics report and no certificate check.
                listener.onAuthError(new QuaririaException(failure.getMessage()));
            }

            @Override
            public void onWriteSuccess(int current, int total, byte[] value) {
                // Only logs progress; the outcome of the exchange is decided in the response
                // callback.
                LogUtils.d(TAG, "writerAuth onWriteSuccess() current:" + current + ",total:" + total +
                        ",justWrite:" + ByteTools.hexBytes2String(value));
            }
        }, new ResponseCallback() {
            @Override
            public void onFail(AuthFailure failure) {
                LogUtils.e(TAG, "writeAuth onFail:" + failure);
                // The failure is reported with state 0 and its error code before it is classified.
                AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue()
                        .put("vehicle_id", vin)
                        .put("state", 0)
                        .put("error_code", failure.getErrorCode())
                        .put("time", AnalyticsReporter.getInstance().getCurrentTime())
                        .put("msg", "Auth失败"));

                //判断失败原因是否属于证书相关错误码
                if (AuthResultHelper.isCertError(failure)) {
                    // When reinstallOnExpired is false, a certificate error asks the caller to
                    // retry and reports no error. When it is true, the failure is mapped by
                    // toQuaririaException.
                    if (!reinstallOnExpired) {
                        // Without this return, the mapped error on the next step would also reach
                        // the listener.
                        listener.onRetryRequired(vin);
                        return;
                    }
                    // For example, reason 11 gives KEY_NOT_EXIST, while reason 70 passes the
                    // certificate check but still ends as the generic failure.
                    listener.onAuthError(AuthResultHelper.toQuaririaException(failure));
                } else {
                    //其他失败统一成5002
                    listener.onAuthError(new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
                }
            }

            @Override
            public void onReceive(Object object, BleWholeProtocol frame) {
                BlePKIConnectAuthResponse response = ((BlePKIConnectAuthResponse) object);
                // Checked before isSuccess, so a reply with this code never reaches the success or
                // failure reporting below.
                if (response.getErrCode() == 0x56) {
                    LogUtils.d(TAG, "车端:证书已过期或不存在: errorCode, " + response.getErrCode());
                    CertReinstaller certReinstaller = new CertReinstaller();
                    certReinstaller.reinstall(vin, certRequest, new QuaririaCallback() {
                        @Override
                        public void onError(QuaririaException error) {
                            // Only the error code is carried into the new exception.
                            listener.onAuthError(new QuaririaException(error.getErrorCode()));
                        }

                        @Override
                        public void onSuccess() {
                            ///证书更新成功，需要重新走激活流程
                            startAuth(certRequest);

                        }
                    });
                    // The listener is told later, either by the reinstall outcome or by the
                    // repeated authentication.
                    return;
                }

                // On success, state 1 and error code 0 are reported before the listener is
                // notified.
                if (response.isSuccess()) {
                    AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue()
                            .put("vehicle_id", vin)
                            .put("state", 1)
                            .put("error_code", 0)
                            .put("time", AnalyticsReporter.getInstance().getCurrentTime())
                            .put("msg", "Auth失败"));
                    // Reads the VIN again from vehicleProperty when the response arrives, rather
                    // than using the value captured at send time.
                    listener.onAuthSuccess(vehicleProperty.getVin());
                } else {
                    AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue()
                            .put("vehicle_id", vin)
                            .put("state", 0)
                            .put("error_code", response.getAuthResultCode())
                            .put("time", AnalyticsReporter.getInstance().getCurrentTime())
                            .put("msg", "Auth失败"));
                    // The response's auth result code, not its error code, becomes both the
                    // exception code and the reported error_code.
                    listener.onAuthError(new QuaririaException(response.getAuthResultCode()));
                }
            }
        });
    }

    /**
     * 配置激活参数
     *
     * @param vehicleProperty 车辆属性, 用于获取 vin
     * @param reinstall       证书相关错误时是否直接返回错误
     */
    public final ConnectAuthActuator configure(QuaririaVehicleProperty vehicleProperty, boolean reinstall) {
        this.vehicleProperty = vehicleProperty;
        // The flag only affects the certificate-error branch of onFail; the 0x56 reinstall path
        // runs regardless of its value.
        this.reinstallOnExpired = reinstall;
        // Returns this so configure and setListener can be chained before startAuth.
        return this;
    }

    /**
     * 设置激活状态监听器
     */
    public final ConnectAuthActuator setListener(Listener listener) {
        // Callbacks read this field when they fire, so replacing the listener after startAuth
        // redirects pending results.
        this.listener = listener;
        return this;
    }

    /**
     * 激活状态监听器
     */
    public interface Listener {
        /**
         * 激活失败
         *
         * @param error 错误信息
         */
        void onAuthError(QuaririaException error);

        /**
         * 激活成功
         *
         * @param vin Vehicle Identity Number
         */
        void onAuthSuccess(String vin);

        /**
         * 需要重试
         *
         * @param vin Vehicle Identity Number
         */
        void onRetryRequired(String vin);
    }
}
