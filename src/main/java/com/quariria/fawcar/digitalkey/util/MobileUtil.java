/*
 * Masks an 11-character number, keeping its first three and last three characters, so
 * "12345678901" becomes "123*****901"; null or any other length gives "".
 */
package com.quariria.fawcar.digitalkey.util;

public class MobileUtil {
    public static String getShownMobile(String mobile) {
        if (mobile != null && mobile.length() == 11) {
            return mobile.substring(0, 3).concat("*****").concat(mobile.substring(8, 11));
        }
        return "";
    }
}
