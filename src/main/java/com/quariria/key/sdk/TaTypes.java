/*
 * Declares TaType, which lists four TA kinds: two provider families, each offered in an AES and a
 * PKI variant.
 */
package com.quariria.key.sdk;

public final class TaTypes {

    /**
     * TA类型
     */
    public enum TaType {
        /**
         * TA_AES
         */
        QuariRiaTA_AES,
        /**
         * TA_PKI
         */
        QuariRiaTA_PKI,
        /**
         * Thales_TA_AES
         */
        ThalesTA_AES,
        /**
         * Thales_TA_PKI
         */
        ThalesTA_PKI
    }
}
