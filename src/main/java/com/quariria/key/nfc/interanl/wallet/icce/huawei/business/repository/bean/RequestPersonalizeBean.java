package com.quariria.key.nfc.interanl.wallet.icce.huawei.business.repository.bean;

import androidx.annotation.Keep;

/**
 * Asks the Huawei wallet to personalize a car key pass (sent as JSON).
 */
@Keep
public class RequestPersonalizeBean {
    private final String cardId;
    private final String appId;
    private final String userId;

    public RequestPersonalizeBean(String cardId, String appId, String userId) {
        this.cardId = cardId;
        this.appId = appId;
        this.userId = userId;
    }
}
