/*
 * Pairs the custom data sent to a vehicle with the bytes the vehicle answered: init takes the VIN
 * and the data reference from the request, and setResponseData adds the answer afterwards.
 */
package com.quariria.key.business.bean;

import java.util.Arrays;

/**
 * The vehicle's answer to custom data: the data sent and the bytes it answered.
 */
public class QuaririaVehicleCustomDataResponse {

    private String vin;
    private byte[] customData;
    private byte[] responseData;

    public QuaririaVehicleCustomDataResponse init(QuaririaVehicleCustomData data) {
        // A null request leaves VIN and sent data null, which toString prints as null.
        if (data != null) {
            this.vin = data.getVin();
            this.customData = data.getCustomData();
        }
        return this;
    }

    public String getVin() {
        return vin;
    }

    public byte[] getCustomData() {
        return customData;
    }

    public byte[] getResponseData() {
        return responseData;
    }

    public QuaririaVehicleCustomDataResponse setResponseData(byte[] responseData) {
        this.responseData = responseData;
        return this;
    }

    @Override
    public String toString() {
        return "QuaririaVehicleCustomDataResponse{vin=" + vin + ", customData=" + Arrays.toString(customData)
                + ", responseData=" + Arrays.toString(responseData) + "}";
    }
}
