/*
 * Turns an authentication failure's reason, read as an integer from its string form, into an
 * error-coded exception, and decides whether that reason counts as certificate-related.
 * ConnectAuthActuator calls isCertError first and uses the exception mapping only inside that
 * branch, when direct error reporting is configured.
 */
package com.quariria.key.connectauth;

import com.quariria.key.components.dependence.ble.error.AuthFailure;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.DKString;

public class AuthResultHelper {
    private static final String TAG = "O00000oO";

    /**
     * Reasons 11 and 67 share one result, while 97 and 96 each get their own. Any other parsed
     * value, such as 70, falls back to the generic command failure, as does a null reason.
     */
    public static QuaririaException toQuaririaException(AuthFailure failure) {
        if (failure.getReason() == null) {
            return new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED);
        }

        int errorCode = DKString.toInt(failure.getReason().toString());
        if (11 == errorCode || 67 == errorCode) {
            return new QuaririaException(QuaririaErrorCode.KEY_NOT_EXIST);
        }
        else if (97 == errorCode) {
            return new QuaririaException(QuaririaErrorCode.KEY_EXPIRED);
        }
        else if (96 == errorCode) {
            return new QuaririaException(2012);
        }

        return new QuaririaException(QuaririaErrorCode.COMMAND_EXECUTE_FAILED);
    }

    /**
     * 判断失败原因是否属于证书相关错误码, RTC 校验类型为 1 时直接返回 false
     */
    public static boolean isCertError(AuthFailure failure) {
        if (SDKConfigManager.getRtcCalibrateType() == 1) {
            LogUtils.e(TAG, "车端蓝牙测RTC时钟不准确，但是未设置RTC校验!!");
            return false;
        } else {
            if (failure.getReason() !=null)
            {
                int toInt = DKString.toInt(failure.getReason().toString());
                // This set is wider than the set of codes the mapping above distinguishes. For
                // example, 70 and 87 count as certificate errors here but map to the generic
                // failure there.
                return (11 == toInt) || (67 == toInt) || (97 == toInt ||96 == toInt || 70 == toInt || 87 == toInt);
            }
            return false;
        }
    }
}
