package com.quariria.key.components.implementation.http.request;

/**
 * Shares the user's key of a vehicle to another mobile number for a time range, with the
 * permission bits kpre (hex). Sent as the reqData of its operation.
 */
public class ShareKeyRequest {

    private final String vin;
    private final String receiverMobile;
    private final String kpre;
    private final long startTime;
    private final long endTime;
    private final String ext;
    private final String longitude;
    private final String latitude;

    public ShareKeyRequest(String vin, String receiverMobile, String kpre, long startTime, long endTime,
                           String ext, String longitude, String latitude) {
        this.vin = vin;
        this.receiverMobile = receiverMobile;
        this.kpre = kpre;
        this.startTime = startTime;
        this.endTime = endTime;
        this.ext = ext;
        this.longitude = longitude;
        this.latitude = latitude;
    }

    public String getVin() {
        return vin;
    }

    public String getReceiverMobile() {
        return receiverMobile;
    }

    public String getKpre() {
        return kpre;
    }

    public long getStartTime() {
        return startTime;
    }

    public long getEndTime() {
        return endTime;
    }

    public String getExt() {
        return ext;
    }
}
