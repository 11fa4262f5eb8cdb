package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

/**
 * Asks the Huawei wallet for the car key applet of an app (sent as JSON).
 */
@Keep
public class RequestApplet {
    private final String appId;
    private final String appletId;

    public RequestApplet(String appId, String appletId) {
        this.appId = appId;
        this.appletId = appletId;
    }
}
