/*
 * Gives each remote vehicle command a fixed integer code as a public constant; the class holds no
 * state or methods, so callers compare or send these numbers directly.
 */
package com.quariria.key.config.command;

public class QuaririaCommandEncode {

    public static final int CENTRAL_LOCK = 1;
    public static final int CENTRAL_UNLOCK = 2;
    public static final int WINDOW_CLOSE = 3;
    public static final int WINDOW_OPEN = 4;
    public static final int SUNROOF_LOCK = 5;
    public static final int SUNROOF_UNLOCK = 6;
    public static final int TRUNK_LOCK = 7;
    public static final int TRUNK_UNLOCK = 8;
    public static final int ENGINE_ONE_KEY_OPEN = 11;
    public static final int CHARGING_GUN_UNLOCK = 13;
    public static final int FIND_CAR = 15;
}
