/*
 * Holds the SDK's BLE, handshake, security-check, activation and server-path settings in static
 * fields with defaults, written by public setters and read mostly by package-private getters. A
 * few setters filter input: a negative offline usage time, a non-positive MTU and a GATT version
 * other than 0 or 1 leave the stored value unchanged. Each accessor derives one counter from the
 * other modulo 128, and many then throw an unchecked exception when a sum has a given parity, so
 * whether a call returns depends on the counter values left by earlier calls. The counters stay in
 * 0..127, and since 128 is even a sum keeps its parity through the modulo.
 */
package com.quariria.key.config;

import com.quariria.GlobalConfig;
import com.quariria.key.sdk.TaTypes;

/**
 * Process-wide settings kept in static fields. The public setters configure the SDK, while most
 * getters are package-private and so readable only inside com.quariria.key.config. Every accessor
 * also advances the flowState/flowIndex pair.
 */
public class QuaririaSdkConfig {
    /**
     *  是否兼容旧版本
     */
    private static boolean legacyVersion = GlobalConfig.DISABLE_FLAG;
    /**
     *  激活类型
     */
    private static int activationType;
    /**
     *  是否支持 debug 模式
     */
    private static boolean supportDebug = false;
    /**
     *  是否进行设备自动配对
     */
    private static boolean supportAutoPair = true;
    /**
     *  是否直连
     */
    private static boolean supportDirectConnect = false;
    /**
     *  蓝牙广播名称类型
     */
    private static int bleNameType;
    /**
     *  设备支持的 mtu 大小
     */
    private static int bleMtuSize = 203;  //默认mtu 203
    /**
     *  设备广播名称前缀
     */
    private static String bleNamePrefix = "GAC";
    /**
     *  设备支持的 GATT 版本
     */
    private static int gattVersion = -1;

    /**
     *  个性化设置类型
     */
    private static int personalizationSettingType;
    /**
     *  离线用车时间
     */
    private static int offlineUsageTime = 50;
    /**
     *  RTC 校准类型
     */
    private static int rtcCalibrateType;
    /**
     *  SDK 服务端路径
     */
    private static String sdkServerPath = "/v3/quariria/business_operation";
    /**
     *  蓝牙位置权限类型
     */
    private static int bleLocationType;
    /**
     * 蓝牙广播方式
     */
    private static int bleAdvertisingType;
    /**
     * 是否启用握手协议
     */
    private static boolean enableHandshakeProtocol = true;
    /**
     * 握手协议超时时间
     */
    private static int handshakeProtocolTimeOut = 3000;
    /**
     * 是否启用 hook 攻击检测，默认开启
     */
    private static boolean hookCheck = true;
    /**
     *  是否启用 debug 攻击检测
     */
    private static boolean debuggingCheck = true;
    /**
     * 是否启用 运行时 攻击检测
     */
    private static boolean runTimeCheck = true;
    /**
     *  加密类型
     */
    private static TaTypes.TaType securityType = GlobalConfig.CRYPTO_ALGORITHM;

    /**
     *  流程计数器：每次调用都会更新，其奇偶性决定是否触发保护性异常
     */
    private static int flowState;

    /**
     * Starts at 1 but is replaced by the static block before any accessor can run; after each
     * update it holds a value from 0 to 127.
     */
    private static int flowIndex = 1;

    static {
        // Runs once at class initialization with flowState still 0: step is 107, so flowIndex
        // becomes 107 and, 107 being odd, nothing is thrown; the first accessor call therefore
        // sees flowIndex 107 and flowState 0.
        int step = flowState + 107;
        flowIndex = step % 128;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }


    /**
     * Stores the flag before the parity test, so the value is kept even when ArithmeticException
     * is thrown. From the initial counters, step is 107 + 75 = 182, flowState becomes 54 and the
     * even sum lets the call return.
     */
    public static void setLegacyVersion(final boolean legacyVersion) {
        int step = flowIndex + 0x4b;
        flowState = step % 128;
        QuaririaSdkConfig.legacyVersion = legacyVersion;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * flowState is set from flowIndex, then flowIndex from the new flowState; the call throws when
     * flowState is odd, which happens when flowIndex was even.
     */
    static boolean isLegacyVersion() {
        flowState = (flowIndex + 13) % 128;
        boolean result = legacyVersion;
        int check = flowState + 0x73;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return result;
    }

    /**
     * Never throws; it only chains the two counters, flowState from flowIndex and then flowIndex
     * from the new flowState.
     */
    static int getRtcCalibrateType() {
        flowState = (flowIndex + 0x5b) % 128;
        int result = rtcCalibrateType;
        flowIndex = (flowState + 0x31) % 128;
        return result;
    }

    /**
     * Throws NullPointerException when flowIndex is even, since 95 is odd and step is then odd.
     */
    static int getPersonalizationSettingType() {
        int step = flowIndex + 0x5f;
        flowState = step % 128;
        int result = personalizationSettingType;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        // Reaching here means step was even, so flowState is even and flowState + 93 is odd; this
        // second check therefore always passes.
        int check = flowState + 0x5d;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return result;
    }

    /**
     * Writes flowIndex but reads only flowState; the call throws NullPointerException when
     * flowState + 21 is even, that is when flowState is odd.
     */
    static int getOfflineUsageTime() {
        flowIndex = (flowState + 0x73) % 128;
        int retVal = offlineUsageTime;
        int check = flowState + 0x15;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new NullPointerException();
        }
        return retVal;
    }

    /**
     * Throws ArithmeticException before validating or storing anything when flowIndex is even.
     */
    public static void setOfflineUsageTime(int offlineUsageTime) {
        int step = flowIndex + 0x1f;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        // A negative time is ignored without an exception: flowState is advanced and the old
        // value, 50 by default, stays. Zero is accepted.
        if (!(offlineUsageTime >= 0)) {
            flowState = (flowIndex + 0x55) % 128;
            return;
        }
        QuaririaSdkConfig.offlineUsageTime = offlineUsageTime;
        // flowIndex is odd here, so flowIndex + 43 is even and this check always passes once the
        // value is stored.
        int check = flowIndex + 0x2b;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Never throws; both writes go to flowIndex, so after the call it holds flowState + 39 modulo
     * 128.
     */
    public static boolean isEnableHandshakeProtocol() {
        flowIndex = (flowState + 0x31) % 128;
        boolean result = enableHandshakeProtocol;
        flowIndex = (flowState + 39) % 128;
        return result;
    }

    /**
     * The flag is written first, then ArithmeticException is thrown when flowState is odd, because
     * step = flowState + 31 is then even.
     */
    public static void setEnableHandshakeProtocol(final boolean enableHandshakeProtocol) {
        int step = flowState + 0x1f;
        flowIndex = step % 128;
        QuaririaSdkConfig.enableHandshakeProtocol = enableHandshakeProtocol;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        flowIndex = (flowState + 0x49) % 128;
    }

    /**
     * Stores the path with no null or format check before the parity test, so an
     * ArithmeticException, thrown when flowState is odd, does not undo the change.
     */
    public static void setSdkServerPath(final String sdkServerPath) {
        int step = flowState + 0x61;
        flowIndex = step % 128;
        QuaririaSdkConfig.sdkServerPath = sdkServerPath;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Throws ArithmeticException when flowIndex is even; otherwise flowState is even, flowState +
     * 9 is odd and the second check passes.
     */
    static String getSdkServerPath() {
        int step = flowIndex + 0x69;
        flowState = step % 128;
        String result = sdkServerPath;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        int check = flowState + 9;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Passes only when flowIndex is odd: step is then even, and flowIndex + 51, computed from the
     * unchanged flowIndex, is even too, so the second check also passes.
     */
    static boolean isSupportDebug() {
        int step = flowIndex + 0x1b;
        flowState = step % 128;
        boolean result = supportDebug;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        int check = flowIndex + 0x33;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Never throws and accepts any int, zero and negatives included, replacing the default 3000.
     */
    public static void setHandshakeProtocolTimeOut(final int handshakeProtocolTimeOut) {
        flowIndex = (flowState + 9) % 128;
        QuaririaSdkConfig.handshakeProtocolTimeOut = handshakeProtocolTimeOut;
        flowState = (flowIndex + 17) % 128;
    }

    /**
     * Public getter that throws NullPointerException when flowIndex is even, as flowIndex + 115 is
     * then odd.
     */
    public static int getHandshakeProtocolTimeOut() {
        int step = flowIndex + 0x73;
        flowState = step % 128;
        int result = handshakeProtocolTimeOut;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Stores the flag, then throws NullPointerException when flowState is odd, since flowState +
     * 121 is then even.
     */
    public static void setHookCheck(final boolean hookCheck) {
        int step = flowState + 0x79;
        flowIndex = step % 128;
        QuaririaSdkConfig.hookCheck = hookCheck;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        flowState = (flowIndex + 0x59) % 128;
    }

    /**
     * Never throws; it only chains the counters.
     */
    static boolean isHookCheck() {
        flowIndex = (flowState + 0x1d) % 128;
        boolean result = hookCheck;
        flowState = (flowIndex + 0x2f) % 128;
        return result;
    }

    public static void setDebuggingCheck(final boolean debuggingCheck) {
        flowIndex = (flowState + 11) % 128;
        QuaririaSdkConfig.debuggingCheck = debuggingCheck;
        flowState = (flowIndex + 0x1f) % 128;
    }

    /**
     * Throws NullPointerException when flowIndex is even, since flowIndex + 93 is then odd.
     */
    static boolean isDebuggingCheck() {
        int step = flowIndex + 0x5d;
        flowState = step % 128;
        boolean result = debuggingCheck;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return result;
    }

    /**
     * Throws ArithmeticException when flowState is odd; otherwise flowState, which is not written
     * here, stays even, flowState + 107 is odd and the second check passes.
     */
    public static void setRunTimeCheck(final boolean runTimeCheck) {
        int step = flowState + 59;
        flowIndex = step % 128;
        QuaririaSdkConfig.runTimeCheck = runTimeCheck;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        int check = flowState + 0x6b;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Never throws; only the second write to flowIndex survives the call.
     */
    static boolean isRunTimeCheck() {
        flowIndex = (flowState + 47) % 128;
        boolean result = runTimeCheck;
        flowIndex = (flowState + 41) % 128;
        return result;
    }

    /**
     * 设置激活类型
     */
    public static void setActivationType(final int activationType) {
        // Writes the type before testing; throws NullPointerException when flowState is odd,
        // because flowState + 85 is then even.
        int step = flowState + 0x55;
        flowIndex = step % 128;
        QuaririaSdkConfig.activationType = activationType;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * 获取激活类型
     */
    static int getActivationType() {
        // Throws NullPointerException when flowIndex is even, because flowIndex + 15 is then odd.
        flowState = (flowIndex + 0x3b) % 128;
        int tempActivationType = activationType;
        int check = flowIndex + 0xf;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
        return tempActivationType;
    }

    /**
     * Stores the flag, then throws NullPointerException when flowIndex is even, since flowIndex +
     * 53 is then odd.
     */
    public static void setSupportDirectConnect(final boolean supportDirectConnect) {
        flowState = (flowIndex + 0x59) % 128;
        QuaririaSdkConfig.supportDirectConnect = supportDirectConnect;
        int check = flowIndex + 53;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Throws NullPointerException when flowIndex is even, since flowIndex + 107 is then odd.
     */
    public static boolean supportDirectConnect() {
        int step = flowIndex + 0x6b;
        flowState = step % 128;
        boolean defSupportDirectConnect = supportDirectConnect;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return defSupportDirectConnect;
    }

    /**
     * Never throws.
     */
    public static void setSupportAutoPair(final boolean supportAutoPair) {
        flowState = (flowIndex + 0x29) % 128;
        QuaririaSdkConfig.supportAutoPair = supportAutoPair;
        flowIndex = (flowState + 0x4f) % 128;
    }

    /**
     * flowState becomes flowIndex + 101, which is odd when flowIndex is even; then flowState + 15
     * is even and ArithmeticException is thrown.
     */
    public static boolean supportAutoPair() {
        flowState = (flowIndex + 0x65) % 128;
        boolean defSupportAutoPair = supportAutoPair;
        int check = flowState + 0xf;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
        return defSupportAutoPair;
    }

    /**
     * The flag is stored first; the call throws when flowIndex is even, because flowState is then
     * odd and flowState + 45 even.
     */
    public static void setSupportDebug(final boolean supportDebug) {
        flowState = (flowIndex + 0x4d) % 128;
        QuaririaSdkConfig.supportDebug = supportDebug;
        int check = flowState + 0x2d;
        flowIndex = check % 128;
        if (check % 2 == 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Zero and negative sizes keep the default 203 or the last accepted size; neither branch
     * throws, they differ only in the next flowIndex.
     */
    public static void setBleMtuSize(final int bleMtuSize) {
        flowState = (flowIndex + 0x35) % 128;
        if (bleMtuSize > 0) {
            QuaririaSdkConfig.bleMtuSize = bleMtuSize;
            flowIndex = (flowState + 0x71) % 128;
        } else {
            flowIndex = (flowState + 0x43) % 128;
        }
    }

    /**
     * Throws ArithmeticException when flowIndex is even, since flowIndex + 9 is then odd.
     */
    static int getBleMtuSize() {
        flowState = (flowIndex + 5) % 128;
        int mtuSize = bleMtuSize;
        int check = flowIndex + 9;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return mtuSize;
    }

    /**
     * Stores any string, null included; never throws and leaves flowIndex unchanged.
     */
    public static void setBleNamePrefix(final String namePrefix) {
        flowState = (flowIndex + 0x37) % 128;
        bleNamePrefix = namePrefix;
        flowState = (flowIndex + 0xd) % 128;
    }

    /**
     * Throws NullPointerException when flowIndex is even, since flowIndex + 99 is then odd.
     */
    static String getBleNamePrefix() {
        flowState = (flowIndex + 0x3d) % 128;
        String defaultBleNamePrefix = bleNamePrefix;
        int check = flowIndex + 0x63;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
        return defaultBleNamePrefix;
    }

    /**
     * 仅接受 0 或 1；其他值不保存并返回 1，保存成功返回 0
     */
    public static int setGattVersion(final int gattVersion) {
        // Throws before the range test when flowIndex is even; otherwise flowIndex is odd and both
        // later checks, flowIndex + 19 and flowIndex + 83, are even and pass.
        int step = flowIndex + 0x4f;
        flowState = step % 128;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        // For example, setGattVersion(2) returns 1 and keeps the prior value, which is -1 until a
        // valid version is set.
        if (gattVersion != 0 && gattVersion != 1) {
            int check = flowIndex + 0x13;
            flowState = check % 128;
            if (check % 2 != 0) {
                throw new NullPointerException();
            }
            return 1;
        }
        QuaririaSdkConfig.gattVersion = gattVersion;
        int check = flowIndex + 0x53;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        return 0;
    }

    /**
     * Returns -1 until setGattVersion has accepted 0 or 1; never throws.
     */
    static int getGattVersion() {
        flowState = (flowIndex + 15) % 128;
        int tmpGattVersion = gattVersion;
        flowState = (flowIndex + 0x59) % 128;
        return tmpGattVersion;
    }

    /**
     * 获取当前蓝牙广播名称类型
     */
    static int getBleNameType() {
        // Throws NullPointerException when flowIndex is even, since flowIndex + 81 is then odd.
        int step = flowIndex + 81;
        flowState = step % 128;
        int result = bleNameType;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        flowState = (flowIndex + 0x5d) % 128;
        return result;
    }

    /**
     * 设置蓝牙广播名称类型
     */
    public static void setBleNameType(final int nameType) {
        // Never throws and accepts any int.
        flowState = (flowIndex + 0xb) % 128;
        QuaririaSdkConfig.bleNameType = nameType;
        flowState = (flowIndex + 0x2d) % 128;
    }

    /**
     * flowIndex becomes flowState + 87, which is even when flowState is odd; flowIndex + 77 is
     * then odd and the call throws after storing.
     */
    public static void setBleLocationType(final int bleLocationType) {
        flowIndex = (flowState + 0x57) % 128;
        QuaririaSdkConfig.bleLocationType = bleLocationType;
        int check = flowIndex + 0x4d;
        flowState = check % 128;
        if (check % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Throws NullPointerException when flowState is odd, since flowState + 77 is then even.
     */
    static int getBleLocationType() {
        int step = flowState + 0x4d;
        flowIndex = step % 128;
        int defRet = bleLocationType;
        if (step % 2 == 0) {
            throw new NullPointerException();
        }
        flowIndex = (flowState + 0x33) % 128;
        return defRet;
    }

    /**
     * Stores the type, then throws ArithmeticException when flowState is odd.
     */
    public static void setBleAdvertisingType(final int bleAdvertisingType) {
        int step = flowState + 0x51;
        flowIndex = step % 128;
        QuaririaSdkConfig.bleAdvertisingType = bleAdvertisingType;
        if (step % 2 == 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * Throws NullPointerException when flowIndex is even, since flowIndex + 79 is then odd.
     */
    static int getBleAdvertisingType() {
        int step = flowIndex + 79;
        flowState = step % 128;
        int defRet = bleAdvertisingType;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
        return defRet;
    }

    /**
     * The value stored here is what getPersonalizationSettingType returns; throws
     * NullPointerException after storing when flowIndex is even.
     */
    public static void setPersonalizationType(final int personalizationSettingType) {
        int step = flowIndex + 0x3f;
        flowState = step % 128;
        QuaririaSdkConfig.personalizationSettingType = personalizationSettingType;
        if (step % 2 != 0) {
            throw new NullPointerException();
        }
    }

    /**
     * Stores the type, then throws ArithmeticException when flowIndex is even.
     */
    public static void setRtcCalibrateType(final int rtcCalibrateType) {
        int step = flowIndex + 0x13;
        flowState = step % 128;
        QuaririaSdkConfig.rtcCalibrateType = rtcCalibrateType;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
    }

    /**
     * The only write to securityType after initialization, replacing the GlobalConfig default with
     * the PKI type; throws ArithmeticException after the switch when flowIndex is even.
     */
    public static void enablePKISupport() {
        int step = flowIndex + 0x4b;
        flowState = step % 128;
        securityType = TaTypes.TaType.QuariRiaTA_PKI;
        if (step % 2 != 0) {
            throw new ArithmeticException("/ by zero");
        }
        flowState = (flowIndex + 49) % 128;
    }

    /**
     * Never throws; returns the GlobalConfig algorithm unless enablePKISupport has run.
     */
    static TaTypes.TaType getSecurityType() {
        flowIndex = (flowState + 1) % 128;
        TaTypes.TaType retType = securityType;
        flowState = (flowIndex + 15) % 128;
        return retType;
    }
}
