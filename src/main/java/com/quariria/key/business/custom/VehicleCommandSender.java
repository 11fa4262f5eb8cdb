/*
 * Sends vehicle control commands and raw plaintext BLE payloads to a connected vehicle through one
 * shared instance. sendCommand rejects invalid commands, runs status checks, confirms the vehicle
 * is connected, runs a reflectively loaded check, then hands the command to a CommandExecutor
 * whose events all go to the shared sendListener. sendListener reports analytics for send failures
 * and for execution success and failure, then forwards each event to whichever listener fields are
 * set at that moment. The two UDP methods run the same kind of checks but return an int status and
 * write a BleUDPPlaintextRequest through the BleDataSender registered for the VIN.
 */
package com.quariria.key.business.custom;

import android.content.Context;
import android.graphics.Color;
import android.graphics.ImageFormat;
import android.graphics.PointF;
import android.graphics.drawable.Drawable;
import android.os.SystemClock;
import android.telephony.PhoneNumberUtils;
import android.text.AndroidCharacter;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.KeyEvent;
import android.view.View;
import android.view.ViewConfiguration;

import com.protect.runtime.reflect.loader.ClassLoaderHelper;
import com.quariria.ares.AnalyticsValue;
import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.BleProtocolListener;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.callback.VehicleCommandCallback;
import com.quariria.key.compat.stone.business.execute.check.StatusChecker;
import com.quariria.key.compat.stone.business.execute.command.CommandExecutor;
import com.quariria.key.components.dependence.analytics.report.AnalyticsReporter;
import com.quariria.key.components.dependence.ble.client.callback.BleWriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleException;
import com.quariria.key.components.dependence.ble.error.BleError;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.config.vehiclecommand.CommandTool;
import com.quariria.key.data.BleDataSource;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.helper.check.CheckHelper;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleCommandSendListener;
import com.quariria.key.tools.ByteTools;

import java.util.ArrayList;

/**
 * 发送车控命令，内部维护实例
 */
public class VehicleCommandSender {

    /**
     * Created eagerly when the class loads, so every caller of getInstance shares the same
     * listener fields below.
     */
    private static VehicleCommandSender instance = new VehicleCommandSender();

    /**
     * Private so that getInstance is the only way to reach the sender.
     */
    private VehicleCommandSender() {
    }

    public static VehicleCommandSender getInstance() {
        return instance;
    }

    /**
     * Bridges executor events to the caller's listeners. It reads commandListener and
     * sendResultListener when each event fires, not when the command is sent, so a listener
     * replaced in between receives the events of the earlier command.
     */
    private VehicleCommandCallback sendListener = new VehicleCommandCallback() {
        @Override
        public boolean isEnableCommandRawDataReturn() {
            // With no command listener set, raw command data is reported as not wanted.
            if (commandListener == null) {
                return false;
            }
            return commandListener.isEnableCommandRawDataReturn();
        }

        @Override
        public void onExecuting(QuaririaVehicleCommandResponse processingResponse) {
            if (commandListener != null) {
                commandListener.onExecuting(processingResponse);
            }
        }

        @Override
        public void onSendSuccess(QuaririaVehicleCommandResponse response) {
            // When a send result listener is set it takes precedence and the command listener does
            // not hear about the send outcome; both are never notified.
            if (sendResultListener != null) {
                sendResultListener.onSendSuccess(response);
                return;
            }
            if (commandListener != null) {
                commandListener.onSendSuccess(response);
            }
        }

        @Override
        public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException e) {
            String commandType = "";
            // Analytics are reported only when the command code is positive and CommandTool maps
            // it to a non-empty event id; a code of 0 skips the report. State "0" marks a failure
            // and carries the exception's error code.
            if (response.getCommandCode() > 0) {
                commandType = CommandTool.getEventId(response.getCommandCode());
            }
            if (!TextUtils.isEmpty(commandType)) {
                AnalyticsReporter.getInstance().report(commandType,
                        new AnalyticsValue()
                                .put("vehicle_id", response.getVin())
                                .put("state", "0")
                                .put("key_id", DKTAHelper.getInstance().getKeyIdFromVehicle(response.getVin()))
                                .put("error_code", e.getErrorCode()));
            }
            // Same precedence as onSendSuccess, applied after the analytics report so the report
            // happens whichever listener receives the failure.
            if (sendResultListener != null) {
                sendResultListener.onSendFail(response, e);
                return;
            }
            if (commandListener != null) {
                commandListener.onSendFail(response, e);
            }

        }

        @Override
        public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
            // Same event-id lookup as onSendFail, but with state "1" and a null error code to mark
            // success.
            String commandType = "";
            if (response.getCommandCode() > 0) {
                commandType = CommandTool.getEventId(response.getCommandCode());
            }
            if (!TextUtils.isEmpty(commandType)) {
                AnalyticsReporter.getInstance().report(commandType,
                        new AnalyticsValue()
                                .put("vehicle_id", response.getVin())
                                .put("state", "1")
                                .put("key_id", DKTAHelper.getInstance().getKeyIdFromVehicle(response.getVin()))
                                .put("error_code", null));
            }
            // Execution results go only to the command listener; the send result listener set by
            // sendCommand does not receive them.
            if (commandListener != null) {
                commandListener.onExecuteSuccess(response);
            }
        }

        @Override
        public void onExecuteSuccessWithWarnings(QuaririaVehicleCommandResponse response, ArrayList<Integer> warnings) {
            // The warnings list is not passed on and no analytics are reported; the command
            // listener sees an ordinary execution success.
            if (commandListener != null) {
                commandListener.onExecuteSuccess(response);
            }

        }

        @Override
        public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException e) {
            String commandType = "";
            if (response.getCommandCode() > 0) {
                commandType = CommandTool.getEventId(response.getCommandCode());
            }
            if (!TextUtils.isEmpty(commandType)) {
                AnalyticsReporter.getInstance().report(commandType,
                        new AnalyticsValue()
                                .put("vehicle_id", response.getVin())
                                .put("state", "0")
                                .put("key_id", DKTAHelper.getInstance().getKeyIdFromVehicle(response.getVin()))
                                .put("error_code", e.getErrorCode()));
            }
            // Execution failures are reported with state "0" and then delivered only to the
            // command listener.
            if (commandListener != null) {
                commandListener.onExecuteFail(response, e);
            }
        }

        @Override
        public void onReceiveCommandRawData(byte[] bytes, QuaririaException e) {
            // Raw data is dropped when no command listener is set.
            if (commandListener == null) {
                return;
            }
            commandListener.onReceiveCommandRawData(bytes, e);
        }
    };
    /**
     * Used by sendUdpData, whose caller gets no write result; both outcomes are only logged.
     */
    private BleWriteCallback writeListener = new BleWriteCallback() {
        @Override
        public void onWriteSuccess(int packetType, int dataLength, byte[] data) {
            LogUtils.i(this, "明文数据写成功，数据为：" + ByteTools.hexBytes2String(data));
        }

        @Override
        public void onWriteFailure(BleException BleWriteException) {
            LogUtils.i(this, "明文数据写失败，原因为：" + BleWriteException.getDescription());
        }
    };
    /**
     * Given to both UDP sends; it ignores any protocol response and any failure.
     */
    private BleProtocolListener protocolListener = new BleProtocolListener() {
        @Override
        public void onReceive(Object locator, BleWholeProtocol protocol) {
        }

        @Override
        public void onFail(BleError e) {

        }
    };

    /**
     * 发送车控命令
     *
     * @param command 车控命令
     */
    public void sendCommand(final QuaririaVehicleCommand command, final VehicleCommandSendListener resultListener) {
        // A null or invalid command still stores the caller's listener first, so the
        // INVALID_PARAMETER failure reaches the listener passed in rather than an earlier caller's
        // one.
        if (command == null || !command.isValid()) {
            LogUtils.e(VehicleCommandSender.class, "当前车控不支持");
            this.sendResultListener = resultListener;
            sendListener.onSendFail(new QuaririaVehicleCommandResponse().init(command),
                    new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER,
                            "当前车控不支持，请检查后再发送"));
            return;
        }

        // Runs the init and key checks against the init context; a non-null result is the failure
        // to report, and null means all checks passed.
        QuaririaException checkResult = new StatusChecker().withInitCheck().withKeyCheck().check(
                InitBusiness.getContext());
        // Stored before the remaining outcomes so that a failed check, a missing connection or the
        // executor's send result all reach this caller's listener; it replaces any listener from a
        // previous call.
        this.sendResultListener = resultListener;
        if (checkResult != null) {
            sendListener.onSendFail(new QuaririaVehicleCommandResponse().init(command),
                    checkResult);
            return;
        }

        final String vin = command.getVin();
        // The registry entry for the VIN is cast to VehicleConnector, and its connection state
        // decides whether sending may go on.
        VehicleConnector bindVehicle = (VehicleConnector) VehicleRegistry.getInstance().get(vin);

        if (!bindVehicle.isConnected()) {
            LogUtils.i(VehicleCommandSender.class, "发送车控失败，车辆未连接");
            // The failure is reported through sendListener, so analytics and listener precedence
            // apply here as on any other send failure.
            sendListener.onSendFail(new QuaririaVehicleCommandResponse().init(command),
                    new QuaririaException(QuaririaErrorCode.VEHICLE_NOT_CONNECTED));
            return;
        }

        // The checker class is resolved through the protected loader and its check is invoked reflectively
        Object checker;
        try {
            checker = ((Class<?>) ClassLoaderHelper.loadClass((char) ((ViewConfiguration.getJumpTapTimeout() >> 16) + 5183),
                    479 - Color.blue(0), PhoneNumberUtils.toaFromString("") - 103))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // Reflection wraps exceptions from the constructor or the invoked method, so the cause
            // is unwrapped when present and rethrown unchecked; such errors leave sendCommand as
            // exceptions and are not passed to any listener.
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        // Falls back to the cached application context when the init context is null.
        Context context = InitBusiness.getContext();
        if (context == null) {
            context = AppContextCache.getInstance().getContext();
        }
        // The check is invoked with a null CheckCallback and its return value is discarded, so it
        // can only stop the send by throwing.
        try {
            long elapsedRealtime = SystemClock.elapsedRealtime();
            float scrollFriction = ViewConfiguration.getScrollFriction();
            ((Class<?>) ClassLoaderHelper.loadClass((char) (5184 - (elapsedRealtime < 0L ? -1 : elapsedRealtime == 0L ? 0 : 1)),
                    480 - (scrollFriction > 0.0F ? 1 : scrollFriction == 0.0F ? 0 : -1),
                    TextUtils.indexOf("", '0') + 27))
                    .getMethod("O00000oO", Context.class, CheckHelper.CheckCallback.class)
                    .invoke(checker, context, null);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        // Reads the registry entry for the VIN again to decide the NFC flag from its vehicle
        // property before the command is executed.
        boolean isOpenNfc = DigitalKeyChecker.isOpenNfc(
                ((VehicleConnector) VehicleRegistry.getInstance().get(vin)).getVehicleProperty());
        // From here the send and execution outcomes come back only through sendListener.
        new CommandExecutor().setOpenNfc(isOpenNfc).setCommand(command)
                .setListener(sendListener).execute();
    }

    /**
     * Receives execution progress, results and raw data; set through setCommandListener and kept
     * until replaced.
     */
    private VehicleCommandListener commandListener;

    /**
     * Overwritten on every sendCommand call and never cleared, so it also receives send events for
     * later commands sent through the executor.
     */
    private VehicleCommandSendListener sendResultListener;

    public void setCommandListener(VehicleCommandListener listener) {
        this.commandListener = listener;
    }

    /**
     * Returns a status code at once: 3000 for null or empty data, the init check's error code,
     * 4006 when the vehicle is not connected, otherwise 0. The write result arrives later through
     * callback; for example an empty array returns 3000 and the callback is not called.
     */
    public int sendUdpDataWithCallback(String vin, byte[] data, final QuaririaCallback callback) {
        if (data == null || data.length == 0) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，数据不合法");
            return 3000;
        }

        // Only the init check runs here; unlike sendCommand there is no key check.
        QuaririaException checkIniResult = new StatusChecker().withInitCheck().check(
                InitBusiness.getContext());
        if (checkIniResult != null) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，未安全初始化");
            return checkIniResult.getErrorCode();
        }

        VehicleConnector bindVehicle = (VehicleConnector) VehicleRegistry.getInstance().get(vin);

        // Returns 4006 directly instead of going through sendListener, so no analytics are
        // reported for this failure.
        if (!bindVehicle.isConnected()) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，车辆未连接");
            return 4006;
        }

        // The checker class is resolved through the protected loader and its check is invoked reflectively
        Object checker;
        try {
            char classKey = (char) (Drawable.resolveOpacity(0, 0) + 5183);
            float length = PointF.length(0.0F, 0.0F);
            checker = ((Class<?>) ClassLoaderHelper.loadClass(classKey, (length > 0.0F ? 1 : length == 0.0F ? 0 : -1) + 479,
                    26 - TextUtils.getTrimmedLength("")))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // Unwraps reflective exceptions the same way as in sendCommand, so errors from the
            // check escape this method instead of becoming a return code.
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        // Uses the same context fallback as sendCommand.
        Context context = InitBusiness.getContext();
        if (context == null) {
            context = AppContextCache.getInstance().getContext();
        }
        try {
            float complexToFraction = TypedValue.complexToFraction(0, 0.0F, 0.0F);
            ((Class<?>) ClassLoaderHelper.loadClass((char) ((complexToFraction > 0.0F ? 1 : complexToFraction == 0.0F ? 0 : -1) + 5183),
                    479 - (KeyEvent.getMaxKeyCode() >> 16),
                    (ViewConfiguration.getDoubleTapTimeout() >> 16) + 26))
                    .getMethod("O00000oO", Context.class, CheckHelper.CheckCallback.class)
                    .invoke(checker, context, null);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }

        // Wraps the raw bytes unchanged in a plaintext UDP request.
        BleUDPPlaintextRequest request = new BleUDPPlaintextRequest();
        request.setData(data);
        LogUtils.i(this, "发送明文数据：" + ByteTools.hexBytes2String(data));
        // The sender comes from BleDeviceRegistry, while the target device comes from the BLE
        // connection stored in BleTools under the same VIN.
        BleDataSender bleDataSender = (BleDataSender) BleDeviceRegistry.getInstance().get(vin);
        BleDataSource connections = BleTools.getInstance();
        // A null or empty VIN passes a null device to the sender instead of looking up a
        // connection.
        bleDataSender.send(!TextUtils.isEmpty(vin) ? ((BleConnection) connections.get(vin)).getDevice() : null,
                request, new BleWriteCallback() {
                    @Override
                    public void onWriteSuccess(int packetType, int dataLength, byte[] data) {
                        // Write success maps to onSuccess with no payload.
                        callback.onSuccess();
                    }

                    @Override
                    public void onWriteFailure(BleException BleWriteException) {
                        LogUtils.i(this, "发送明文数据失败:" + BleWriteException.getCode() + ":" + BleWriteException.getDescription());
                        // Every write failure maps to a QuaririaException with code 1; the BLE
                        // code and description only appear in the log.
                        callback.onError(new QuaririaException(1));
                    }
                }, protocolListener);
        // 0 means the request was handed to the sender, not that the write succeeded.
        return 0;
    }

    /**
     * Runs the same checks and status codes as sendUdpDataWithCallback, but the write outcome is
     * only logged through writeListener.
     */
    public int sendUdpData(String vin, byte[] data) {
        if (data == null || data.length == 0) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，数据不合法");
            return 3000;
        }

        QuaririaException checkIniResult = new StatusChecker().withInitCheck().check(
                InitBusiness.getContext());
        if (checkIniResult != null) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，未安全初始化");
            return checkIniResult.getErrorCode();
        }

        VehicleConnector bindVehicle = (VehicleConnector) VehicleRegistry.getInstance().get(vin);

        if (!bindVehicle.isConnected()) {
            LogUtils.d(VehicleCommandSender.class, "发送UDP数据失败，车辆未连接");
            return 4006;
        }

        // The checker class is resolved through the protected loader and its check is invoked reflectively
        Object checker;
        try {
            checker = ((Class<?>) ClassLoaderHelper.loadClass((char) (TextUtils.indexOf("", "", 0) + 5183),
                    ImageFormat.getBitsPerPixel(0) + 480, 30 - AndroidCharacter.getEastAsianWidth('0')))
                    .getDeclaredConstructor().newInstance();
        } catch (Throwable e) {
            // Same unwrapping as the other reflective calls; a failure here throws out of the
            // method instead of returning a code.
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }
        Context context = InitBusiness.getContext();
        if (context == null) {
            context = AppContextCache.getInstance().getContext();
        }
        try {
            ((Class<?>) ClassLoaderHelper.loadClass((char) (5183 - (ViewConfiguration.getDoubleTapTimeout() >> 16)),
                    View.MeasureSpec.getMode(0) + 479, TextUtils.getCapsMode("", 0, 0) + 26))
                    .getMethod("O00000oO", Context.class, CheckHelper.CheckCallback.class)
                    .invoke(checker, context, null);
        } catch (Throwable e) {
            throw rethrow(e.getCause() != null ? e.getCause() : e);
        }

        BleUDPPlaintextRequest request = new BleUDPPlaintextRequest();
        request.setData(data);
        LogUtils.i(this, "发送明文数据：" + ByteTools.hexBytes2String(data));
        BleDataSender bleDataSender = (BleDataSender) BleDeviceRegistry.getInstance().get(vin);
        BleDataSource connections = BleTools.getInstance();
        // Same device choice as sendUdpDataWithCallback: a null or empty VIN passes a null device.
        bleDataSender.send(!TextUtils.isEmpty(vin) ? ((BleConnection) connections.get(vin)).getDevice() : null,
                request, writeListener, protocolListener);
        // 0 only confirms the hand-off; the caller cannot learn whether the write succeeded.
        return 0;
    }

    // Rethrows any throwable unchanged without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
