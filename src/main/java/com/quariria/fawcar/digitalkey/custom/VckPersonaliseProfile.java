package com.quariria.fawcar.digitalkey.custom;

/**
 * Profile option codes. WARN_REMIND has the same value, 2, as VckConstant.WARN_REQUEST_LOCK, so
 * the value alone does not say which group it belongs to.
 */
public class VckPersonaliseProfile {


    //Passive into key
    public static final int PASSIVE_INTO = 1;
    //Warm reminder
    public static final int WARN_REMIND = 2;
}
