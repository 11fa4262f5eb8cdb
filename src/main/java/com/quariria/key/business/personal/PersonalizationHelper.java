/*
 * Writes a personalization profile to the connected vehicle over BLE and reports the outcome to a
 * ResultCallback and to analytics event 001998002. The two static methods share one flow and
 * differ only in the request and response types: a PKI variant and a plain one. Each resolves the
 * device from the stored BLE connection and the sender from BleDeviceRegistry by VIN, then sends.
 * A failed write, a failed reply, or a reply with result 0 or -13 (success), 0x3F or 0x03 (failure
 * 9999) produces one analytics report and one callback. Reply results outside these four values
 * produce neither.
 */
package com.quariria.key.business.personal;

import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BlePKIPersonalizedResponse;
import com.quariria.key.ble.bean.recv.BlePersonalizedResponse;
import com.quariria.key.ble.bean.send.BlePKIPersonalizedRequest;
import com.quariria.key.ble.bean.send.BlePersonalizedRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleReceiveListener;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.bluetooth.error.ResponseError;
import com.quariria.key.components.dependence.bluetooth.gatt.device.PeripheralDevice;
import com.quariria.key.components.dependence.bluetooth.gatt.failure.BleFailure;
import com.quariria.key.components.dependence.bluetooth.gatt.write.DataWriteCallback;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.compat.stone.business.model.StoneBusinessResult;
import com.quariria.key.registry.BleDeviceRegistry;
import com.quariria.key.store.BleDataSource;

public class PersonalizationHelper {

    static void setPkiPersonalProfile(String vin, String profile, final ResultCallback callback) {
        //个性化设置
        BlePKIPersonalizedRequest request = new BlePKIPersonalizedRequest();
        // The VIN goes both into the request and, below, into the device and sender lookups.
        request.setVin(vin);
        request.setProfile(profile);
        BleDataSource dataSource = BleTools.getConnections();
        // An empty VIN gives a null device; otherwise the stored connection for this VIN supplies
        // it.
        PeripheralDevice device = TextUtils.isEmpty(vin) ? null
                : ((BleConnection) dataSource.get(vin)).getDevice();
        BleDataSender bleDataSender = ((BleDataSender) BleDeviceRegistry.getSenders().get(vin));

        // Final copy so the anonymous callbacks below can capture the VIN for their analytics
        // reports.
        final String finalVin = vin;
        bleDataSender.send(device, request, new DataWriteCallback() {
            @Override
            public void onWriteFailure(BleFailure failure) {
                LogUtils.e(PersonalizationHelper.class, "setPersonalProfile BlePersonalizedRequest : onWriteFailure");
                int errorCode;
                // A null failure is mapped to -1, so the callback and analytics always get a
                // numeric code.
                if (failure == null) {
                    errorCode = -1;
                } else {
                    errorCode = failure.getFailureCode();
                }
                // Failure reports carry state 0 plus the error code; success reports carry state 1
                // and no code.
                AnalyticsReporter.getInstance().report("001998002", new AnalyticsValue()
                        .put("vehicle_id", finalVin)
                        .put("state", "0")
                        .put("error_code", String.valueOf(errorCode)));

                callback.onResult(false, new StoneBusinessResult(errorCode));
            }

            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                // A successful write only logs; the outcome is reported when the vehicle replies.
                LogUtils.d(PersonalizationHelper.class, "sendPersonalized2Ble() send() onWriteSuccess() ");
            }
        }, new BleReceiveListener<BlePKIPersonalizedResponse>() {
            @Override
            public void onFail(ResponseError responseError) {
                // The reply error is wrapped once so the analytics code and the callback result
                // match.
                StoneBusinessResult businessResult = new StoneBusinessResult(responseError);
                AnalyticsReporter.getInstance().report("001998002", new AnalyticsValue()
                        .put("vehicle_id", finalVin)
                        .put("state", "0")
                        .put("error_code", String.valueOf(businessResult.getErrorCode())));
                callback.onResult(false, businessResult);
            }

            @Override
            public void onReceive(BlePKIPersonalizedResponse blePersonalizedResponse,
                                  BleWholeProtocol bleWholeProtocol) {
                // -13 与 0 均视为写入成功
                if (blePersonalizedResponse.getResult() == -13
                        || blePersonalizedResponse.getResult() == 0) {
                    AnalyticsReporter.getInstance()
                            .report("001998002", new AnalyticsValue()
                                    .put("vehicle_id", finalVin)
                                    .put("state", "1"));
                    callback.onResult(true, new StoneBusinessResult(0));
                } else if (blePersonalizedResponse.getResult() == 0x3F
                        || blePersonalizedResponse.getResult() == 0x03) {
                    // Results 0x3F and 0x03 are both collapsed into the fixed code 9999 and do not
                    // pass on the vehicle's own value.
                    StoneBusinessResult businessResult =
                            new StoneBusinessResult(9999, "写个性化设置失败");
                    AnalyticsReporter.getInstance()
                            .report("001998002", new AnalyticsValue()
                                    .put("vehicle_id", finalVin)
                                    .put("state", "0")
                                    .put("error_code",
                                            String.valueOf(businessResult.getErrorCode())));
                    callback.onResult(false, businessResult);
                }
            }
        });
    }

    /**
     * Same flow as setPkiPersonalProfile but with BlePersonalizedRequest and
     * BlePersonalizedResponse, and it logs the raw profile first.
     */
    static void setPersonalProfile(String vin, String profile, final ResultCallback callback) {
        //个性化设置
        LogUtils.d(PersonalizationHelper.class, ("personalProfiles原数据 " + profile));
        BlePersonalizedRequest request = new BlePersonalizedRequest();
        request.setVin(vin);
        request.setProfile(profile);
        BleDataSource dataSource = BleTools.getConnections();
        // An empty VIN gives a null device here as well.
        PeripheralDevice device = TextUtils.isEmpty(vin) ? null
                : ((BleConnection) dataSource.get(vin)).getDevice();
        BleDataSender bleDataSender = ((BleDataSender) BleDeviceRegistry.getSenders().get(vin));

        final String finalVin = vin;
        bleDataSender.send(device, request, new DataWriteCallback() {
            @Override
            public void onWriteFailure(BleFailure failure) {
                LogUtils.e(PersonalizationHelper.class, "setPersonalProfile BlePersonalizedRequest : onWriteFailure");
                int errorCode;
                // A null failure becomes -1, as in the PKI variant.
                if (failure == null) {
                    errorCode = -1;
                } else {
                    errorCode = failure.getFailureCode();
                }
                AnalyticsReporter.getInstance().report("001998002", new AnalyticsValue()
                        .put("vehicle_id", finalVin)
                        .put("state", "0")
                        .put("error_code", String.valueOf(errorCode)));

                callback.onResult(false, new StoneBusinessResult(errorCode));
            }

            @Override
            public void onWriteSuccess(int i, int i1, byte[] bytes) {
                // Only logs; the callback waits for the vehicle's reply.
                LogUtils.d(PersonalizationHelper.class, "sendPersonalized2Ble() send() onWriteSuccess() ");
            }
        }, new BleReceiveListener<BlePersonalizedResponse>() {
            @Override
            public void onFail(ResponseError responseError) {
                StoneBusinessResult businessResult = new StoneBusinessResult(responseError);
                AnalyticsReporter.getInstance().report("001998002", new AnalyticsValue()
                        .put("vehicle_id", finalVin)
                        .put("state", "0")
                        .put("error_code", String.valueOf(businessResult.getErrorCode())));
                callback.onResult(false, businessResult);
            }

            @Override
            public void onReceive(BlePersonalizedResponse blePersonalizedResponse,
                                  BleWholeProtocol bleWholeProtocol) {
                // -13 与 0 均视为写入成功
                if (blePersonalizedResponse.getResult() == -13
                        || blePersonalizedResponse.getResult() ==
                        0) {
                    AnalyticsReporter.getInstance().report("001998002", new AnalyticsValue()
                            .put("vehicle_id", finalVin)
                            .put("state", "1"));
                    callback.onResult(true, new StoneBusinessResult(0));
                } else if (blePersonalizedResponse.getResult() == 0x3F
                        || blePersonalizedResponse.getResult() == 0x03) {
                    // 0x3F and 0x03 both become 9999, matching the PKI variant.
                    StoneBusinessResult businessResult =
                            new StoneBusinessResult(9999, "写个性化设置失败");
                    AnalyticsReporter.getInstance()
                            .report("001998002", new AnalyticsValue()
                                    .put("vehicle_id", finalVin)
                                    .put("state", "0")
                                    .put("error_code",
                                            String.valueOf(businessResult.getErrorCode())));
                    callback.onResult(false, businessResult);
                }
            }
        });
    }

    /**
     * A concrete class whose onResult does nothing, so callers subclass it and override onResult
     * to receive the outcome.
     */
    public static class ResultCallback {
        public void onResult(boolean success, StoneBusinessResult result) {
        }
    }
}
