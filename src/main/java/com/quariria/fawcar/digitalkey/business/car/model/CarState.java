package com.quariria.fawcar.digitalkey.business.car.model;

/**
 * 车辆状态回调
 *
 */
public class CarState {

    /**
     * 默认
     */
    public static final int STATE_DEFAULT = 0;


    /**
     * 注册
     */
    public static final int STATE_REGISTER = 2;


    /**
     * 启动
     */
    public static final int STATE_ENABLE = 3;


    /**
     * 加载密钥
     */
    public static final int STATE_DOWN_LOAD = 4;


    /**
     * 冻结
     */
    public static final int STATE_FROZEN = 5;

    /**
     * 连接设备
     */
    public static final int STATE_CONNECT = 6;


    /**
     * 控制车身
     */
    public static final int STATE_CONTROL = 7;

}
