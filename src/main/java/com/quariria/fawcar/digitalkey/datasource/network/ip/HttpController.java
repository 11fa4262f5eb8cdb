/*
 * Gives one fixed base URL: getBaseUrl returns the UAT constant whatever environment HttpConfig
 * has selected.
 */
package com.quariria.fawcar.digitalkey.datasource.network.ip;

public class HttpController {

    /**
     * sdk地址
     */
    private static String debugConstants = "http://test-dk.vendor.example:8777";
    private static String uatConstants = "http://uat-dk.vendor.example:8777";

    public static String getBaseUrl() {
        return uatConstants;
    }
}
