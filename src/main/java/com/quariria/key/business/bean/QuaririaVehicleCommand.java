/*
 * Carries one command for one vehicle: the Builder fills a private instance field by field and
 * create() hands that same instance out, so callers cannot set fields directly. isValid is the
 * check a caller can run before sending: it accepts only a non-empty VIN paired with one of the
 * eleven listed command codes. Extra data rides along with the command but plays no part in
 * validity or in toString.
 */
package com.quariria.key.business.bean;

import com.quariria.key.config.command.QuaririaCommandEncode;

/**
 * A vehicle command: the vehicle's VIN and the command code (QuaririaCommandEncode). Made with
 * its Builder.
 */
public class QuaririaVehicleCommand {

    private String vin;
    private int commandCode;
    private byte[] extraData;

    private QuaririaVehicleCommand() {
    }

    public String getVin() {
        return vin;
    }

    public int getCommandCode() {
        return commandCode;
    }

    public byte[] getExtraData() {
        return extraData;
    }

    /** A VIN and a known command code. */
    public boolean isValid() {
        // Without a VIN the code is never looked at, so a known code alone is not enough.
        if (vin == null || vin.length() == 0) {
            return false;
        }
        switch (commandCode) {
            case QuaririaCommandEncode.CENTRAL_LOCK:
            case QuaririaCommandEncode.CENTRAL_UNLOCK:
            case QuaririaCommandEncode.WINDOW_CLOSE:
            case QuaririaCommandEncode.WINDOW_OPEN:
            case QuaririaCommandEncode.SUNROOF_LOCK:
            case QuaririaCommandEncode.SUNROOF_UNLOCK:
            case QuaririaCommandEncode.TRUNK_LOCK:
            case QuaririaCommandEncode.TRUNK_UNLOCK:
            case QuaririaCommandEncode.ENGINE_ONE_KEY_OPEN:
            case QuaririaCommandEncode.CHARGING_GUN_UNLOCK:
            case QuaririaCommandEncode.FIND_CAR:
                return true;
            // Any code outside the list is rejected, so a new command needs a case here before
            // isValid passes it.
            default:
                return false;
        }
    }

    @Override
    public String toString() {
        return "QuaririaVehicleCommand{vin=" + vin + ", commandCode=" + commandCode + "}";
    }

    public static class Builder {
        /**
         * Each Builder owns exactly one instance and create() returns it without copying, so
         * setters called after create() change the command already handed out.
         */
        private final QuaririaVehicleCommand command = new QuaririaVehicleCommand();

        public Builder setVin(String vin) {
            command.vin = vin;
            return this;
        }

        public Builder initWithCode(int commandCode) {
            command.commandCode = commandCode;
            return this;
        }

        public Builder setExtraData(byte[] extraData) {
            command.extraData = extraData;
            return this;
        }

        public QuaririaVehicleCommand create() {
            return command;
        }
    }
}
