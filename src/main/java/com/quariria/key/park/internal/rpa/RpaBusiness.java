/*
 * Manages parking for one vehicle: it holds at most one active parking process (park-in or
 * park-out), feeds vehicle status and challenge data into it, and turns the lifecycle hooks
 * inherited from RpaBase into QuaririaParkListener calls posted through MainHandler. A park-in
 * process is created lazily by the first valid status report; a park-out process is created only
 * by startParkOut. onParkingReset and reset clear the process so that a new one can begin.
 * cancelParking, enableParkingIn, setParkOutDirection and startParkOut do their work on new
 * threads.
 */
package com.quariria.key.park.internal.rpa;

import com.quariria.key.ble.bean.recv.BleVehicleParkInfoResponse;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.internal.rpa.base.RpaBase;
import com.quariria.key.park.internal.rpa.base.RpaParkingBase;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkException;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.internal.rpa.challenge.RpaChallengeAnswer;
import com.quariria.key.park.internal.rpa.config.QuaririaParkConfig;
import com.quariria.key.park.internal.rpa.parkin.RpaParkingIn;
import com.quariria.key.park.internal.rpa.parkout.RpaParkingOut;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;
import com.quariria.key.tools.MainHandler;

import java.util.ArrayList;
import java.util.List;

/**
 * @Description: RPA业务
 */
public class RpaBusiness extends RpaBase {
    /**
     * Created once in the constructor for this VIN and reused for every challenge message.
     */
    private final RpaChallengeAnswer rpaChallengeAnswer;
    /**
     * Null means no parking process is active; startParkOut refuses to start while this is set.
     */
    private RpaParkingBase rpaParking;
    private final String vin;
    /**
     * Created on demand by getParkingListener when none has been set.
     */
    private QuaririaParkListener parkingListener;

    public RpaBusiness(String vin) {
        this.vin = vin;
        rpaChallengeAnswer = new RpaChallengeAnswer(vin);
    }

    /**
     * When no process exists, a status report starts park-in; when park-out is active, that
     * process receives the status instead.
     */
    private RpaParkingBase getRpaParking() {
        if (rpaParking == null) {
            LogUtils.i(this, "enter rpa parking in");
            rpaParking = new RpaParkingIn(vin, parkingInCallback);
        }
        return rpaParking;
    }

    private void runOnUiThread(Runnable runnable) {
        MainHandler.getInstance().post(runnable);
    }

    /**
     * rpaParking is read when the thread runs, so if it has been cleared by then nothing is
     * cancelled.
     */
    @Override
    public void cancelParking() {
        super.cancelParking();
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (null != rpaParking) {
                    rpaParking.cancelParking();
                }
            }
        }).start();
    }

    /**
     * Does nothing unless the current process is park-in.
     */
    public void enableParkingIn() {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (rpaParking instanceof RpaParkingIn) {
                    ((RpaParkingIn) rpaParking).enableParkingIn();
                }
            }
        }).start();
    }

    public QuaririaParkListener getParkingListener() {
        if (parkingListener == null) {
            parkingListener = new QuaririaParkListener();
        }
        return parkingListener;
    }

    /**
     * Any nonzero code is reported as status 1, for example resultCode 5 gives 1; the list always
     * holds one converted exception, even for code 0.
     */
    @Override
    protected void onParkingCheckResult(final int resultCode) {
        super.onParkingCheckResult(resultCode);
        LogUtils.i(this, "enter parking check result, the result code is " + resultCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> exceptions = new ArrayList<>();
                exceptions.add(QuaririaParkException.toQuaririaException(resultCode));
                getParkingListener().onParkSelfCheckResult(resultCode == 0 ? 0 : 1, exceptions);
            }
        });
    }

    @Override
    protected void onParkingInComplete() {
        super.onParkingInComplete();
        LogUtils.i(this, "enter parking in complete");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkInComplete();
            }
        });
    }

    @Override
    protected void onParkingInCompleteWithWarning(final List<QuaririaParkInWarning> warnings) {
        super.onParkingInCompleteWithWarning(warnings);
        LogUtils.i(this, "enter parking in complete warning");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkInCompleteWarning(warnings);
            }
        });
    }

    @Override
    protected void onParkingOutComplete() {
        super.onParkingOutComplete();
        LogUtils.i(this, "enter parking out complete");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkOutComplete();
            }
        });

    }

    /**
     * Success is reported only for resultCode 0; the response is forwarded unchanged.
     */
    @Override
    protected void onParkingOutResult(final int resultCode, final QuaririaVehicleCommandResponse response) {
        super.onParkingOutResult(resultCode, response);
        LogUtils.i(this, "enter parking out result, the result code is " + resultCode);

        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> exceptions = new ArrayList<>();
                exceptions.add(QuaririaParkException.toQuaririaException(resultCode));
                getParkingListener().onStartParkOutResult(resultCode == 0, exceptions, response);
            }
        });

    }

    @Override
    protected void onParkingPause(final int resultCode) {
        super.onParkingPause(resultCode);
        LogUtils.i(this, "enter parking pause, the result code is " + resultCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> exceptions = new ArrayList<>();
                exceptions.add(QuaririaParkException.toQuaririaException(resultCode));
                getParkingListener().onParkPause(exceptions);
            }
        });
    }

    /**
     * Clears the process synchronously and notifies no listener, so the next status report or
     * startParkOut creates a fresh process.
     */
    @Override
    protected void onParkingReset() {
        super.onParkingReset();
        LogUtils.i(this, "enter parking rest, the rpa parking is finish");
        rpaParking = null;
    }

    @Override
    protected void onParkingResume() {
        super.onParkingResume();
        LogUtils.i(this, "enter parking resume");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onParkResume();
            }
        });
    }

    @Override
    protected void onParkingStop(final int resultCode) {
        super.onParkingStop(resultCode);
        LogUtils.i(this, "enter on parking stop, the result code is " + resultCode);
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                List<QuaririaException> exceptions = new ArrayList<>();
                exceptions.add(QuaririaParkException.toQuaririaException(resultCode));
                getParkingListener().onParkStop(exceptions);
            }
        });
    }

    @Override
    protected void onReceiveParkingIn() {
        super.onReceiveParkingIn();
        LogUtils.i(this, "enter receive parking in ");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onReceiveParkIn();
            }
        });
    }

    /**
     * Delegated regardless of whether a parking process is active.
     */
    public void onReceiveVehicleChallengeInfo(int flag, int operation, byte[] payload) {
        rpaChallengeAnswer.answer(flag, operation, payload);
    }

    /**
     * Status data shorter than 12 bytes, or null, is only logged, so it neither creates a park-in
     * process nor reaches an active one.
     */
    public void onReceiveVehicleInfo(BleVehicleParkInfoResponse response, String vin) {
        if (response.getData() != null && response.getData().length >= 12) {
            getRpaParking().onReceiveStatus(response.getData());
        } else {
            LogUtils.i(this, "车端泊车数据格式不正确");
        }
    }

    @Override
    protected void onRevokeParkingIn() {
        super.onRevokeParkingIn();
        LogUtils.i(this, "enter parking in revoke");
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                getParkingListener().onRevokeParkIn();
            }
        });
    }

    /**
     * Without an active process a disconnect is ignored; otherwise a stop with code 10072 is
     * posted, and the process is cancelled on the calling thread, usually before the posted stop
     * callback runs.
     */
    public void onVehicleDisConnected() {
        if (rpaParking != null) {
            LogUtils.i(this, "receive disconnect when rpa");
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    List<QuaririaException> exceptions = new ArrayList<>(1);
                    exceptions.add(QuaririaParkException.toQuaririaException(10072));
                    getParkingListener().onParkStop(exceptions);
                }
            });

            rpaParking.cancelParking();
        }
    }

    /**
     * Returns null when no parking process is active.
     */
    public QuaririaParkConfig queryVehicleConfig() {
        return rpaParking != null ? rpaParking.getConfig() : null;
    }

    /**
     * Unlike cancelParking, this drops the process without cancelling it or notifying the
     * listener.
     */
    public void reset() {
        rpaParking = null;
    }

    /**
     * Ignored when no parking process is active.
     */
    public void setEffectivelyTouching(boolean doubleTouchResult) {
        if (rpaParking != null) {
            rpaParking.setEffectivelyTouching(doubleTouchResult);
        }
    }

    public void setParkListener(QuaririaParkListener listener) {
        this.parkingListener = listener;
    }

    /**
     * Applied only when the current process is park-out; otherwise the direction is dropped.
     */
    public void setParkOutDirection(final int direction) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                if (rpaParking instanceof RpaParkingOut) {
                    ((RpaParkingOut) rpaParking).setParkOutDirection(direction);
                }
            }
        }).start();
    }

    /**
     * With a process already active, failure code 10071 is reported synchronously on the caller's
     * thread with an empty response, and nothing is started; otherwise the park-out process is
     * created here and started on a new thread.
     */
    public void startParkOut() {
        if (rpaParking != null) {
            LogUtils.i(this, "now have parking business");
            List<QuaririaException> exceptions = new ArrayList<>(1);
            exceptions.add(QuaririaParkException.toQuaririaException(10071));
            getParkingListener().onStartParkOutResult(false, exceptions, new QuaririaVehicleCommandResponse());
            return;
        }
        LogUtils.i(this, "enter rpa parking out");
        rpaParking = new RpaParkingOut(vin, parkingOutCallback);
        new Thread(new Runnable() {
            @Override
            public void run() {
                ((RpaParkingOut) rpaParking).startParkOut(vin);
            }
        }).start();
    }


}
