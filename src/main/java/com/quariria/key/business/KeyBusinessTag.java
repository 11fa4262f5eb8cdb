package com.quariria.key.business;

/**
 * Log tag of the key business (its class name tags the lines).
 */
public final class KeyBusinessTag {

    private KeyBusinessTag() {
    }
}
