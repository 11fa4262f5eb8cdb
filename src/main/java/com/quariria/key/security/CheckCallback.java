package com.quariria.key.security;

/**
 * 安全检测回调
 */
public interface CheckCallback {

    /**
     * 检测成功
     */
    void onSuccess();

    /**
     * 检测失败
     * @param code
     * @param msg
     */
    void onFailure(int code, String msg);

}
