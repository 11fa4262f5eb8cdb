package com.quariria.key.compat.stone.business.env.check;

import android.content.Context;
import android.content.pm.PackageManager;

import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

/**
 * Whether the phone can run the SDK at all: it needs Bluetooth Low Energy (6002 otherwise).
 */
public class CompatibilityCheck {

    public Checker getChecker() {
        return new Checker();
    }

    public static class Checker {
        /** 6002 when the phone has no BLE, else null. */
        public QuaririaException check(Context context) {
            if (context == null) {
                return new QuaririaException(QuaririaErrorCode.CONTEXT_NULL);
            }
            if (!context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE)) {
                return new QuaririaException(QuaririaErrorCode.DEVICE_NOT_SUPPORTED, "当前设备不支持蓝牙低功耗");
            }
            return null;
        }
    }
}
