/*
 * Collects fixed values shared by the app: a BLE MTU size, the SDK operation path, a device-name
 * prefix, and string names that the inline comments tie to first-run and permission-prompt flags.
 * It also holds the privacy-protocol type and the names for its read flag and version. The
 * primitive and string members are compile-time constants, so they are copied into each class that
 * uses them.
 */
package com.quariria.fawcar.digitalkey.constant;

/**
 * @describe 静态变量
 */
public class Constants {

    public static final int BLE_MTU_SIZE = 128;

    /**
     * Relative path with no scheme or host.
     */
    public static final String SDK_PATH = "/sdk/apis/v3/business/operation";
    public static final String USER_READ_AGRRMENT = "first_open_app";
    //首次进入车主端
    public static final String FIRST_ENTER_CAR_MAIN = "FIRST_ENTER_CAR_MAIN";
    //首次写入蓝牙待机权限弹窗
    public static final String LOGIN_WRITE_PERMISSION = "LOGIN_WRITE_PERMISSION";
    //注册车主控数字钥匙时写蓝牙待机权限弹窗
    public static final String REGISTER_WRITE_PERMISSION = "REGISTER_WRITE_PERMISSION";
    //注册车主控数字钥匙时写相机权限弹窗
    public static final String REGISTER_CAR_CAMERA_PERMISSION = "REGISTER_CAR_CAMERA_PERMISSION";
    //车主端打电话权限弹窗
    public static final String CAR_MAIN_PHONE_PERMISSION = "CAR_MAIN_PHONE_PERMISSION";
    //车主端大致定位权限弹窗
    public static final String CAR_MAIN_COARSE_LOCATION_PERMISSION = "CAR_MAIN_COARSE_LOCATION_PERMISSION";
    //车主端精确定位权限弹窗
    public static final String CAR_MAIN_FINE_LOCATION_PERMISSION = "CAR_MAIN_FINE_LOCATION_PERMISSION";

    public final static String BLE_PREFIX = "FCC";

    public static final String PUBLIC_KEY = "PUBLIC_KEY";

    public static final String APP_ID = "YOUR_APP_ID";

    /**
     * 隐私协议类型
     */
    public final static int PRIVACY_PROTOCOL_TYPE = 1;
    /**
     * 隐私协议是否已读
     */
    public final static String READ_PRIVACY_PROTOCOL = "read_privacy_protocol";
    /**
     * 隐私协议版本号
     */
    public final static String PRIVACY_PROTOCOL_VERSION = "privacy_protocol_version";

}
