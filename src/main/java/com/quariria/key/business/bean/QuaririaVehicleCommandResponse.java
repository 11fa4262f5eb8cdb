package com.quariria.key.business.bean;

/**
 * The outcome of a vehicle command: which command, for which vehicle, the vehicle's result and
 * reason bytes and its raw answer.
 */
public class QuaririaVehicleCommandResponse {

    private String vin = "";
    private int commandCode;
    private int result;
    private int reason;
    private byte[] rawData;

    /** Takes the VIN and code of the command; a null command leaves them empty. */
    public QuaririaVehicleCommandResponse init(QuaririaVehicleCommand command) {
        if (command != null) {
            this.vin = command.getVin();
            this.commandCode = command.getCommandCode();
        }
        return this;
    }

    public String getVin() {
        return vin;
    }

    public QuaririaVehicleCommandResponse setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public int getCommandCode() {
        return commandCode;
    }

    public QuaririaVehicleCommandResponse setCommandCode(int commandCode) {
        this.commandCode = commandCode;
        return this;
    }

    public int getResult() {
        return result;
    }

    public QuaririaVehicleCommandResponse setResult(int result) {
        this.result = result;
        return this;
    }

    /** The vehicle's reason (for a lock, the bits of parts left open). */
    public int getReason() {
        return reason;
    }

    public QuaririaVehicleCommandResponse setReason(int reason) {
        this.reason = reason;
        return this;
    }

    public byte[] getRawData() {
        return rawData;
    }

    public QuaririaVehicleCommandResponse setRawData(byte[] rawData) {
        this.rawData = rawData;
        return this;
    }

    @Override
    public String toString() {
        return "QuaririaVehicleCommandResponse{vin=" + vin + ", commandCode=" + commandCode
                + ", result=" + result + ", reason=" + reason + "}";
    }
}
