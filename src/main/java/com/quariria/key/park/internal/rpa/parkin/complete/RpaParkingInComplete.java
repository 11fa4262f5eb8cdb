package com.quariria.key.park.internal.rpa.parkin.complete;

import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.parkin.complete.callback.RpaParkingInCompleteCallback;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the parking-in quit indication (apaQuitInd): 0 still parking, 1 finished, 2-31 finished
 * with that warning. A finished frame reports completion, then the warning list (empty for 1).
 */
public class RpaParkingInComplete {
    public void processComplete(byte[] dataBytes, RpaParkingInCompleteCallback callback) {
        int quit = RpaVehicleStatusParser.getVehicleStatus(dataBytes).apaQuitInd;
        if (quit == 0) {
            return;
        }
        List<QuaririaParkInWarning> warnings = new ArrayList<>();
        if (quit > 1) {
            warnings.add(new QuaririaParkInWarning(quit));
        }
        callback.onParkInComplete();
        callback.onParkInCompleteWarning(warnings);
    }
}
