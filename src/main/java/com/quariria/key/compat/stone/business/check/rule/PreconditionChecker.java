/*
 * Builder of a list of precondition checks: each checkX call appends one code, and check(Context)
 * walks the list in that order and returns the first failure as a QuaririaException. The list is
 * never cleared, so a checker can be checked repeatedly and re-runs every entry each time.
 */
package com.quariria.key.compat.stone.business.check.rule;

import android.bluetooth.BluetoothAdapter;
import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.business.InitBusiness;
import com.quariria.key.compat.stone.permission.PermissionNames;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.helper.DKTAHelper;
import com.quariria.key.tools.BleTool;
import com.quariria.key.tools.NetTool;
import com.quariria.key.tools.PermissionsChecker;

/**
 * The checks asked for, run in the order they were asked; the first failure wins: VIN (3000),
 * network (4000), OS version (6001), Bluetooth on (4001), SDK initialised (1010) and secure key
 * support (6002), location permission (1011).
 */
public class PreconditionChecker {

    /**
     * These codes only tag list entries; their values set no order, since check runs entries in
     * insertion order.
     */
    private static final int VIN = 1;
    private static final int NETWORK = 2;
    private static final int VERSION = 3;
    private static final int BLUETOOTH = 4;
    private static final int DIGITAL_KEY = 5;
    private static final int PERMISSION = 6;

    /**
     * Duplicates are kept and run again; an empty list makes check return null.
     */
    private final java.util.List<Integer> checks = new java.util.ArrayList<>();
    /**
     * Only checkVin sets this; calling it twice keeps the last value, and both VIN entries then
     * test that value.
     */
    private String vin;

    public PreconditionChecker checkVin(String vin) {
        this.vin = vin;
        checks.add(VIN);
        return this;
    }

    public PreconditionChecker checkNetwork() {
        checks.add(NETWORK);
        return this;
    }

    public PreconditionChecker checkVersion() {
        checks.add(VERSION);
        return this;
    }

    public PreconditionChecker checkBluetooth() {
        checks.add(BLUETOOTH);
        return this;
    }

    public PreconditionChecker checkDigitalKey() {
        checks.add(DIGITAL_KEY);
        return this;
    }

    public PreconditionChecker checkPermission() {
        checks.add(PERMISSION);
        return this;
    }

    /** The first failing check's error, or null when all pass. */
    public QuaririaException check(Context context) {
        for (int check : checks) {
            switch (check) {
                case VIN:
                    if (TextUtils.isEmpty(vin)) {
                        return new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input \"vin\"");
                    }
                    break;
                case NETWORK:
                    if (!NetTool.isNetOK(context)) {
                        return new QuaririaException(QuaririaErrorCode.NETWORK_ERROR);
                    }
                    break;
                case VERSION:
                    if (!BleTool.isBleSDKSupport()) {
                        return new QuaririaException(QuaririaErrorCode.OS_NOT_SUPPORTED);
                    }
                    break;
                case BLUETOOTH:
                    // getDefaultAdapter returns null on a device without Bluetooth, which is
                    // reported as Bluetooth off, not as unsupported.
                    BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
                    if (adapter == null || !adapter.isEnabled()) {
                        return new QuaririaException(QuaririaErrorCode.BLUETOOTH_OFF, "蓝牙未开启");
                    }
                    break;
                case DIGITAL_KEY:
                    // Initialisation is tested before device support, so an uninitialised SDK
                    // yields 1010 even on a device that lacks secure key support.
                    if (!InitBusiness.isSdkReady()) {
                        return new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED);
                    }
                    // A null context fails this check as an unsupported device instead of
                    // throwing.
                    if (context == null || !DKTAHelper.isSdkSupported(context)) {
                        return new QuaririaException(QuaririaErrorCode.DEVICE_NOT_SUPPORTED, "当前设备不支持数字钥匙");
                    }
                    break;
                case PERMISSION:
                    // As above, a null context counts as missing location permission.
                    if (context == null || new PermissionsChecker(context)
                            .lacksPermissions(PermissionNames.locationPermissions)) {
                        return new QuaririaException(QuaririaErrorCode.LACK_PERMISSION_LOCATION, "缺少定位权限");
                    }
                    break;
                // Unreachable through the builder methods, which add only the six known codes.
                default:
                    break;
            }
        }
        return null;
    }
}
