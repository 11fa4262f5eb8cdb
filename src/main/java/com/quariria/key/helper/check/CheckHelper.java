package com.quariria.key.helper.check;

/**
 * Names the callback type of the run-time environment check (the hidden checker's
 * O00000oO(Context, CheckCallback)) as the vehicle command code refers to it.
 */
public final class CheckHelper {
    private CheckHelper() {
    }

    /** The security check callback under this name. */
    public interface CheckCallback extends com.quariria.key.security.CheckCallback {
    }
}
