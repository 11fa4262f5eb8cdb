package com.quariria.key;

import static org.robolectric.Shadows.shadowOf;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.le.ScanCallback;
import android.bluetooth.le.ScanResult;
import android.content.Context;
import android.os.Looper;

import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.security.provider.ProviderManager;
import com.quariria.key.security.provider.ProviderResult;
import com.quariria.key.security.provider.SecurityProvider;
import com.quariria.stubs.vehicle.StandInVehicle;
import com.quariria.stubs.vehicle.StandInVehicleGattServer;

import java.lang.reflect.Field;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;
import java.lang.reflect.Proxy;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowBluetoothGatt;

/**
 * Test support: the stand-in vehicle (StandInVehicle) within radio range of the SDK under
 * Robolectric. It answers the SDK's scan with the vehicle's advertisement and joins the GATT link
 * the SDK opens to the stand-in: written packets go to the vehicle, its answers come back as
 * notifications of the key service. Each test takes its own VIN, as the SDK keeps its state by VIN.
 */
public final class StandInCar {
    private static int count;

    public final String vin;
    public final String address;
    public final StandInVehicle vehicle;
    /** False: the vehicle's answers are lost on the way back. */
    public boolean answering = true;
    private BluetoothGatt gatt;
    private BluetoothGattCallback sdkSide;
    private BluetoothGattCharacteristic notify;

    public StandInCar() {
        count++;
        vin = String.format("LFVSTANDIN%07d", count);
        address = String.format("00:11:22:33:%02X:%02X", count / 256, count % 256);
        vehicle = new StandInVehicle(vin);
    }

    /** The vehicle of a VIN at the Bluetooth address the app's server gives for it. */
    public StandInCar(String vin, String address) {
        this.vin = vin;
        this.address = address;
        vehicle = new StandInVehicle(vin);
    }

    /**
     * The SDK as the app sets it up once its init has succeeded (SafeInitManager), with Bluetooth on.
     * Init itself stops at the obfuscator's hidden classes, so its outcome (initialised, the user and
     * the server authorization) is set here.
     */
    public static Context setUpSdk() {
        Context context = RuntimeEnvironment.getApplication();
        shadowOf(adapter()).setEnabled(true);
        AppContextCache.setContext(context);
        AppContextCache.getInstance().setInitialized(true);
        CacheManager.getInstance().load(context).setUserId("user").setAuthorization("auth").onSave(context);
        QuaririaSecureKeyManager.setBlePeripheralProperty(new BlePeripheralProperty.Builder()
                .setBleNamePrefix("FCC").setBleMtuSize(128).build());
        QuaririaSecureKeyManager.setRtcCalibrationType(3);
        QuaririaSecureKeyManager.setGattVersion(1);
        return context;
    }

    /**
     * The key engine's native library is not in this build, so no key can authenticate. While this
     * runs, the key provider's two key operations of the AES authentication (auth data, session
     * signature) answer opaque bytes derived from their input; every other call goes to the real
     * provider. The vehicle stand-in checks none of them. Run the returned Runnable to put the real
     * provider back.
     */
    public static Runnable fakeKeyEngine() throws Exception {
        final Field field = ProviderManager.class.getDeclaredField("provider");
        field.setAccessible(true);
        final SecurityProvider real = ProviderManager.getInstance().getProvider();
        field.set(ProviderManager.getInstance(), Proxy.newProxyInstance(SecurityProvider.class.getClassLoader(),
                new Class<?>[]{SecurityProvider.class}, new InvocationHandler() {
                    @Override
                    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
                        if (method.getName().equals("requestAuthWithKey") || method.getName().equals("signData")) {
                            MessageDigest digest = MessageDigest.getInstance("SHA-256");
                            digest.update((byte[]) args[0]);
                            return ProviderResult.success(digest.digest((byte[]) args[1]));
                        }
                        return method.invoke(real, args);
                    }
                }));
        return new Runnable() {
            @Override
            public void run() {
                try {
                    field.set(ProviderManager.getInstance(), real);
                } catch (IllegalAccessException e) {
                    throw new IllegalStateException(e);
                }
            }
        };
    }

    private static BluetoothAdapter adapter() {
        Context context = RuntimeEnvironment.getApplication();
        return ((BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter();
    }

    public static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The app connects (QuaririaSecureKeyManager.connectVehicle) and the vehicle is in range. */
    public int connect() {
        int started = QuaririaSecureKeyManager.connectVehicle(address, vin);
        advertise();
        return started;
    }

    /** The vehicle advertises: the SDK's scan finds it and the GATT link it opens reaches the stand-in. */
    public void advertise() {
        BluetoothDevice device = adapter().getRemoteDevice(address);
        shadowOf(device).setName("FCC" + vin);
        for (ScanCallback callback : new ArrayList<>(shadowOf(adapter().getBluetoothLeScanner()).getScanCallbacks())) {
            callback.onScanResult(1, new ScanResult(device, null, -50, 0));
        }
        idle();
        List<BluetoothGatt> gatts = shadowOf(device).getBluetoothGatts();
        gatt = gatts.get(gatts.size() - 1);
        ShadowBluetoothGatt shadow = shadowOf(gatt);
        sdkSide = shadow.getGattCallback();
        BluetoothGattService service = StandInVehicleGattServer.buildService();
        notify = service.getCharacteristic(UUID.fromString(SDKConfigManager.getBleCharacteristicNotifyUUID()));
        shadow.addDiscoverableService(service);
        shadow.allowCharacteristicNotification(notify);
        shadow.setGattCallback(new Relay());
        shadowOf(device).simulateGattConnectionChange(BluetoothGatt.GATT_SUCCESS, BluetoothProfile.STATE_CONNECTED);
        idle();
    }

    /** Frames the vehicle sends unasked (status, parking). */
    public void send(List<byte[]> frames) {
        for (byte[] frame : frames) {
            notify.setValue(frame);
            sdkSide.onCharacteristicChanged(gatt, notify);
        }
        idle();
    }

    /** Passes the link's events to the SDK's side and what the SDK writes to the vehicle. */
    private final class Relay extends BluetoothGattCallback {
        @Override
        public void onConnectionStateChange(BluetoothGatt g, int status, int newState) {
            sdkSide.onConnectionStateChange(g, status, newState);
        }

        @Override
        public void onMtuChanged(BluetoothGatt g, int mtu, int status) {
            vehicle.setMtu(mtu);
            sdkSide.onMtuChanged(g, mtu, status);
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt g, int status) {
            sdkSide.onServicesDiscovered(g, status);
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt g, BluetoothGattDescriptor descriptor, int status) {
            sdkSide.onDescriptorWrite(g, descriptor, status);
        }

        @Override
        public void onCharacteristicWrite(BluetoothGatt g, BluetoothGattCharacteristic characteristic, int status) {
            byte[] written = shadowOf(g).getLatestWrittenBytes();
            sdkSide.onCharacteristicWrite(g, characteristic, status);
            List<byte[]> answer = vehicle.onWrite(written);
            if (answering) {
                for (byte[] frame : answer) {
                    notify.setValue(frame);
                    sdkSide.onCharacteristicChanged(g, notify);
                }
            }
        }
    }
}
