/*
 * Checks that getShownMobile masks the middle five digits of an eleven-digit number and gives an
 * empty string for ten digits or null.
 */
package com.quariria.fawcar.digitalkey.util;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class MobileUtilTest {
    @Test
    public void masksOnlyElevenDigitNumbers() {
        assertEquals("138*****678", MobileUtil.getShownMobile("13812345678"));
        assertEquals("", MobileUtil.getShownMobile("1381234567"));
        assertEquals("", MobileUtil.getShownMobile(null));
    }
}
