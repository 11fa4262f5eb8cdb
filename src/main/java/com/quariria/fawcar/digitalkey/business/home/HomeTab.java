/*
 * String tags naming the three home tabs, shared by tab setup, switching and Back handling.
 */
package com.quariria.fawcar.digitalkey.business.home;

public class HomeTab {
    public static final String TAB_CONTROL_TAG = "TAB_CONTROL_TAG";
    public static final String TAB_GARAGE_TAG = "TAB_GARAGE_TAG";
    public static final String TAB_MINE_TAG = "TAB_MINE_TAG";
}
