/*
 * Turns a request failure into toast text. Connection-level exceptions get one fixed network
 * message, and four ApiException codes get an empty string. Anything else keeps the throwable's
 * own message, which may be null.
 */
package com.quariria.fawcar.digitalkey.datasource.network;

import com.quariria.library.network.exception.ApiException;

import java.net.ConnectException;
import java.net.SocketTimeoutException;
import java.net.UnknownHostException;

public class NetErrorMsg {

    public static String getErrorToastMsg(Throwable throwable) {
        String errorMessage = throwable.getMessage();
        // Only the throwable's own class is tested, not its cause, so a timeout wrapped in another
        // exception keeps the wrapper's message.
        if (throwable instanceof SocketTimeoutException ||
                throwable instanceof UnknownHostException ||
                throwable instanceof ConnectException) {
            errorMessage = "网络出错，请稍后重试";
        } else if (hideToastMsg(throwable)) {
            errorMessage = "";
        }
        return errorMessage;
    }



    private static boolean hideToastMsg(Throwable throwable) {
        if (throwable instanceof ApiException) {
            // Example: an ApiException with code 2013 returns true, so getErrorToastMsg yields an
            // empty string; a throwable that is not an ApiException is never hidden.
            switch (((ApiException) throwable).getErrorCode()) {
                case NetErrorCode.NO_PERMISSION:
                case NetErrorCode.ACCOUNT_IS_FREEZE:
                case NetErrorCode.DEVICE_CHANGE:
                case NetErrorCode.GET_SMS_THREE_TIMES:
                    return true;
            }
        }

        return false;
    }

    private static String processHttpException(int code) {
        if (code >= 400 && code < 500) {
            return "请求路径错误";
        } else if (code >= 500) {
            return "服务器异常，请稍后重试";
        }
        return "";
    }

}
