/*
 * Shape of a key list answer, with code, msg and data. The page of keys and its counts are not
 * fields here; they sit inside resData as JSON text, which callers parse themselves.
 */
package com.quariria.key.components.implementation.http.response;

/**
 * Answer to a key list query. data.resData holds {"result":[keys...],"pageNo":..,
 * "pageSize":..,"totalCount":..}.
 */
public class KeySharedQuerryResponse {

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
    }
}
