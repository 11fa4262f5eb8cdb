/*
 * Unpacks a status frame of at least ten bytes into an RpaVehicleStatus by shifting and masking
 * fixed bit ranges of each byte. Every call overwrites the fields of one static RpaVehicleStatus
 * and returns that same object.
 */
package com.quariria.key.park.internal.rpa.status;

public class RpaVehicleStatusParser {

    /**
     * Single instance reused by every call. A result kept by a caller is overwritten by the next
     * parse.
     */
    private static final RpaVehicleStatus vehicleStatus = new RpaVehicleStatus();

    /**
     * Reads indexes 0–9, so a shorter array throws ArrayIndexOutOfBoundsException. Index 5 is
     * never read. The "byteN" labels below count from 1, so "byte1" is index 0.
     */
    public static RpaVehicleStatus getVehicleStatus(byte[] dlcBytes) {

        // byte1
        vehicleStatus.keyPositionStatus = (dlcBytes[0] >> 6) & 0x03;
        // Bytes are signed and >> sign-extends, but each mask keeps only bits that came from the
        // original byte. Example: 0xB5 (-75) gives key 2 from bits 7–6, bcm 3 from bits 5–4 and
        // sunroof 5 from bits 3–0.
        vehicleStatus.bcmKeyStatus = (dlcBytes[0] >> 4) & 0x03;
        vehicleStatus.sunRoofStatus = dlcBytes[0] & 0x0F;

        // byte2
        vehicleStatus.trunkStatus = dlcBytes[1] & 0x01;
        // Bit[9]
        vehicleStatus.bonnetStatus = (dlcBytes[1] >> 1) & 0x01;
        vehicleStatus.rrDoorStatus = (dlcBytes[1] >> 2) & 0x01;
        vehicleStatus.rlDoorStatus = (dlcBytes[1] >> 3) & 0x01;
        vehicleStatus.passengerDoorStatus = (dlcBytes[1] >> 4) & 0x01;
        vehicleStatus.driverDoorStatus = (dlcBytes[1] >> 5) & 0x01;
        vehicleStatus.passengerLockStatus = (dlcBytes[1] >> 6) & 0x01;
        vehicleStatus.driverDoorLockStatus = (dlcBytes[1] >> 7) & 0x01;

        // byte3
        // Bit[17,16]
        vehicleStatus.rrWindowStatus = dlcBytes[2] & 0x03;
        // Bit[19,18]
        vehicleStatus.rlWindowStatus = (dlcBytes[2] >> 2) & 0x03;
        // Bit[21,20]
        vehicleStatus.frWindowStatus = (dlcBytes[2] >> 4) & 0x03;
        // Bit[23,22]
        vehicleStatus.flWindowStatus = (dlcBytes[2] >> 6) & 0x03;

        // byte4
        vehicleStatus.gearInfo = (dlcBytes[3] >> 4) & 0x0F;
        // Bit 2 of this byte is skipped: vcuReady is bit 3 and chargingGun is bits 1–0.
        vehicleStatus.vcuReadyStatus = (dlcBytes[3] >> 3) & 0x01;
        vehicleStatus.chargingGunStatus = dlcBytes[3] & 0x03;

        // byte5
        // Bit[39]
        vehicleStatus.frontCameraStatus = (dlcBytes[4] >> 7) & 0x01;
        // Bit[38]
        vehicleStatus.leftCameraStatus = (dlcBytes[4] >> 6) & 0x01;
        // Bit[37]
        vehicleStatus.rightCameraStatus = (dlcBytes[4] >> 5) & 0x01;
        // Bit[36]
        vehicleStatus.rearCameraStatus = (dlcBytes[4] >> 4) & 0x01;
        // Bits 2–0 only; bit 3 is not read.
        vehicleStatus.epbStatus = dlcBytes[4] & 0x07;

        // byte7
        vehicleStatus.remoteParkingMode = (dlcBytes[6] >> 6) & 0x03;
        vehicleStatus.remoteParkingEnable = (dlcBytes[6] >> 5) & 0x01;
        vehicleStatus.shortPressSupport = (dlcBytes[6] >> 4) & 0x01;
        // Low nibble, below mode (bits 7–6), enable (bit 5) and shortPress (bit 4).
        vehicleStatus.apaActFuncInd = dlcBytes[6] & 0x0F;

        // Bits 6–4 and 3–2 of index 7. Bits 7, 1 and 0 are ignored.
        vehicleStatus.apaStatus = (dlcBytes[7] >> 4) & 0x07;
        vehicleStatus.apaAuthStatus = (dlcBytes[7] >> 2) & 0x03;
        // byte9
        vehicleStatus.apaRecoverInd = (dlcBytes[8] >> 5) & 0x07;
        // Bits 4–0, below apaRecoverInd in bits 7–5.
        vehicleStatus.apaQuitInd = dlcBytes[8] & 0x1F;
        vehicleStatus.apaDriverRequest = dlcBytes[9] & 0x1F;

        // The same shared object on every call.
        return vehicleStatus;
    }
}
