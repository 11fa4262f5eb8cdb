/*
 * Scans for one vehicle peripheral and checks writes before passing them to it. scan starts a
 * low-latency LE scan with no filters and moves every scan callback, and a 20 s timeout, onto the
 * main looper. A one-element done flag shared by those tasks lets only the first of match, scan
 * failure or timeout reach the listener, so it is called exactly once. matches decides whether a
 * scan result is the vehicle, and contains does the ASCII substring test on advertised data. write
 * only checks that the target is a ready BleTargetDevice and that the uuids equal the configured
 * ones, then hands the packet to that device.
 */
package com.quariria.key.components.dependence.ble.client;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.bluetooth.le.BluetoothLeScanner;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanRecord;
import android.bluetooth.le.ScanResult;
import android.bluetooth.le.ScanSettings;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.util.SparseArray;

import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.device.BleTarget;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.core.data.BleTargetDevice;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

import java.nio.charset.Charset;
import java.util.Locale;
import java.util.Map;

/**
 * The SDK's entry to Android's Bluetooth LE API: finds a vehicle by scanning and opens its GATT
 * connection (BleTargetDevice), and writes packets to a connected vehicle.
 *
 * <p>A scan result is the vehicle when its advertised name starts with the configured name
 * prefix and, if a BLE id was given, the id equals the device address, or the advertised name
 * is the prefix followed by the id, or the id's ASCII bytes appear in the advertised
 * manufacturer or service data.
 */
@SuppressLint("MissingPermission")
public final class BleClient {
    /**
     * Eagerly built shared instance; per-scan state lives in locals of scan, so concurrent scans
     * do not share a flag.
     */
    private static final BleClient INSTANCE = new BleClient();
    /**
     * Milliseconds for postDelayed: a scan that matches nothing within 20 s ends with code 205.
     */
    private static final long SCAN_TIMEOUT = 20000;

    /** Result of findAndConnect. */
    public interface ScanListener {
        void onFound(BluetoothDevice device);

        void onNotFound(BleError error);
    }

    /**
     * Every scan callback and the timeout run on the main thread through this handler, so the done
     * flag is read and written by one thread and listeners run there.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    private BleClient() {
    }

    public static BleClient getInstance() {
        return INSTANCE;
    }

    /**
     * Writes one packet. The target must be a connected BleTargetDevice and the uuids those of
     * its key service and write characteristic.
     */
    public void write(BleTarget target, String serviceUuid, String characteristicUuid, byte[] data,
                      WriteCallback callback) {
        // These failures are reported synchronously on the caller's thread; an accepted write is
        // reported later from the device's main-looper handler.
        if (!(target instanceof BleTargetDevice) || !((BleTargetDevice) target).isReady()) {
            callback.onWriteFailure(BleError.of(201));
            return;
        }
        // The configured value is the receiver and equalsIgnoreCase(null) is false, so a null uuid
        // argument is reported as 207 instead of throwing.
        if (!SDKConfigManager.getBleServiceUUID().equalsIgnoreCase(serviceUuid)
                || !SDKConfigManager.getBleCharacteristicWriteUUID().equalsIgnoreCase(characteristicUuid)) {
            callback.onWriteFailure(BleError.of(207));
            return;
        }
        ((BleTargetDevice) target).write(data, callback);
    }

    /**
     * Null when the system has no Bluetooth service; callers treat that like Bluetooth being off.
     */
    private static BluetoothAdapter adapter(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        return manager == null ? null : manager.getAdapter();
    }

    public static boolean isBluetoothOn(Context context) {
        BluetoothAdapter adapter = adapter(context);
        return adapter != null && adapter.isEnabled();
    }

    /**
     * Scans for the vehicle (see the class comment) for up to 20 seconds. The listener is called
     * once, on the main thread.
     */
    public void scan(Context context, final String namePrefix, final String bleId, final ScanListener listener) {
        BluetoothAdapter adapter = adapter(context);
        // The scanner is requested only from an enabled adapter; no adapter, Bluetooth off and a
        // null scanner all end in the same 204 report.
        final BluetoothLeScanner scanner = adapter == null || !adapter.isEnabled() ? null : adapter.getBluetoothLeScanner();
        if (scanner == null) {
            listener.onNotFound(BleError.of(204));
            return;
        }
        // An array so the anonymous callbacks and the timeout task can share one mutable flag;
        // whichever outcome sets it first turns the others into no-ops.
        final boolean[] done = new boolean[1];
        final ScanCallback callback = new ScanCallback() {
            @Override
            public void onScanResult(int callbackType, final ScanResult result) {
                // Matching is posted so it runs on the same thread as the timeout and cannot race
                // with it over the flag.
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // Results queued before stopScan took effect still run; the flag drops
                        // them after the first match.
                        if (done[0] || !matches(result, namePrefix, bleId)) {
                            return;
                        }
                        done[0] = true;
                        // Inside this Runnable, this is the Runnable, so self() supplies the
                        // ScanCallback that was passed to startScan.
                        scanner.stopScan(self());
                        LogUtils.i("BleClient", "found vehicle " + result.getDevice().getAddress());
                        listener.onFound(result.getDevice());
                    }
                });
            }

            @Override
            public void onScanFailed(final int errorCode) {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        if (done[0]) {
                            return;
                        }
                        done[0] = true;
                        // The platform's scan error code becomes the BleError code directly, with
                        // its own text instead of an ErrorMessages text; the pending timeout later
                        // finds done set and does nothing.
                        listener.onNotFound(new BleError(errorCode, "scan failed " + errorCode));
                    }
                });
            }

            private ScanCallback self() {
                return this;
            }
        };
        ScanSettings settings = new ScanSettings.Builder()
                .setScanMode(ScanSettings.SCAN_MODE_LOW_LATENCY).build();
        try {
            // Null filters deliver every advertisement to onScanResult; selection happens only in
            // matches.
            scanner.startScan(null, settings, callback);
        } catch (SecurityException e) {
            // Bluetooth scan permission not granted.
            LogUtils.e("BleClient", "scan refused: " + e);
            // No timeout is posted on this path, so this is the listener's only call.
            listener.onNotFound(BleError.of(204));
            return;
        }
        // Posted only after startScan succeeded; if nothing ended the scan first, it stops the
        // scan and reports 205.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                if (done[0]) {
                    return;
                }
                done[0] = true;
                scanner.stopScan(callback);
                listener.onNotFound(BleError.of(205));
            }
        }, SCAN_TIMEOUT);
    }

    /**
     * Example: prefix "CAR", id "A1B2" and advertised name "CAR_X": the prefix test passes but the
     * name is not "CARA1B2", so the uppercased id is then searched for in manufacturer data and
     * service data bytes.
     */
    static boolean matches(ScanResult result, String namePrefix, String bleId) {
        ScanRecord record = result.getScanRecord();
        // The name from the advertisement wins; the device's cached name is the fallback when the
        // record has none.
        String name = record != null && record.getDeviceName() != null
                ? record.getDeviceName() : result.getDevice().getName();
        // A null or empty prefix accepts any name, but a device with no name is rejected.
        if (name == null || (!TextUtils.isEmpty(namePrefix) && !name.startsWith(namePrefix))) {
            return false;
        }
        // With no id, the first named device that passes the prefix test is the vehicle.
        if (TextUtils.isEmpty(bleId)) {
            return true;
        }
        // The address comparison ignores case; the prefix-plus-id name comparison is exact and
        // case-sensitive.
        if (bleId.equalsIgnoreCase(result.getDevice().getAddress())
                || name.equals((namePrefix == null ? "" : namePrefix) + bleId)) {
            return true;
        }
        if (record == null) {
            return false;
        }
        // Both the id and the data are uppercased with Locale.ROOT, so the data search ignores
        // case the same way on every device locale.
        String id = bleId.toUpperCase(Locale.ROOT);
        SparseArray<byte[]> manufacturer = record.getManufacturerSpecificData();
        // The null check is in the loop condition, so a record without manufacturer data skips the
        // loop.
        for (int i = 0; manufacturer != null && i < manufacturer.size(); i++) {
            if (contains(manufacturer.valueAt(i), id)) {
                return true;
            }
        }
        Map<android.os.ParcelUuid, byte[]> serviceData = record.getServiceData();
        if (serviceData != null) {
            for (byte[] data : serviceData.values()) {
                if (contains(data, id)) {
                    return true;
                }
            }
        }
        return false;
    }

    private static boolean contains(byte[] data, String id) {
        // Bytes are decoded as US-ASCII, so the id must appear as contiguous ASCII characters in a
        // single data block.
        return data != null && new String(data, Charset.forName("US-ASCII")).toUpperCase(Locale.ROOT).contains(id);
    }
}
