/*
 * Holds a card type and the imgBase64 string. With only the default constructor, cardType starts
 * at 0 and imgBase64 starts null until set.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class DrivingLicenseRequest {
    private int cardType;
    private String imgBase64;

    public int getCardType() {
        return cardType;
    }

    public String getImgBase64() {
        return imgBase64;
    }

    public void setCardType(int cardType) {
        this.cardType = cardType;
    }

    public void setImgBase64(String imgBase64) {
        this.imgBase64 = imgBase64;
    }
}
