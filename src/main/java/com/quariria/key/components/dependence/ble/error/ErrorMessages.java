/*
 * Maps the BLE layer's numeric codes to fixed texts: 201 to 207 and 301 to 304 each have their own
 * text. Any other code, such as a raw GATT or scan status passed through, gets a generic prefix
 * followed by the number, so getMessage never returns null.
 */
package com.quariria.key.components.dependence.ble.error;

/**
 * Texts of the BLE layer's error codes.
 */
public final class ErrorMessages {
    private ErrorMessages() {
    }

    public static String getMessage(int code) {
        switch (code) {
            case 201:
                return "车辆未连接";
            case 202:
                return "数据发送失败";
            case 203:
                return "蓝牙写入失败";
            case 204:
                return "蓝牙不可用";
            case 205:
                return "未扫描到车辆";
            case 206:
                return "连接车辆失败";
            case 207:
                return "车辆蓝牙服务不完整";
            case 301:
                return "响应报文无法解析";
            case 302:
                return "等待车辆响应超时";
            case 303:
                return "车辆拒绝了请求";
            case 304:
                return "连接已断开，请求取消";
            // Example: getMessage(8) returns the generic prefix with "8" appended.
            default:
                return "蓝牙错误" + code;
        }
    }
}
