/*
 * Integer request codes numbered 1 to 12, each labelled with the flow it belongs to. Every value
 * must stay distinct so that an incoming result maps back to exactly one request.
 */
package com.quariria.fawcar.digitalkey.business;

/**
 * These fields are not final, so they are not constant expressions and cannot be used as switch
 * case labels; compare them in if statements instead.
 */
public class RequestCode {
    /**
     * 车主认证：填充驾驶证照片请求码
     */
    public static int REQUEST_FILL_LICENSE = 1;
    /**
     * 车主认证：填充车辆信息照片请求码
     */
    public static int REQUEST_FILL_VEN = 2;
    /**
     * 登录注册：重置密码请求码
     */
    public static int REQUEST_RESET_LOGIN_PWD = 3;
    /**
     * 密码锁：重置密码请求码
     */
    public static int REQUEST_RESET_PATTERN_LOCK = 4;
    /**
     * 切换车辆的请求码
     */
    public static int REQUEST_SWITCH_CAR = 5;
    /**
     * 注册账户请求码
     */
    public static int REQUEST_REGISTER_ACCOUNT = 6;
    /**
     * 选择通讯录的请求码
     */
    public static int REQUEST_MESSAGE = 7;
    /**
     * 开启相机的请求码
     */
    public static int REQUEST_OPEN_CAMERA = 8;
    /**
     * 打开相册的请求码
     */
    public static int REQUEST_OPEN_ALBUM = 9;

    /**
     * 开始进入KeyList的请求码
     */
    public static int REQUEST_START_KEY_LIST = 10;

    /**
     * 开始进入短信验证的请求码
     */
    public static int REQUEST_START_SMS_VERIFY = 11;
    /**
     * 注销账号请求码
     */
    public static int REQUEST_LOGOUT_ACCOUNT = 12;
}
