package com.quariria.fawcar.digitalkey.datasource.network.response;

/**
 * The envelope of every app-server reply: {"code":int,"msg":String,"data":T}. Code 0 means
 * success.
 */
public class HttpResponse<T> {

    private int code;
    private String msg;
    private T data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public T getData() {
        return data;
    }

    public boolean isSucceed() {
        return code == 0;
    }
}
