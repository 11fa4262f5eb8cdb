/*
 * Triggers a one-shot vibration of the given duration in milliseconds, and does nothing when the
 * device has no vibrator service.
 */
package com.quariria.base.tool;

import android.content.Context;
import android.os.Build;
import android.os.VibrationEffect;
import android.os.Vibrator;

/**
 * @:classDescription 硬件操作(震动)
 */
public class THardware {

    public static void doLightVibrator(Context context, long time, int amplitude) {
        Vibrator vibrator = (Vibrator) context.getSystemService(Context.VIBRATOR_SERVICE);
        if (null == vibrator) {
            return;
        }
        try {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                // From API 26 the amplitude must be 1–255 or VibrationEffect.DEFAULT_AMPLITUDE, or
                // createOneShot throws and the catch swallows it; older devices ignore amplitude.
                vibrator.vibrate(VibrationEffect.createOneShot(time, amplitude));
            } else {
                vibrator.vibrate(time);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

}
