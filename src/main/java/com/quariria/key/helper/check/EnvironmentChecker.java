package com.quariria.key.helper.check;

/**
 * Names the callback type of the run-time environment check (the hidden checker's
 * O00000oO(Context, CheckCallback)) as the init code refers to it.
 */
public final class EnvironmentChecker {
    private EnvironmentChecker() {
    }

    /** The security check callback under this name. */
    public interface CheckCallback extends com.quariria.key.security.CheckCallback {
    }
}
