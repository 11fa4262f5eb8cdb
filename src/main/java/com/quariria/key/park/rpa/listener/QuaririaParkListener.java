package com.quariria.key.park.rpa.listener;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;

import java.util.List;

/**
 * Remote parking events of one vehicle. Every method does nothing here; override the ones needed.
 * Called on the main thread.
 */
public class QuaririaParkListener {
    /** The vehicle asks for parking in; call enableParkIn to go on. */
    public void onReceiveParkIn() {
    }

    /** The vehicle withdrew its parking-in request. */
    public void onRevokeParkIn() {
    }

    /** Self-check result: 0 passed, 1 failed (the reason is in the list). */
    public void onParkSelfCheckResult(int result, List<QuaririaException> exceptions) {
    }

    public void onParkPause(List<QuaririaException> exceptions) {
    }

    public void onParkResume() {
    }

    public void onParkStop(List<QuaririaException> exceptions) {
    }

    public void onParkInComplete() {
    }

    public void onParkInCompleteWarning(List<QuaririaParkInWarning> warnings) {
    }

    public void onStartParkOutResult(boolean success, List<QuaririaException> exceptions,
                                     QuaririaVehicleCommandResponse response) {
    }

    public void onParkOutComplete() {
    }
}
