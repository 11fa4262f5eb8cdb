/*
 * Parameter-map keys for key operations; QuaririaNfc uses KEY_TYPE to choose between the cloud and
 * device wallets.
 */
package com.quariria.key.nfc.interanl.keys;

/**
 * 操作Key的参数名.
 */
public final class KeyNames {
    public static String KEY_TYPE = "keyType";
    public static String MOBILE_NO = "mobileNo";
    public static String VIN = "vin";
    public static String CAR_MODEL = "carModel";
    public static String ACTION_TYPE = "actionType";
}
