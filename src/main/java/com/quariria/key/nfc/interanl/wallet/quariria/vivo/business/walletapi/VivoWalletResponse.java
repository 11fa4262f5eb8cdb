/*
 * Holds a wallet reply's integer code, message and generic result. Gson fills instances from JSON
 * in RequestThread, and VivoWalletApi also builds them directly to report local failures by code.
 */
package com.quariria.key.nfc.interanl.wallet.quariria.vivo.business.walletapi;

import androidx.annotation.Keep;

/**
 * Kept so that the field names Gson maps by reflection survive code shrinking.
 */
@Keep
public class VivoWalletResponse<T> {
    private T data;

    private int resultCode;
    private String resultMsg;

    public int getCode() {
        return this.resultCode;
    }

    public String getMessage() {
        return this.resultMsg;
    }

    public T getResult() {
        return this.data;
    }

    /**
     * Only code 0 counts as success, so the local codes 997, 998, 999 and 1403 all count as
     * failures.
     */
    public boolean isSuccess() {
        return this.resultCode == 0;
    }

    public void setCode(int n) {
        this.resultCode = n;
    }

    public void setMessage(String string) {
        this.resultMsg = string;
    }

    public void setResult(T object) {
        this.data = object;
    }

    public VivoWalletResponse() {
    }

    /**
     * The code-only constructor leaves the message and result null.
     */
    public VivoWalletResponse(int n) {
        this.resultCode = n;
    }

    public VivoWalletResponse(int n, String string) {
        this.resultCode = n;
        this.resultMsg = string;
    }

    public VivoWalletResponse(int n, String string, T t) {
        this.resultCode = n;
        this.resultMsg = string;
        this.data = t;
    }
}
