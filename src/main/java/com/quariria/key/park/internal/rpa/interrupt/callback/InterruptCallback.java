package com.quariria.key.park.internal.rpa.interrupt.callback;

/**
 * Result of an interrupt check: 0 resumes, any other value is the interrupt's code.
 */
public abstract class InterruptCallback {
    public void onResult(int result) {
    }
}
