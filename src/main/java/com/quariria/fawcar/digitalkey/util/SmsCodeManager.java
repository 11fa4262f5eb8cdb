/*
 * Enforces a 60-second cooldown for the SMS code button, timed from a send timestamp saved under
 * "sms_time" in SaverOps, so the countdown continues after the screen is rebuilt. saveSmsTime must
 * run when a code is sent. showTimer then ticks once per second on the main thread, disabling the
 * TextView and showing the seconds left, and re-enables it at the end. getDisposable lets the
 * caller cancel the countdown.
 */
package com.quariria.fawcar.digitalkey.util;

import android.widget.TextView;

import com.quariria.library.impl.BaseObserver;
import com.quariria.library.saver.SaverOps;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;

import java.util.concurrent.TimeUnit;

public class SmsCodeManager {

    private Disposable disposable;

    /**
     * Returns the seconds elapsed since the last send; if nothing was ever saved, the default 0
     * makes this the whole epoch time.
     */
    private long getRemindTime() {
        long smsTime = SaverOps.getInstance().getLong("sms_time", 0);
        return (System.currentTimeMillis() - smsTime) / 1000;
    }

    public Disposable getDisposable() {
        return disposable;
    }

    public boolean isShowRemindTime() {
        long smsTime = SaverOps.getInstance().getLong("sms_time", 0);
        // True for 0 to 60 elapsed seconds inclusive; before any send, the huge elapsed value
        // makes it false.
        return (System.currentTimeMillis() - smsTime) / 1000 <= 60;
    }

    public void saveSmsTime() {
        SaverOps.getInstance().applyLong("sms_time", System.currentTimeMillis());
    }

    public void showTimer(TextView sendSmsTxt) {
        if (isShowRemindTime()) {
            long remindTime = getRemindTime();
            // With 20 seconds elapsed, take(41) emits 0..40 right away and then once per second,
            // so the label shows "40S" down to "0S" before onComplete resets it; after 60 seconds
            // it shows only "0S".
            Observable.interval(0, 1, TimeUnit.SECONDS)
                    .take(61L - remindTime)
                    .subscribeOn(io.reactivex.schedulers.Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new BaseObserver<Long>() {
                        @Override
                        public void onComplete() {
                            super.onComplete();
                            sendSmsTxt.setEnabled(true);
                            sendSmsTxt.setText("获取验证码");
                        }

                        @Override
                        public void onSubscribe(Disposable d) {
                            super.onSubscribe(d);
                            // Keeps only the latest subscription; calling showTimer twice
                            // overwrites the earlier reference without disposing it.
                            disposable = d;
                        }

                        @Override
                        public void onNext(Long value) {
                            super.onNext(value);

                            // Goes from 60 minus the elapsed time down to 0 on the final tick.
                            long l = 60 - value - remindTime;

                            sendSmsTxt.setEnabled(false);
                            sendSmsTxt.setText(String.valueOf(l).concat("S"));
                        }
                    });
        }
    }
}
