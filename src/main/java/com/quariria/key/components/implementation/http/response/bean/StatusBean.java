package com.quariria.key.components.implementation.http.response.bean;

/**
 * A bare operation result: status 1 on success, else an error code.
 */
public class StatusBean {

    private int status;

    public int getStatus() {
        return status;
    }
}
