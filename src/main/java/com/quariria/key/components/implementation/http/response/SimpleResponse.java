package com.quariria.key.components.implementation.http.response;

/**
 * The SDK server's answer: {"code":0,"msg":"...","data":{"resData":"..."}}. resData is the
 * operation's own result, a JSON text.
 */
public class SimpleResponse {

    private int code;
    private String msg;
    private DataBean data;

    public int getCode() {
        return code;
    }

    public String getMsg() {
        return msg;
    }

    public DataBean getData() {
        return data;
    }

    /**
     * The operation's result as JSON text, or null when the answer carries none.
     */
    public String getClearJson() {
        return data == null ? null : data.getResData();
    }

    public static class DataBean {
        private String resData;

        public String getResData() {
            return resData;
        }
    }
}
