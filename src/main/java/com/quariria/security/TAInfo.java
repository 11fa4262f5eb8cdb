package com.quariria.security;

/**
 * What the security TA reports about itself: its version and whether it is installed.
 */
public class TAInfo {
    public String version;
    public boolean installed;
}
