package com.quariria.security.ta;

import android.content.Context;
import android.content.SharedPreferences;

import com.quariria.security.TAInfo;
import com.quariria.security.ta.callback.InstallListener;

/**
 * The engine's white-box security TA: installs once per app (the state is kept in the app's
 * preferences) and reports it. Importing keys and the TA's encrypt/decrypt run in the white-box
 * code, which is not part of this build: those calls throw UnsupportedOperationException, so the
 * engine's storeKey and its TA events (1001/1002) stop there.
 */
public final class SecurityTA {
    private static final String PREFS = "quariria_security_ta";
    private static final String KEY_INSTALLED = "installed";
    private static final String VERSION = "1.0";

    private static volatile SecurityTA instance;

    private boolean installed;

    private SecurityTA() {
    }

    public static SecurityTA getInstance() {
        if (instance == null) {
            synchronized (SecurityTA.class) {
                if (instance == null) {
                    instance = new SecurityTA();
                }
            }
        }
        return instance;
    }

    public void installWhiteBox(Context context, InstallListener listener) {
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        boolean saved = prefs.edit().putBoolean(KEY_INSTALLED, true).commit();
        installed = saved;
        if (listener == null) {
            return;
        }
        if (saved) {
            listener.onSuccess();
        } else {
            listener.onError(-1);
        }
    }

    public boolean isInstalled(Context context) {
        installed = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE).getBoolean(KEY_INSTALLED, false);
        return installed;
    }

    public TAInfo getTAInfo() {
        TAInfo info = new TAInfo();
        info.version = VERSION;
        info.installed = installed;
        return info;
    }

    public boolean importKey(String keyId, byte[] keyBlob) {
        throw new UnsupportedOperationException("white-box TA not available: importKey");
    }

    public byte[] encrypt(String label, byte[] payload, byte[] signature) {
        throw new UnsupportedOperationException("white-box TA not available: encrypt");
    }

    public byte[] decrypt(String label, byte[] payload, byte[] signature) {
        throw new UnsupportedOperationException("white-box TA not available: decrypt");
    }
}
