package com.quariria.key.components.implementation.http.response.bean;

/**
 * A vehicle's information from the server: its VIN and BLE MAC.
 */
public class VehicleInfoBean {

    public String vin;
    public String bleMac;
}
