/*
 * Wraps one pattern-lock string given at construction. The value is stored as passed, with no
 * encoding or check.
 */
package com.quariria.fawcar.digitalkey.datasource.network.request;

public class PatternLockRequest {

    private String patternLock;

    public PatternLockRequest(String patternLock) {
        this.patternLock = patternLock;
    }

    public String getPatternLock() {
        return patternLock;
    }

    public void setPatternLock(String patternLock) {
        this.patternLock = patternLock;
    }
}
