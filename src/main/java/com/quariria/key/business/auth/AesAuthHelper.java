/*
 * Runs a two-step Bluetooth authentication with a vehicle identified by its VIN. writeAuth sends
 * an auth request through the sender registered for that VIN, and when the auth response carries
 * data, that data is sent back as a session request. A session response ends in onSuccess, while
 * write errors, empty auth data and session errors end in onFailure, the latter two through
 * onSessionFailure, which also reports an analytics event. An auth response error may instead end
 * in a single onRetry, guarded by the retried flag that only reset clears; nothing here re-sends,
 * so control returns to the caller.
 */
package com.quariria.key.business.auth;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleAuthResponse;
import com.quariria.key.ble.bean.recv.BleSessionResponse;
import com.quariria.key.ble.bean.send.BleAuthRequest;
import com.quariria.key.ble.bean.send.BleSessionRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleResponseCallback;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.bluetooth.client.callback.BleWriteCallback;
import com.quariria.key.components.dependence.bluetooth.client.exception.BleException;
import com.quariria.key.components.dependence.bluetooth.client.service.BleService;
import com.quariria.key.components.dependence.bluetooth.protocol.BleResponseError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.DKString;

import java.util.Locale;

public final class AesAuthHelper {
    /**
     * Set by each writeAuth call and read by every nested callback when a result arrives, so a
     * later writeAuth redirects results still pending from an earlier one. It is null only when
     * writeAuth was given null, and result delivery then throws IllegalArgumentException.
     */
    AuthCallback callback;
    /**
     * Allows one onRetry per cycle: the first retryable auth failure sets it, and any later
     * retryable failure is mapped to an error code instead. Only reset sets it back to false.
     */
    private boolean retried = false;

    public interface AuthCallback {
        void onFailure(QuaririaException quaririaException);

        void onRetry(String vin);
        void onSuccess(String vin);
    }

    /**
     * Call before a new authentication cycle so that the next retryable auth failure produces
     * onRetry again rather than a mapped failure.
     */
    public final void reset() {
        this.retried = false;
    }

    /**
     * Reports under event id 001014008 the VIN, a state flag (1 after a session response, 0 from
     * onSessionFailure), the error code (0 on success) and the reporter's timestamp.
     */
    private static void reportEvent(final String str, final int i, final int i2) {
        AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue().put("vehicle_id", str)
                .put("state", Integer.valueOf(i)).put("error_code", Integer.valueOf(i2))
                .put("time", Long.valueOf(AnalyticsReporter.getInstance().getTimestamp())));
    }

    /**
     * str is the VIN: it selects the BleDataSender from BleDeviceRegistry and names the vehicle in
     * each request, so a sender must be registered under it before this is called.
     */
    public final void writeAuth(final BleService service, final String str, AuthCallback authCallback) {
        LogUtils.i("AESAuthHelper", "---------开始身份认证（writeAuth()）-------");
        callback = authCallback;
        BleAuthRequest bleAuthRequest = new BleAuthRequest();
        bleAuthRequest.setVin(str);
        ((BleDataSender) BleDeviceRegistry.getDevices().get(str)).send(service, bleAuthRequest, new BleWriteCallback() {
            @Override
            public final void onWriteSuccess(int i, int i2, byte[] bArr) {
                // i is the index of the packet just written and i2 the packet total, hence their
                // swapped order in the format arguments.
                LogUtils.d("AESAuthHelper", String.format(Locale.getDefault(), "writerAuth共计%d包，第%d包写成功，数据为%s", new Object[]{Integer.valueOf(i2), Integer.valueOf(i), ByteTools.hexBytes2String(bArr)}));
            }

            @Override
            public final void onWriteFailure(BleException bleException) {
                // A failed write of the auth request goes straight to onFailure, without the
                // analytics event that onSessionFailure sends.
                LogUtils.d("AESAuthHelper", "writerAuth onWriteFailure() :" + bleException);
                if (callback == null) {
                    throw new IllegalArgumentException("You must set callback");
                }
                callback.onFailure(new QuaririaException(bleException));
            }
        }, new BleResponseCallback() {
            @Override
            public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
                // The response object is cast to BleAuthResponse; its data payload is the only
                // input to the session step.
                BleAuthResponse bleAuthResponse = (BleAuthResponse) obj;
                LogUtils.i("AESAuthHelper", "writeAuth onReceive:" + ByteTools.hexBytes2String(bleAuthResponse.getData()));
                AnalyticsReporter.getInstance();
                LogUtils.d("AESAuthHelper", "开始会话建立（write Session）");
                byte[] data = bleAuthResponse.getData();
                // Null or empty auth data cannot seed a session, so the run fails with
                // COMMAND_EXECUTE_FAILED and no session request is sent.
                if (data == null || data.length == 0) {
                    LogUtils.e("AESAuthHelper", "会话建立失败，认证数据为空！");
                    onSessionFailure(str, new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
                } else {
                    BleSessionRequest bleSessionRequest = new BleSessionRequest();
                    bleSessionRequest.setVin(str);
                    // The session request carries the VIN and the auth response bytes unchanged.
                    bleSessionRequest.setData(data);
                    ((BleDataSender) BleDeviceRegistry.getDevices().get(str)).send(service, bleSessionRequest, new BleWriteCallback() {
                        @Override
                        public final void onWriteSuccess(int i, int i2, byte[] bArr) {
                            LogUtils.d("AESAuthHelper", String.format(Locale.getDefault(), "writerSession 共计%d包，第%d包写成功，数据为%s", new Object[]{Integer.valueOf(i2), Integer.valueOf(i), ByteTools.hexBytes2String(bArr)}));
                        }

                        @Override
                        public final void onWriteFailure(BleException bleException) {
                            LogUtils.d("AESAuthHelper", "writeSession onWriteFailure(), bleException:" + bleException);
                            onSessionFailure(str, new QuaririaException(bleException));
                        }
                    }, new BleResponseCallback() {
                        @Override
                        public final void onReceive(Object obj, BleWholeProtocol bleWholeProtocol) {
                            BleSessionResponse bleSessionResponse = (BleSessionResponse) obj;
                            LogUtils.d("AESAuthHelper", "writeSession onReceive() data:" + bleSessionResponse + ",onReceivePack:" + bleWholeProtocol);
                            // Success is reported with state 1 and error code 0 before onSuccess
                            // is called.
                            reportEvent(str, 1, 0);
                            if (callback == null) {
                                throw new IllegalArgumentException("You must set callback");
                            }
                            callback.onSuccess(str);
                        }

                        @Override
                        public final void onFail(BleResponseError error) {
                            LogUtils.d("AESAuthHelper", "writeSession onFail() bleException:" + error);
                            // Status 26 maps to error 5009; a null error, a null status or any
                            // other status wraps the error itself. A present status is cast to
                            // Byte, so it must be a Byte.
                            if (error == null || error.getStatus() == null || ((Byte) error.getStatus()).byteValue() != 26) {
                                onSessionFailure(str, new QuaririaException(error));
                            } else {
                                onSessionFailure(str, new QuaririaException(5009));
                            }
                        }
                    });
                }
                // Runs after either branch, so this event is reported whether or not a session
                // request was sent, and it uses elapsed time instead of the timestamp that
                // reportEvent uses.
                AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue().put("vehicle_id", str)
                        .put("state", Integer.valueOf(1)).put("error_code", Integer.valueOf(0))
                        .put("time", Long.valueOf(AnalyticsReporter.getInstance().getElapsedTime()))
                        .put("msg", "Auth失败"));
            }

            @Override
            public final void onFail(BleResponseError error) {
                LogUtils.e("AESAuthHelper", "writeAuth onFail:" + error);
                // error.getErrorCode() is read before any null check, so this handler needs a
                // non-null error.
                AnalyticsReporter.getInstance().report("001014008", new AnalyticsValue().put("vehicle_id", str)
                        .put("state", Integer.valueOf(0)).put("error_code", Integer.valueOf(error.getErrorCode()))
                        .put("time", Long.valueOf(AnalyticsReporter.getInstance().getElapsedTime()))
                        .put("msg", "Auth失败"));
                // A retryable status gets one onRetry; once retried is set, the same statuses are
                // mapped to specific codes below.
                if (AesAuthHelper.isRetryableError(error)) {
                    if (!retried) {
                        retried = true;
                        if (callback == null) {
                            throw new IllegalArgumentException("You must set callback");
                        }
                        callback.onRetry(str);
                        // Returns at once so that onFailure is not also called for this response.
                        return;
                    }
                    QuaririaException quaririaException;
                    if (error.getStatus() != null) {
                        int parseInt = DKString.toInt(error.getStatus().toString());
                        // Example: status 96 gives 2012, 11 or 67 gives 2011 and 97 gives 2002,
                        // while 70, which is retryable but not listed here, falls through to 5002.
                        int i = 11 == parseInt || 67 == parseInt ? 2011 : 97 == parseInt ? 2002 : 96 == parseInt ? 2012 : 5002;
                        quaririaException = new QuaririaException(i);
                    } else {
                        quaririaException = new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED);
                    }
                    if (callback == null) {
                        throw new IllegalArgumentException("You must set callback");
                    }
                    callback.onFailure(quaririaException);
                } else if (error.getStatus() != null && ((Byte) error.getStatus()).byteValue() == 110) {
                    if (callback == null) {
                        throw new IllegalArgumentException("You must set callback");
                    }
                    callback.onFailure(new QuaririaException(1100));
                } else if (error.getStatus() != null && ((Byte) error.getStatus()).byteValue() == 26) {
                    if (callback == null) {
                        throw new IllegalArgumentException("You must set callback");
                    }
                    callback.onFailure(new QuaririaException(5009));
                } else if (callback == null) {
                    throw new IllegalArgumentException("You must set callback");
                } else {
                    callback.onFailure(new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED));
                }
            }
        });
    }

    // Vehicle status codes after which the authentication may be retried once
    private static boolean isRetryableError(BleResponseError error) {
        // An RTC calibrate type of 1 turns off retry for every status; it is checked before the
        // status is read.
        if (SDKConfigManager.getRtcCalibrateType() == 1) {
            LogUtils.e("AESAuthHelper", "车端蓝牙测RTC时钟不准确，但是未设置RTC校验!!");
            return false;
        }
        if (error.getStatus() != null) {
            // The status is compared through its string form, so a Byte 97 becomes "97" and then
            // the int 97.
            int parseInt = DKString.toInt(error.getStatus().toString());
            return 11 == parseInt || 67 == parseInt || 97 == parseInt || 96 == parseInt || 70 == parseInt;
        }
        return false;
    }

    final void onSessionFailure(final String str, final QuaririaException quaririaException) {
        // Reports state 0 with the exception's error code before the callback is notified.
        reportEvent(str, 0, quaririaException.getErrorCode());
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        callback.onFailure(quaririaException);
    }
}
