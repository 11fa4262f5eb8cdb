/*
 * Identifies one vehicle by three strings, each set through a chaining setter; toString and
 * getDescription give the same text.
 */
package com.quariria.key.business.bean;

/**
 * A vehicle as the SDK's calls name it: VIN, BLE id (MAC) and VEN.
 */
public class QuaririaVehicleProperty {

    /**
     * All three start as empty strings rather than null, so a property with nothing set still
     * prints empty values.
     */
    private String vin = "";
    private String bleId = "";
    private String ven = "";

    public String getVin() {
        return vin;
    }

    public QuaririaVehicleProperty setVin(String vin) {
        this.vin = vin;
        return this;
    }

    public String getBleId() {
        return bleId;
    }

    public QuaririaVehicleProperty setBleId(String bleId) {
        this.bleId = bleId;
        return this;
    }

    public String getVen() {
        return ven;
    }

    public QuaririaVehicleProperty setVen(String ven) {
        this.ven = ven;
        return this;
    }

    /** For logs. */
    public String getDescription() {
        return "QuaririaVehicleProperty{vin=" + vin + ", bleId=" + bleId + ", ven=" + ven + "}";
    }

    @Override
    public String toString() {
        return getDescription();
    }
}
