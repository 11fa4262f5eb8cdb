/*
 * Stand-in for the TEE SDK's key API (com.gemalto.virtualkey.api.virtualkey.Virtualkey), which on
 * a phone keeps the digital keys inside the trusted application and signs with them. The vendor
 * SDK and its TEE are not part of this build. This stand-in holds EC P-256 key pairs in memory on
 * this machine and signs and verifies with SHA256withECDSA (java.security).
 */
package com.gemalto.virtualkey.api.virtualkey;

import android.content.Context;

import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.PublicKey;
import java.security.Signature;
import java.security.spec.ECGenParameterSpec;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class Virtualkey {
    private static final String SIGNATURE_ALGORITHM = "SHA256withECDSA";
    private static volatile Virtualkey instance;

    private final Map<String, KeyPair> keys = new ConcurrentHashMap<>();

    private Virtualkey() {
    }

    public static Virtualkey getInstance(Context context) {
        if (instance == null) {
            synchronized (Virtualkey.class) {
                if (instance == null) {
                    instance = new Virtualkey();
                }
            }
        }
        return instance;
    }

    /** Makes (or replaces) the key pair for keyId and returns its public key. */
    public PublicKey createKey(String keyId) throws Exception {
        KeyPairGenerator generator = KeyPairGenerator.getInstance("EC");
        generator.initialize(new ECGenParameterSpec("secp256r1"));
        KeyPair keyPair = generator.generateKeyPair();
        keys.put(keyId, keyPair);
        return keyPair.getPublic();
    }

    public boolean hasKey(String keyId) {
        return keys.containsKey(keyId);
    }

    /** The public key for keyId, or null. */
    public PublicKey getPublicKey(String keyId) {
        KeyPair keyPair = keys.get(keyId);
        return keyPair == null ? null : keyPair.getPublic();
    }

    public boolean deleteKey(String keyId) {
        return keys.remove(keyId) != null;
    }

    /** Signs data with keyId's private key; throws IllegalArgumentException for an unknown key. */
    public byte[] sign(String keyId, byte[] data) throws Exception {
        KeyPair keyPair = keys.get(keyId);
        if (keyPair == null) {
            throw new IllegalArgumentException("no key " + keyId);
        }
        Signature signer = Signature.getInstance(SIGNATURE_ALGORITHM);
        signer.initSign(keyPair.getPrivate());
        signer.update(data);
        return signer.sign();
    }

    /** Verifies a signature made with keyId's key; false for an unknown key. */
    public boolean verify(String keyId, byte[] data, byte[] signature) throws Exception {
        KeyPair keyPair = keys.get(keyId);
        if (keyPair == null) {
            return false;
        }
        Signature verifier = Signature.getInstance(SIGNATURE_ALGORITHM);
        verifier.initVerify(keyPair.getPublic());
        verifier.update(data);
        return verifier.verify(signature);
    }
}
