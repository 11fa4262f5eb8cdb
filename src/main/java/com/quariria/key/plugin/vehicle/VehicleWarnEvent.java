/*
 * Warning codes 1–8 used as entries of the list getWarnItemList returns.
 */
package com.quariria.key.plugin.vehicle;

 class VehicleWarnEvent {
    static final int UN_DOOR_LOCKED = 0x01;         //车门未锁
    static final int UN_DOOR_CLOSED = 0x02;         //门未关
    static final int UN_TRUNK_CLOSED = 0x03;//行李箱没关或未上锁
    static final int UN_SKYLIGHT_CLOSED = 0x04;//天窗未关
    static final int UN_WINDOWS_CLOSED = 0x05  ;//车窗没关
    static final int POWER_FAILURE = 0x06;//电源状态
    static final int UN_HOOD_CLOSED = 0x07;  //机盖未关
    /**
     * Not produced by CustomVehicleStatusInfoTransfer.
     */
    static final int UN_BCM = 0x08;  //车厂不支持
}
