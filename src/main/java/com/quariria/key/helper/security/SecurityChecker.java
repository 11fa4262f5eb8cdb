package com.quariria.key.helper.security;

/**
 * Names the callback type of the run-time environment check (the hidden checker's
 * O00000oO(Context, CheckCallback)) as the activation code refers to it.
 */
public final class SecurityChecker {
    private SecurityChecker() {
    }

    /** The security check callback under this name. */
    public interface CheckCallback extends com.quariria.key.security.CheckCallback {
    }
}
