/*
 * Removes the bond with a paired Bluetooth device found by MAC address, then turns the adapter off
 * and back on before reporting success. The single shared instance keeps the caller's callback and
 * a weak reference to the context. Its handler runs the timed steps: message 288 re-enables the
 * adapter and message 289 calls onSuccess. Each accepted clearPairing call overwrites the stored
 * callback and context, so a call still waiting on its timers reports to the newest callback. A
 * failed removeBond is only logged, and the sequence still ends in onSuccess.
 */
package com.quariria.key.business;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.compat.stone.business.check.validator.StoneChecker;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;

import java.lang.ref.WeakReference;
import java.lang.reflect.Method;
import java.util.Set;

public class BluetoothUnpairer {

    /**
     * Created eagerly, and the constructor is private, so getInstance is the only way to get it.
     */
    private static BluetoothUnpairer instance = new BluetoothUnpairer();
    /**
     * Built without an explicit Looper, so it uses the looper of the thread that first loads this
     * class; that thread must have a looper or construction throws.
     */
    private Handler handler;
    private QuaririaCallback callback;
    /**
     * Starts out pointing at null, so getBluetoothAdapter returns null until clearPairing stores a
     * context; being weak, it does not keep that context alive.
     */
    private WeakReference<Context> contextRef = new WeakReference<>(null);

    private BluetoothUnpairer() {
        handler = new Handler(new Handler.Callback() {
            @Override
            public boolean handleMessage(Message msg) {
                // clearPairing posts 288 two seconds after disabling the adapter, and 289 follows
                // two seconds later, so onSuccess arrives about four seconds after the call.
                if (msg.what == 288) {
                    if (getBluetoothAdapter() != null) {
                        // The adapter is looked up again here; if the context has been collected
                        // since, enable is skipped but 289 is still sent.
                        getBluetoothAdapter().enable();
                    }
                    Handler handler = BluetoothUnpairer.this.handler;
                    handler.sendEmptyMessageDelayed(289, 2000);
                    return true;
                } else if (msg.what == 289) {
                    if (BluetoothUnpairer.this.callback != null) {
                        BluetoothUnpairer.this.callback.onSuccess();
                    }
                    return true;
                }
                // Any other message code is left to the handler's default handling.
                return false;
            }
        });
    }

    public static BluetoothUnpairer getInstance() {
        return instance;
    }

    /**
     * Returns null when the stored context is gone or the system returns no BluetoothManager.
     */
    private BluetoothAdapter getBluetoothAdapter() {
        if (contextRef.get() == null) {
            return null;
        }
        BluetoothAdapter bluetoothAdapter = null;
        BluetoothManager bluetoothManager = (BluetoothManager) contextRef.get().getSystemService(Context.BLUETOOTH_SERVICE);
        if (bluetoothManager != null) {
            bluetoothAdapter = bluetoothManager.getAdapter();
        }
        return bluetoothAdapter;
    }

    public void clearPairing(Context context, String mac, QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("you must set callback");
        }

        // Uses the context held by InitBusiness, not the argument, so this check runs even when
        // the passed context is null.
        QuaririaException sdkException = new StoneChecker().getValidator().validate(InitBusiness.getContext());
        if (null != sdkException) {
            callback.onError(sdkException);
            return;
        }

        // Rejected calls return before the fields are set, so an earlier call's callback and
        // context stay in place.
        if (context == null || TextUtils.isEmpty(mac)) {
            LogUtils.d(BluetoothUnpairer.class, "" + (context == null) + ", mac === " + mac);
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, ""));
            return;
        }
        this.callback = callback;
        contextRef = new WeakReference<>(context);
        BluetoothAdapter bluetoothAdapter = getBluetoothAdapter();
        if (bluetoothAdapter != null) {
            Set<BluetoothDevice> devices = bluetoothAdapter.getBondedDevices();
            // 查找出mac对应的设备
            BluetoothDevice bluetoothDevice = null;
            // Both addresses lose their colons and are upper-cased before comparing, so
            // "aa:bb:cc:dd:ee:ff" and "AABBCCDDEEFF" both become "AABBCCDDEEFF" and match.
            for (BluetoothDevice deivce : devices) {
                String btMac = deivce.getAddress().replace(":", "").toUpperCase();
                mac = mac.replace(":", "").toUpperCase();
                if (!TextUtils.isEmpty(btMac) && btMac.equals(mac)) {
                    bluetoothDevice = deivce;
                    break;
                }
            }
            if (bluetoothDevice != null) { // 找到mac对应的设备，就清除这个设备的蓝牙配对
                try {
                    LogUtils.d(BluetoothUnpairer.class, "找到设备，开始清除配对");
                    // removeBond is looked up by reflection because it is not part of the public
                    // BluetoothDevice API.
                    Method m = bluetoothDevice.getClass().getMethod("removeBond");
                    m.invoke(bluetoothDevice);
                } catch (Exception e) {
                    // 清除配对失败
                    LogUtils.e(BluetoothUnpairer.class, "清除配对记录失败，原因是：" + e.getMessage());
                }
            }
            // The adapter is disabled whether or not a matching device was found, so the
            // off-and-on cycle runs whenever an adapter exists.
            if (bluetoothAdapter.isEnabled()) {
                bluetoothAdapter.disable();
            }
            // 需要两秒后，重新打开蓝牙
            handler.sendEmptyMessageDelayed(288, 2000);
        } else {
            // With no adapter, no message is scheduled and the only result is UNKNOWN_ERROR.
            LogUtils.d(BluetoothUnpairer.class, "");
            callback.onError(new QuaririaException(QuaririaErrorCode.UNKNOWN_ERROR, ""));
        }
    }
}
