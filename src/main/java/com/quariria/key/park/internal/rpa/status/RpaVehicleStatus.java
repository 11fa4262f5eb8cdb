/*
 * Holds one decoded snapshot of remote-parking vehicle state as public int fields. Each field is
 * the raw number cut from a bit field of a status frame, with no check or mapping. Its range
 * follows the width of that bit field: 0–1 for one bit, 0–3 for two bits, 0–7 for three bits and
 * 0–15 for four bits.
 */
package com.quariria.key.park.internal.rpa.status;

/**
 * RpaVehicleStatusParser fills one shared static instance field by field. Any reference to that
 * instance therefore changes when the next frame is parsed.
 */
public class RpaVehicleStatus {
    /**
     * 钥匙位置状态
     */
    public int keyPositionStatus;
    /**
     * BCM钥匙状态
     */
    public int bcmKeyStatus;
    /**
     * 天窗状态
     */
    public int sunRoofStatus;
    /**
     * 后备箱状态
     */
    public int trunkStatus;
    /**
     * 前机盖状态
     */
    public int bonnetStatus;
    /**
     * 右后门关闭状态
     */
    public int rrDoorStatus;
    /**
     * 左后门关闭状态
     */
    public int rlDoorStatus;
    /**
     * 副驾门关闭状态
     */
    public int passengerDoorStatus;
    /**
     * 主驾门关闭状态
     */
    public int driverDoorStatus;

    /**
     * 副驾门锁锁止状态
     */
    public int passengerLockStatus;
    /**
     * 主驾门锁锁止状态
     */
    public int driverDoorLockStatus;

    /**
     * 右后门窗位置
     */
    public int rrWindowStatus;
    /**
     * 左后门窗位置
     */
    public int rlWindowStatus;
    /**
     * 右前门窗位置
     */
    public int frWindowStatus;
    /**
     * 左前门窗位置
     */
    public int flWindowStatus;

    /**
     * 档位信息
     */
    public int gearInfo;
    /**
     * VCU Ready状态
     */
    public int vcuReadyStatus;
    /**
     * 充电枪连接状态
     */
    public int chargingGunStatus;

    /**
     * 前视相机状态
     */
    public int frontCameraStatus;
    /**
     * 左视相机状态
     */
    public int leftCameraStatus;
    /**
     * 右视相机状态
     */
    public int rightCameraStatus;
    /**
     * 后视相机状态
     */
    public int rearCameraStatus;

    /**
     * epb状态
     */
    public int epbStatus;
    /**
     * 当前远程泊车模式
     */
    public int remoteParkingMode;
    /**
     * 远程泊车使能状态
     */
    public int remoteParkingEnable;
    /**
     * 是否支持短按功能
     */
    public int shortPressSupport;
    /**
     * APA功能激活状态指示
     */
    public int apaActFuncInd;
    /**
     * APA状态指示
     */
    public int apaStatus;
    /**
     * APA认证状态指示
     */
    public int apaAuthStatus;
    /**
     * APA恢复功能可用性指示
     */
    public int apaRecoverInd;
    /**
     * 泊入完成指示
     */
    public int apaQuitInd;
    /**
     * APA车辆申请请求
     */
    public int apaDriverRequest;
}
