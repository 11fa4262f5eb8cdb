/*
 * Turns a key SDK exception into the message text the app shows, choosing by the exception's error
 * code. Some codes get fixed app text, a listed group passes the SDK's own errorMsg through, and
 * any other code gets a generic Bluetooth-connection-failure message. ConnectManager uses it to
 * build the failure reason it publishes when a connection attempt fails.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.key.exception.QuaririaException;

public class ErrorMsgManager {

    /**
     * The code is logged before the lookup, so every call leaves a trace, including calls with
     * unlisted codes. Because default catches everything not listed, a code the SDK adds later
     * shows the generic connection-failure text until it gets its own case.
     */
    public static String getErrorMsg(QuaririaException quaririaException) {

        int vExceptionCode = quaririaException.getErrorCode();
        LogUtils.i(FawCarApp.LOG_TAG, "App收到的错误码为: " + vExceptionCode);
        switch (vExceptionCode) {
            case 100:
                return "指令发送超时，请稍后重试";

            case 1000:
                return  "当前设备存在不安全因素";

            case 2000:
                return  "您已给当前用户授权了车辆，请先取消授权后再操作";

            case 1010:
                return "尚未安全初始化";

            case 2002:
                return "数字钥匙已过期，请联系车主重新授权";

            case 2010:
                return "不能分享给自己哦";

            case 2011:
                return "抱歉，您的蓝牙钥匙不存在";

            case 2017:
                return "钥匙不存在";

            case 2018:
                return  "钥匙不存在，请前往原设备使用";

            case 2019:
                return  "钥匙被冻结";

            case 2016:
                return  "钥匙已冻结,暂不能下载";

            // Code 3000 returns an empty message instead of falling through to the default text.
            case 3000:
                return "";

            case 4000:
                return "网络出错，请稍后重试";

            case 4009:
                return "车辆连接失败，请清除蓝牙配对记录或重启系统蓝牙";

            case 4010:
                return "未搜索到车辆，请清除蓝牙配对记录或重启系统蓝牙";

            // 以下错误码直接使用SDK给出的错误信息
            case -100:
            case 1001:
            case 1011:
            case 1012:
            case 1013:
            case 1014:
            case 1020:
            case 1021:
            case 1022:
            case 1023:
            case 1024:
            case 1025:
            case 1026:
            case 1032:
            case 2003:
            case 2004:
            case 2005:
            case 2006:
            case 2007:
            case 2008:
            case 2009:
            case 2012:
            case 2013:
            case 2015:
            case 3001:
            case 3002:
            case 3003:
            case 3004:
            case 4001:
            case 4004:
            case 4005:
            case 4006:
            case 4007:
            case 4008:
            case 5002:
            case 5007:
            case 5100:
            case 5101:
            case 5102:
            case 5103:
            case 5104:
            case 5105:
            case 5106:
            case 5107:
            case 5108:
            case 5109:
            case 5110:
            case 5111:
            case 5112:
            case 5113:
            case 5114:
            case 5200:
            case 5201:
            case 5202:
            case 5203:
            case 5204:
            case 5205:
            case 5206:
            case 5207:
            case 5208:
            case 6000:
            case 6001:
            case 6002:
            case 7000:
            case 7001:
            case 7002:
            case 9999:
                return quaririaException.errorMsg;
            // Reached for any code not listed above, including negative codes other than -100.
            default:
                return "蓝牙连接失败，请重试";
        }
    }
}
