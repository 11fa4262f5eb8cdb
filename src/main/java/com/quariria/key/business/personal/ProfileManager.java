/*
 * Sends on/off personalization profiles to a connected vehicle and remembers, in the SDK's shared
 * preferences, what the vehicle accepted. setProfile checks, in order, the callback, SDK state,
 * input, the personalization setting type and the connection, then picks the certificate or plain
 * request by the SDK's security type. The helper answers through a result callback; only on
 * success are the new profiles merged over the stored ones under a class-wide lock, and the
 * caller's callback always runs on the main thread. queryProfiles reads the stored map and
 * likewise answers on the main thread.
 */
package com.quariria.key.business.personal;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.quariria.key.business.InitBusiness;
import com.quariria.key.business.VehicleConnector;
import com.quariria.key.business.vehicle.DigitalKeyChecker;
import com.quariria.key.business.vehicle.VehicleRegistry;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.compat.stone.business.model.StoneBusinessResult;
import com.quariria.key.config.SDKConfigManager;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.tools.MainHandler;

import java.util.Map;
import java.util.TreeMap;

/**
 * Personalization profiles of a vehicle: profile id to on/off (5 is the RKE threat alarm).
 * setProfile writes them to the connected vehicle through PersonalizationHelper (the PKI request
 * when the vehicle uses certificate keys) as the JSON text {"5":true,...}; the profiles the vehicle
 * accepted are kept per VIN and queryProfiles answers them.
 */
public final class ProfileManager {

    /**
     * Preferences file with one JSON map stored under each VIN as its key.
     */
    private static final String PREFS = "quariria_profiles";

    private ProfileManager() {
    }

    public static void setProfile(final String vin, Map<Integer, Boolean> profiles, final QuaririaCallback callback) {
        if (callback == null) {
            // A missing callback is thrown at once, since there would be nowhere to report any
            // other error.
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        if (TextUtils.isEmpty(vin) || profiles == null || profiles.isEmpty()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input vin or profiles"));
            return;
        }
        // When the configured personalization setting type is 0 the request is refused before the
        // connection is even checked.
        if (SDKConfigManager.getPersonalizationSettingType() == 0) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "未开启个性化设置"));
            return;
        }
        // get never returns null (a connector is made on first use), so isConnected can be called
        // directly.
        VehicleConnector connector = VehicleRegistry.getInstance().get(vin);
        if (!connector.isConnected()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.VEHICLE_NOT_CONNECTED));
            return;
        }
        // Copied before sending so later changes to the caller's map cannot alter what is stored
        // when the vehicle answers; the TreeMap orders ids, so {7=false, 5=true} becomes {5=true,
        // 7=false}.
        final TreeMap<Integer, Boolean> merged = new TreeMap<>(profiles);
        // Gson writes the sorted integer keys as JSON names, so {5=true, 7=false} is sent as
        // {"5":true,"7":false}.
        String profileText = new Gson().toJson(new TreeMap<>(profiles));
        PersonalizationHelper.ResultCallback resultCallback = new PersonalizationHelper.ResultCallback() {
            @Override
            public void onResult(final boolean success, final StoneBusinessResult result) {
                if (success) {
                    // Read, merge and write happen under the class lock so two answers for one VIN
                    // arriving together cannot drop each other's profiles; stored {5=false,
                    // 7=true} merged with {5=true} saves {5=true, 7=true}.
                    synchronized (ProfileManager.class) {
                        Map<Integer, Boolean> stored = readProfiles(vin);
                        stored.putAll(merged);
                        saveProfiles(vin, stored);
                    }
                }
                // Posted to the main thread whatever thread the helper answers on, so the caller
                // can touch its UI in either callback.
                MainHandler.getInstance().post(new Runnable() {
                    @Override
                    public void run() {
                        if (success) {
                            callback.onSuccess();
                        } else {
                            // On failure the error code and message are taken from the helper's
                            // result.
                            callback.onError(new QuaririaException(result.getErrorCode(), result.getErrorMsg()));
                        }
                    }
                });
            }
        };
        // The choice rests only on the SDK-wide security type; isPkiSupported does not look at the
        // vehicle passed in.
        if (DigitalKeyChecker.isPkiSupported(connector.getVehicleProperty())) {
            PersonalizationHelper.setPkiPersonalProfile(vin, profileText, resultCallback);
        } else {
            PersonalizationHelper.setPersonalProfile(vin, profileText, resultCallback);
        }
    }

    /** The profiles last accepted by the vehicle (an empty map when none were set). */
    public static void queryProfiles(String vin, QuaririaGetProfilesCallback callback) {
        if (callback == null) {
            throw new IllegalArgumentException("You must set callback");
        }
        if (!InitBusiness.isSdkReady()) {
            callback.onError(new QuaririaException(QuaririaErrorCode.SDK_NOT_INITIALIZED));
            return;
        }
        if (TextUtils.isEmpty(vin)) {
            callback.onError(new QuaririaException(QuaririaErrorCode.INVALID_PARAMETER, "invalid input \"vin\""));
            return;
        }
        // Read on the calling thread; a VIN never set, a missing context or unreadable JSON all
        // give an empty map.
        final Map<Integer, Boolean> profiles = readProfiles(vin);
        // Answered later on the main thread, as setProfile answers: the caller may set up its page after asking.
        MainHandler.getInstance().post(new Runnable() {
            @Override
            public void run() {
                callback.onSuccess(profiles);
            }
        });
    }

    private static SharedPreferences prefs() {
        Context context = InitBusiness.getContext();
        // Null while the SDK has no context; reads then give an empty map and writes are skipped.
        return context == null ? null : context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    private static Map<Integer, Boolean> readProfiles(String vin) {
        SharedPreferences sp = prefs();
        String json = sp == null ? null : sp.getString(vin, null);
        // Covers both no entry for this VIN and no preferences at all.
        if (TextUtils.isEmpty(json)) {
            return new TreeMap<>();
        }
        try {
            // The TypeToken makes Gson turn names such as "5" back into Integer keys in a sorted
            // map.
            Map<Integer, Boolean> map = new Gson().fromJson(json, new TypeToken<TreeMap<Integer, Boolean>>() {
            }.getType());
            return map == null ? new TreeMap<Integer, Boolean>() : map;
        } catch (Exception e) {
            return new TreeMap<>();
        }
    }

    private static void saveProfiles(String vin, Map<Integer, Boolean> profiles) {
        SharedPreferences sp = prefs();
        if (sp != null) {
            // apply() writes to disk in the background, but the next read of these preferences
            // already sees the new value.
            sp.edit().putString(vin, new Gson().toJson(profiles)).apply();
        }
    }
}
