package com.quariria.key.park.internal.rpa.parkin.complete.callback;

import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * Parking-in completion as read from a status frame.
 */
public interface RpaParkingInCompleteCallback {
    void onParkInComplete();

    void onParkInCompleteWarning(List<QuaririaParkInWarning> warningList);
}
