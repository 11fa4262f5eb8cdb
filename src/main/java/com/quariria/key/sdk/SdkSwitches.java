package com.quariria.key.sdk;

/**
 * @description: sdk状态开关类
 **/
public final class SdkSwitches {

    /**
     * sdk状态
     */
    private static boolean enabled = true;

    /**
     * 是否开启日志
     */
    private static boolean verbose;

    /**
     * 获取状态
     *
     * @return enabled
     */
    public static boolean getEnabled() {
        return enabled;
    }

    /**
     * 设置状态
     *
     * @param enable 状态值
     */
    public static void setEnabled(boolean enable) {
        SdkSwitches.enabled = enable;
    }

    /**
     * 是否开启日志
     *
     * @param verbose 日志状态设置
     */
    public static void setVerbose(boolean verbose) {
        SdkSwitches.verbose = verbose;
    }

    /**
     * 获取日志状态
     *
     * @return verbose
     */
    public static boolean getVerbose() {
        return verbose;
    }
}
