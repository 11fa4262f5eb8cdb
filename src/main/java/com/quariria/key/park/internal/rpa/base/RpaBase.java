/*
 * Adapts the session callbacks to overridable hooks: parkingInCallback and parkingOutCallback are
 * handed to a parking-in or parking-out session, and each event they receive calls one protected
 * onParking... method on this object. Stop, reset, pause and resume from either session end in the
 * same hook, so a subclass handles them once whatever the session kind, while the in-only and
 * out-only events keep their own hooks. Every hook and cancelParking are empty here, so an event a
 * subclass does not override is dropped.
 */
package com.quariria.key.park.internal.rpa.base;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.parkin.callback.ParkingInCallback;
import com.quariria.key.park.internal.rpa.parkout.RpaParkingOut;

import java.util.List;

/**
 * Turns the events of a parking-in or parking-out session into the onParking... hooks that a
 * subclass (RpaBusiness) overrides. The hooks do nothing here.
 */
public abstract class RpaBase {
    /**
     * Created with each instance and bound to it, so events reach the overrides of the subclass
     * that built this object.
     */
    protected final ParkingInCallback parkingInCallback = new ParkingInCallback() {
        @Override
        public void onReceiveParkIn() {
            onReceiveParkingIn();
        }

        @Override
        public void onRevokeParkIn() {
            onRevokeParkingIn();
        }

        @Override
        public void onParkCheckResult(int result) {
            onParkingCheckResult(result);
        }

        @Override
        public void onParkInStop(int code) {
            // A park-in stop shares onParkingStop with the park-out stop below and passes the same
            // code, so the hook alone cannot tell which session stopped.
            onParkingStop(code);
        }

        @Override
        public void onParkInReset() {
            onParkingReset();
        }

        @Override
        public void onParkInComplete() {
            onParkingInComplete();
        }

        @Override
        public void onParkInCompleteWithWarning(List<QuaririaParkInWarning> warnings) {
            onParkingInCompleteWithWarning(warnings);
        }

        @Override
        public void onPause(int code) {
            onParkingPause(code);
        }

        @Override
        public void onResume() {
            onParkingResume();
        }
    };

    protected final RpaParkingOut.Callback parkingOutCallback = new RpaParkingOut.Callback() {
        @Override
        public void onParkOutResult(int code, QuaririaVehicleCommandResponse response) {
            onParkingOutResult(code, response);
        }

        @Override
        public void onParkOutComplete() {
            onParkingOutComplete();
        }

        @Override
        public void onParkOutStop(int code) {
            onParkingStop(code);
        }

        @Override
        public void onParkOutReset() {
            onParkingReset();
        }

        @Override
        public void onPause(int code) {
            onParkingPause(code);
        }

        @Override
        public void onResume() {
            onParkingResume();
        }
    };

    /**
     * Empty here, like every hook below; calling it on this class has no effect.
     */
    public void cancelParking() {
    }

    protected void onReceiveParkingIn() {
    }

    protected void onRevokeParkingIn() {
    }

    protected void onParkingCheckResult(int resultCode) {
    }

    protected void onParkingStop(int resultCode) {
    }

    protected void onParkingReset() {
    }

    protected void onParkingInComplete() {
    }

    protected void onParkingInCompleteWithWarning(List<QuaririaParkInWarning> warnings) {
    }

    protected void onParkingOutResult(int resultCode, QuaririaVehicleCommandResponse response) {
    }

    protected void onParkingOutComplete() {
    }

    protected void onParkingPause(int resultCode) {
    }

    protected void onParkingResume() {
    }
}
