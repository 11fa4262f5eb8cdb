/*
 * Names the phone's maker by comparing Build.MANUFACTURER or Build.BRAND, ignoring case, with each
 * name a check lists. Either field matching is enough, so the listed sub-brands count as their
 * parent maker.
 */
package com.quariria.key.util;

import android.os.Build;

/**
 * The phone's maker.
 */
public final class Hardware {

    private Hardware() {
    }

    private static boolean maker(String... names) {
        // A null field becomes "" so that equalsIgnoreCase is never called on null; "" matches
        // none of the listed names.
        String manufacturer = Build.MANUFACTURER == null ? "" : Build.MANUFACTURER;
        String brand = Build.BRAND == null ? "" : Build.BRAND;
        for (String name : names) {
            if (manufacturer.equalsIgnoreCase(name) || brand.equalsIgnoreCase(name)) {
                return true;
            }
        }
        return false;
    }

    public static boolean isHuaWei() {
        return maker("HUAWEI", "HONOR");
    }

    public static boolean isOppo() {
        return maker("OPPO", "OnePlus", "realme");
    }

    public static boolean isVivo() {
        return maker("vivo", "iQOO");
    }

    public static boolean isXiaoMi() {
        return maker("Xiaomi", "Redmi");
    }
}
