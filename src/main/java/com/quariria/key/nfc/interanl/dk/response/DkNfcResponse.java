package com.quariria.key.nfc.interanl.dk.response;

import com.quariria.key.components.implementation.http.response.SimpleResponse;

/**
 * The DK server's answer to an NFC request: code 0 with the server result, or the failure code.
 */
public final class DkNfcResponse {
    private final int code;
    private final String message;
    private final SimpleResponse serverResult;

    public DkNfcResponse(int code, String message, SimpleResponse serverResult) {
        this.code = code;
        this.message = message;
        this.serverResult = serverResult;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }

    public SimpleResponse getServerResult() {
        return serverResult;
    }

    public boolean isSuccess() {
        return code == 0 && serverResult != null;
    }
}
