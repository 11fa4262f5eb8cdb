package com.quariria.security.interpreter;

import java.security.Key;
import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * Key store access from Android 9 (API 28) on: keys and certificates are read directly, not as
 * entries.
 */
final class KeyStoreBackendApi28 extends KeyStoreBackend {

    KeyStoreBackendApi28(KeyStore keyStore) {
        super(keyStore);
    }

    @Override
    PrivateKey getPrivateKey(String alias) throws Exception {
        Key key = keyStore.getKey(alias, null);
        return key instanceof PrivateKey ? (PrivateKey) key : null;
    }

    @Override
    Certificate getCertificate(String alias) {
        try {
            return keyStore.getCertificate(alias);
        } catch (Exception e) {
            handleException(e, false);
            return null;
        }
    }
}
