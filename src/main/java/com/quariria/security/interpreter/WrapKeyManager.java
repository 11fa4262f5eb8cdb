/*
 * Manages keys held in the Android keystore through one lazily created instance: it generates RSA
 * wrapping key pairs and EC signing key pairs, imports AES keys, certificates and wrapped key
 * material, and reads entries, certificate chains and public keys back. Instance methods work on a
 * keystore loaded at construction and on a backend object, picked in initKeyStore by platform
 * version, that answers alias lookups, verification and decryption and receives failures through
 * handleException. Static helpers cover SHA-256, HMAC-SHA256, key agreement, uncompressed EC point
 * encoding and decoding, and AES with a 0x80-then-zeros padding. Some algorithm, class and method
 * names are built at run time from static tables, so the static initializer must fill those tables
 * before any other call. Two static counters, shared by all code here and kept in 0..127, are
 * advanced by most methods and pick branches by their parity.
 */
package com.quariria.security.interpreter;

import android.annotation.TargetApi;
import android.content.Context;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.security.keystore.KeyGenParameterSpec;
import android.security.keystore.KeyProtection;
import android.security.keystore.WrappedKeyEntry;
import android.util.Base64;
import android.util.Log;
import android.view.KeyEvent;
import android.view.ViewConfiguration;
import android.widget.ExpandableListView;

import com.quariria.security.asn1.CertificateSequence;

import java.io.ByteArrayInputStream;
import java.math.BigInteger;
import java.security.Key;
import java.security.KeyFactory;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.KeyStore;
import java.security.KeyStoreException;
import java.security.MessageDigest;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.security.interfaces.ECPublicKey;
import java.security.spec.AlgorithmParameterSpec;
import java.security.spec.ECGenParameterSpec;
import java.security.spec.ECParameterSpec;
import java.security.spec.ECPoint;
import java.security.spec.ECPublicKeySpec;
import java.util.Arrays;

import javax.crypto.KeyAgreement;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;

import org.bouncycastle.asn1.ASN1Sequence;

public class WrapKeyManager {
    /**
     * Seed mixed into decodeBytesToString arguments by aesCrypt and createSecretKey; initKeyTables
     * sets it to 13 or 10 from counter parity.
     */
    public static int decodeOffset;
    /**
     * Declared volatile so a thread reading it in getInstance sees a fully constructed instance,
     * which the double-checked locking there relies on.
     */
    private static volatile WrapKeyManager instance;
    /**
     * Byte table walked by decodeBytesToString; aesCrypt and createSecretKey read fixed indices
     * from it, so its contents and length must match those indices.
     */
    private static byte[] keyBytes;
    /**
     * Character table indexed by decodeChars, with each code moved by the caller's offset.
     */
    private static char[] charTable;
    /**
     * When true, decodeChars reads its codes from the byteText argument and ignores the other
     * inputs.
     */
    private static boolean flagA;
    /**
     * Amount subtracted from each character taken from charTable.
     */
    private static int shiftA;
    /**
     * Consulted by decodeChars only when flagA is false: false selects the int code array, true
     * the text characters.
     */
    private static boolean flagB;
    // Counters that drive the opaque branch conditions throughout this class
    private static int counterA;
    /**
     * Log tag for the messages written by this class.
     */
    private static String TAG;
    /**
     * Starts at 1 in the static initializer; like counterA it is assigned as a sum % 128, so both
     * stay within 0..127.
     */
    private static int counterB;
    /**
     * Backend chosen in initKeyStore; alias checks, public key and certificate lookups, signature
     * checks and decryption are delegated to it, and most failure paths report their exception to
     * it.
     */
    private KeyStoreBackend errorHandler;
    /**
     * AndroidKeyStore instance loaded in initKeyStore; getKeyStore reloads it when null, but
     * getCertificateChain reads the field directly.
     */
    private KeyStore keyStore;

    static {
        decodeOffset = 0;
        counterB = 1;
        // The order is required: initStaticFields sets the shift, flags and character table used
        // by decodeChars, and initKeyTables sets keyBytes and decodeOffset used by
        // decodeBytesToString, before any method can build a name.
        initStaticFields();
        initKeyTables();
        TAG = "TKeyStore";
        // Traced from class loading: counterB starts at 1, initKeyTables leaves counterA at 22 and
        // counterB at 35, so n here is 121 and counterB becomes 121.
        int n = counterA + 99;
        counterB = n % 128;
        if (n % 2 == 0) {
            int quotient = 44 / 0;
        }
    }

    /**
     * Loads the keystore and picks the backend before getInstance publishes the instance.
     */
    private WrapKeyManager() {
        this.initKeyStore();
    }

    /**
     * The first null check avoids locking once the instance exists; the second, under the class
     * lock, stops two threads that both saw null from each constructing one.
     */
    public static WrapKeyManager getInstance() {
        if (WrapKeyManager.instance == null) {
            synchronized (WrapKeyManager.class) {
                if (WrapKeyManager.instance == null) {
                    WrapKeyManager.instance = new WrapKeyManager();
                }
            }
        }
        return WrapKeyManager.instance;
    }

    /**
     * Reports whether the keystore accepts generating an RSA key with purpose 32, the wrap-key
     * purpose, using OAEP padding and ECB mode; any exception during setup or generation gives
     * false. Generation stores the pair under the alias test_wrap_key. The middle digest name is
     * produced by decodeChars at run time.
     */
    @TargetApi(value = 28)
    private static boolean supportsWrapKeyGen() {
        checks: {
            KeyPair keyPair;
            try {
                KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                generator.initialize(new KeyGenParameterSpec.Builder("test_wrap_key", 32)
                        .setEncryptionPaddings("OAEPPadding").setBlockModes("ECB")
                        .setDigests("SHA-1",
                                decodeChars(null, null, 126 - android.os.Process.getGidForName(""), "").intern(),
                                "SHA-512")
                        .build());
                keyPair = generator.generateKeyPair();
            } catch (Exception ex) {
                return false;
            }
            // A null pair, or a pair missing either key, falls through to the shared false return
            // at the end.
            if (keyPair == null) {
                break checks;
            }
            int n = counterB + 87;
            counterA = n % 128;
            if (n % 2 == 0) {
                if (keyPair.getPrivate() == null) {
                    break checks;
                }
            } else {
                try {
                    PrivateKey privateKey = keyPair.getPrivate();
                    int length = ((Object[]) null).length;
                    if (privateKey == null) {
                        break checks;
                    }
                } catch (Exception ex) {
                    return false;
                }
            }
            int m = counterB + 119;
            counterA = m % 128;
            if (m % 2 == 0) {
                if (keyPair.getPublic() == null) {
                    break checks;
                }
                return true;
            }
            try {
                PublicKey publicKey = keyPair.getPublic();
                ((WrapKeyManager) null).hashCode();
                if (publicKey != null) {
                    return true;
                }
            } catch (Exception ex) {
                return false;
            }
        }
        int n = counterA + 51;
        counterB = n % 128;
        return false;
    }

    /**
     * Returns the RSA pair stored under alias s, or generates one there when the alias is absent.
     * New keys get OAEP padding, ECB mode and SHA digests, StrongBox backing from a reflective
     * helper on API 28 and up, and the array as attestation challenge on API 24 and up when it is
     * not null. Any caught exception is passed to the backend's handleException with false and
     * null is returned.
     */
    public final KeyPair createWrapKeyPair(final Context context, final String s, final byte[] array) {
        try {
            Exception error;
            failed: {
                existing: {
                    KeyPairGenerator generator;
                    KeyGenParameterSpec.Builder builder;
                    configured: {
                        try {
                            // An existing alias skips generation and goes straight to the lookup
                            // after the configured block, so the stored key keeps its parameters
                            // whatever context and array are passed.
                            if (this.containsKey(s)) {
                                break existing;
                            }
                            generator = KeyPairGenerator.getInstance("RSA", "AndroidKeyStore");
                            boolean strongBoxBacked;
                            try {
                                // Invokes a static method taking a Context on a class returned by
                                // ClassLoaderHelper.resolveClass and uses its Boolean result as
                                // the StrongBox flag; the class selector arguments are computed
                                // from these expressions rather than written as constants.
                                Object[] args = {context};
                                int first = ViewConfiguration.getLongPressTimeout() >> 16;
                                char second = (char) ((ViewConfiguration.getMaximumDrawingCacheSize() >> 24) + 41739);
                                long packedPosition = ExpandableListView.getPackedPositionForGroup(0);
                                strongBoxBacked = (Boolean) ((Class<?>) ClassLoaderHelper.resolveClass(first, second,
                                        32 - (packedPosition < 0L ? -1 : packedPosition == 0L ? 0 : 1)))
                                        .getMethod("", Context.class).invoke(null, args);
                            } catch (Throwable t) {
                                // Reflection wraps the target's failure, so its cause is rethrown
                                // to keep the original exception type; without a cause the
                                // throwable itself is rethrown.
                                Throwable cause = t.getCause();
                                if (cause != null) {
                                    throw cause;
                                }
                                throw t;
                            }
                            // 35 combines the wrap-key purpose 32 with encrypt and decrypt (1 +
                            // 2); 3 is encrypt and decrypt only. On API 28 and up the probe in
                            // supportsWrapKeyGen runs for each newly generated pair.
                            int purposes = Build.VERSION.SDK_INT >= 28 && supportsWrapKeyGen() ? 35 : 3;
                            builder = new KeyGenParameterSpec.Builder(s, purposes)
                                    .setEncryptionPaddings("OAEPPadding").setBlockModes("ECB")
                                    .setDigests("SHA-1",
                                            decodeChars(null, null, 127 - Drawable.resolveOpacity(0, 0), "").intern(),
                                            "SHA-512");
                            // setIsStrongBoxBacked exists only from API 28, so on older devices
                            // the flag computed above is not applied.
                            if (Build.VERSION.SDK_INT >= 28) {
                                builder.setIsStrongBoxBacked(strongBoxBacked);
                            }
                            // Attestation challenges need API 24; with an older platform or a null
                            // array the key is generated without one.
                            if (Build.VERSION.SDK_INT < 24 || array == null) {
                                break configured;
                            }
                        } catch (Exception ex) {
                            error = ex;
                            break failed;
                        }
                        int n = counterB + 43;
                        counterA = n % 128;
                        try {
                            if (n % 2 == 0) {
                                builder.setAttestationChallenge(array);
                                break configured;
                            }
                            builder.setAttestationChallenge(array);
                            int length = ((Object[]) null).length;
                        } catch (Exception ex) {
                            error = ex;
                            break failed;
                        }
                    }
                    try {
                        // The generated pair is stored in the keystore under s; its public key is
                        // logged as Base64 with default flags before the pair is returned.
                        generator.initialize(builder.build());
                        KeyPair generateKeyPair = generator.generateKeyPair();
                        PublicKey publicKey = generateKeyPair.getPublic();
                        StringBuilder sb = new StringBuilder("public key is ");
                        sb.append(Base64.encodeToString(publicKey.getEncoded(), 0));
                        Log.d(TAG, sb.toString());
                        Log.d(TAG, "createWrapKeyPair >> PrivateKey:" + generateKeyPair.getPrivate().toString()
                                + ", PublicKey:" + generateKeyPair.getPublic().toString());
                        return generateKeyPair;
                    } catch (Exception ex) {
                        error = ex;
                        break failed;
                    }
                }
                // Path for an alias that already exists: the stored pair is read back with
                // getKeyPair, whose KeyStoreException also ends in the failure handling below.
                int n = counterA + 111;
                counterB = n % 128;
                KeyPair keyPair;
                try {
                    if (n % 2 != 0) {
                        return this.getKeyPair(s);
                    }
                    keyPair = this.getKeyPair(s);
                } catch (Exception ex) {
                    error = ex;
                    break failed;
                }
                try {
                    int length = ((Object[]) null).length;
                    return keyPair;
                } catch (Exception ex) {
                    error = ex;
                }
            }
            // Reached from each catch above; the caller gets null and must check the result before
            // use.
            this.errorHandler.handleException(error, false);
            return null;
        } catch (Throwable t) {
            // Throwables that escape, including those rethrown from the reflective call, are
            // passed on unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Reads the private key entry for alias s and pairs its private key with the public key of the
     * entry's certificate. A missing alias yields a null entry, which fails the instanceof check
     * just as a secret key or certificate entry does.
     */
    public final KeyPair getKeyPair(final String s) throws KeyStoreException {
        int n = counterA + 43;
        counterB = n % 128;
        try {
            KeyStore.Entry entry = this.getKeyStore().getEntry(s, null);
            if (n % 2 == 0) {
                ((WrapKeyManager) null).hashCode();
            }
            if (!(entry instanceof KeyStore.PrivateKeyEntry)) {
                throw new KeyStoreException("Not an instance of a PrivateKeyEntry");
            }
            KeyStore.PrivateKeyEntry privateKeyEntry = (KeyStore.PrivateKeyEntry) entry;
            KeyPair keyPair = new KeyPair(privateKeyEntry.getCertificate().getPublicKey(), privateKeyEntry.getPrivateKey());
            int m = counterB + 83;
            counterA = m % 128;
            return keyPair;
        } catch (Exception ex) {
            // Any failure, including the one thrown just above, is reported to the backend and
            // rethrown as a new KeyStoreException that keeps only the message, not the original
            // type or cause.
            this.errorHandler.handleException(ex, false);
            throw new KeyStoreException(ex.getMessage());
        }
    }

    /**
     * Recreates the keystore and backend through initKeyStore when the field is null; later calls
     * reuse the same instance.
     */
    public final KeyStore getKeyStore() {
        int n = counterB + 71;
        counterA = n % 128;
        if (this.keyStore == null) {
            int m = counterA + 113;
            counterB = m % 128;
            this.initKeyStore();
            int k = counterA + 105;
            counterB = k % 128;
        }
        return this.keyStore;
    }

    /**
     * Answers whether alias s exists by asking the backend rather than the keystore field.
     */
    public final boolean containsKey(final String s) {
        int n = counterB + 3;
        counterA = n % 128;
        boolean b;
        if (n % 2 != 0) {
            b = this.errorHandler.containsAlias(s);
            int length = ((Object[]) null).length;
        } else {
            b = this.errorHandler.containsAlias(s);
        }
        int m = counterA + 33;
        counterB = m % 128;
        if (m % 2 != 0) {
            return b;
        }
        int quotient = 26 / 0;
        return b;
    }

    /**
     * Returns the public key for alias s as an uncompressed EC point via encodeEcPoint, 65 bytes
     * for a key whose curve order has 256 bits. Null comes back when the backend has no key, when
     * the key is not an ECPublicKey (the cast fails and is caught), or on any other exception.
     */
    public final byte[] getPublicKeyBytes(final String s) {
        int n = counterA + 9;
        counterB = n % 128;
        try {
            PublicKey publicKey = this.errorHandler.getPublicKey(s);
            if (publicKey != null) {
                return encodeEcPoint((ECPublicKey) publicKey);
            }
        } catch (Exception ex) {
            return null;
        }
        int m = counterB + 93;
        counterA = m % 128;
        if (m % 2 != 0) {
            try {
                int length = ((Object[]) null).length;
            } catch (Exception ex) {
                return null;
            }
        }
        return null;
    }

    /**
     * Reads the chain from the keyStore field without the lazy reload in getKeyStore; exceptions
     * give null, and KeyStore itself returns null for an alias with no chain.
     */
    public final Certificate[] getCertificateChain(final String s) {
        int n = counterB + 59;
        counterA = n % 128;
        Certificate[] certificateChain;
        try {
            certificateChain = this.keyStore.getCertificateChain(s);
        } catch (Exception ex) {
            return null;
        }
        int m = counterA + 87;
        counterB = m % 128;
        return certificateChain;
    }

    /**
     * Generates a pair through the AndroidOpenSSL provider, so the keys live only in memory and
     * nothing is stored in the keystore; failures are logged and give null.
     */
    public static KeyPair generateEcKeyPair() {
        KeyPair generateKeyPair;
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("", "AndroidOpenSSL");
            generator.initialize(new ECGenParameterSpec(""));
            generateKeyPair = generator.generateKeyPair();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return null;
        }
        int n = counterB + 27;
        counterA = n % 128;
        return generateKeyPair;
    }

    /**
     * Delegates to the backend and returns its result unchanged.
     */
    public final Certificate getCertificate(final String s) {
        int n = counterA + 75;
        counterB = n % 128;
        Certificate certificate = this.errorHandler.getCertificate(s);
        int m = counterA + 97;
        counterB = m % 128;
        return certificate;
    }

    /**
     * Hashes the whole array in one call; a missing algorithm or other exception is logged and
     * gives null.
     */
    public static byte[] sha256(final byte[] array) {
        int n = counterA + 125;
        counterB = n % 128;
        try {
            if (n % 2 != 0) {
                return MessageDigest.getInstance("SHA256").digest(array);
            }
            byte[] digest = MessageDigest.getInstance("SHA256").digest(array);
            ((WrapKeyManager) null).hashCode();
            return digest;
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return null;
        }
    }

    /**
     * Stores raw bytes as an AES secret key under alias s with encrypt and decrypt purposes (3),
     * CBC mode and no padding, with randomized encryption turned off so callers may supply their
     * own IV. Because padding is off, data used with this key must be a multiple of 16 bytes.
     * KeyStore.setEntry replaces an entry already under that alias; a failed import is logged and
     * gives false.
     */
    public final boolean importSecretKey(final String s, final byte[] array) {
        try {
            this.getKeyStore().setEntry(s, new KeyStore.SecretKeyEntry(new SecretKeySpec(array, "AES")),
                    new KeyProtection.Builder(3).setBlockModes("CBC").setEncryptionPaddings("NoPadding")
                            .setRandomizedEncryptionRequired(false).build());
        } catch (Exception ex) {
            Log.e(TAG, "import key failed: " + ex.toString());
            return false;
        }
        int n = counterA + 35;
        counterB = n % 128;
        if (n % 2 != 0) {
            return true;
        }
        int quotient = 88 / 0;
        return true;
    }

    /**
     * Imports wrapped key material into the keystore under alias s2, unwrapping it with the key
     * stored under alias s; that key must allow the wrap purpose, as pairs from createWrapKeyPair
     * do when generated with purposes 35. The spec here also names s and asks for OAEP with ECB,
     * matching the RSA/ECB/OAEPPadding transformation given to WrappedKeyEntry. Below API 28 the
     * method returns without importing anything, and keystore errors propagate to the caller.
     */
    @TargetApi(value = 28)
    public final void storeWrappedKey(final Context context, final byte[] array, final String s, final String s2) throws Exception {
        if (Build.VERSION.SDK_INT < 28) {
            int n = counterA + 35;
            counterB = n % 128;
            return;
        }
        KeyGenParameterSpec.Builder builder = new KeyGenParameterSpec.Builder(s, 32)
                .setEncryptionPaddings("OAEPPadding").setBlockModes("ECB")
                .setDigests("SHA-1",
                        decodeChars(null, null, 127 - (ViewConfiguration.getMinimumFlingVelocity() >> 16), "").intern(),
                        "SHA-512");
        // StrongBox is requested only when the device reports the strongbox_keystore feature, so
        // devices without it still accept the spec.
        boolean hasSystemFeature = context.getPackageManager().hasSystemFeature("android.hardware.strongbox_keystore");
        if (Build.VERSION.SDK_INT >= 28) {
            int n = counterB + 125;
            counterA = n % 128;
            if (hasSystemFeature) {
                builder.setIsStrongBoxBacked(true);
            }
        }
        KeyGenParameterSpec spec = builder.build();
        WrappedKeyEntry entry = new WrappedKeyEntry(array, s, "RSA/ECB/OAEPPadding", spec);
        this.getKeyStore().setEntry(s2, entry, null);
        int m = counterA + 53;
        counterB = m % 128;
        if (m % 2 == 0) {
            int length = ((Object[]) null).length;
        }
    }

    /**
     * Checks the signature with the key under alias s through the backend, passing both arrays on
     * in the order received.
     */
    public final boolean verifySignature(final String s, final byte[] array, final byte[] array2) {
        int n = counterA + 59;
        counterB = n % 128;
        boolean verified = this.errorHandler.verifyWithAlias(s, array, array2);
        int m = counterA + 15;
        counterB = m % 128;
        return verified;
    }

    /**
     * Same check as verifySignature but against a caller-supplied public key instead of an alias.
     */
    public final boolean verifyWithPublicKey(final PublicKey publicKey, final byte[] array, final byte[] array2) {
        int n = counterB + 5;
        counterA = n % 128;
        boolean verified;
        if (n % 2 == 0) {
            verified = this.errorHandler.verifyWithKey(publicKey, array, array2);
        } else {
            verified = this.errorHandler.verifyWithKey(publicKey, array, array2);
            int length = ((Object[]) null).length;
        }
        return verified;
    }

    /**
     * Decrypts array with the key under alias s through the backend and returns its result
     * unchanged.
     */
    public final byte[] decryptData(final String s, final byte[] array) {
        int n = counterB + 107;
        counterA = n % 128;
        byte[] result;
        if (n % 2 != 0) {
            result = this.errorHandler.decrypt(s, array);
            int length = ((Object[]) null).length;
        } else {
            result = this.errorHandler.decrypt(s, array);
        }
        return result;
    }

    /**
     * Rebuilds an EC public key from an uncompressed point as produced by encodeEcPoint, on the
     * curve given by ecParameterSpec. The coordinate width is the order's bit length rounded up to
     * bytes: a 256-bit order gives 32, so the input must be 65 bytes, with X in bytes 1 to 32 and
     * Y in bytes 33 to 64. An empty array fails on the first index read; a missing 0x04 prefix or
     * wrong length throws IllegalArgumentException.
     */
    public static ECPublicKey decodeEcPublicKey(final byte[] array, final ECParameterSpec ecParameterSpec) throws Exception {
        int n = counterA + 91;
        counterB = n % 128;
        if (array[0] != 4) {
            throw new IllegalArgumentException("Invalid uncompressedPoint encoding, no uncompressed point indicator");
        }
        int size = (ecParameterSpec.getOrder().bitLength() + 8 - 1) / 8;
        if (array.length != 2 * size + 1) {
            throw new IllegalArgumentException("Invalid uncompressedPoint encoding, not the correct size");
        }
        int yOffset = size + 1;
        // Signum 1 reads each coordinate as unsigned, so a leading byte with its top bit set is
        // not taken as negative.
        BigInteger x = new BigInteger(1, Arrays.copyOfRange(array, 1, yOffset));
        BigInteger y = new BigInteger(1, Arrays.copyOfRange(array, yOffset, size + yOffset));
        ECPublicKeySpec ecPublicKeySpec = new ECPublicKeySpec(new ECPoint(x, y), ecParameterSpec);
        ECPublicKey ecPublicKey = (ECPublicKey) KeyFactory.getInstance("").generatePublic(ecPublicKeySpec);
        int m = counterA + 15;
        counterB = m % 128;
        return ecPublicKey;
    }

    /**
     * Runs a single-phase key agreement between the local private key and the peer public key and
     * returns the raw shared secret; failures are logged and give null.
     */
    public static byte[] agreeSecret(final PrivateKey privateKey, final PublicKey publicKey) {
        int n = counterB + 11;
        counterA = n % 128;
        byte[] secret;
        try {
            KeyAgreement agreement = KeyAgreement.getInstance("");
            agreement.init(privateKey);
            agreement.doPhase(publicKey, true);
            secret = agreement.generateSecret();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return null;
        }
        int m = counterB + 81;
        counterA = m % 128;
        return secret;
    }

    /**
     * Parses one certificate from the bytes and stores it as a certificate entry under alias s,
     * returning 0 on success and -1 after printing the stack trace on any failure.
     */
    public final int importCertificate(final String s, final byte[] array) {
        try {
            Certificate generateCertificate = CertificateFactory.getInstance("")
                    .generateCertificate(new ByteArrayInputStream(array));
            this.getKeyStore().setCertificateEntry(s, generateCertificate);
        } catch (Exception ex) {
            ex.printStackTrace();
            return -1;
        }
        int n = counterA + 113;
        counterB = n % 128;
        if (n % 2 != 0) {
            return 0;
        }
        int length = ((Object[]) null).length;
        return 0;
    }

    /**
     * Computes an HMAC-SHA256 tag over array with key; a null or empty key makes SecretKeySpec
     * throw, which is caught like any other failure and gives null.
     */
    public static byte[] hmacSha256(final byte[] array, final byte[] key) {
        byte[] mac;
        try {
            Mac hmac = Mac.getInstance("HmacSHA256");
            hmac.init(new SecretKeySpec(key, "HmacSHA256"));
            mac = hmac.doFinal(array);
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return null;
        }
        int n = counterB + 3;
        counterA = n % 128;
        if (n % 2 == 0) {
            return mac;
        }
        int length = ((Object[]) null).length;
        return mac;
    }

    /**
     * Deletes the entry under alias s, if present, and generates a new key pair there with sign
     * and verify purposes (4 + 8 = 12) and two digests, one built at run time and SHA-384. Returns
     * 0 on success and -1 after logging on failure; if deletion succeeds and generation fails, the
     * alias is left with no entry.
     */
    public final int regenerateKey(final String s) {
        try {
            if (this.containsKey(s)) {
                this.getKeyStore().deleteEntry(s);
                int n = counterA + 97;
                counterB = n % 128;
            }
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return -1;
        }
        try {
            KeyPairGenerator generator = KeyPairGenerator.getInstance("", "AndroidKeyStore");
            generator.initialize(new KeyGenParameterSpec.Builder(s, 12)
                    .setAlgorithmParameterSpec(new ECGenParameterSpec(""))
                    .setDigests(decodeChars(null, null, (KeyEvent.getMaxKeyCode() >> 16) + 127, "").intern(), "SHA-384")
                    .build());
            generator.generateKeyPair();
        } catch (Exception ex) {
            Log.e(TAG, ex.toString());
            return -1;
        }
        int n = counterB + 113;
        counterA = n % 128;
        return 0;
    }

    /**
     * Reads the certificate's ASN.1 sequence and wraps it in CertificateSequence; a certificate
     * that is not an X509Certificate, or any parse failure, gives null.
     */
    public static CertificateSequence parseCertificate(final Certificate certificate) {
        CertificateSequence certificateSequence;
        try {
            ASN1Sequence sequence = CertificateSequence.extractSequence((X509Certificate) certificate);
            certificateSequence = new CertificateSequence(sequence);
        } catch (Exception ex) {
            return null;
        }
        int n = counterA + 7;
        counterB = n % 128;
        if (n % 2 != 0) {
            return certificateSequence;
        }
        int quotient = 14 / 0;
        return certificateSequence;
    }

    // Decodes an obfuscated string through the character table
    private static String decodeChars(int[] codes, String text, int offset, String byteText) {
        // Only the path selected by flagA and flagB runs: flagA uses the ISO-8859-1 bytes of
        // byteText, otherwise flagB picks the text characters or the int codes. Each path reads
        // its input from last element to first, so result[0] comes from the last element; the byte
        // path adds offset to the element and the others subtract it to index charTable, then
        // shiftA is subtracted from the character found. initStaticFields sets flagA, so the byte
        // path is the one taken after class loading.
        try {
            byte[] bytes = null;
            if (byteText != null) {
                int n = counterA + 37;
                counterB = n % 128;
                bytes = byteText.getBytes("ISO-8859-1");
            }
            char[] chars = text != null ? text.toCharArray() : null;
            char[] table = charTable;
            int shift = shiftA;
            if (flagA) {
                int n = counterA + 31;
                counterB = n % 128;
                int length = bytes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    int m = counterA + 45;
                    counterB = m % 128;
                    result[i] = (char) (table[bytes[length - 1 - i] + offset] - shift);
                }
                return new String(result);
            }
            if (!flagB) {
                int length = codes.length;
                char[] result = new char[length];
                for (int i = 0; i < length; i++) {
                    result[i] = (char) (table[codes[length - 1 - i] - offset] - shift);
                }
                return new String(result);
            }
            int n = counterA + 31;
            counterB = n % 128;
            int length = chars.length;
            char[] result = new char[length];
            int i = 0;
            while (i < length) {
                int m = counterB + 45;
                counterA = m % 128;
                if (m % 2 != 0) {
                    result[i] = (char) (table[chars[length >>> 1 >> i] * offset] >>> shift);
                    i += 107;
                    continue;
                }
                result[i] = (char) (table[chars[length - 1 - i] - offset] - shift);
                i++;
            }
            return new String(result);
        } catch (Throwable t) {
            // Any failure, such as an unsupported charset or an index outside charTable, is
            // rethrown unchanged through sneakyThrow.
            throw sneakyThrow(t);
        }
    }

    /**
     * Encrypts or decrypts data with a raw AES key and IV rather than a keystore key. Encryption
     * pads the input with addPadding first; decryption strips that padding with removePadding
     * afterwards. The cipher object, its parameter object and the methods called on them are all
     * found by reflection from names produced by decodeChars and decodeBytesToString. Failures
     * while setting up or running it are logged and return null.
     */
    public static byte[] aesCrypt(final byte[] data, final byte[] key, final byte[] iv, final boolean encrypt) {
        try {
            Class<?> byteArrayClass = byte[].class;
            byte[] input;
            if (encrypt) {
                int n = counterB + 41;
                counterA = n % 128;
                if (n % 2 != 0) {
                    input = addPadding(data);
                    ((WrapKeyManager) null).hashCode();
                } else {
                    input = addPadding(data);
                }
            } else {
                input = data;
            }
            // 1 selects encryption and 2 decryption; the value becomes the int argument of the
            // three-argument call below, together with the key spec and the IV object.
            int mode;
            if (!encrypt) {
                int n = counterB + 85;
                counterA = n % 128;
                mode = 2;
            } else {
                mode = 1;
            }
            Object cipher;
            try {
                // The transformation name is produced at run time and handed to a static factory
                // method found by reflection; the object it returns is kept as cipher.
                String transformation = decodeChars(null, null, ExpandableListView.getPackedPositionGroup(0L) + 127, "")
                        .intern();
                try {
                    Object[] args = {transformation};
                    cipher = Class.forName(decodeBytesToString((byte) -keyBytes[40], (byte) (keyBytes[51] + 1), (byte) keyBytes[4]))
                            .getMethod(decodeBytesToString((byte) -keyBytes[13], (byte) (decodeOffset << 2), (byte) keyBytes[15]),
                                    String.class)
                            .invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                SecretKeySpec keySpec = new SecretKeySpec(key, "AES");
                Object parameterSpec;
                try {
                    // Builds the parameter object by calling a one-argument byte[] constructor,
                    // found by reflection, with the IV.
                    Object[] args = {iv};
                    byte b = (byte) keyBytes[4];
                    parameterSpec = Class.forName(decodeBytesToString(b, (byte) (b | 0x54), (byte) keyBytes[4]))
                            .getDeclaredConstructor(byteArrayClass)
                            .newInstance(args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                try {
                    // Arguments are placed as mode, key spec, parameter object to match the (int,
                    // Key, AlgorithmParameterSpec) signature looked up here.
                    Object[] args = new Object[3];
                    args[2] = parameterSpec;
                    args[1] = keySpec;
                    args[0] = mode;
                    Class.forName(decodeBytesToString((byte) -keyBytes[40], (byte) (keyBytes[51] + 1), (byte) keyBytes[4]))
                            .getMethod(decodeBytesToString((byte) keyBytes[45], (short) 87, (byte) keyBytes[30]),
                                    int.class, Key.class, AlgorithmParameterSpec.class)
                            .invoke(cipher, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
            } catch (Exception ex) {
                Log.e(TAG, ex.toString());
                return null;
            }
            int n = counterA + 5;
            counterB = n % 128;
            byte[] output;
            try {
                // Runs a one-shot byte[] method on the cipher with the padded or raw input;
                // exceptions are logged and give null, while a throwable that is not an Exception
                // escapes to the outer handler.
                Object[] args = {input};
                output = (byte[]) Class.forName(decodeBytesToString((byte) -keyBytes[40], (byte) (keyBytes[51] + 1),
                                (byte) keyBytes[4]))
                        .getMethod(decodeBytesToString((byte) (decodeOffset << 1), (byte) keyBytes[4], (byte) keyBytes[41]),
                                byteArrayClass)
                        .invoke(cipher, args);
            } catch (Throwable t) {
                try {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                } catch (Exception ex) {
                    Log.e(TAG, ex.toString());
                    return null;
                }
            }
            if (output == null) {
                int m = counterB + 107;
                counterA = m % 128;
                return null;
            }
            // On decrypt, removePadding returns null when no 0x80 marker is found past index 0, so
            // a corrupt plaintext yields null rather than bytes.
            if (!encrypt) {
                output = removePadding(output);
                int m = counterA + 51;
                counterB = m % 128;
            }
            return output;
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    /**
     * Loads the AndroidKeyStore with no load parameter, then picks the backend:
     * KeyStoreBackendLegacy when the SDK is below the threshold chosen by counter parity,
     * otherwise KeyStoreBackendApi28. Both backends receive this same keystore instance, so
     * entries written through either are visible to the methods here.
     */
    private void initKeyStore() {
        int n = counterA + 119;
        counterB = n % 128;
        try {
            boolean legacy;
            if (n % 2 != 0) {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
                legacy = Build.VERSION.SDK_INT < 28;
            } else {
                this.keyStore = KeyStore.getInstance("AndroidKeyStore");
                this.keyStore.load(null);
                legacy = Build.VERSION.SDK_INT < 68;
            }
            if (legacy) {
                this.errorHandler = new KeyStoreBackendLegacy(this.keyStore);
                return;
            }
            this.errorHandler = new KeyStoreBackendApi28(this.keyStore);
        } catch (Exception ex) {
            this.errorHandler.handleException(ex, false);
            return;
        }
        int m = counterB + 35;
        counterA = m % 128;
        if (m % 2 != 0) {
            int length = ((Object[]) null).length;
        }
    }

    // Encodes the public point as an uncompressed point: 0x04 || X || Y
    public static byte[] encodeEcPoint(final ECPublicKey ecPublicKey) {
        // The width is the curve order's bit length rounded up to bytes, so a 256-bit order gives
        // a 65-byte result. BigInteger.toByteArray is two's complement: a coordinate with its top
        // bit set comes back one byte longer with a leading 0x00, which is dropped, while a
        // shorter value is right-aligned and the bytes before it stay zero.
        int n = counterB + 27;
        counterA = n % 128;
        int size = (ecPublicKey.getParams().getOrder().bitLength() + 8 - 1) / 8;
        byte[] array = new byte[2 * size + 1];
        array[0] = 4;
        byte[] xBytes = ecPublicKey.getW().getAffineX().toByteArray();
        // Example with width 32: 33 bytes starting with 0x00 are copied from index 1; 33 bytes
        // with a nonzero first byte, or 34 or more, throw IllegalStateException.
        if (xBytes.length > size) {
            if (xBytes.length != size + 1) {
                throw new IllegalStateException("x value is too large");
            }
            int m = counterA + 99;
            counterB = m % 128;
            if (xBytes[0] != 0) {
                throw new IllegalStateException("x value is too large");
            }
            int k = counterB + 57;
            counterA = k % 128;
            System.arraycopy(xBytes, 1, array, 1, size);
        } else {
            int m = counterB + 7;
            counterA = m % 128;
            // Example: a 31-byte X with width 32 is copied to offset 2, leaving array[1] as 0.
            System.arraycopy(xBytes, 0, array, size + 1 - xBytes.length, xBytes.length);
            int k = counterB + 83;
            counterA = k % 128;
        }
        int yOffset = size + 1;
        byte[] yBytes = ecPublicKey.getW().getAffineY().toByteArray();
        // Y gets the same treatment, aligned to end at the last byte of the array.
        if (yBytes.length <= size) {
            System.arraycopy(yBytes, 0, array, yOffset + size - yBytes.length, yBytes.length);
        } else {
            if (yBytes.length != yOffset || yBytes[0] != 0) {
                throw new IllegalStateException("y value is too large");
            }
            int m = counterB + 53;
            counterA = m % 128;
            System.arraycopy(yBytes, 1, array, yOffset, size);
        }
        return array;
    }

    /**
     * Generates an AES key in the AndroidKeyStore under alias obj unless that alias already
     * exists, in which case nothing changes. The generator class and its methods are found by
     * reflection from names built at run time, with "AES" and "AndroidKeyStore" as factory
     * arguments. The spec matches importSecretKey: encrypt and decrypt purposes, CBC, no padding
     * and caller-supplied IVs, so keys created either way are used alike. Failures go to the
     * backend's handleException.
     */
    public final void createSecretKey(final String obj) {
        try {
            int n = counterA + 13;
            counterB = n % 128;
            if (n % 2 != 0) {
                if (this.containsKey(obj)) {
                    return;
                }
            } else {
                boolean exists = this.containsKey(obj);
                ((WrapKeyManager) null).hashCode();
                if (exists) {
                    return;
                }
            }
            Log.d(TAG, "createSecretKey start");
            try {
                Object generator;
                try {
                    Object[] args = new Object[2];
                    args[1] = "AndroidKeyStore";
                    args[0] = "AES";
                    generator = Class.forName(decodeBytesToString((byte) (decodeOffset - 5), (byte) keyBytes[11], (byte) keyBytes[4]))
                            .getMethod(decodeBytesToString((byte) -keyBytes[13], (byte) (decodeOffset << 2), (byte) keyBytes[15]),
                                    String.class, String.class)
                            .invoke(null, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                KeyGenParameterSpec spec = new KeyGenParameterSpec.Builder(obj, 3).setBlockModes("CBC")
                        .setEncryptionPaddings("NoPadding").setRandomizedEncryptionRequired(false).build();
                try {
                    Object[] args = {spec};
                    // The generator must be initialized with the spec before the no-argument call
                    // below produces and stores the key, so these two reflective calls keep this
                    // order.
                    Class.forName(decodeBytesToString((byte) (decodeOffset - 5), (byte) keyBytes[11], (byte) keyBytes[4]))
                            .getMethod(decodeBytesToString((byte) keyBytes[45], (short) 87, (byte) keyBytes[30]),
                                    AlgorithmParameterSpec.class)
                            .invoke(generator, args);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                Object result;
                try {
                    result = Class.forName(decodeBytesToString((byte) (decodeOffset - 5), (byte) keyBytes[11], (byte) keyBytes[4]))
                            .getMethod(decodeBytesToString((byte) -keyBytes[13], (short) 97, (byte) keyBytes[15]),
                                    (Class<?>[]) null)
                            .invoke(generator, (Object[]) null);
                } catch (Throwable t) {
                    Throwable cause = t.getCause();
                    if (cause != null) {
                        throw cause;
                    }
                    throw t;
                }
                // String.valueOf prints "null" when the call returned nothing.
                Log.d(TAG, "createSecretKey result ".concat(String.valueOf(result)));
            } catch (Exception ex) {
                this.errorHandler.handleException(ex, false);
                return;
            }
            int m = counterA + 73;
            counterB = m % 128;
            if (m % 2 == 0) {
                int quotient = 49 / 0;
            }
        } catch (Throwable t) {
            throw sneakyThrow(t);
        }
    }

    // Strips the 0x80 padding marker and everything after it
    private static byte[] removePadding(final byte[] array) {
        // Searches backwards from the end for the 0x80 marker, which is -128 as a signed byte, and
        // returns the bytes before it. Example: a 16-byte block with the marker at index 5 gives a
        // 5-byte result. If no marker is found, or it sits at index 0, null is returned, so an
        // empty plaintext padded by addPadding comes back as null.
        int n = counterA + 111;
        counterB = n % 128;
        int index;
        if (n % 2 == 0) {
            index = array.length + 0;
        } else {
            index = array.length - 1;
        }
        for (; array[index] != -128; index--) {
            int m = counterB + 101;
            counterA = m % 128;
            if (index <= 0) {
                break;
            }
        }
        if (index <= 0) {
            int m = counterA + 57;
            counterB = m % 128;
            return null;
        }
        return Arrays.copyOf(array, index);
    }

    // Pads to a multiple of 16 bytes with a 0x80 marker followed by zeros
    private static byte[] addPadding(final byte[] array) {
        // Appends at least the marker byte, so input already a multiple of 16 gets a whole extra
        // block. Examples: 20 bytes become 32 with the marker at index 20; 16 bytes become 32 with
        // the marker at index 16; 0 bytes become one block with the marker at index 0.
        int n = counterB + 105;
        counterA = n % 128;
        int padding = 16;
        if (array.length % 16 != 0) {
            int m = counterA + 31;
            counterB = m % 128;
            // Shift binds looser than addition, so this is ((length / 16) + 1) * 16 minus length:
            // for 20 bytes, (1 + 1) << 4 = 32, and 32 - 20 = 12.
            padding = (array.length / 16 + 1 << 4) - array.length;
            int k = counterA + 99;
            counterB = k % 128;
        }
        byte[] padded = new byte[array.length + padding];
        System.arraycopy(array, 0, padded, 0, array.length);
        // A new byte array starts as zeros, so only the marker needs writing; the zero fill after
        // it is already in place.
        padded[array.length] = -128;
        return padded;
    }

    /**
     * Sets the decodeChars parameters: shift 95, both flags true so the byte path is used, and the
     * character table. Runs first in the static initializer.
     */
    static void initStaticFields() {
        shiftA = 95;
        flagB = true;
        flagA = true;
        charTable = new char[]{};
    }

    // Decodes an obfuscated string from the byte table
    private static String decodeBytesToString(final int lengthSeed, final short indexSeed, final int valueSeed) {
        // Output length is 33 - lengthSeed and the first byte is 106 - valueSeed; each later byte
        // is the previous one minus keyBytes[index] minus 2, with index starting at 101 -
        // indexSeed and rising by one per byte. A lengthSeed of 31, for example, gives two bytes:
        // v and v - keyBytes[i] - 2. new String(result, 0) maps each byte to the char with the
        // same low byte and a zero high byte, so negative bytes become chars 128 to 255.
        int n = counterB + 91;
        counterA = n % 128;
        int length = 33 - lengthSeed;
        int value = 106 - valueSeed;
        byte[] table = keyBytes;
        int index = 101 - indexSeed;
        byte[] result = new byte[length];
        int position = -1;
        int last = length - 1;
        if (table == null) {
            int m = counterB + 5;
            counterA = m % 128;
            if (m % 2 != 0) {
                int npe = ((Object[]) null).length;
            }
            value = value - index++ - 2;
        }
        while (true) {
            position++;
            result[position] = (byte) value;
            if (position == last) {
                return new String(result, 0);
            }
            byte b = table[index];
            int m = counterA + 17;
            counterB = m % 128;
            index++;
            value = value - b - 2;
        }
    }

    private static void initKeyTables() {
        // Fills keyBytes and sets decodeOffset to 13 or 10 by counter parity. At class loading
        // counterB is 1, so n is 22, the even branch runs and decodeOffset becomes 13; counterB
        // then becomes 35.
        int n = counterB + 21;
        counterA = n % 128;
        if (n % 2 == 0) {
            keyBytes = new byte[]{};
            decodeOffset = 13;
        } else {
            keyBytes = new byte[]{};
            decodeOffset = 10;
        }
        int m = counterA + 13;
        counterB = m % 128;
        if (m % 2 != 0) {
            return;
        }
        int length = ((Object[]) null).length;
    }

    // Rethrows any throwable without the compiler requiring it to be declared
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased, so the throwable is thrown as it is, with no
        // wrapping and no ClassCastException; the RuntimeException return type lets callers write
        // throw sneakyThrow(t) so the compiler treats that path as ending.
        throw (T) thrown;
    }
}
