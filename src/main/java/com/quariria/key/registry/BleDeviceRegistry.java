package com.quariria.key.registry;

import android.os.Handler;
import android.os.Looper;

import com.quariria.key.ble.send.BleDataSender;

import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.FutureTask;

/**
 * The BleDataSender of each vehicle, by VIN, made on first use. A sender's resend timer runs on
 * the looper of the thread that makes it, so a sender asked for on a thread without a looper is
 * made on the main thread.
 */
public class BleDeviceRegistry {
    private static final ConcurrentHashMap<String, BleDataSender> SENDERS = new ConcurrentHashMap<>();
    private static final BleDeviceRegistry INSTANCE = new BleDeviceRegistry();

    protected BleDeviceRegistry() {
    }

    public static BleDeviceRegistry getInstance() {
        return INSTANCE;
    }

    public static BleDeviceRegistry getSenders() {
        return INSTANCE;
    }

    public BleDataSender get(String vin) {
        BleDataSender sender = SENDERS.get(vin);
        if (sender == null) {
            SENDERS.putIfAbsent(vin, create());
            sender = SENDERS.get(vin);
        }
        return sender;
    }

    private static BleDataSender create() {
        if (Looper.myLooper() != null) {
            return new BleDataSender();
        }
        FutureTask<BleDataSender> task = new FutureTask<>(new java.util.concurrent.Callable<BleDataSender>() {
            @Override
            public BleDataSender call() {
                return new BleDataSender();
            }
        });
        new Handler(Looper.getMainLooper()).post(task);
        try {
            return task.get();
        } catch (Exception e) {
            throw new IllegalStateException("BleDataSender could not be made on the main thread", e);
        }
    }
}
