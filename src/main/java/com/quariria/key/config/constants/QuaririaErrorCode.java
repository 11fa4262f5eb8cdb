/*
 * Maps each SDK error to a fixed int code and a Chinese description. A static block fills a
 * private map once, when the class loads, and getErrorCodeDes looks codes up in it. A code with no
 * entry gives an empty string rather than null. QuaririaException(int) relies on this to build its
 * default message.
 */
package com.quariria.key.config.constants;

import java.util.HashMap;
import java.util.Map;

/**
 * The SDK's error codes and their descriptions.
 */
public final class QuaririaErrorCode {

    /**
     * SUCCESS is the only zero code and CONTEXT_NULL is the only negative one. The rest group by
     * thousands: 1000s environment and permissions, 2000s key state, 3000s parameters and data,
     * 4000s connection, 5000s command, 6000s device support, and 9000s module and unknown.
     */
    public static final int SUCCESS = 0;
    public static final int CONTEXT_NULL = -100;
    public static final int UNSAFE_ENVIRONMENT = 1000;
    public static final int SECURE_ENVIRONMENT_INIT_FAILED = 1006;
    public static final int SDK_NOT_INITIALIZED = 1010;
    public static final int LACK_PERMISSION_PHONE_STATE = 1012;
    public static final int LACK_PERMISSION_WRITE_STORAGE = 1013;
    public static final int LACK_PERMISSION_READ_STORAGE = 1014;
    public static final int KEY_INVALID = 2001;
    public static final int KEY_EXPIRED = 2002;
    public static final int KEY_NOT_EXIST = 2011;
    public static final int KEY_DELETED = 2017;
    public static final int INVALID_PARAMETER = 3000;
    public static final int INITIALIZING = 3001;
    public static final int DATA_ERROR = 3003;
    /**
     * Declared among the later codes, but its number (1011) falls in the permission range.
     */
    public static final int LACK_PERMISSION_LOCATION = 1011;
    public static final int NETWORK_ERROR = 4000;
    public static final int BLUETOOTH_OFF = 4001;
    public static final int VEHICLE_NOT_CONNECTED = 4006;
    public static final int COMMAND_EXECUTE_FAILED = 5002;
    public static final int DEVICE_NOT_SUPPORTED = 6002;
    public static final int OS_NOT_SUPPORTED = 6001;
    public static final int SECURE_ELEMENT_ERROR = 9899;
    public static final int UNKNOWN_ERROR = 9999;

    /**
     * Written only in the static block, so later lookups only read it. A constant added above also
     * needs a put below; otherwise its description comes back empty.
     */
    private static final Map<Integer, String> DESCRIPTIONS = new HashMap<>();

    static {
        DESCRIPTIONS.put(SUCCESS, "成功");
        DESCRIPTIONS.put(CONTEXT_NULL, "context为空");
        DESCRIPTIONS.put(UNSAFE_ENVIRONMENT, "当前设备存在不安全因素");
        DESCRIPTIONS.put(SECURE_ENVIRONMENT_INIT_FAILED, "安全环境初始化失败");
        DESCRIPTIONS.put(SDK_NOT_INITIALIZED, "SDK尚未安全初始化");
        DESCRIPTIONS.put(LACK_PERMISSION_PHONE_STATE, "缺少读取手机状态权限");
        DESCRIPTIONS.put(LACK_PERMISSION_WRITE_STORAGE, "缺少写存储权限");
        DESCRIPTIONS.put(LACK_PERMISSION_READ_STORAGE, "缺少读存储权限");
        DESCRIPTIONS.put(KEY_INVALID, "钥匙无效");
        DESCRIPTIONS.put(KEY_EXPIRED, "钥匙已过期");
        DESCRIPTIONS.put(KEY_NOT_EXIST, "钥匙不存在");
        // KEY_DELETED (2017) reuses the KEY_NOT_EXIST (2011) text, so only the number tells the
        // two apart.
        DESCRIPTIONS.put(KEY_DELETED, "钥匙不存在");
        DESCRIPTIONS.put(INVALID_PARAMETER, "参数错误");
        DESCRIPTIONS.put(INITIALIZING, "初始化进行中，请勿重复调用");
        DESCRIPTIONS.put(DATA_ERROR, "数据异常");
        DESCRIPTIONS.put(NETWORK_ERROR, "网络异常");
        DESCRIPTIONS.put(OS_NOT_SUPPORTED, "系统版本不支持");
        DESCRIPTIONS.put(LACK_PERMISSION_LOCATION, "缺少定位权限");
        DESCRIPTIONS.put(BLUETOOTH_OFF, "蓝牙未开启");
        DESCRIPTIONS.put(VEHICLE_NOT_CONNECTED, "车辆未连接");
        DESCRIPTIONS.put(COMMAND_EXECUTE_FAILED, "车控执行失败");
        DESCRIPTIONS.put(DEVICE_NOT_SUPPORTED, "当前设备不支持");
        DESCRIPTIONS.put(SECURE_ELEMENT_ERROR, "安全模块异常");
        DESCRIPTIONS.put(UNKNOWN_ERROR, "未知错误");
    }

    private QuaririaErrorCode() {
    }

    /**
     * The SDK's description of a code, or an empty string for a code it does not describe.
     */
    public static String getErrorCodeDes(int errorCode) {
        // The int is autoboxed for the lookup, and a missing key gives null, which becomes "". For
        // example, 4001 gives the Bluetooth-off text and 1234 gives "".
        String description = DESCRIPTIONS.get(errorCode);
        return description == null ? "" : description;
    }
}
