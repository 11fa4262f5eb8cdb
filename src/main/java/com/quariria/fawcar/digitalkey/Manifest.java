package com.quariria.fawcar.digitalkey;

/**
 * Manifest constants that are read at runtime.
 */
public final class Manifest {
    public static final class permission {
        /**
         * Custom permission name, prefixed with the application ID com.quariria.fawcar.digitalkey.
         */
        public static final String MIPUSH_RECEIVE = "com.quariria.fawcar.digitalkey.permission.MIPUSH_RECEIVE";
    }
}
