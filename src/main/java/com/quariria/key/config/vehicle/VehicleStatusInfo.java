/*
 * Holds a snapshot of vehicle status as plain mutable fields: integer codes for engine, power,
 * tires, windows and comfort settings, and booleans for doors, locks, trunk, hood and lamp. Each
 * field is read and written only through its own getter and setter, with no validation, no
 * defaults beyond Java's 0 and false, and no links between fields. Instances are not synchronized,
 * so one object shared across threads needs outside coordination.
 */
package com.quariria.key.config.vehicle;

/**
 * No constructor is declared, so a new instance starts with every int at 0 and every boolean at
 * false.
 */
public class VehicleStatusInfo {
    /**
     * Integer fields store codes exactly as set; the class defines no constants or ranges for
     * them, so any int, including negatives, is accepted and returned unchanged.
     */
    private int bcmType;
    private int engineState;
    private int powerState;
    /**
     * Tire data comes as four pressure and warning pairs, one per prefix fl, fr, rl and rr; each
     * value is independent, so a warning is never derived from its pressure here.
     */
    private int flTirePressure;
    private int flTireWarning;
    private int frTirePressure;
    private int frTireWarning;
    private int rlTirePressure;
    private int rlTireWarning;
    private int rrTirePressure;
    private int rrTireWarning;
    /**
     * Window fields use the same four prefixes as the tire fields and are plain ints whose meaning
     * is decided by whoever fills them.
     */
    private int flWindow;
    private int frWindow;
    private int rlWindow;
    private int rrWindow;
    /**
     * Settings from closeUnlock through skylight are separate ints; since a new object holds 0 in
     * each, a reader cannot tell an unset value from an explicit 0.
     */
    private int closeUnlock;
    private int passiveUnlock;
    private int passiveLock;
    private int closeGuest;
    private int leaveLock;
    private int leaveWarning;
    private int autoStart;
    private int skylight;
    /**
     * Door open flags and door lock flags are separate booleans, so any combination of open and
     * locked can be stored for the same door.
     */
    private boolean drivingDoor;
    private boolean passengerDoor;
    private boolean leftRearDoor;
    private boolean rightRearDoor;
    private boolean drivingDoorLock;
    private boolean passengerDoorLock;
    private boolean leftRearDoorLock;
    private boolean rightRearDoorLock;
    private boolean trunkDoor;
    private boolean trunkLock;
    private boolean theHood;
    private boolean carLamp;

    public int getBcmType() {
        return bcmType;
    }

    /**
     * Setters overwrite the previous value without checks or notifications, so the last call wins.
     */
    public void setBcmType(int bcmType) {
        this.bcmType = bcmType;
    }

    /**
     * engineState and powerState are kept apart; setting one leaves the other unchanged.
     */
    public int getEngineState() {
        return engineState;
    }

    public void setEngineState(int engineState) {
        this.engineState = engineState;
    }

    public int getPowerState() {
        return powerState;
    }

    public void setPowerState(int powerState) {
        this.powerState = powerState;
    }

    public int getFlTirePressure() {
        return flTirePressure;
    }

    public void setFlTirePressure(int flTirePressure) {
        this.flTirePressure = flTirePressure;
    }

    public int getFlTireWarning() {
        return flTireWarning;
    }

    public void setFlTireWarning(int flTireWarning) {
        this.flTireWarning = flTireWarning;
    }

    public int getFrTirePressure() {
        return frTirePressure;
    }

    public void setFrTirePressure(int frTirePressure) {
        this.frTirePressure = frTirePressure;
    }

    public int getFrTireWarning() {
        return frTireWarning;
    }

    public void setFrTireWarning(int frTireWarning) {
        this.frTireWarning = frTireWarning;
    }

    public int getRlTirePressure() {
        return rlTirePressure;
    }

    public void setRlTirePressure(int rlTirePressure) {
        this.rlTirePressure = rlTirePressure;
    }

    public int getRlTireWarning() {
        return rlTireWarning;
    }

    public void setRlTireWarning(int rlTireWarning) {
        this.rlTireWarning = rlTireWarning;
    }

    public int getRrTirePressure() {
        return rrTirePressure;
    }

    public void setRrTirePressure(int rrTirePressure) {
        this.rrTirePressure = rrTirePressure;
    }

    public int getRrTireWarning() {
        return rrTireWarning;
    }

    public void setRrTireWarning(int rrTireWarning) {
        this.rrTireWarning = rrTireWarning;
    }

    public int getFlWindow() {
        return flWindow;
    }

    public void setFlWindow(int flWindow) {
        this.flWindow = flWindow;
    }

    public int getFrWindow() {
        return frWindow;
    }

    public void setFrWindow(int frWindow) {
        this.frWindow = frWindow;
    }

    public int getRlWindow() {
        return rlWindow;
    }

    public void setRlWindow(int rlWindow) {
        this.rlWindow = rlWindow;
    }

    public int getRrWindow() {
        return rrWindow;
    }

    public void setRrWindow(int rrWindow) {
        this.rrWindow = rrWindow;
    }

    public int getCloseUnlock() {
        return closeUnlock;
    }

    public void setCloseUnlock(int closeUnlock) {
        this.closeUnlock = closeUnlock;
    }

    public int getPassiveUnlock() {
        return passiveUnlock;
    }

    public void setPassiveUnlock(int passiveUnlock) {
        this.passiveUnlock = passiveUnlock;
    }

    public int getPassiveLock() {
        return passiveLock;
    }

    public void setPassiveLock(int passiveLock) {
        this.passiveLock = passiveLock;
    }

    public int getCloseGuest() {
        return closeGuest;
    }

    public void setCloseGuest(int closeGuest) {
        this.closeGuest = closeGuest;
    }

    public int getLeaveLock() {
        return leaveLock;
    }

    public void setLeaveLock(int leaveLock) {
        this.leaveLock = leaveLock;
    }

    public int getLeaveWarning() {
        return leaveWarning;
    }

    public void setLeaveWarning(int leaveWarning) {
        this.leaveWarning = leaveWarning;
    }

    public int getAutoStart() {
        return autoStart;
    }

    public void setAutoStart(int autoStart) {
        this.autoStart = autoStart;
    }

    public int getSkylight() {
        return skylight;
    }

    public void setSkylight(int skylight) {
        this.skylight = skylight;
    }

    /**
     * Boolean getters follow the isX naming, with the hood as the one exception.
     */
    public boolean isDrivingDoor() {
        return drivingDoor;
    }

    public void setDrivingDoor(boolean drivingDoor) {
        this.drivingDoor = drivingDoor;
    }

    public boolean isPassengerDoor() {
        return passengerDoor;
    }

    public void setPassengerDoor(boolean passengerDoor) {
        this.passengerDoor = passengerDoor;
    }

    public boolean isLeftRearDoor() {
        return leftRearDoor;
    }

    public void setLeftRearDoor(boolean leftRearDoor) {
        this.leftRearDoor = leftRearDoor;
    }

    public boolean isRightRearDoor() {
        return rightRearDoor;
    }

    public void setRightRearDoor(boolean rightRearDoor) {
        this.rightRearDoor = rightRearDoor;
    }

    public boolean isDrivingDoorLock() {
        return drivingDoorLock;
    }

    public void setDrivingDoorLock(boolean drivingDoorLock) {
        this.drivingDoorLock = drivingDoorLock;
    }

    public boolean isPassengerDoorLock() {
        return passengerDoorLock;
    }

    public void setPassengerDoorLock(boolean passengerDoorLock) {
        this.passengerDoorLock = passengerDoorLock;
    }

    public boolean isLeftRearDoorLock() {
        return leftRearDoorLock;
    }

    public void setLeftRearDoorLock(boolean leftRearDoorLock) {
        this.leftRearDoorLock = leftRearDoorLock;
    }

    public boolean isRightRearDoorLock() {
        return rightRearDoorLock;
    }

    public void setRightRearDoorLock(boolean rightRearDoorLock) {
        this.rightRearDoorLock = rightRearDoorLock;
    }

    /**
     * The trunk keeps its open flag and lock flag apart, so isTrunkDoor says nothing about
     * isTrunkLock.
     */
    public boolean isTrunkDoor() {
        return trunkDoor;
    }

    public void setTrunkDoor(boolean trunkDoor) {
        this.trunkDoor = trunkDoor;
    }

    public boolean isTrunkLock() {
        return trunkLock;
    }

    public void setTrunkLock(boolean trunkLock) {
        this.trunkLock = trunkLock;
    }

    /**
     * Unlike every other boolean accessor here, this one is named with get rather than is, so code
     * or tools that look for isTheHood will not find it.
     */
    public boolean getTheHood() {
        return theHood;
    }

    public void setTheHood(boolean theHood) {
        this.theHood = theHood;
    }

    public boolean isCarLamp() {
        return carLamp;
    }

    public void setCarLamp(boolean carLamp) {
        this.carLamp = carLamp;
    }
}
