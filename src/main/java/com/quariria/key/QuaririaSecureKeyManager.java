package com.quariria.key;

import android.content.Context;
import android.text.TextUtils;

import com.quariria.key.app.AppContextHolder;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.SecureKeyBusiness;
import com.quariria.key.business.SharedKeyBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.activate.VehicleActivator;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.business.custom.VehicleCommandSender;
import com.quariria.key.business.debug.VehicleDebugSwitch;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.business.key.KeyCallback;
import com.quariria.key.business.key.KeyManager;
import com.quariria.key.business.personal.ProfileManager;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.callback.QuaririaKeysCallback;
import com.quariria.key.callback.QuaririaVehicleLogCallback;
import com.quariria.key.compat.stone.LogPrinter;
import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleConnectListener;
import com.quariria.key.sdk.SdkSwitches;
import com.quariria.key.secure.cert.info.CertInfo;

import java.util.HashMap;
import java.util.Map;

/**
 * The key SDK's entry point. Each call hands on to the SDK's business classes: init to
 * InitBusiness, key lists and downloads to SecureKeyBusiness, sharing to SharedKeyBusiness, key
 * enabling to VehicleActivator, key cancelling to KeyManager, vehicle connection to
 * VehicleConnector, vehicle commands to VehicleCommandSender and profiles to ProfileManager.
 * Calls that need the SDK initialised answer 1010 before then.
 */
public final class QuaririaSecureKeyManager {

    private static final VehicleActivator VEHICLE_ACTIVATOR = new VehicleActivator();

    private QuaririaSecureKeyManager() {
    }

    // ---------------------------------------------------------------- init and settings

    /**
     * Starts SDK initialisation; the result reaches callback. Returns 0 when started, 3001 when an
     * init is already running, 1 for rejected input.
     */
    public static int initSecureKey(Context context, QuaririaInitConfiguration configuration,
                                    QuaririaCallback callback) {
        if (context != null) {
            AppContextCache.setContext(context);
        }
        return InitBusiness.getInstance().init(context, configuration, callback);
    }

    /** 0 initialised, 1 not yet, 3 phone not supported. */
    public static int getInitializationStatus() {
        return InitBusiness.checkSdkStatus(InitBusiness.getContext() != null
                ? InitBusiness.getContext() : AppContextHolder.getContext());
    }

    /**
     * Forgets the SDK's server authorization and token and its initialised state, so the next
     * init fetches them again.
     */
    public static void resetSecureData() {
        InitBusiness.clearCache();
        Context context = InitBusiness.getContext();
        CacheManager.getInstance().load(context)
                .setAuthorization("")
                .setSdkToken("")
                .setAuthTime(0L)
                .onSave(context);
    }

    /**
     * The user leaves: every vehicle is disconnected and the SDK is no longer initialised.
     */
    public static void logout() {
        for (VehicleConnector connector : VehicleRegistry.getInstance().all()) {
            if (connector.getConnectionStatus() != VehicleConnector.STATUS_DISCONNECTED) {
                connector.disconnect(connector.getVehicleProperty() == null ? null
                        : connector.getVehicleProperty().getVin());
            }
        }
        InitBusiness.clearCache();
    }

    public static void enableLog(boolean enable) {
        SdkSwitches.setVerbose(enable);
        LogUtils.setEnabled(enable);
    }

    public static void setLogListener(LogPrinter logPrinter) {
        LogUtils.setLogPrinter(logPrinter);
    }

    /** Applies the values the property sets; unset values keep the SDK's current ones. */
    public static void setBlePeripheralProperty(BlePeripheralProperty property) {
        if (property == null) {
            return;
        }
        if (property.getBleNamePrefix() != null) {
            QuaririaSdkConfig.setBleNamePrefix(property.getBleNamePrefix());
        }
        if (property.getLocationType() != null) {
            QuaririaSdkConfig.setBleLocationType(property.getLocationType());
        }
        if (property.getBleNameType() != null) {
            QuaririaSdkConfig.setBleNameType(property.getBleNameType());
        }
        if (property.getBleAdvertisingType() != null) {
            QuaririaSdkConfig.setBleAdvertisingType(property.getBleAdvertisingType());
        }
        if (property.getBleMtuSize() != null) {
            QuaririaSdkConfig.setBleMtuSize(property.getBleMtuSize());
        }
    }

    public static void setRtcCalibrationType(int type) {
        QuaririaSdkConfig.setRtcCalibrateType(type);
    }

    /** 0 when stored; only 0 and 1 are accepted (1 otherwise). */
    public static int setGattVersion(int gattVersion) {
        return QuaririaSdkConfig.setGattVersion(gattVersion);
    }

    public static void setVehicleActivationType(int type) {
        QuaririaSdkConfig.setActivationType(type);
    }

    /** With profile setting on, personalization profiles go to the vehicle (type 1), else not (0). */
    public static void enableProfileSetting(boolean enable) {
        QuaririaSdkConfig.setPersonalizationType(enable ? 1 : 0);
    }

    public static void supportAutoPair(boolean support) {
        QuaririaSdkConfig.setSupportAutoPair(support);
    }

    // ---------------------------------------------------------------- keys

    /** Enables (activates) the user's key on a vehicle. */
    public static int enableSecureKey(QuaririaVehicleProperty property, QuaririaCallback callback) {
        return VEHICLE_ACTIVATOR.activate(property, callback);
    }

    /** Cancels the user's key of a vehicle on the server and deletes its certificates. */
    public static void disableSecureKey(String vin, final QuaririaCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        KeyManager.cancelKey(vin, new KeyCallback() {
            @Override
            public void onCancelResult(boolean isSuccess, QuaririaException exception) {
                if (isSuccess) {
                    callback.onSuccess();
                } else {
                    callback.onError(exception);
                }
            }
        });
    }

    /** Downloads a key shared to this user. */
    public static void downloadSharedSecureKey(String keyId, QuaririaCallback callback) {
        // A shared key is downloaded by its id alone; the id also fills the auth code the
        // download checks. The CertInfo receives the verified certificate data of the key.
        SecureKeyBusiness.downloadKey(keyId, keyId, 2, new CertInfo(), callback);
    }

    /** Keys the user owns, filtered by vinList, keyStyle, keyStatus, pageNo, time range. */
    public static void getOwnedSecureKeys(HashMap<String, Object> params, QuaririaKeysCallback callback) {
        SecureKeyBusiness.queryOwnedKeys(params, callback);
    }

    /** Keys the user has shared, with the same filter as getOwnedSecureKeys. */
    public static void getSharedSecureKeys(HashMap<String, Object> params, QuaririaKeysCallback callback) {
        SecureKeyBusiness.querySharedKeys(params, callback);
    }

    public static void shareSecureKey(QuaririaSharedSecureKey key, QuaririaCallback callback) {
        SharedKeyBusiness.shareKey(key, callback);
    }

    public static void revokeSharedSecureKey(String keyId, String vin, QuaririaCallback callback) {
        SharedKeyBusiness.revokeKey(keyId, vin, callback);
    }

    // ---------------------------------------------------------------- profiles and debugging

    public static void queryProfiles(String vin, QuaririaGetProfilesCallback callback) {
        ProfileManager.queryProfiles(vin, callback);
    }

    public static void setProfile(String vin, Map<Integer, Boolean> profiles, QuaririaCallback callback) {
        ProfileManager.setProfile(vin, profiles, callback);
    }

    public static void enableCalibrateDebug(String vin, boolean enable, QuaririaCallback callback) {
        VehicleDebugSwitch.enableCalibrateDebug(vin, enable, callback);
    }

    public static void setVehicleDebugCallback(QuaririaVehicleLogCallback callback) {
        VehicleDebugSwitch.setLogCallback(callback);
    }

    // ---------------------------------------------------------------- vehicles

    public static void setVehicleConnectListener(VehicleConnectListener listener) {
        VehicleConnector.setConnectListener(listener);
    }

    /** Whether the vehicle's status frames reach the connect listener. */
    public static void enableVehicleStatus(boolean enable) {
        VehicleConnector.enableVehicleStatus(enable);
    }

    /** Connects to a vehicle; 0 when started, else the error code (also sent to the listener). */
    public static int connectVehicle(QuaririaVehicleProperty property) {
        return connect(property, false);
    }

    public static int connectVehicle(String mac, String vin) {
        return connect(new QuaririaVehicleProperty().setVin(vin).setBleId(mac), false);
    }

    /** Connection started by the SDK's own vehicle discovery; failures report 4011. */
    public static int connectVehicleAutomatic(QuaririaVehicleProperty property) {
        return connect(property, true);
    }

    private static int connect(QuaririaVehicleProperty property, boolean automatic) {
        if (!InitBusiness.isSdkReady()) {
            return 1010;
        }
        if (property == null || TextUtils.isEmpty(property.getVin())) {
            return 3000;
        }
        return VehicleRegistry.getInstance().get(property.getVin()).connect(property, automatic);
    }

    public static void disconnectVehicle(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return;
        }
        VehicleRegistry.getInstance().get(vin).disconnect(vin);
    }

    /** 0 connected, 1 connecting, 2 disconnected. */
    public static int getVehicleConnectionStatus(String vin) {
        if (TextUtils.isEmpty(vin)) {
            return VehicleConnector.STATUS_DISCONNECTED;
        }
        return VehicleRegistry.getInstance().get(vin).getConnectionStatus();
    }

    public static void setVehicleCommandListener(VehicleCommandListener listener) {
        VehicleCommandSender.getInstance().setCommandListener(listener);
    }

    /** Results reach the listener set by setVehicleCommandListener. */
    public static void sendVehicleCommand(QuaririaVehicleCommand command) {
        VehicleCommandSender.getInstance().sendCommand(command, null);
    }
}
