package com.quariria.key.business.vehicle;

import android.content.Context;
import android.nfc.NfcAdapter;
import android.text.TextUtils;

import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.sdk.TaTypes;

/**
 * Questions about a vehicle's key. A digital key is a certificate (PKI) key, which the SDK uses
 * when its security type is a PKI type.
 */
public final class DigitalKeyChecker {
    private DigitalKeyChecker() {
    }

    /** True without a vehicle or VIN. */
    public static boolean isInvalid(QuaririaVehicleProperty property) {
        return property == null || TextUtils.isEmpty(property.getVin());
    }

    /** True when the SDK's security type is a PKI type. */
    public static boolean isPkiSupported(QuaririaVehicleProperty property) {
        TaTypes.TaType type = SDKConfigManager.getSecurityType();
        return type == TaTypes.TaType.QuariRiaTA_PKI || type == TaTypes.TaType.ThalesTA_PKI;
    }

    /** True for a valid vehicle whose key is a certificate key. */
    public static boolean isDigitalKey(QuaririaVehicleProperty property) {
        return !isInvalid(property) && isPkiSupported(property);
    }

    /** True when the phone's NFC is on. */
    public static boolean isOpenNfc(QuaririaVehicleProperty property) {
        Context context = AppContextCache.getContext();
        if (context == null) {
            return false;
        }
        NfcAdapter adapter = NfcAdapter.getDefaultAdapter(context);
        return adapter != null && adapter.isEnabled();
    }
}
