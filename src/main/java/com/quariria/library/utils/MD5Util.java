package com.quariria.library.utils;

import java.util.UUID;

/**
 * Random identifiers.
 */
public class MD5Util {

    /**
     * A new random GUID as 32 lower-case hex characters without dashes.
     */
    public static String getGUID() {
        return UUID.randomUUID().toString().replace("-", "");
    }
}
