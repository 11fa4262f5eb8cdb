/*
 * Shape of the cancel answer, with code, msg and data. resData is JSON text rather than an object,
 * so it must be parsed a second time, into ResDataBean, to read the status.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * Answer to a key cancel. data.resData holds {"status":1} when the key was cancelled.
 */
public class KeyCancelResponse {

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

    public static class DataBean {
        private String resData;

        public String getResData() {
            return resData;
        }

        /**
         * Target for parsing the resData string; status keeps 0 unless the parsed text sets it.
         */
        public static class ResDataBean {
            private int status;

            public int getStatus() {
                return status;
            }
        }
    }
}
