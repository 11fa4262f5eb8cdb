/*
 * Stand-in for the TEE SDK's install progress (com.gto.tee.agentlibrary.proxy.ProgressState),
 * reported to IVirtualkeyAdminNotification.notifyProgress while a TA is installed. The vendor SDK
 * is not part of this build; this stand-in (with TaAdmin) reports the steps of its own install.
 */
package com.gto.tee.agentlibrary.proxy;

public final class ProgressState {
    public enum Step {
        STARTED,
        KEYS_CREATED,
        INSTALLED
    }

    private final Step step;
    private final int percent;

    public ProgressState(Step step, int percent) {
        this.step = step;
        this.percent = percent;
    }

    public Step getStep() {
        return step;
    }

    public int getPercent() {
        return percent;
    }

    @Override
    public String toString() {
        return "ProgressState{" + step + ", " + percent + "%}";
    }
}
