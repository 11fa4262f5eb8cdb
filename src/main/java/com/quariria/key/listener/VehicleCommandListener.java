package com.quariria.key.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;

/**
 * Progress and results of vehicle commands. Every method is an empty default, so callers
 * override only what they use.
 */
public class VehicleCommandListener implements VehicleCommandSendListener {

    /** Whether the vehicle's raw answer bytes are wanted (onReceiveCommandRawData). */
    public boolean isEnableCommandRawDataReturn() {
        return false;
    }

    public void onExecuting(QuaririaVehicleCommandResponse response) {
    }

    @Override
    public void onSendSuccess(QuaririaVehicleCommandResponse response) {
    }

    @Override
    public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException exception) {
    }

    public void onExecuteSuccess(QuaririaVehicleCommandResponse response) {
    }

    public void onExecuteFail(QuaririaVehicleCommandResponse response, QuaririaException exception) {
    }

    public void onReceiveCommandRawData(byte[] data, QuaririaException exception) {
    }
}
