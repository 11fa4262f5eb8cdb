/*
 * Mutable response envelope whose methods record success or failure and return the same instance
 * for chaining. Success paths set code 200; failWithError sets 500, and failWithCode sets any
 * code. toString renders the fields as JSON through Gson.
 */
package com.quariria.key.result;

import com.google.gson.Gson;

/**
 * RequestResult
 */
public final class ApiResult {

    private boolean success;
    private int code;
    private String message;
    private String errorMsg;
    private Object data;


    /**
     * 是否成功
     *
     * @return boolean
     */
    public final boolean isSuccess() {
        return success;
    }

    /**
     * 成功后执行
     *
     * @return ApiResult
     */
    public final ApiResult markSuccess() {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        return this;
    }

    /**
     * 成功后赋值
     *
     * @param result
     * @return ApiResult
     */
    public final ApiResult successWithData(Object result) {
        this.success = true;
        this.code = 200;
        this.message = "successful !";
        // Unlike markSuccess, this also replaces data; markSuccess keeps data from earlier calls.
        this.data = result;
        return this;
    }


    /**
     * 失败后执行
     *
     * @param msg
     * @return ApiResult
     */
    public final ApiResult failWithError(String msg) {
        this.success = false;
        this.code = 500;
        this.message = "操作异常";
        // The caller's text goes to errorMsg, while message gets a fixed generic text.
        this.errorMsg = msg;
        return this;
    }

    /**
     * 状态码
     *
     * @return
     */
    public final int getCode() {
        return this.code;
    }

    public final Object getData() {
        return this.data;
    }

    @Override
    public final String toString() {
        // Gson omits null fields by default, so errorMsg is absent from success JSON unless an
        // earlier call set it.
        return new Gson().toJson(this);
    }

    /**
     * 赋值
     *
     * @param message
     * @return
     */
    public final ApiResult setMessage(String message) {
        this.message = message;
        return this;
    }

    public final String getMessage() {
        return message;
    }


    /**
     * Only success and code change; message, errorMsg and data keep their earlier values.
     */
    public final ApiResult failWithCode(int code) {
        this.success = false;
        this.code = code;
        return this;
    }

    public final String getErrorMsg() {
        return this.errorMsg;
    }


    public final ApiResult setData(Object data) {
        this.data = data;
        return this;
    }

}
