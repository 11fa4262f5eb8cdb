package com.quariria.security.interpreter;

import android.util.Log;

import java.security.KeyStore;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.Signature;
import java.security.cert.Certificate;

/**
 * WrapKeyManager's access to the Android key store: alias lookups, public keys, certificates and
 * ECDSA (SHA-256) signatures. KeyStoreBackendApi28 and KeyStoreBackendLegacy read keys the way
 * their Android versions want.
 */
abstract class KeyStoreBackend {
    static final String TAG = "TKeyStore";
    static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";

    final KeyStore keyStore;

    KeyStoreBackend(KeyStore keyStore) {
        this.keyStore = keyStore;
    }

    abstract PrivateKey getPrivateKey(String alias) throws Exception;

    abstract Certificate getCertificate(String alias);

    /**
     * Logs the exception; with rethrow set it is thrown on as an IllegalStateException.
     */
    final void handleException(Exception e, boolean rethrow) {
        Log.e(TAG, String.valueOf(e));
        if (rethrow) {
            throw new IllegalStateException(e);
        }
    }

    final boolean containsAlias(String alias) {
        try {
            return keyStore != null && keyStore.containsAlias(alias);
        } catch (Exception e) {
            handleException(e, false);
            return false;
        }
    }

    final PublicKey getPublicKey(String alias) {
        Certificate certificate = getCertificate(alias);
        return certificate == null ? null : certificate.getPublicKey();
    }

    final boolean verifyWithAlias(String alias, byte[] data, byte[] signature) {
        PublicKey publicKey = getPublicKey(alias);
        if (publicKey == null) {
            return false;
        }
        return verifyWithKey(publicKey, data, signature);
    }

    final boolean verifyWithKey(PublicKey publicKey, byte[] data, byte[] signature) {
        try {
            Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
            verifier.initVerify(publicKey);
            verifier.update(data);
            return verifier.verify(signature);
        } catch (Exception e) {
            handleException(e, false);
            return false;
        }
    }

    /**
     * The private-key operation WrapKeyManager.decryptData asks for: the key's ECDSA signature
     * over the data (the engine sends it as the signature of its auth packets). Null on failure.
     */
    final byte[] decrypt(String alias, byte[] data) {
        try {
            PrivateKey privateKey = getPrivateKey(alias);
            if (privateKey == null) {
                return null;
            }
            Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
            signer.initSign(privateKey);
            signer.update(data);
            return signer.sign();
        } catch (Exception e) {
            handleException(e, false);
            return null;
        }
    }
}
