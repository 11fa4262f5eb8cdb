package com.quariria.key.park.internal.rpa.interrupt;

import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;

/**
 * Follows the driver request field (apaDriverRequest): a non-zero value ends parking with code
 * 10040 + the value, reported once per request.
 */
public class TerminateInterrupt {
    private int last;

    public void check(RpaVehicleStatus status, InterruptCallback callback) {
        int now = status.apaDriverRequest;
        if (now == last) {
            return;
        }
        last = now;
        if (now != 0) {
            callback.onResult(10040 + now);
        }
    }
}
