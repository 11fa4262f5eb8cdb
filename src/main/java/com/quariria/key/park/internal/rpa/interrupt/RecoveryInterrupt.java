package com.quariria.key.park.internal.rpa.interrupt;

import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;

/**
 * Follows the vehicle's recover indication (apaRecoverInd): a change to a non-zero value pauses
 * parking with code 10030 + the value; a change back to 0 resumes it (result 0).
 */
public class RecoveryInterrupt {
    private int last;

    public void check(RpaVehicleStatus status, InterruptCallback callback) {
        int now = status.apaRecoverInd;
        if (now == last) {
            return;
        }
        last = now;
        callback.onResult(now == 0 ? 0 : 10030 + now);
    }
}
