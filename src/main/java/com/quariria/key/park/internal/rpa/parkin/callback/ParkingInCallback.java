/*
 * Lists the parking-in events that a session reports upward; RpaBase implements it and forwards
 * each to a hook.
 */
package com.quariria.key.park.internal.rpa.parkin.callback;

import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * Events of a parking-in session, handed up to RpaBusiness.
 */
public interface ParkingInCallback {
    void onReceiveParkIn();

    void onRevokeParkIn();

    void onParkCheckResult(int result);

    void onParkInStop(int code);

    void onParkInReset();

    void onParkInComplete();

    /**
     * Carries the warnings that came with a finished parking-in.
     */
    void onParkInCompleteWithWarning(List<QuaririaParkInWarning> warnings);

    void onPause(int code);

    void onResume();
}
