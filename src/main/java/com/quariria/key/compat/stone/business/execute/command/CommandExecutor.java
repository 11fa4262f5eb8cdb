/*
 * Builder that runs one vehicle command: set the command and listener, then call execute, which
 * builds a control request from the command's VIN, code and extra data and hands it to the VIN's
 * BLE sender. Write results arrive through WriteCallback as send success or failure, and the
 * vehicle's replies through ProtocolCallback as execute success or failure, all on the listener
 * set at the time of the call.
 */
package com.quariria.key.compat.stone.business.execute.command;

import android.text.TextUtils;

import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.recv.BleVehicleControlResponse;
import com.quariria.key.ble.bean.send.BleVehicleControlRequest;
import com.quariria.key.ble.send.BleDataSender;
import com.quariria.key.ble.send.ProtocolCallback;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.compat.stone.business.callback.VehicleCommandCallback;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.device.BleDeviceRegistry;
import com.quariria.key.exception.QuaririaException;

/**
 * Sends one vehicle command over the vehicle's BLE link and reports its progress: sent or not,
 * then the vehicle's result (0x00 success, else failure with the result as reason).
 */
public class CommandExecutor {

    private boolean openNfc;
    private QuaririaVehicleCommand command;
    private VehicleCommandCallback listener;

    public CommandExecutor setOpenNfc(boolean openNfc) {
        this.openNfc = openNfc;
        return this;
    }

    public CommandExecutor setCommand(QuaririaVehicleCommand command) {
        this.command = command;
        return this;
    }

    public CommandExecutor setListener(VehicleCommandCallback listener) {
        this.listener = listener;
        return this;
    }

    /**
     * setCommand and setListener must run first: both are dereferenced here without a null check.
     */
    public void execute() {
        // Copied into finals so the anonymous callbacks keep this call's command and listener even
        // if the setters are called again later.
        final QuaririaVehicleCommand cmd = command;
        final VehicleCommandCallback callback = listener;
        final String vin = cmd.getVin();
        LogUtils.d(CommandExecutor.class, "execute " + cmd + ", nfc on: " + openNfc);
        BleVehicleControlRequest request = new BleVehicleControlRequest();
        request.setVin(vin);
        request.setCommandCode(cmd.getCommandCode());
        request.setExtraData(cmd.getExtraData());
        BleDataSender sender = BleDeviceRegistry.getInstance().get(vin);
        // An empty VIN skips the connection lookup, and with no connection the sender gets a null
        // device.
        BleConnection connection = TextUtils.isEmpty(vin) ? null : BleTools.getDataSource().get(vin);
        // Reported before sending, so the listener sees executing ahead of any send or execute
        // outcome.
        callback.onExecuting(new QuaririaVehicleCommandResponse().init(cmd));
        sender.send(connection == null ? null : connection.getDevice(), request, new WriteCallback() {
            @Override
            public void onWriteSuccess(int packetType, int dataLength, byte[] data) {
                callback.onSendSuccess(new QuaririaVehicleCommandResponse().init(cmd));
            }

            @Override
            public void onWriteFailure(BleError error) {
                callback.onSendFail(new QuaririaVehicleCommandResponse().init(cmd), new QuaririaException(error));
            }
        }, new ProtocolCallback<Object>() {
            @Override
            public void onReceive(Object response, BleWholeProtocol protocol) {
                // Replies of any other type are dropped without notifying the listener.
                if (!(response instanceof BleVehicleControlResponse)) {
                    return;
                }
                BleVehicleControlResponse control = (BleVehicleControlResponse) response;
                // Masking keeps the low byte as 0 to 255; a result of -1 becomes 255 and so counts
                // as failure.
                int result = control.getResult() & 0xFF;
                // The same number fills both result and reason, and the raw payload rides along.
                QuaririaVehicleCommandResponse commandResponse = new QuaririaVehicleCommandResponse().init(cmd)
                        .setResult(result).setReason(result).setRawData(control.getData());
                // Raw data goes out before the execute outcome, with no exception attached.
                if (callback.isEnableCommandRawDataReturn()) {
                    callback.onReceiveCommandRawData(control.getData(), null);
                }
                if (result == 0) {
                    callback.onExecuteSuccess(commandResponse);
                } else {
                    callback.onExecuteFail(commandResponse, new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED, "车控执行失败"));
                }
            }

            @Override
            public void onFail(ErrorInfo error) {
                // A protocol failure yields an execute failure whose response is built only from
                // the command.
                callback.onExecuteFail(new QuaririaVehicleCommandResponse().init(cmd), new QuaririaException(error));
            }
        });
    }
}
