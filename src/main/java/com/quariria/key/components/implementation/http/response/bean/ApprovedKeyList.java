package com.quariria.key.components.implementation.http.response.bean;

import java.util.List;

/**
 * The keys the owner approved on a vehicle, synced to the vehicle as they are.
 */
public class ApprovedKeyList {

    private String vin;
    private List<String> keyIds;

    public String getVin() {
        return vin;
    }

    public List<String> getKeyIds() {
        return keyIds;
    }
}
