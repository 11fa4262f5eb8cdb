/*
 * Stand-in for the vehicle's BLE key module as a GATT peripheral: it serves the key service
 * (write and notify characteristics, the UUIDs in SDKConfigManager), advertises under the
 * configured name prefix followed by the VIN, hands every written packet to a StandInVehicle and
 * notifies its answers back, one at a time. Run it on a second device, or drive its callbacks
 * directly under Robolectric. It decides nothing for the SDK.
 */
package com.quariria.stubs.vehicle;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattServer;
import android.bluetooth.BluetoothGattServerCallback;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.AdvertiseCallback;
import android.bluetooth.le.AdvertiseData;
import android.bluetooth.le.AdvertiseSettings;
import android.bluetooth.le.BluetoothLeAdvertiser;
import android.content.Context;
import android.os.Build;

import com.quariria.key.config.SDKConfigManager;

import java.util.ArrayDeque;
import java.util.List;
import java.util.UUID;

@SuppressLint("MissingPermission")
public class StandInVehicleGattServer extends BluetoothGattServerCallback {
    private static final UUID CCCD = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");

    private final StandInVehicle vehicle;
    private final ArrayDeque<byte[]> outgoing = new ArrayDeque<>();
    private BluetoothGattServer server;
    private BluetoothGattCharacteristic notifyCharacteristic;
    private BluetoothDevice central;
    private boolean notifying;
    private final AdvertiseCallback advertiseCallback = new AdvertiseCallback() {
    };

    public StandInVehicleGattServer(StandInVehicle vehicle) {
        this.vehicle = vehicle;
    }

    public StandInVehicle getVehicle() {
        return vehicle;
    }

    /** The key service with its write and notify characteristics. */
    public static BluetoothGattService buildService() {
        BluetoothGattService service = new BluetoothGattService(
                UUID.fromString(SDKConfigManager.getBleServiceUUID()), BluetoothGattService.SERVICE_TYPE_PRIMARY);
        BluetoothGattCharacteristic write = new BluetoothGattCharacteristic(
                UUID.fromString(SDKConfigManager.getBleCharacteristicWriteUUID()),
                BluetoothGattCharacteristic.PROPERTY_WRITE, BluetoothGattCharacteristic.PERMISSION_WRITE);
        BluetoothGattCharacteristic notify = new BluetoothGattCharacteristic(
                UUID.fromString(SDKConfigManager.getBleCharacteristicNotifyUUID()),
                BluetoothGattCharacteristic.PROPERTY_NOTIFY, BluetoothGattCharacteristic.PERMISSION_READ);
        notify.addDescriptor(new BluetoothGattDescriptor(CCCD,
                BluetoothGattDescriptor.PERMISSION_READ | BluetoothGattDescriptor.PERMISSION_WRITE));
        service.addCharacteristic(write);
        service.addCharacteristic(notify);
        return service;
    }

    /** Opens the GATT server and advertises as namePrefix + VIN. */
    public boolean start(Context context, String namePrefix) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        BluetoothAdapter adapter = manager == null ? null : manager.getAdapter();
        if (adapter == null || !adapter.isEnabled()) {
            return false;
        }
        server = manager.openGattServer(context, this);
        if (server == null) {
            return false;
        }
        BluetoothGattService service = buildService();
        notifyCharacteristic = service.getCharacteristic(UUID.fromString(SDKConfigManager.getBleCharacteristicNotifyUUID()));
        server.addService(service);
        adapter.setName(namePrefix + vehicle.getVin());
        BluetoothLeAdvertiser advertiser = adapter.getBluetoothLeAdvertiser();
        if (advertiser != null) {
            advertiser.startAdvertising(new AdvertiseSettings.Builder().setConnectable(true).build(),
                    new AdvertiseData.Builder().setIncludeDeviceName(true).build(), advertiseCallback);
        }
        return true;
    }

    public void stop(Context context) {
        BluetoothManager manager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        if (manager != null && manager.getAdapter() != null && manager.getAdapter().getBluetoothLeAdvertiser() != null) {
            manager.getAdapter().getBluetoothLeAdvertiser().stopAdvertising(advertiseCallback);
        }
        if (server != null) {
            server.close();
        }
    }

    /** Sends frames the vehicle makes unasked (status, parking) to the connected phone. */
    public synchronized void push(List<byte[]> frames) {
        outgoing.addAll(frames);
        sendNext();
    }

    private synchronized void sendNext() {
        if (notifying || central == null || server == null || outgoing.isEmpty()) {
            return;
        }
        byte[] value = outgoing.poll();
        notifying = true;
        if (Build.VERSION.SDK_INT >= 33) {
            server.notifyCharacteristicChanged(central, notifyCharacteristic, false, value);
        } else {
            notifyCharacteristic.setValue(value);
            server.notifyCharacteristicChanged(central, notifyCharacteristic, false);
        }
    }

    @Override
    public synchronized void onConnectionStateChange(BluetoothDevice device, int status, int newState) {
        if (newState == BluetoothProfile.STATE_CONNECTED) {
            central = device;
        } else if (device.equals(central)) {
            central = null;
            outgoing.clear();
            notifying = false;
        }
    }

    @Override
    public void onMtuChanged(BluetoothDevice device, int mtu) {
        vehicle.setMtu(mtu);
    }

    @Override
    public void onCharacteristicWriteRequest(BluetoothDevice device, int requestId,
                                             BluetoothGattCharacteristic characteristic, boolean preparedWrite,
                                             boolean responseNeeded, int offset, byte[] value) {
        if (responseNeeded) {
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
        push(vehicle.onWrite(value));
    }

    @Override
    public void onDescriptorWriteRequest(BluetoothDevice device, int requestId, BluetoothGattDescriptor descriptor,
                                         boolean preparedWrite, boolean responseNeeded, int offset, byte[] value) {
        if (responseNeeded) {
            server.sendResponse(device, requestId, BluetoothGatt.GATT_SUCCESS, offset, value);
        }
    }

    @Override
    public void onNotificationSent(BluetoothDevice device, int status) {
        synchronized (this) {
            notifying = false;
        }
        sendNext();
    }
}
