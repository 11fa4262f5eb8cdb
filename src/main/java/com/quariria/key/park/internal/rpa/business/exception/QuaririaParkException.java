/*
 * Maps a parking result code to its message text and wraps both in a QuaririaException. Fixed
 * codes have their own text; the rest fall into three ranges whose text carries the offset from
 * the range base, and any other code gets a generic failure text with the full code.
 */
package com.quariria.key.park.internal.rpa.business.exception;

import com.quariria.key.exception.QuaririaException;

/**
 * Remote parking result codes and their texts: 10031-10037 pause (10030 + the vehicle's recover
 * indication), 10041-10070 driver request to stop (10040 + the request), 10101-10227 the vehicle's
 * self-check failures (10100 + the vehicle's code).
 */
public final class QuaririaParkException {
    private QuaririaParkException() {
    }

    public static QuaririaException toQuaririaException(int code) {
        return new QuaririaException(code, getMessage(code));
    }

    public static String getMessage(int code) {
        switch (code) {
            case 0:
                return "成功";
            case 10006:
                return "车辆下电或泊车功能关闭";
            case 10018:
                return "泊车握手超时";
            case 10019:
                return "车辆泊车数据中断";
            case 10020:
                return "车位搜索超时";
            case 10021:
                return "泊车引导超时";
            case 10022:
                return "泊车指令发送失败";
            case 10071:
                return "已有泊车业务进行中";
            case 10072:
                return "车辆蓝牙已断开";
            default:
                // Bounds are exclusive: 10035 gives offset 5, while 10030 and 10038 skip this
                // range and, matching no other, get the generic text with the whole code.
                if (code > 10030 && code < 10038) {
                    return "泊车暂停(" + (code - 10030) + ")";
                }
                if (code > 10040 && code < 10071) {
                    return "驾驶员请求终止泊车(" + (code - 10040) + ")";
                }
                if (code > 10100 && code < 10228) {
                    return "车辆泊车检查未通过(" + (code - 10100) + ")";
                }
                return "泊车失败(" + code + ")";
        }
    }
}
