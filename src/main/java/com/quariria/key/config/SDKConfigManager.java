/*
 * Static facade. Every getter except the three UUID getters forwards to QuaririaSdkConfig at call
 * time, so results follow any later config update and nothing is cached here. The UUIDs are
 * constants that no JSON config can change.
 */
package com.quariria.key.config;

/**
 * Read access to the SDK settings in QuaririaSdkConfig for the rest of the SDK, plus the GATT
 * layout of the vehicle's key service.
 */
public final class SDKConfigManager {
    /** The vehicle's key service and its characteristics (write: phone to vehicle, notify: back). */
    private static final String BLE_SERVICE_UUID = "0000fff0-0000-1000-8000-00805f9b34fb";
    /**
     * The 16-bit ids fff0, fff2 and fff1 are expanded on the Bluetooth base UUID
     * 0000xxxx-0000-1000-8000-00805f9b34fb.
     */
    private static final String BLE_CHARACTERISTIC_WRITE_UUID = "0000fff2-0000-1000-8000-00805f9b34fb";
    private static final String BLE_CHARACTERISTIC_NOTIFY_UUID = "0000fff1-0000-1000-8000-00805f9b34fb";

    private SDKConfigManager() {
    }

    public static String getBleServiceUUID() {
        return BLE_SERVICE_UUID;
    }

    public static String getBleCharacteristicWriteUUID() {
        return BLE_CHARACTERISTIC_WRITE_UUID;
    }

    public static String getBleCharacteristicNotifyUUID() {
        return BLE_CHARACTERISTIC_NOTIFY_UUID;
    }

    /**
     * The configured value is returned as is, with no check here that it fits the range Android
     * accepts for an MTU request.
     */
    public static int getMTUSize() {
        return QuaririaSdkConfig.getBleMtuSize();
    }

    public static int getGattVersion() {
        return QuaririaSdkConfig.getGattVersion();
    }

    public static String getBleNamePrefix() {
        return QuaririaSdkConfig.getBleNamePrefix();
    }

    public static int getRtcCalibrateType() {
        return QuaririaSdkConfig.getRtcCalibrateType();
    }

    /**
     * The method name differs from the field it reads: getActivateType returns activationType,
     * which the JSON key activationType sets.
     */
    public static int getActivateType() {
        return QuaririaSdkConfig.getActivationType();
    }

    public static boolean isLegacyVersion() {
        return QuaririaSdkConfig.isLegacyVersion();
    }

    public static int getBleLocationType() {
        return QuaririaSdkConfig.getBleLocationType();
    }

    /**
     * No key in ConfigJsonManager's apply sets the security type, so JSON config cannot change it.
     */
    public static com.quariria.key.sdk.TaTypes.TaType getSecurityType() {
        return QuaririaSdkConfig.getSecurityType();
    }

    public static boolean isSupportDebug() {
        return QuaririaSdkConfig.isSupportDebug();
    }

    public static int getOfflineUsageTime() {
        return QuaririaSdkConfig.getOfflineUsageTime();
    }

    /**
     * These three check switches and isSupportDebug likewise have no key in the JSON that
     * ConfigJsonManager applies.
     */
    public static boolean isDebuggingCheck() {
        return QuaririaSdkConfig.isDebuggingCheck();
    }

    public static boolean isHookCheck() {
        return QuaririaSdkConfig.isHookCheck();
    }

    public static boolean isRunTimeCheck() {
        return QuaririaSdkConfig.isRunTimeCheck();
    }

    /** Path of the SDK server's operation endpoint, under the base URL given at init. */
    public static String getSdkServerPath() {
        // QuaririaVersionInfo.setServerVersion reads this path and takes its first segment of the
        // form v plus digits as the server version.
        return QuaririaSdkConfig.getSdkServerPath();
    }

    public static int getBleNameType() {
        return QuaririaSdkConfig.getBleNameType();
    }

    public static int getBleAdvertisingType() {
        return QuaririaSdkConfig.getBleAdvertisingType();
    }

    public static int getPersonalizationSettingType() {
        return QuaririaSdkConfig.getPersonalizationSettingType();
    }
}
