/*
 * Reads private keys and certificates by alias through key store entries. getPrivateKey lets key
 * store failures reach its caller, while getCertificate hands any failure to the base class's
 * handleException with false and answers null.
 */
package com.quariria.security.interpreter;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.cert.Certificate;

/**
 * Key store access before Android 9 (API 28): keys are read as key store entries.
 */
final class KeyStoreBackendLegacy extends KeyStoreBackend {

    KeyStoreBackendLegacy(KeyStore keyStore) {
        super(keyStore);
    }

    @Override
    PrivateKey getPrivateKey(String alias) throws Exception {
        KeyStore.Entry entry = keyStore.getEntry(alias, null);
        // A missing alias or an entry of another kind gives null rather than an exception.
        return entry instanceof KeyStore.PrivateKeyEntry ? ((KeyStore.PrivateKeyEntry) entry).getPrivateKey() : null;
    }

    @Override
    Certificate getCertificate(String alias) {
        try {
            KeyStore.Entry entry = keyStore.getEntry(alias, null);
            if (entry instanceof KeyStore.PrivateKeyEntry) {
                return ((KeyStore.PrivateKeyEntry) entry).getCertificate();
            }
            if (entry instanceof KeyStore.TrustedCertificateEntry) {
                return ((KeyStore.TrustedCertificateEntry) entry).getTrustedCertificate();
            }
            // For any other entry kind, or none, this falls back to the store's direct certificate
            // lookup.
            return keyStore.getCertificate(alias);
        } catch (Exception e) {
            handleException(e, false);
            return null;
        }
    }
}
