package com.quariria.key.components.implementation.http.request;

/**
 * Moves the user's keys to a new mobile number. Sent as the reqData of its operation.
 */
public class RepAccountRequest {

    private final String newMobileNo;
    private final String accountId;

    public RepAccountRequest(String newMobileNo, String accountId) {
        this.newMobileNo = newMobileNo;
        this.accountId = accountId;
    }

    public String getNewMobileNo() {
        return newMobileNo;
    }

    public String getAccountId() {
        return accountId;
    }
}
