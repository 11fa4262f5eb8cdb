/*
 * Stores SDK strings in a private SharedPreferences file. Every non-empty value is encrypted
 * through CryptoHelper on write and decrypted on read. Per-vehicle entries add the VIN to a key
 * prefix.
 */
package com.quariria.key.tools;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.quariria.key.helper.CryptoHelper;

public class SPHelper {
    private static final String KEY_USER_ID = "user_id";
    private static final String KEY_VIN_NO = "vin_no";
    private static final String KEY_PRE_MAC = "vehicle_mac_";


    private SharedPreferences sp;

    public SPHelper(Context context) {
        sp = context.getSharedPreferences("VCK_SDK_SP", Context.MODE_PRIVATE);
    }

    /**
     * Each call builds a new helper over the same preferences file.
     */
    public static SPHelper getIns(Context context) {
        return new SPHelper(context);
    }

    public String getUserId() {
        return getValue(KEY_USER_ID);
    }

    public void setUserId(String userId) {
        setValue(KEY_USER_ID,userId);
    }


    public String getVinNO() {
        return getValue(KEY_VIN_NO);
    }

    public void setVinNO(String vinNO) {
        setValue(KEY_VIN_NO,vinNO);
    }

    public void setMac(String vin, String mac) {
        setValue(KEY_PRE_MAC+vin, mac);
    }

    public String getMac(String vin) {
        return getValue(KEY_PRE_MAC+vin,"");
    }

    /**
     * The key is the vin_no prefix plus the VIN, so VIN "ABC" is stored under "vin_noABC".
     */
    public void setKeySlotNo(String vin, String keyslotno) {
        setValue(KEY_VIN_NO+vin,keyslotno);
    }
    public String getKeySlotNo(String vin) {
        return getValue(KEY_VIN_NO+vin,"");
    }

    /**
     * An empty key is ignored. A null or empty value is stored as a plain empty string, which the
     * getters treat as absent.
     */
    public void setValue(String key, Object value){
        if (TextUtils.isEmpty(key)){
            return;
        }
        if (value == null || TextUtils.isEmpty(value.toString())){
            sp.edit().putString(key,"").apply();
            return;
        }
        String encrypted = CryptoHelper.getInstance().encrypt(value.toString());
        sp.edit().putString(key, encrypted).apply();
    }

    /**
     * An empty stored value returns "" without calling decrypt.
     */
    public String getValue(String key) {
        String value = sp.getString(key, "");
        if (StringUtils.isEmpty(value)) {
            return "";
        }

        value = CryptoHelper.getInstance().decrypt(value);
        return value;
    }

    /**
     * The default is returned only when the entry is missing or empty.
     */
    public String getValue(String key,String defaultValue) {
        String value = sp.getString(key, "");
        if (StringUtils.isEmpty(value)) {
            return defaultValue;
        }
        value = CryptoHelper.getInstance().decrypt(value);
        return value;
    }

}
