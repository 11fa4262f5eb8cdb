/*
 * Runs one parking-out session on the int state: INIT, STARTED once the park-out command is
 * written, GUIDANCE once a frame shows apaStatus 3, then COMPLETE on a non-zero quit indication or
 * STOP on a cancel or failure. onReceiveStatus drives it from each status frame, checking power
 * and APA status, then the recover and driver-request interrupts, then the quit indication. Cancel
 * and completion reset 8 s later, while a failed start resets at once.
 */
package com.quariria.key.park.internal.rpa.parkout;

import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.interrupt.RecoveryInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.TerminateInterrupt;
import com.quariria.key.park.internal.rpa.interrupt.callback.InterruptCallback;
import com.quariria.key.park.internal.rpa.sender.RpaDataSender;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatus;
import com.quariria.key.park.internal.rpa.status.RpaVehicleStatusParser;
import com.quariria.key.tools.MainHandler;

/**
 * A parking-out session: sends the park-out command with the chosen direction, follows the
 * vehicle's status frames through guidance to the quit indication, and passes press and release
 * on while parking. Power off, a driver request or a timeout stop it; a stop or the end resets
 * it 8 seconds later.
 */
public class RpaParkingOut extends RpaParkingBase {
    /** Events of a parking-out session, handed up to RpaBusiness. */
    public interface Callback {
        void onParkOutResult(int code, QuaririaVehicleCommandResponse response);

        void onParkOutComplete();

        void onParkOutStop(int code);

        void onParkOutReset();

        void onPause(int code);

        void onResume();
    }

    /**
     * Ordered: cancelParking treats COMPLETE and above as finished.
     */
    private static final int INIT = 0;
    private static final int STARTED = 1;
    private static final int GUIDANCE = 2;
    private static final int COMPLETE = 3;
    private static final int STOP = 4;

    private final Callback callback;
    private final RpaDataSender rpaDataSender;
    private final RecoveryInterrupt recoveryInterrupt = new RecoveryInterrupt();
    private final TerminateInterrupt terminateInterrupt = new TerminateInterrupt();
    /**
     * Written by the write callback of startParkOut as well as by the status path.
     */
    private volatile int state = INIT;
    private volatile int direction;

    public RpaParkingOut(String vin, Callback callback) {
        this.callback = callback;
        this.rpaDataSender = new RpaDataSender(vin);
        this.parkConfig = new QuaririaParkConfig();
    }

    /**
     * vin is only logged; the command goes to the constructor's VIN. A failed write reports 10022.
     */
    public void startParkOut(String vin) {
        LogUtils.i(this, "start park out " + vin + ", direction " + direction);
        rpaDataSender.startParkOut(direction, new RpaDataSender.SendResult() {
            @Override
            public void onResult(boolean written) {
                if (written) {
                    state = STARTED;
                    callback.onParkOutResult(0, new QuaririaVehicleCommandResponse());
                } else {
                    state = STOP;
                    callback.onParkOutResult(10022, new QuaririaVehicleCommandResponse());
                    onProcessParkReset();
                }
            }
        });
    }

    public void setParkOutDirection(int direction) {
        this.direction = direction;
        // Only a STARTED session resends, without a result callback; otherwise the direction waits
        // for the next startParkOut.
        if (state == STARTED) {
            rpaDataSender.startParkOut(direction, null);
        }
    }

    @Override
    public void onReceiveStatus(byte[] bytes) {
        RpaVehicleStatus status = RpaVehicleStatusParser.getVehicleStatus(bytes);
        // Restarted on each frame in any state, so 10019 fires only after 10 s without a frame.
        startHeartTimeOut();
        // This class only ever sets the heartbeat flag to true, while pressType follows each
        // frame.
        if (status.shortPressSupport == 1) {
            rpaDataSender.setNeedSendBeatHeart(true);
        }
        getConfig().setPressType(status.shortPressSupport);
        if (state != STARTED && state != GUIDANCE) {
            return;
        }
        // Key off or APA status 0 or 5 stops with 10006, and the state becomes STOP.
        if (status.bcmKeyStatus == 0 || status.apaStatus == 0 || status.apaStatus == 5) {
            onProcessParkingStop(10006);
            return;
        }
        if (state == STARTED && status.apaStatus == 3) {
            state = GUIDANCE;
            startGuidanceTimeOut();
        }
        if (state != GUIDANCE) {
            return;
        }
        recoveryInterrupt.check(status, new InterruptCallback() {
            @Override
            public void onResult(int result) {
                if (result == 0) {
                    callback.onResume();
                } else {
                    callback.onPause(result);
                }
            }
        });
        // A new non-zero driver request, such as 2, stops with 10042; the state is then STOP, so
        // the test below skips completion on that frame.
        terminateInterrupt.check(status, new InterruptCallback() {
            @Override
            public void onResult(int result) {
                onProcessParkingStop(result);
            }
        });
        if (state == GUIDANCE && status.apaQuitInd != 0) {
            state = COMPLETE;
            removeGuidanceTimeOut();
            callback.onParkOutComplete();
            rpaDataSender.completeParking();
            resetLater();
        }
    }

    @Override
    public void cancelParking() {
        // A stop after COMPLETE or STOP sends no second cancel, though its code was already
        // reported.
        if (state >= COMPLETE) {
            LogUtils.e(this, "current state can not cancel");
            return;
        }
        state = STOP;
        rpaDataSender.cancelParking();
        resetLater();
    }

    private void resetLater() {
        // A new Runnable each time, so onProcessParkReset cannot remove it; after 8000 ms the
        // timers are cleared and onParkOutReset is heard.
        MainHandler.getInstance().postDelayed(new Runnable() {
            @Override
            public void run() {
                onProcessParkReset();
            }
        }, 8000L);
    }

    @Override
    public void setEffectivelyTouching(boolean isTouching) {
        // A press sends start and, if wanted, starts the heartbeat; a release pauses and stops it.
        // Ignored outside STARTED and GUIDANCE.
        if (state != STARTED && state != GUIDANCE) {
            return;
        }
        if (isTouching) {
            rpaDataSender.startParking();
        } else {
            rpaDataSender.pauseParking();
        }
    }

    @Override
    protected void onProcessParkingStop(int code) {
        callback.onParkOutStop(code);
        cancelParking();
    }

    @Override
    protected void onProcessParkReset() {
        super.onProcessParkReset();
        callback.onParkOutReset();
    }
}
