/*
 * Stand-in for the TEE SDK's TA administration (com.gemalto.virtualkey.taadmin.TaAdmin), which on a
 * phone installs the digital-key trusted application into the TEE and reports the TEE's state. The
 * vendor SDK and its TEE are not part of this build. This stand-in keeps its state on this machine:
 * a TEE id made once and kept in the app's preferences, a device id from ANDROID_ID, and an
 * "installed" state set by installTA, which also makes the TA's EC key pair (java.security).
 * It only reports its own state; what the SDK does with it is up to the SDK.
 *
 * getDeviceStatus(): byte 0 is the lifecycle (0 nothing installed, 2 TA installed and locked),
 * byte 1 is 1 while the stand-in's key storage is usable.
 */
package com.gemalto.virtualkey.taadmin;

import android.content.Context;
import android.content.SharedPreferences;
import android.provider.Settings;
import android.util.Base64;

import com.gto.tee.agentlibrary.proxy.ProgressState;

import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.MessageDigest;
import java.security.SecureRandom;
import java.security.spec.ECGenParameterSpec;
import java.util.Arrays;

public final class TaAdmin {
    private static final String PREFS = "standin_tee";
    private static final String KEY_TEE_ID = "tee_id";
    private static final String KEY_INSTALLED = "ta_installed";
    private static final String KEY_INSTALLED_TEE_ID = "ta_tee_id";
    /** The version the stand-in TA reports: major at byte 6, minor at byte 7. */
    private static final byte[] VERSION = {0, 0, 0, 0, 0, 0, 1, 0};

    private static volatile TaAdmin instance;

    private final SharedPreferences prefs;
    private final Context context;
    private KeyPair taKeyPair;

    private TaAdmin(Context context) {
        this.context = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        this.prefs = this.context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
    }

    public static TaAdmin getInstance(Context context) {
        if (instance == null) {
            synchronized (TaAdmin.class) {
                if (instance == null) {
                    instance = new TaAdmin(context);
                }
            }
        }
        return instance;
    }

    public byte[] getDeviceStatus() {
        byte lifecycle = (byte) (isTAInstalled() ? 2 : 0);
        byte storage = (byte) (prefs != null ? 1 : 0);
        return new byte[]{lifecycle, storage};
    }

    public boolean isTAInstalled() {
        return prefs.getBoolean(KEY_INSTALLED, false);
    }

    public byte[] getVersion() {
        return VERSION.clone();
    }

    /** First 16 bytes of SHA-256 over ANDROID_ID. */
    public byte[] getDeviceID() {
        String androidId = Settings.Secure.getString(context.getContentResolver(), Settings.Secure.ANDROID_ID);
        return Arrays.copyOf(sha256((androidId == null ? "" : androidId).getBytes(StandardCharsets.UTF_8)), 16);
    }

    /** First 16 bytes of SHA-256 over the TA's public key; empty before install. */
    public byte[] getTaId() {
        KeyPair keyPair = taKeyPair;
        if (keyPair == null) {
            return new byte[0];
        }
        return Arrays.copyOf(sha256(keyPair.getPublic().getEncoded()), 16);
    }

    /** 16 random bytes made on first use and kept. */
    public byte[] getTeeId() {
        String saved = prefs.getString(KEY_TEE_ID, null);
        if (saved == null) {
            byte[] id = new byte[16];
            new SecureRandom().nextBytes(id);
            saved = Base64.encodeToString(id, Base64.NO_WRAP);
            prefs.edit().putString(KEY_TEE_ID, saved).apply();
        }
        return Base64.decode(saved, Base64.NO_WRAP);
    }

    /**
     * True when the TEE id differs from the one the TA was installed under (then the TA must be
     * installed again). Called by the SDK through reflection.
     */
    public boolean resetTee() {
        String installedUnder = prefs.getString(KEY_INSTALLED_TEE_ID, null);
        if (installedUnder == null) {
            return false;
        }
        return !installedUnder.equals(Base64.encodeToString(getTeeId(), Base64.NO_WRAP));
    }

    /**
     * Installs the TA: makes its EC P-256 key pair and records the install. Reports progress and
     * then notifyEnd(0), or notifyEnd(-1) when the key pair cannot be made.
     */
    public void installTA(byte[] taPackage, IVirtualkeyAdminNotification notification) {
        if (notification != null) {
            notification.notifyProgress(new ProgressState(ProgressState.Step.STARTED, 0));
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
            generator.initialize(new ECGenParameterSpec("secp256r1"));
            taKeyPair = generator.generateKeyPair();
        } catch (Exception e) {
            if (notification != null) {
                notification.notifyEnd(-1);
            }
            return;
        }
        if (notification != null) {
            notification.notifyProgress(new ProgressState(ProgressState.Step.KEYS_CREATED, 50));
        }
        prefs.edit()
                .putBoolean(KEY_INSTALLED, true)
                .putString(KEY_INSTALLED_TEE_ID, Base64.encodeToString(getTeeId(), Base64.NO_WRAP))
                .apply();
        if (notification != null) {
            notification.notifyProgress(new ProgressState(ProgressState.Step.INSTALLED, 100));
            notification.notifyEnd(0);
        }
    }

    private static byte[] sha256(byte[] data) {
        try {
            return MessageDigest.getInstance("SHA-256").digest(data);
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
