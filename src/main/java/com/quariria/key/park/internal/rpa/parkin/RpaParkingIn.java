/*
 * Runs one parking-in session as a state machine driven by raw vehicle status frames. Each frame
 * given to onReceiveStatus is parsed once and passed through a fixed chain of process steps. Each
 * step acts only in the states it guards on, and a state set by an earlier step is seen by later
 * steps in the same call. The usual path is PARK_INIT, STATE_RECEIVED, ENABLED (set by the app
 * through enableParkingIn), START_SELF_CHECKING, CHECK_SUCCESS, GUIDANCE and COMPLETE. Results
 * reach parkingCallback either directly or on new threads, so parkingInState is read and written
 * from the frame thread, worker threads and the main handler.
 */
package com.quariria.key.park.internal.rpa.parkin;

import com.google.gson.Gson;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.check.RpaChecker;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.constants.ApaAuthStatus;
import com.quariria.key.park.internal.rpa.constants.VcuVehRdyStatus;
import com.quariria.key.park.internal.rpa.interrupt.RecoveryInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.TerminateInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.parkin.callback.ParkingInCallback;
import com.quariria.key.park.internal.rpa.parkin.complete.RpaParkingInComplete;
import com.quariria.key.park.internal.rpa.parkin.complete.callback.RpaParkingInCompleteCallback;
import com.quariria.key.park.internal.rpa.parkin.state.ParkingInState;
import com.quariria.key.park.internal.rpa.sender.RpaDataSender;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;
import com.quariria.key.tools.ByteTools;
import com.quariria.key.tools.MainHandler;

import java.util.List;

public class RpaParkingIn extends RpaParkingBase {

    private final ParkingInCallback parkingCallback;

    private final RpaChecker rpaChecker;

    private final RpaDataSender rpaDataSender;

    private final RpaParkingInComplete parkingInComplete;

    private final TerminateInterrupt terminateInterrupt;

    private final RecoveryInterrupt recoveryInterrupt;

    /**
     * Compared both by identity and through getValue ordering (processPowerOff, cancelParking), so
     * the numeric order of the ParkingInState values decides which range checks pass.
     */
    private ParkingInState parkingInState;

    /**
     * -1 means the handshake timer has not started. It is set on the first frame seen in
     * PARK_IN_ENABLED.
     */
    private long startEnableTime = -1;

    public RpaParkingIn(String rpaToken, ParkingInCallback parkingCallback) {
        setState(ParkingInState.PARK_INIT);
        this.parkingCallback = parkingCallback;
        rpaChecker = new RpaChecker();
        rpaDataSender = new RpaDataSender(rpaToken);
        parkingInComplete = new RpaParkingInComplete();
        // parkConfig is a field inherited from the base class. processConfig reads it back through
        // getConfig on every frame.
        parkConfig = new QuaririaParkConfig();
        recoveryInterrupt = new RecoveryInterrupt();
        terminateInterrupt = new TerminateInterrupt();
    }

    /**
     * Runs on every frame whatever the state. A shortPressSupport of 1 turns on heartbeat sending,
     * and the raw value is stored as the press type.
     */
    private void processConfig(RpaVehicleStatus vehicleStatus) {
        if (vehicleStatus.shortPressSupport == 1) {
            rpaDataSender.setNeedSendBeatHeart(true);
        }
        getConfig().setPressType(vehicleStatus.shortPressSupport);
    }

    /**
     * A result of 0 means success: it clears the searching timeout started when the handshake
     * succeeded and moves to PARK_IN_CHECK_SUCCESS. Every result, success or not, is reported on a
     * new thread.
     */
    private void onProcessCheckResult(int result) {
        if (result == 0) {
            removeSearchingTimeOut();
            setState(ParkingInState.PARK_IN_CHECK_SUCCESS);
        }
        new Thread(new Runnable() {
            @Override
            public void run() {
                parkingCallback.onParkCheckResult(result);
            }
        }).start();
    }

    private void processGuidance(RpaVehicleStatus vehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_CHECK_SUCCESS) {
            return;
        }

        // An apaStatus of 3 after a successful check starts guidance. The guidance timeout started
        // here is removed in onParkInComplete.
        if (vehicleStatus.apaStatus == 3) {
            LogUtils.i(this, "now is guidance state");
            startGuidanceTimeOut();
            setState(ParkingInState.PARK_IN_GUIDANCE);
        }

    }

    private void processHandShake(RpaVehicleStatus vehicleStatus) {
        if (parkingInState != ParkingInState.PARK_IN_ENABLED) {
            return;
        }
        if (startEnableTime == -1) {
            startEnableTime = System.currentTimeMillis();
        }

        // Only an apaActFuncInd of 5 or 6 counts as the park function for the handshake.
        boolean isPark = vehicleStatus.apaActFuncInd == 5
                || vehicleStatus.apaActFuncInd == 6;

        // All five conditions must hold in the same frame. A failure of any one leaves the state
        // at ENABLED until the next frame or the timeout.
        boolean isShakesSuccess = vehicleStatus.bcmKeyStatus == 2
                && vehicleStatus.vcuReadyStatus == VcuVehRdyStatus.READY
                && vehicleStatus.apaStatus == 2
                && vehicleStatus.apaAuthStatus == ApaAuthStatus.PASS
                && isPark;

        HandShakesStatus status = new HandShakesStatus();
        status.apaActFuncInd = vehicleStatus.apaActFuncInd;
        status.bcmKeyStatus = vehicleStatus.bcmKeyStatus;
        status.vcuReadyStatus = vehicleStatus.vcuReadyStatus;
        status.apaStatus = vehicleStatus.apaStatus;
        status.apaAuthStatus = vehicleStatus.apaAuthStatus;

        LogUtils.i(this, "hand shakes status is " + new Gson().toJson(status));

        // The searching timeout started here covers self-checking. It is removed when the checker
        // reports 0.
        if (isShakesSuccess) {
            startSearchingTimeOut();
            setState(ParkingInState.PARK_IN_START_SELF_CHECKING);
            return;
        }

        // Give up when the handshake has not succeeded within 35 seconds of enabling
        if (System.currentTimeMillis() - startEnableTime > 35000) {
            // Example: if enabling is first seen at t=1000 ms, a failing frame at t=36001 gives
            // 35001 > 35000, so the session stops with 10018. A frame at t=36000 does not stop it.
            LogUtils.e(this, "parking in shakes success time out, now stop parking");
            parkingCallback.onParkInStop(10018);
            cancelParking();
        }
    }

    /**
     * Completion frames are accepted in COMPLETE as well as in GUIDANCE, so warnings that arrive
     * after completion still reach completeCallback, which applies its own per-state guards.
     */
    private void processParkingComplete(byte[] dataBytes) {
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE
                && parkingInState != ParkingInState.PARK_IN_COMPLETE) {
            return;
        }
        parkingInComplete.processComplete(dataBytes, completeCallback);
    }

    private void processPowerOff(RpaVehicleStatus vehicleStatus) {
        // Power-off is watched only from STATE_RECEIVED inclusive up to COMPLETE exclusive, judged
        // by numeric state value.
        if (parkingInState.getValue() < ParkingInState.PARK_IN_STATE_RECEIVED.getValue()
                || parkingInState.getValue() >= ParkingInState.PARK_IN_COMPLETE.getValue()) {
            return;
        }
        // Key status 0, or apaStatus 0 or 5, stops the session with code 10006 through the stop
        // path.
        if (vehicleStatus.bcmKeyStatus == 0 ||
                vehicleStatus.apaStatus == 0 || vehicleStatus.apaStatus == 5) {
            LogUtils.i(this, "avp receive power off or apa off, now state is " +
                    parkingInState.getValue() + ", now apa status is " + vehicleStatus.apaStatus);
            onProcessParkingStop(10006);

        }
    }

    private void processSelfCheck(byte[] bytes) {
        if (parkingInState != ParkingInState.PARK_IN_START_SELF_CHECKING) {
            return;
        }
        // The checker gets the raw bytes, not the parsed status, and reports through
        // checkCallback.
        rpaChecker.executeCheck(bytes, checkCallback);
    }

    private void setState(ParkingInState stage) {
        LogUtils.i(this, "enter set state, new state is " + stage);
        this.parkingInState = stage;
    }

    /**
     * Refused at or after COMPLETE by numeric value. Otherwise the state becomes STOP, the cancel
     * is sent on a worker thread, and the reset is posted to the main handler 8000 ms later.
     */
    @Override
    public void cancelParking() {
        LogUtils.i(this, "enter park in cancel, current state is " + parkingInState);
        if (parkingInState.getValue() >= ParkingInState.PARK_IN_COMPLETE.getValue()) {
            LogUtils.e(this, "current state can not cancel");
            return;
        }
        setState(ParkingInState.PARK_IN_STOP);
        new Thread(new Runnable() {
            @Override
            public void run() {
                rpaDataSender.cancelParking();
            }
        }).start();

        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                onProcessParkReset();
            }
        }, 8000L);
    }

    /**
     * There is no state guard here. It is reached from the completion-warning callback on its own
     * thread, and it also posts a reset 8000 ms later.
     */
    public void completeParking() {
        LogUtils.i(this, "enter parking in complete");
        new Thread(new Runnable() {
            @Override
            public void run() {
                rpaDataSender.completeParking();
            }
        }).start();

        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                onProcessParkReset();
            }
        }, 8000L);
    }

    /**
     * Only the STATE_RECEIVED state accepts this call. The state is set to ENABLED before the
     * handshake starts, so the next frame's processHandShake is already active.
     */
    public void enableParkingIn() {
        LogUtils.i(this, "enter app enable parking in");
        if (parkingInState != ParkingInState.PARK_IN_STATE_RECEIVED) {
            return;
        }
        setState(ParkingInState.PARK_IN_ENABLED);

        rpaDataSender.startHandShake();
    }

    @Override
    protected void onProcessParkReset() {
        LogUtils.i(this, "enter parking int reset state, parking int finish");
        // The base reset runs before the app is notified of the reset.
        super.onProcessParkReset();
        parkingCallback.onParkInReset();
    }

    @Override
    protected void onProcessParkingStop(int code) {
        // The callback gets the stop code before cancelParking runs, even when cancelParking then
        // declines because the state is at or past COMPLETE.
        parkingCallback.onParkInStop(code);
        cancelParking();
    }

    @Override
    public void onReceiveStatus(byte[] bytes) {
        LogUtils.i(this, "on parking in receive vehicle info: " +
                ByteTools.hexBytes2String(bytes) + ", current state is " + parkingInState);
        RpaVehicleStatus vehicleStatus = RpaVehicleStatusParser.getVehicleStatus(bytes);

        // Every frame restarts the heartbeat timeout, so any received status counts as a
        // heartbeat.
        startHeartTimeOut();

        // The order of these steps matters. A frame that completes the handshake is checked in the
        // same call, and a frame that enters GUIDANCE is then passed to completion and interrupt
        // handling.
        processVehicleEnableParkingIn(vehicleStatus);

        processVehicleRevokeParkingIn(vehicleStatus);

        processHandShake(vehicleStatus);

        processSelfCheck(bytes);

        processGuidance(vehicleStatus);

        processParkingComplete(bytes);

        processRecInd(vehicleStatus);

        processTerminate(vehicleStatus);

        processPowerOff(vehicleStatus);

        processConfig(vehicleStatus);
    }

    private void processRecInd(RpaVehicleStatus vehicleStatus) {
        // Recovery interrupts are watched only during guidance.
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
            return;
        }

        recoveryInterrupt.check(vehicleStatus, recIndCallback);
    }

    private void processTerminate(RpaVehicleStatus vehicleStatus) {
        // Terminate interrupts are likewise limited to guidance.
        if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
            return;
        }

        terminateInterrupt.check(vehicleStatus, terminateCallback);

    }

    public void processVehicleEnableParkingIn(RpaVehicleStatus vehicleStatus) {
        if (parkingInState == ParkingInState.PARK_INIT) {
            // The vehicle requests parking-in when apaStatus is 2, gearInfo is 4 and apaActFuncInd
            // is 1 or 2.
            boolean isVehicleRequestParkingIn = vehicleStatus.apaStatus == 2
                    && vehicleStatus.gearInfo == 4
                    && (vehicleStatus.apaActFuncInd == 1
                    || vehicleStatus.apaActFuncInd == 2);
            if (isVehicleRequestParkingIn) {
                setState(ParkingInState.PARK_IN_STATE_RECEIVED);
                parkingCallback.onReceiveParkIn();
            }
        }
    }

    public void processVehicleRevokeParkingIn(RpaVehicleStatus vehicleStatus) {
        if (parkingInState == ParkingInState.PARK_IN_STATE_RECEIVED) {
            // This is the exact negation of the request condition, so a frame that just entered
            // STATE_RECEIVED cannot revoke it, and a later frame failing any one condition returns
            // the state to PARK_INIT.
            boolean isVehicleCancelParkingIn = vehicleStatus.apaStatus != 2
                    || vehicleStatus.gearInfo != 4
                    || (vehicleStatus.apaActFuncInd != 1
                    && vehicleStatus.apaActFuncInd != 2);
            if (isVehicleCancelParkingIn) {
                setState(ParkingInState.PARK_INIT);
                parkingCallback.onRevokeParkIn();
            }
        }
    }

    @Override
    public void setEffectivelyTouching(boolean isTouching) {
        // Touch is accepted only in CHECK_SUCCESS or GUIDANCE. A press sends start and a release
        // sends pause, so movement lasts only while touching.
        if (parkingInState != ParkingInState.PARK_IN_CHECK_SUCCESS) {
            if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
                LogUtils.i(this, "enter effectively touching, but now not support setting, now state is " + parkingInState);
                return;
            }
        }
        LogUtils.i(this, isTouching ? "now is press state" : "now is release state");
        if (isTouching) {
            rpaDataSender.startParking();
        } else {
            rpaDataSender.pauseParking();
        }
        LogUtils.i(this, isTouching ? "当前是按压状态" : "当前是松开状态");
    }

    /**
     * Check results go to onProcessCheckResult, and a checker stop takes the same stop path as a
     * power-off.
     */
    private final RpaChecker.Callback checkCallback = new RpaChecker.Callback() {
        @Override
        public void onResult(int code) {
            onProcessCheckResult(code);
        }

        @Override
        public void onStop(int code) {
            onProcessParkingStop(code);
        }
    };

    private final RpaParkingInCompleteCallback completeCallback = new RpaParkingInCompleteCallback() {
        @Override
        public void onParkInComplete() {
            // Only the first completion during guidance counts, because after it the state is
            // COMPLETE and later calls return here.
            if (parkingInState != ParkingInState.PARK_IN_GUIDANCE) {
                return;
            }
            setState(ParkingInState.PARK_IN_COMPLETE);
            removeGuidanceTimeOut();
            parkingCallback.onParkInComplete();
        }

        @Override
        public void onParkInCompleteWarning(List<QuaririaParkInWarning> warningList) {
            // Warnings count only directly after COMPLETE. Moving to COMPLETE_WITH_WARNING makes
            // later warning lists ignored, and then completion is sent on a new thread.
            if (parkingInState != ParkingInState.PARK_IN_COMPLETE) {
                return;
            }
            setState(ParkingInState.PARK_IN_COMPLETE_WITH_WARNING);
            parkingCallback.onParkInCompleteWithWarning(warningList);
            new Thread(new Runnable() {
                @Override
                public void run() {
                    completeParking();
                }
            }).start();
        }
    };

    private final InterruptCallback recIndCallback = new InterruptCallback() {
        @Override
        public void onResult(int result) {
            super.onResult(result);
            // A result of 0 resumes the session; any other result pauses it with that code as the
            // reason.
            if (result == 0) {
                LogUtils.i(this, "receive recover interrupt resume ");
                parkingCallback.onResume();
            } else {
                LogUtils.i(this, "receive recover interrupt, the error code is " + result);
                parkingCallback.onPause(result);
            }
        }
    };

    private final InterruptCallback terminateCallback = new InterruptCallback() {
        @Override
        public void onResult(int result) {
            super.onResult(result);
            LogUtils.i(this, "receive terminate interrupt, the error code is " + result);
            // The stop notice and the cancel run on a new thread in that order, so the app learns
            // the code before the cancel is sent.
            new Thread(new Runnable() {
                @Override
                public void run() {
                    parkingCallback.onParkInStop(result);
                    cancelParking();
                }
            }).start();
        }
    };

    // Snapshot of the handshake-relevant vehicle fields, serialized for logging
    public static class HandShakesStatus {

        public int apaActFuncInd;

        public int apaAuthStatus;

        public int apaStatus;

        public int bcmKeyStatus;

        public int vcuReadyStatus;
    }

}
