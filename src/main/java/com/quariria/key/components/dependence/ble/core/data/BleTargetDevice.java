/*
 * Drives one GATT connection through a fixed chain of steps: connect, request the MTU, discover
 * the configured service, find its write and notify characteristics, write the notification
 * descriptor, then mark ready. Each GATT callback posts its work to a main-looper handler, so
 * apart from connect and the UUID check in onCharacteristicChanged, state is read and changed on
 * that one thread. closed is set on any teardown and never cleared, so every later event for the
 * instance is dropped. Writes go one at a time: pendingWrite holds the single in-flight callback
 * until onCharacteristicWrite, a start failure or teardown completes it.
 */
package com.quariria.key.components.dependence.ble.core.data;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import com.quariria.key.components.dependence.ble.client.BleClient;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.core.device.BleDevice;
import com.quariria.key.components.dependence.ble.transfer.request.CertRequest;
import com.quariria.key.components.dependence.bluetooth.client.service.BleService;
import com.quariria.key.components.dependence.bluetooth.gatt.device.PeripheralDevice;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;

import java.util.UUID;

/**
 * One GATT connection to a vehicle. Connects, asks for the configured MTU, discovers the key
 * service, turns on notifications of the notify characteristic and then reports ready. It writes
 * one packet at a time to the write characteristic. Every GATT event is handled on the main
 * looper. The same object serves under each name the SDK code uses for the connected device.
 */
@SuppressLint("MissingPermission")
public final class BleTargetDevice extends BluetoothGattCallback
        implements PeripheralDevice, BleDevice, BleService, CertRequest,
        com.quariria.key.multi.business.core.BleService {
    /**
     * The standard Client Characteristic Configuration descriptor; writing the enable value to it
     * asks the peripheral to send notifications.
     */
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    /** Connection events of one device. */
    public interface Listener {
        void onReady(BleTargetDevice device);

        void onConnectFail(BleTargetDevice device, BleError error);

        void onDisconnected(BleTargetDevice device);

        void onNotify(BleTargetDevice device, byte[] value);
    }

    private final BluetoothDevice device;
    private final Listener listener;
    private final Handler handler = new Handler(Looper.getMainLooper());
    private BluetoothGatt gatt;
    private BluetoothGattCharacteristic writeCharacteristic;
    private BluetoothGattCharacteristic notifyCharacteristic;
    /**
     * 23 is the BLE default ATT MTU; it stays until a successful onMtuChanged replaces it.
     */
    private int mtu = 23;
    private boolean ready;
    private boolean closed;
    /**
     * Non-null from the moment a write is accepted until it completes; pendingData keeps the bytes
     * so success can report their length and contents.
     */
    private WriteCallback pendingWrite;
    private byte[] pendingData;

    public BleTargetDevice(BluetoothDevice device, Listener listener) {
        this.device = device;
        this.listener = listener;
    }

    @Override
    public String getAddress() {
        return device.getAddress();
    }

    public boolean isReady() {
        // closed is checked as well because fail sets closed without clearing ready.
        return ready && !closed;
    }

    public void connect(Context context) {
        LogUtils.i("BleTargetDevice", "connectGatt " + device.getAddress());
        try {
            // TRANSPORT_LE exists from API 23 and forces an LE link for dual-mode devices;
            // autoConnect false makes this a direct attempt.
            if (Build.VERSION.SDK_INT >= 23) {
                gatt = device.connectGatt(context, false, this, BluetoothDevice.TRANSPORT_LE);
            } else {
                gatt = device.connectGatt(context, false, this);
            }
        } catch (SecurityException e) {
            // Bluetooth connect permission not granted.
            LogUtils.e("BleTargetDevice", "connect refused: " + e);
            gatt = null;
        }
        if (gatt == null) {
            // On this path onConnectFail runs on the caller's thread, unlike the other reports,
            // which run on the main looper.
            fail(206);
        }
    }

    /** Closes the connection; onDisconnected follows when the device was ready. */
    public void disconnect() {
        // Posted so teardown runs after GATT events already queued; finish closes the gatt and
        // reports right away instead of waiting for a disconnect callback.
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (gatt == null || closed) {
                    return;
                }
                gatt.disconnect();
                finish();
            }
        });
    }

    private void finish() {
        // Captured before clearing so the listener learns which phase ended: a drop after ready is
        // onDisconnected, one during setup is onConnectFail with 206.
        boolean wasReady = ready;
        closed = true;
        ready = false;
        if (gatt != null) {
            gatt.close();
        }
        // A waiting writer gets 201 before the listener hears of the disconnect.
        failPendingWrite(BleError.of(201));
        if (wasReady) {
            listener.onDisconnected(this);
        } else {
            listener.onConnectFail(this, BleError.of(206));
        }
    }

    /**
     * Reports onConnectFail with the given code; unlike finish, it leaves ready and pendingWrite
     * as they are.
     */
    private void fail(int code) {
        closed = true;
        if (gatt != null) {
            gatt.close();
        }
        listener.onConnectFail(this, BleError.of(code));
    }

    @Override
    public void sendData(byte[] data, WriteCallback callback) {
        BleClient.getInstance().write(this, SDKConfigManager.getBleServiceUUID(),
                SDKConfigManager.getBleCharacteristicWriteUUID(), data, callback);
    }

    /** Writes one packet; BleClient checks the uuids. */
    public void write(final byte[] data, final WriteCallback callback) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Checked again on the main thread because the device may have closed between
                // BleClient's check and this task.
                if (!isReady() || writeCharacteristic == null) {
                    callback.onWriteFailure(BleError.of(201));
                    return;
                }
                // A second write while one is in flight is refused with 203, not queued; callers
                // must wait for the previous callback.
                if (pendingWrite != null) {
                    callback.onWriteFailure(BleError.of(203));
                    return;
                }
                pendingWrite = callback;
                pendingData = data;
                boolean started;
                // From API 33 the bytes are passed with the call and a status code says whether it
                // started; before that the value is set on the shared characteristic and a boolean
                // reports the start.
                if (Build.VERSION.SDK_INT >= 33) {
                    started = gatt.writeCharacteristic(writeCharacteristic, data,
                            BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT) == BluetoothGatt.GATT_SUCCESS;
                } else {
                    writeCharacteristic.setValue(data);
                    writeCharacteristic.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_DEFAULT);
                    started = gatt.writeCharacteristic(writeCharacteristic);
                }
                if (!started) {
                    // A write that could not start fails at once with 203 and frees the slot for
                    // the next write.
                    failPendingWrite(BleError.of(203));
                }
            }
        });
    }

    private void failPendingWrite(BleError error) {
        // The slot is cleared before the callback, so a callback that writes again at once is not
        // refused as busy.
        WriteCallback callback = pendingWrite;
        pendingWrite = null;
        pendingData = null;
        if (callback != null) {
            callback.onWriteFailure(error);
        }
    }

    @Override
    public void onConnectionStateChange(BluetoothGatt g, final int status, final int newState) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                LogUtils.i("BleTargetDevice", "connection state " + newState + " status " + status);
                // A connect with a failing status, and any disconnect, go to finish; only a
                // successful connect continues setup.
                if (newState == BluetoothProfile.STATE_CONNECTED && status == BluetoothGatt.GATT_SUCCESS) {
                    // If the MTU request cannot be sent, discovery starts here; otherwise
                    // onMtuChanged starts it.
                    if (!gatt.requestMtu(SDKConfigManager.getMTUSize())) {
                        gatt.discoverServices();
                    }
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED
                        || status != BluetoothGatt.GATT_SUCCESS) {
                    finish();
                }
            }
        });
    }

    @Override
    public void onMtuChanged(BluetoothGatt g, final int newMtu, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                // A failed negotiation keeps the previous mtu, and setup continues either way.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    mtu = newMtu;
                }
                LogUtils.i("BleTargetDevice", "mtu " + mtu);
                if (!gatt.discoverServices()) {
                    gatt.disconnect();
                    fail(206);
                }
            }
        });
    }

    @Override
    public void onServicesDiscovered(BluetoothGatt g, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (closed) {
                    return;
                }
                // A failed discovery leaves service null, so the characteristics stay null and the
                // 207 branch below is taken.
                BluetoothGattService service = status == BluetoothGatt.GATT_SUCCESS
                        ? gatt.getService(UUID.fromString(SDKConfigManager.getBleServiceUUID())) : null;
                if (service != null) {
                    writeCharacteristic = service.getCharacteristic(
                            UUID.fromString(SDKConfigManager.getBleCharacteristicWriteUUID()));
                    notifyCharacteristic = service.getCharacteristic(
                            UUID.fromString(SDKConfigManager.getBleCharacteristicNotifyUUID()));
                }
                // setCharacteristicNotification only enables delivery on the phone; the descriptor
                // write asks the peripheral to send.
                if (writeCharacteristic == null || notifyCharacteristic == null
                        || !gatt.setCharacteristicNotification(notifyCharacteristic, true)) {
                    gatt.disconnect();
                    fail(207);
                    return;
                }
                BluetoothGattDescriptor cccd = notifyCharacteristic.getDescriptor(CCCD);
                // With no configuration descriptor there is nothing to write, so setup ends here
                // as ready.
                if (cccd == null) {
                    onReady();
                    return;
                }
                boolean started;
                if (Build.VERSION.SDK_INT >= 33) {
                    started = gatt.writeDescriptor(cccd, BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE)
                            == BluetoothGatt.GATT_SUCCESS;
                } else {
                    cccd.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
                    started = gatt.writeDescriptor(cccd);
                }
                if (!started) {
                    gatt.disconnect();
                    fail(207);
                }
            }
        });
    }

    @Override
    public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // The ready check drops descriptor writes reported after setup has ended.
                if (closed || ready) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    onReady();
                } else {
                    gatt.disconnect();
                    fail(207);
                }
            }
        });
    }

    private void onReady() {
        ready = true;
        LogUtils.i("BleTargetDevice", "ready " + device.getAddress());
        listener.onReady(this);
    }

    @Override
    public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic,
                                      final int status) {
        handler.post(new Runnable() {
            @Override
            public void run() {
                // Read and cleared first so the callback can start the next write; a completion
                // with no pending write, already failed by teardown, is dropped.
                WriteCallback callback = pendingWrite;
                byte[] data = pendingData;
                pendingWrite = null;
                pendingData = null;
                if (callback == null) {
                    return;
                }
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // Each write is one whole packet, so success reports offset 0 and the full
                    // length; a 20-byte packet reports (0, 20, data).
                    callback.onWriteSuccess(0, data.length, data);
                } else {
                    // The raw GATT status becomes the error code, not an ErrorMessages code.
                    callback.onWriteFailure(new BleError(status, "GATT write status " + status));
                }
            }
        });
    }

    @Override
    @SuppressWarnings("deprecation")
    public void onCharacteristicChanged(BluetoothGatt g, BluetoothGattCharacteristic characteristic) {
        // Runs on the callback thread without posting; notifications from other characteristics
        // are ignored.
        if (notifyCharacteristic == null || !characteristic.getUuid().equals(notifyCharacteristic.getUuid())) {
            return;
        }
        // Read before posting so the posted task holds this notification's bytes.
        final byte[] value = characteristic.getValue();
        handler.post(new Runnable() {
            @Override
            public void run() {
                if (!closed && value != null) {
                    listener.onNotify(BleTargetDevice.this, value);
                }
            }
        });
    }
}
