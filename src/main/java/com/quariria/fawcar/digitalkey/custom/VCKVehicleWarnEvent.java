/*
 * Integer codes for vehicle warnings; SBM_FAILURE and FAIL share 0, so a received 0 cannot tell
 * them apart, while codes 1 to 7 are distinct.
 */
package com.quariria.fawcar.digitalkey.custom;

public class VCKVehicleWarnEvent {
	
	public static final int SBM_FAILURE = 0;//安全气囊故障
	public static final int POWER_FAILURE = 6;//车辆动力系统故障
	public static final int FAIL = 0;
    
    public static final int UN_DOOR_LOCKED = 1;//车门解锁
    public static final int UN_DOOR_CLOSED = 2;//车门开启
    public static final int UN_BACKDOOR_CLOSED = 3;//后备箱开启
    public static final int UN_SKYLIGHT_CLOSED = 4;//天窗开启
    public static final int UN_WINDOWS_CLOSED = 5;//车窗开启
    public static final int UN_FRONTHATCH_CLOSE = 7;//引擎盖开启
}
