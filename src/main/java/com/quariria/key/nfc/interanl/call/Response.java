/*
 * Generic result holder with a code, a message and a typed payload, where code 0 means success.
 * The accessor names differ from the field names, so anything that maps fields by name sees
 * resultCode, resultMsg and data.
 */
package com.quariria.key.nfc.interanl.call;

import androidx.annotation.Keep;

/**
 * 响应实体
 *
 * @param <T> 泛型数据主体
 */
@Keep
public class Response<T> {
    private int resultCode;
    private String resultMsg;
    private T data;

    public Response() {
    }

    public Response(final int resultCode) {
        this.resultCode = resultCode;
    }

    public Response(final int resultCode, final String resultMsg) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
    }

    public Response(final int resultCode, final String resultMsg, final T data) {
        this.resultCode = resultCode;
        this.resultMsg = resultMsg;
        this.data = data;
    }

    public int getCode() {
        return resultCode;
    }

    public String getMessage() {
        return resultMsg;
    }

    public T getResult() {
        return data;
    }

    /**
     * A default-constructed instance has code 0 and so reports success.
     */
    public boolean isSuccess() {
        return resultCode == 0;
    }

    public void setCode(final int code) {
        this.resultCode = code;
    }

    public void setMessage(final String msg) {
        this.resultMsg = msg;
    }

    public void setResult(final T result) {
        this.data = result;
    }
}
