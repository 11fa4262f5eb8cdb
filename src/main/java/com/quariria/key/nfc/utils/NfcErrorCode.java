/*
 * Central table of the result codes the NFC wallet classes report, with a text for each code. The
 * map is filled once when the class loads and is only read afterwards, through getErrorMsg.
 * getErrorMsg pairs a code with its table text, or with a message the caller supplies.
 */
package com.quariria.key.nfc.utils;

import java.util.HashMap;
import java.util.Map;

/**
 * Codes the NFC wallets answer with and their messages. A known code gets its message; an unknown
 * code keeps the message it came with, or "未知错误" when it has none.
 */
public final class NfcErrorCode {

    public static final int SUCCESS = 0;
    public static final int FAILED = 20000;
    public static final int KEY_EXISTS = 20001;
    public static final int KEY_NOT_FOUND = 20002;
    public static final int NOT_SUPPORTED = 20003;
    public static final int NO_NETWORK = 20006;
    public static final int SDK_NOT_READY = 20007;
    public static final int WALLET_DATA_ERROR = 20107;
    public static final int WALLET_TIMEOUT = 997;
    public static final int WALLET_BIND_FAILED = 998;
    public static final int WALLET_NOT_INSTALLED = 999;
    public static final int WALLET_VERSION_LOW = 1403;

    /**
     * Keyed by code. Codes not listed here, such as a raw wallet code, have no entry and fall back
     * to the caller's message.
     */
    private static final Map<Integer, String> MESSAGES = new HashMap<>();

    static {
        MESSAGES.put(SUCCESS, "成功");
        MESSAGES.put(FAILED, "操作失败");
        MESSAGES.put(KEY_EXISTS, "钥匙已添加");
        MESSAGES.put(KEY_NOT_FOUND, "钥匙不存在");
        MESSAGES.put(NOT_SUPPORTED, "当前手机不支持NFC钥匙");
        MESSAGES.put(NO_NETWORK, "网络不可用");
        MESSAGES.put(SDK_NOT_READY, "SDK未就绪");
        MESSAGES.put(WALLET_DATA_ERROR, "钱包返回数据错误");
        MESSAGES.put(WALLET_TIMEOUT, "钱包接口超时");
        MESSAGES.put(WALLET_BIND_FAILED, "钱包服务连接失败");
        MESSAGES.put(WALLET_NOT_INSTALLED, "钱包未安装");
        MESSAGES.put(WALLET_VERSION_LOW, "钱包版本过低");
    }

    private NfcErrorCode() {
    }

    public static final class ErrorInfo {
        public final int code;
        public final String message;

        ErrorInfo(int code, String message) {
            this.code = code;
            this.message = message;
        }
    }

    /**
     * Examples: (20002, "x") gives the table text for KEY_NOT_FOUND and drops "x"; (1002, "busy")
     * keeps "busy"; (1002, null) or (1002, "") gives "未知错误".
     */
    public static ErrorInfo getErrorMsg(int code, String message) {
        String known = MESSAGES.get(code);
        if (known != null) {
            return new ErrorInfo(code, known);
        }
        return new ErrorInfo(code, message == null || message.length() == 0 ? "未知错误" : message);
    }
}
