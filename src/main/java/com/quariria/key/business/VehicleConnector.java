/*
 * Drives one vehicle's BLE link through scan, GATT connect, authentication and connected state,
 * reporting each outcome once. start() checks the request, moves status to CONNECTING and scans.
 * The scan result creates a BleTargetDevice whose callbacks (onReady, onConnectFail,
 * onDisconnected, onNotify) come back to this object. onReady picks an authentication, and its
 * result ends in either connected() or connectFailed(). Three things keep stale events out: the
 * attempt counter and the device identity filter late events, and status and activateCallback are
 * read and changed under the object's lock. Every outcome goes to the activation callback when one
 * is set, otherwise to the static listener shared by all connectors.
 */
package com.quariria.key.business;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.quariria.key.ble.BleConnection;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.send.SendCanceller;
import com.quariria.key.business.activate.ActivateConnectCallback;
import com.quariria.key.business.auth.AesAuthHelper;
import com.quariria.key.business.auth.AuthHelperHolder;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.components.dependence.ble.client.BleClient;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.core.data.BleTargetDevice;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.connectauth.ActivateAuthActuator;
import com.quariria.key.connectauth.ConnectAuthActuator;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleConnectListener;
import com.quariria.key.park.internal.ble.ParkingBleManager;
import com.quariria.key.plugin.vehicle.CustomVehicleStatusInfoTransfer;
import com.quariria.key.plugin.vehicle.VehicleStatusInfoTransfer;
import com.quariria.key.registry.BleDeviceRegistry;
import com.quariria.key.session.SessionRegistry;
import com.quariria.key.tools.SPHelper;

import java.util.ArrayList;

/**
 * The BLE connection of one vehicle (kept in VehicleRegistry by VIN): scans for it, opens the
 * GATT link, authenticates with the stored key (certificate authentication when the SDK runs with
 * PKI, otherwise the AES handshake), then reports the vehicle connected and passes on the status
 * frames it sends. During an activation (connectWithCallback) a digital key runs the activation
 * authentication instead and the outcome goes to the activation callback.
 *
 * <p>Error codes to the listener: 3000 bad vehicle, 3001 already connecting, 4001 Bluetooth off,
 * 4009 connection or authentication lost, 4010 vehicle not found, 4011 any failure of an
 * automatic connection, or the authentication's own code.
 */
public final class VehicleConnector implements BleTargetDevice.Listener, SendCanceller.UnsolicitedListener {
    /**
     * The values returned by getConnectionStatus. status starts at STATUS_DISCONNECTED.
     */
    public static final int STATUS_CONNECTED = 0;
    public static final int STATUS_CONNECTING = 1;
    public static final int STATUS_DISCONNECTED = 2;

    /**
     * Message ids of unsolicited frames that onUnsolicited routes. Any other id is only logged.
     */
    private static final byte MSG_VEHICLE_STATUS = (byte) 0xA0;
    private static final byte MSG_PARKING = (byte) 0xB1;

    /**
     * Static, so a single listener receives the events of every vehicle's connector.
     */
    private static volatile VehicleConnectListener connectListener;
    private static volatile boolean vehicleStatusEnabled;
    private static final VehicleStatusInfoTransfer STATUS_TRANSFER = new CustomVehicleStatusInfoTransfer();

    private final String vin;
    private QuaririaVehicleProperty vehicleProperty;
    /**
     * Volatile, so isConnected and getConnectionStatus can read it without the lock. All changes
     * happen inside synchronized blocks.
     */
    private volatile int status = STATUS_DISCONNECTED;
    /**
     * Set for each attempt. When true, fail() reports errors to the listener as 4011.
     */
    private boolean automatic;
    /**
     * Set by disconnect(). It makes connectFailed report a disconnection instead of a failure, and
     * it picks the manual or auto keep-alive action.
     */
    private boolean userDisconnect;
    /**
     * Generation number of the connection attempts. Each start() increments it and its scan
     * callbacks compare their captured copy. disconnect() during a scan also increments it, which
     * makes that scan's result stale.
     */
    private int attempt;
    /**
     * Non-null only while an activation connection is running. It is taken and cleared under the
     * lock when the outcome is delivered, so the callback hears from it at most once.
     */
    private ActivateConnectCallback activateCallback;
    /**
     * The device of the current attempt. Device callbacks whose device is not this one are ignored
     * or closed.
     */
    private BleTargetDevice device;

    public VehicleConnector(String vin) {
        this.vin = vin;
    }

    public static void setConnectListener(VehicleConnectListener listener) {
        connectListener = listener;
    }

    /** When false, status frames are not passed to the listener. */
    public static void enableVehicleStatus(boolean enable) {
        vehicleStatusEnabled = enable;
    }

    public QuaririaVehicleProperty getVehicleProperty() {
        return vehicleProperty;
    }

    public boolean isConnected() {
        return status == STATUS_CONNECTED;
    }

    /** 0 connected, 1 connecting, 2 disconnected. */
    public int getConnectionStatus() {
        return status;
    }

    /** Starts a connection; 0 when started (or already connected), else the error code. */
    public int connect(QuaririaVehicleProperty property, boolean automatic) {
        return start(property, automatic, null);
    }

    /** Connection for an activation; the outcome goes to callback. */
    public int connectWithCallback(QuaririaVehicleProperty property, ActivateConnectCallback callback) {
        return start(property, false, callback);
    }

    public void reconnect(QuaririaVehicleProperty property) {
        start(property, true, null);
    }

    /**
     * Synchronized, so two concurrent calls cannot both pass the CONNECTING check and start two
     * scans.
     */
    private synchronized int start(QuaririaVehicleProperty property, boolean auto, ActivateConnectCallback callback) {
        // The property must name this connector's own VIN. A property for another vehicle is
        // rejected as INVALID_PARAMETER.
        if (property == null || TextUtils.isEmpty(property.getVin()) || !vin.equals(property.getVin())) {
            return fail(auto, callback, new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "车辆信息有误"));
        }
        if (status == STATUS_CONNECTING) {
            return fail(auto, callback, new QuaririaException(QuaririaErrorCode.INITIALIZING, "正在连接中"));
        }
        // Stored before the already-connected branch, so a call on a live link still replaces the
        // property used by later authentications.
        this.vehicleProperty = property;
        // Already connected: success is reported at once and 0 is returned without scanning again.
        if (status == STATUS_CONNECTED) {
            if (callback != null) {
                callback.onSuccess();
            } else if (connectListener != null) {
                connectListener.onConnected(vin);
            }
            return 0;
        }
        final Context context = AppContextCache.getContext();
        if (context == null || !BleClient.isBluetoothOn(context)) {
            return fail(auto, callback, new QuaririaException(QuaririaErrorCode.BLUETOOTH_OFF, "蓝牙未开启"));
        }
        this.automatic = auto;
        this.activateCallback = callback;
        this.userDisconnect = false;
        this.status = STATUS_CONNECTING;
        notifyKeepAlive("ACTION_START_CONNECT");
        // Captured for the scan callbacks. Any later start() or scan-time disconnect() changes
        // attempt, so this scan's result is then dropped.
        final int current = ++attempt;
        BleDeviceRegistry.getInstance().get(vin);
        SessionRegistry.getInstance().get(vin).setUnsolicitedListener(this);
        String bleId = property.getBleId();
        // With no bleId in the property, the MAC stored for this VIN by SPHelper is used for the
        // scan.
        if (TextUtils.isEmpty(bleId)) {
            bleId = SPHelper.getIns(context).getMac(vin);
        }
        LogUtils.i("VehicleConnector", "scan for " + vin + " bleId " + bleId);
        BleClient.getInstance().scan(context, SDKConfigManager.getBleNamePrefix(), bleId,
                new BleClient.ScanListener() {
                    @Override
                    public void onFound(BluetoothDevice found) {
                        // Locked, so a disconnect() racing with the scan result either invalidates
                        // the attempt first or finds device already set and closes it.
                        synchronized (VehicleConnector.this) {
                            if (current != attempt || status != STATUS_CONNECTING) {
                                return;
                            }
                            device = new BleTargetDevice(found, VehicleConnector.this);
                        }
                        // Called outside the lock. The result arrives later through onReady,
                        // onConnectFail or onDisconnected.
                        device.connect(context);
                    }

                    @Override
                    public void onNotFound(BleError error) {
                        if (current != attempt || status != STATUS_CONNECTING) {
                            return;
                        }
                        LogUtils.e("VehicleConnector", "vehicle not found: " + error);
                        // The scan found no matching vehicle, so the attempt fails with 4010.
                        connectFailed(new QuaririaException(4010, error.getDescription()));
                    }
                });
        return 0;
    }

    /**
     * The callback gets the exception unchanged. For an automatic connection the listener gets it
     * re-coded as 4011, but the return value is always the original code. Example: an automatic
     * start with Bluetooth off sends 4011 to the listener and returns BLUETOOTH_OFF's code.
     */
    private int fail(boolean auto, ActivateConnectCallback callback, QuaririaException e) {
        if (callback != null) {
            callback.onError(e);
        } else if (connectListener != null) {
            connectListener.onConnectFail(vin, auto ? new QuaririaException(4011, e.getErrorMsg()) : e);
        }
        return e.getErrorCode();
    }

    /**
     * Three cases. Already disconnected: only onDisconnect is repeated. Still scanning with no
     * device: the state ends now and disconnected() runs at once. With a device: the link is
     * closed, and the teardown waits for that device's onDisconnected.
     */
    public void disconnect(String vin) {
        BleTargetDevice d;
        synchronized (this) {
            if (status == STATUS_DISCONNECTED) {
                if (connectListener != null) {
                    connectListener.onDisconnect(this.vin);
                }
                return;
            }
            userDisconnect = true;
            d = device;
            if (d == null) {
                // Still scanning: the scan result is ignored from now on.
                attempt++;
                status = STATUS_DISCONNECTED;
            }
        }
        if (d != null) {
            d.disconnect();
        } else {
            disconnected();
        }
    }

    /**
     * The device and callback are taken and cleared under the lock, so only the first failure of
     * an attempt is reported. Failures arriving later find status no longer CONNECTING.
     */
    private void connectFailed(QuaririaException e) {
        BleTargetDevice d;
        ActivateConnectCallback callback;
        boolean auto;
        synchronized (this) {
            if (status != STATUS_CONNECTING) {
                // Already ended (disconnected meanwhile); requests cancelled then land here.
                return;
            }
            d = device;
            device = null;
            callback = activateCallback;
            activateCallback = null;
            auto = automatic;
            status = STATUS_DISCONNECTED;
        }
        // Clears the connection's device before closing the link, so nothing keeps writing through
        // the failed device.
        BleTools.getConnections().get(vin).setDevice(null);
        if (d != null) {
            d.disconnect();
        }
        // The user asked for the disconnect while connecting, so this is reported as a
        // disconnection and not as a connect failure.
        if (userDisconnect) {
            disconnected();
            return;
        }
        notifyKeepAlive("ACTION_CONNECT_FAILED");
        fail(auto, callback, e);
    }

    /** Tells the app's keep-alive module (com.quariria.vck.alive) how the connection to the vehicle stands. */
    private void notifyKeepAlive(String action) {
        Context context = AppContextCache.getContext();
        if (context != null) {
            // The intent is limited to the app's own package by setPackage and carries the VIN as
            // an extra. The action name is the given suffix appended to a fixed prefix.
            context.sendBroadcast(new Intent("com.quariria.vck.alive.service." + action)
                    .setPackage(context.getPackageName())
                    .putExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN", vin));
        }
    }

    /**
     * Teardown for the end of a link: resets state under the lock, detaches the device from
     * BleConnection, and cancels pending sends for this VIN. It then tells the parking manager,
     * broadcasts manual or auto depending on userDisconnect, and reports onDisconnect.
     */
    private void disconnected() {
        synchronized (this) {
            status = STATUS_DISCONNECTED;
            device = null;
            activateCallback = null;
        }
        BleTools.getConnections().get(vin).setDevice(null);
        BleDeviceRegistry.getInstance().get(vin).cancelForDevice(vin);
        ParkingBleManager.getInstance().onVehicleDisconnected(vin);
        notifyKeepAlive(userDisconnect ? "ACTION_DISCONNECT_MANUAL" : "ACTION_DISCONNECT_AUTO");
        if (connectListener != null) {
            connectListener.onDisconnect(vin);
        }
    }

    /**
     * A device that is not the current one (from an abandoned attempt) is closed instead of used.
     * The authentication is chosen in this order: an activation connection with a digital key runs
     * activation authentication, else PKI support selects the certificate authentication, else the
     * AES handshake runs.
     */
    @Override
    public void onReady(BleTargetDevice ready) {
        if (ready != device) {
            ready.disconnect();
            return;
        }
        BleConnection connection = BleTools.getConnections().get(vin);
        // The device is attached to the VIN's connection before any authentication starts.
        connection.setDevice(ready);
        if (activateCallback != null && DigitalKeyChecker.isDigitalKey(vehicleProperty)) {
            activateAuth(ready);
        } else if (DigitalKeyChecker.isPkiSupported(vehicleProperty)) {
            certAuth(ready, false);
        } else {
            aesAuth(ready);
        }
    }

    /**
     * Each retry request starts another authentication on the same device with reinstall set to
     * true. An error ends the attempt through connectFailed.
     */
    private void certAuth(final BleTargetDevice ready, boolean reinstall) {
        new ConnectAuthActuator().configure(vehicleProperty, reinstall)
                .setListener(new ConnectAuthActuator.Listener() {
                    @Override
                    public void onAuthError(QuaririaException error) {
                        connectFailed(error);
                    }

                    @Override
                    public void onAuthSuccess(String v) {
                        connected();
                    }

                    @Override
                    public void onRetryRequired(String v) {
                        certAuth(ready, true);
                    }
                }).startAuth(ready);
    }

    private void aesAuth(final BleTargetDevice ready) {
        // Uses the VIN's AES helper and resets it before the first write. onRetry writes again
        // with the same callback, so the retries share one success or failure path.
        final AesAuthHelper helper = (AesAuthHelper) AuthHelperHolder.getInstance().get(vin);
        helper.reset();
        helper.writeAuth(ready, vin, new AesAuthHelper.AuthCallback() {
            @Override
            public void onFailure(QuaririaException e) {
                connectFailed(e);
            }

            @Override
            public void onRetry(String v) {
                helper.writeAuth(ready, vin, this);
            }

            @Override
            public void onSuccess(String v) {
                connected();
            }
        });
    }

    /**
     * Both onActivated and onKeyReady complete the connection, so either completion marks the
     * vehicle connected.
     */
    private void activateAuth(BleTargetDevice ready) {
        new ActivateAuthActuator().withProperty(vehicleProperty, false)
                .withCallback(new ActivateAuthActuator.ActivateCallback() {
                    @Override
                    public void onActivated() {
                        connected();
                    }

                    @Override
                    public void onFailure(QuaririaException e) {
                        connectFailed(e);
                    }

                    @Override
                    public void onKeyReady(String v) {
                        connected();
                    }
                }).authenticate(ready);
    }

    /**
     * Only a CONNECTING attempt can become connected. An authentication success that arrives after
     * a failure or disconnect is dropped here.
     */
    private void connected() {
        ActivateConnectCallback callback;
        synchronized (this) {
            if (status != STATUS_CONNECTING) {
                return;
            }
            status = STATUS_CONNECTED;
            callback = activateCallback;
            activateCallback = null;
        }
        LogUtils.i("VehicleConnector", "vehicle connected " + vin);
        notifyKeepAlive("ACTION_CONNECT_SUCCESS");
        if (callback != null) {
            callback.onSuccess();
        } else if (connectListener != null) {
            connectListener.onConnected(vin);
        }
    }

    /**
     * Events from any device other than the current one are ignored. A failed GATT connect ends
     * the attempt with 4009.
     */
    @Override
    public void onConnectFail(BleTargetDevice failed, BleError error) {
        if (failed != device) {
            return;
        }
        connectFailed(new QuaririaException(4009, error.getDescription()));
    }

    /**
     * A link lost during connecting without a user request is a failure (4009). A loss when
     * connected, or after disconnect(), goes through the normal teardown.
     */
    @Override
    public void onDisconnected(BleTargetDevice gone) {
        if (gone != device) {
            return;
        }
        if (status == STATUS_CONNECTING && !userDisconnect) {
            connectFailed(new QuaririaException(4009, "连接中断"));
            return;
        }
        disconnected();
    }

    /**
     * Raw notification bytes go to the session registered for this VIN in start().
     */
    @Override
    public void onNotify(BleTargetDevice from, byte[] value) {
        SessionRegistry.getInstance().get(vin).onPacket(value);
    }

    /**
     * Parking frames are forwarded whatever the listener settings. Status frames go out only when
     * enabled and a listener is set. The listener is copied once, so a concurrent
     * setConnectListener(null) cannot null it between the check and the calls.
     */
    @Override
    public void onUnsolicited(String fromVin, BleWholeProtocol protocol) {
        byte id = protocol.getMsgId();
        if (id == MSG_PARKING) {
            ParkingBleManager.getInstance().onParkingFrame(vin, protocol.getMessageBody());
        } else if (id == MSG_VEHICLE_STATUS) {
            byte[] state = protocol.getMessageBody();
            VehicleConnectListener listener = connectListener;
            if (!vehicleStatusEnabled || listener == null) {
                return;
            }
            listener.onReceiveVehicleStatus(vin, state);
            com.quariria.key.config.vehicle.VehicleStatusInfo info = STATUS_TRANSFER.onTransfer(state);
            // Leave-car warnings are sent only when the decoded info has its leave warning equal
            // to 1 and the warning list is non-empty.
            if (info != null && info.getLeaveWarning() == 1) {
                ArrayList<Integer> warnings = STATUS_TRANSFER.getWarnItemList(state);
                if (!warnings.isEmpty()) {
                    listener.onReceiveWarningsWhenLeaveCar(vin, warnings);
                }
            }
        } else {
            LogUtils.d("VehicleConnector", "unhandled frame " + protocol);
        }
    }
}
