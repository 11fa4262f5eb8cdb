package com.quariria.key.business.bean;

/**
 * A vehicle's BLE peripheral as read during connection: its name, address and signal strength.
 */
public class QuaririaBleDevice {

    private String vin;
    private String name;
    private String mac;
    private int rssi;

    public QuaririaBleDevice() {
    }

    public QuaririaBleDevice(String vin, String name, String mac, int rssi) {
        this.vin = vin;
        this.name = name;
        this.mac = mac;
        this.rssi = rssi;
    }

    public String getVin() {
        return vin;
    }

    public String getName() {
        return name;
    }

    public String getMac() {
        return mac;
    }

    public int getRssi() {
        return rssi;
    }
}
