/*
 * Listener that CommandExecutor drives: onExecuting comes first, then send outcomes from the BLE
 * write and execute outcomes from the vehicle's replies.
 */
package com.quariria.key.compat.stone.business.callback;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;

import java.util.ArrayList;

/**
 * Progress and results of one vehicle command as CommandExecutor reports them.
 */
public interface VehicleCommandCallback {

    /**
     * Asked on each control reply; true makes onReceiveCommandRawData run, with a null exception,
     * before the execute outcome.
     */
    boolean isEnableCommandRawDataReturn();

    void onExecuting(QuaririaVehicleCommandResponse response);

    void onSendSuccess(QuaririaVehicleCommandResponse response);

    void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException exception);

    void onExecuteSuccess(QuaririaVehicleCommandResponse response);

    void onExecuteSuccessWithWarnings(QuaririaVehicleCommandResponse response, ArrayList<Integer> warnings);

    void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException exception);

    void onReceiveCommandRawData(byte[] data, QuaririaException exception);
}
