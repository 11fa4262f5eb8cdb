/*
 * Holds long bit masks for digital key permissions and static checks that test a permission value
 * against one of them. Each check masks the value and compares the result with the mask itself.
 */
package com.quariria.fawcar.digitalkey.business.garage;

/**
 * 钥匙权限
 */
public class KeyPermission {

    //permission
    public static long PERMISSION_CENTRAL = 20890720927744L;
    public static long PERMISSION_TRUNK = 30786325577728L;
    public static long PERMISSION_CENTRAL_AND_TRUNK = 34084860461056L;
    public static long PERMISSION_CHARGING_LOCK = 17596481011712L;
    public static long PERMISSION_CENTRAL_AND_TRUNK_AND_CHARGING_PLUG = 34093450395648L;
    public static long PERMISSION_ALL = 281474976710655L;
    public static long PERMISSION_WITHOUT_PS = 140737488355327L;

    public static boolean hasCentralPermission(long permission) {
        // True only when every bit of the mask is set in permission; any extra bits are ignored. A
        // permission of 0 fails every check here, since each mask is non-zero.
        return (permission & PERMISSION_CENTRAL) == PERMISSION_CENTRAL;
    }

    public static boolean hasTrunkPermission(long permission) {
        return (permission & PERMISSION_TRUNK) == PERMISSION_TRUNK;
    }

    /**
     * Tests against the PERMISSION_CHARGING_LOCK mask.
     */
    public static boolean hasChargingPlugPermission(long permission) {
        return (permission & PERMISSION_CHARGING_LOCK) == PERMISSION_CHARGING_LOCK;
    }

    public static boolean hasAllPermission(long permission) {
        return (permission & PERMISSION_ALL) == PERMISSION_ALL;
    }
}
