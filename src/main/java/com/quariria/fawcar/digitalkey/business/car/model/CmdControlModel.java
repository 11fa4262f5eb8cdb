package com.quariria.fawcar.digitalkey.business.car.model;

/**
 * 命令回调model
 *
 */
public class CmdControlModel {

    /**
     * 连接车辆
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "正在连接车辆...", visible = true)
    public static final int CONNECT_CAR = 0;


    /**
     * 连接车辆成功
     */
    @ControlAnnotation(message = "连接车辆成功 \u2713")
    public static final int CONNECT_CAR_SUCCEED = 1;

    /**
     * 连接车辆失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "连接车辆失败 \u2715")
    public static final int CONNECT_CAR_FAILED = 2;

    /**
     * 寻车
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在寻车...", visible = true)
    public static final int CAR_FIND = 3;

    /**
     * 寻车成功
     */
    @ControlAnnotation(message = "车辆寻车成功 \u2713")
    public static final int CAR_FIND_SUCCEED = 4;

    /**
     * 寻车失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法寻车 \u2715")
    public static final int CAR_FIND_FAILED = 5;

    /**
     * 关闭中控
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在闭锁...", visible = true)
    public static final int CENTRAL_LOCK = 6;


    /**
     * 关闭中控成功
     */
    @ControlAnnotation(message = "车辆闭锁成功 \u2713")
    public static final int CENTRAL_LOCK_SUCCEED = 7;

    /**
     * 关闭中控失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法闭锁 \u2715")
    public static final int CENTRAL_LOCK_FAILED = 8;

    /**
     * 打开中控
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在解锁...", visible = true)
    public static final int CENTRAL_UNLOCK = 9;


    /**
     * 打开中控成功
     */
    @ControlAnnotation(message = "车辆解锁成功 \u2713")
    public static final int CENTRAL_UNLOCK_SUCCEED = 10;

    /**
     * 打开中控失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法解锁 \u2715")
    public static final int CENTRAL_UNLOCK_FAILED = 11;

    /**
     * 透气模式控制
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在开启透气模式...", visible = true)
    public static final int WINDOW_OPEN = 12;

    /**
     * 透气模式成功
     */
    @ControlAnnotation(message = "车辆透气模式开启成功 \u2713")
    public static final int WINDOW_OPEN_SUCCEED = 13;

    /**
     * 透气模式失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法开启透气模式 \u2715")
    public static final int WINDOW_OPEN_FAILED = 14;

    /**
     * 关闭透气模式
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在关闭透气模式...", visible = true)
    public static final int WINDOW_CLOSE = 15;


    /**
     * 关闭透气模式成功
     */
    @ControlAnnotation(message = "车辆透气模式关闭成功 \u2713")
    public static final int WINDOW_CLOSE_SUCCEED = 16;

    /**
     * 关闭透气模式失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法关闭透气模式 \u2715")
    public static final int WINDOW_CLOSE_FAILED = 17;

    /**
     * 打开后背门
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在解锁后背门...", visible = true)
    public static final int TRUNK_OPEN = 18;


    /**
     * 打开后背门成功
     */
    @ControlAnnotation(message = "车辆后背门解锁成功 \u2713")
    public static final int TRUNK_OPEN_SUCCEED = 19;

    /**
     * 打开后背门失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法解锁后背门 \u2715")
    public static final int TRUNK_OPEN_FAILED = 20;


    /**
     * 关闭后背门
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在闭锁后背门...", visible = true)
    public static final int TRUNK_CLOSE = 21;


    /**
     * 关闭后背门成功
     */
    @ControlAnnotation(message = "车辆后背门闭锁成功 \u2713")
    public static final int TRUNK_CLOSE_SUCCEED = 22;

    /**
     * 关闭后背门失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法闭锁后背门 \u2715")
    public static final int TRUNK_CLOSE_FAILED = 23;

    /**
     * 解锁充电枪
     */
    @ControlAnnotation(color = 0xff0ebeff, message = "车辆正在解锁充电枪...", visible = true)
    public static final int UNLOCK_CHARGING_PLUG = 24;


    /**
     * 解锁充电枪成功
     */
    @ControlAnnotation(message = "车辆成功解锁充电枪 \u2713")
    public static final int UNLOCK_CHARGING_PLUG_SUCCEED = 25;

    /**
     * 解锁充电枪失败
     */
    @ControlAnnotation(color = 0xffff4a00, message = "车辆无法解锁充电枪 \u2715")
    public static final int UNLOCK_CHARGING_PLUG_FAILED = 26;

}
