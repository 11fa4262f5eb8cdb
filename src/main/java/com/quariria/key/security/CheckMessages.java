/*
 * Maps the failure codes published by the check tasks to messages, which are used both in listener
 * callbacks and in exceptions thrown when there is no listener.
 */
package com.quariria.key.security;

public final class CheckMessages {

    /**
     * 获取检测结果码对应的描述
     */
    public static String getMessageForCode(int code) {

        // Codes 6 and 7 share one text. Any other value, including 0 or a negative, falls to the
        // generic default.
        switch (code) {
            case 1:
                return "安全环境监测不通过，当前App调试开关未关闭";
            case 2:
                return "安全环境监测不通过，当前App正在被调试";
            case 3:
                return "安全环境监测不通过，当前App使用了调试证书签名";
            case 4:
                return "安全环境监测不通过，当前App运行在模拟器中";
            case 5:
                return "安全环境监测不通过，设备被root";
            case 6:
            case 7:
                return "安全环境监测不通过，当前App被HOOK";
            case 8:
                return "安全环境监测不通过，当前App运行在虚拟环境中";
            default:
                return "设备存在不安全因素";
        }
    }

}
