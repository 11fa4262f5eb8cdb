package com.quariria.fawcar.digitalkey.custom;

import android.Manifest;

/**
 * Shared codes for key styles, key states, ownership, permissions and vehicle parts. Several
 * groups reuse the same small integers, so a value only means something next to the field it is
 * compared with.
 */
public class VckConstant {

    //Master Key
    public static final int MASTER_KEY_STYLE = 1;
    //Be shared key
    public static final int BE_SHARED_KEY_STYLE = 2;
    //Key for sharing
    public static final int ACTIVATE_KEY_STYLE = 3;
    //Be shared again
    public static final int BE_SHARED_RESHARE_KEY_STYLE = 4;

    //No Bluetooth calibration
    public static final int NO_BLE_DEMARCATED = 1;

    //Permission result and request identifiers
    public static final String PERMISSION_SUC = "permission_suc";
    /**
     * Request identifier strings. Any other code that matches on these exact values has to change
     * along with them.
     */
    public static final String REQUEST_USER_AGENT = "vck.product.1.0";
    public static final String REQUEST_SERVICE_TYPE = "vck.service";

    //Key status
    //No key
    public static final int NULL_KEY = 0;
    //Newly created key
    public static final int KEY_CREATED = 1;
    //Key in use
    public static final int KEY_USING = 2;
    //Key is revoked
    public static final int KEY_REVOKED = 3;
    //Key expired
    public static final int KEY_OVERDUE = 4;
    //Frozen key
    public static final int KEY_FROZEN = 5;
    //Invalid key
    public static final int KEY_INVALID = 6;

    //Permissions
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION,
            Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.WRITE_EXTERNAL_STORAGE,
            Manifest.permission.READ_EXTERNAL_STORAGE,
    };

    /**
     * Ownership codes are two-character strings, not ints, so compare them with equals().
     */
    public static final String KPRE_ALL="00" ;//Full ownership
    public static final String KPRE_PART="01" ;//Partial ownership

    //Trunk
    public static final int TRUNK = 0;
    //Window
    public static final int WINDOW = 1;
    //Front of vehicle
    public static final int FRONT = 2;
    //Skylight
    public static final int SKYLIGHT = 3;
    //Undefended
    public static final int UN_PROTECTED = 3;
    //Distinguish RTC state
    public static final int UN_RTC = 4;


    /**
     * SharedPreference SP_NAME
     */
    public static final String SP_NAME = "VCK_SDK_SP";

    //Warn to request lock directly
    public static final int WARN_REQUEST_LOCK = 2;
}
