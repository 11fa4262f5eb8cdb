/*
 * Implements the security engine over a native library, the Android key store wrapper
 * WrapKeyManager and the TA client SecurityTA. Certificates and private keys are kept in the key
 * store under aliases built from a certificate kind and a keyId. Device, vehicle and SE root
 * certificates are checked by native code against the stored root certificate and an OEM
 * certificate. Each keyId has a LinkInfo for the certificate-based session: a request method makes
 * a fresh EC key pair and a signed packet, and the matching session method parses the peer's
 * packet, runs ECDH and derives AES, IV and HMAC keys. encryptWithCertificate and
 * decryptWithCertificate need that derived material. The other operations call native functions
 * through the handle made in the constructor, and most of those return a four-byte status code
 * ahead of the data.
 */
package com.quariria.security;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.lang.ref.WeakReference;
import java.nio.ByteBuffer;
import java.security.KeyPair;
import java.security.KeyStoreException;
import java.security.PrivateKey;
import java.security.cert.Certificate;
import java.security.cert.CertificateEncodingException;
import java.security.interfaces.ECPublicKey;
import java.util.Arrays;
import java.util.Formatter;
import java.util.HashMap;
import java.util.LinkedList;
import java.util.List;

import com.quariria.security.asn1.Scope;
import com.quariria.security.asn1.OptionalValue;
import com.quariria.security.asn1.CertificateSequence;
import com.quariria.security.buffer.Records;
import com.quariria.security.ta.SecurityTA;
import com.quariria.security.ta.callback.InstallListener;
import com.quariria.security.interpreter.ClassLoaderHelper;
import com.quariria.security.interpreter.WrapKeyManager;
import com.quariria.security.util.DeviceUtil;
import com.quariria.security.util.StorageUtil;

import org.json.JSONException;
import org.json.JSONObject;

public class SecurityEngineImpl extends SecurityEngine {
    final private static String TAG = "SecurityEngineImpl";
    /**
     * Set once nativeClassInit has returned 0; initializeNativeLibs reads it to skip loading the
     * library a second time.
     */
    private static boolean sLibLoaded = false;
    private SecurityTA securityTA;
    /**
     * Opaque handle from nativeObjectInit, passed as the first argument of every instance native
     * call; doDestroy sets it to 0.
     */
    private long mNativeHandle;
    /**
     * Holds one LinkInfo per keyId for the life of this object. Entries are created on first
     * lookup and never removed; the map is only touched inside the synchronized getLink.
     */
    private HashMap<String, LinkInfo> mLinks = new HashMap<>();
    /**
     * Held weakly, so get() returns null once the context has been collected; the alias builders
     * and getAttestation pass that value on unchecked.
     */
    private WeakReference<Context> mContext;

    private static final int AES_KEY_HEADER_SIZE = 12;
    private static final byte QUARIRIA_COUNTER_LENGTH = 4;
    private static final byte QUARIRIA_EC_PUBKEY_LENGTH = 65;
    /**
     * 80 bytes: the 64 encrypted bytes plus 16. This length must fit the signed byte type it is
     * declared with.
     */
    private static final byte QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH = 64 + 16;
    /**
     * 32 bytes are copied from the ECDH result into the hash input, so the shared key must be at
     * least this long.
     */
    private static final byte QUARIRIA_SHARED_KEY_LENGTH = 16 + 16;
    private static final int QUARIRIA_HMAC_SHA256_OUTPUT_LEN = 32;
    private static final int QUARIRIA_HMAC_KEY_LEN = 32;
    private static final int QUARIRIA_SHA256_OUTPUT_LEN = 32;
    private static final int QUARIRIA_SESSION_KEY_LENGTH = 16;
    private static final int QUARIRIA_SESSION_IV_LENGTH = 16;
    /**
     * 130 bytes, filled by storeRemoteTmpECPublicKey with the local and then the remote 65-byte
     * encoded public key.
     */
    private static final int QUARIRIA_SHARED_INFO_LENGTH = 130;
    private static final int QUARIRIA_MAX_SIGNAURE_LENGTH = 512;
    /**
     * Fingerprints are cut to the first 6 bytes of a SHA-256 digest, in both the certificate and
     * the public key variants.
     */
    private static final int QUARIRIA_SHORT_FINGERPRINT_LENGTH = 6;

    /**
     * initializeNativeLibs has to succeed before this constructor runs; without the loaded
     * library, the nativeObjectInit call throws UnsatisfiedLinkError.
     */
    public SecurityEngineImpl(Context context) {
        mContext = new WeakReference(context);
        String rootCertificateDir = StorageUtil.getStorageDir(context);
        // This is the same call as the line above, so the native side gets the same directory as
        // the root certificate path and as the app storage path.
        String appStorageDir = StorageUtil.getStorageDir(context);
        String nativeLibDir = context.getApplicationInfo().nativeLibraryDir;
        File dirFileIngp = new File(appStorageDir);
        // The directory is created only when it is missing. A failed mkdirs is logged and
        // construction goes on.
        if (!dirFileIngp.exists()) {
            boolean mkdirResult = dirFileIngp.mkdirs();
            Log.i(TAG, "mkdirs result is " + mkdirResult + "when install " + TAG);
        }
        String deviceId = DeviceUtil.getDeviceId(context);
        Log.i(TAG, "Initialize Quariria Security Engine deviceId " + "'" + deviceId + ", " + appStorageDir);
        // The returned handle must outlive every later native call and is released by doDestroy.
        mNativeHandle = nativeObjectInit(context, deviceId, rootCertificateDir, appStorageDir, nativeLibDir);
        securityTA = SecurityTA.getInstance();
    }

    // seed mixed into the table decoding of the alias suffix
    public static int maskSeed;
    /**
     * Read by decodeTableString and indexed by the alias builders, so it must be filled before the
     * first alias is built.
     */
    private static byte[] stringTable;
    private static long xorKey;
    static {
        // The static block runs when the class is initialized, before any alias method can read
        // the table. initStringTable later overwrites this 0.
        maskSeed = 0;
        initXorKey();
        initStringTable();
    }
    
    /**
     * The first char is the per-string key. Output char i-1 is input char i XORed with i times
     * that key and with xorKey, and only the low 16 bits survive the cast to char. A string of n
     * chars therefore yields n-1 chars, and an empty string throws on chars[0].
     */
    private static String decodeXorString(String s) {
        char[] chars = s.toCharArray();
        char key = chars[0];
        char[] result = new char[chars.length - 1];
        for (int i = 1; i < chars.length; i++) {
            result[i - 1] = (char)(chars[i] ^ (i * key) ^ xorKey);
        }
        return new String(result);
    }

    /**
     * calculate keyMaterial for aes encrypt
     */
    private int calcKeyMaterial(LinkInfo link) {
        // Two SHA-256 rounds over the same 166-byte input (32 shared key + 4 counter + 130 shared
        // info), changing only the big-endian counter from 1 to 2. Round 1 gives the AES key
        // (bytes 0–15) and the IV (bytes 16–31). Round 2 gives the HMAC key (bytes 16–31) and the
        // full 32-byte intermediate hash. The link's shared key and shared info must already be
        // set, and the method returns 0.
        int offset = 0;
        // hash input = <shared key> + <counter> + <shared info>
        byte[] hashInput = new byte[QUARIRIA_SHARED_KEY_LENGTH + QUARIRIA_COUNTER_LENGTH + QUARIRIA_SHARED_INFO_LENGTH];
        // Only 16 bytes: the HMAC key is half of a SHA-256 output, even though QUARIRIA_HMAC_KEY_LEN
        // is 32.
        byte[] hmacKey = new byte[QUARIRIA_HMAC_KEY_LEN / 2];
        byte[] sessionKey = new byte[QUARIRIA_SESSION_KEY_LENGTH];
        byte[] sessionIv = new byte[QUARIRIA_SESSION_IV_LENGTH];


        // copy <shared key>
        System.arraycopy(link.getSharedKey(), offset, hashInput, offset, QUARIRIA_SHARED_KEY_LENGTH);
        offset += QUARIRIA_SHARED_KEY_LENGTH;
        // Saved so that the second round can overwrite only the four counter bytes and reuse the
        // rest of the input unchanged.
        int counterOffset = offset;

        // copy counter
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x01;

        // copy shared info
        System.arraycopy(link.getSharedInfo(), 0, hashInput, offset,
                QUARIRIA_SHARED_INFO_LENGTH);
        offset += QUARIRIA_SHARED_INFO_LENGTH;

        // The counter bytes 00 00 00 01 make this round-1 digest.
        byte[] hashResult = WrapKeyManager.getInstance().sha256(hashInput);

        offset = 0;
        // <session Key> = leftmost 128 bits of Sha256-1Output
        System.arraycopy(hashResult, offset, sessionKey, 0, QUARIRIA_SESSION_KEY_LENGTH);
        offset += QUARIRIA_SESSION_KEY_LENGTH;

        // <iv> = rightmost 128 bits of Sha256-1Output
        System.arraycopy(hashResult, offset, sessionIv, 0, QUARIRIA_SESSION_IV_LENGTH);

        // second round: same input with counter 2
        byte[] intermediateHash2 = new byte[32];
        // The counter is rewritten in place to 00 00 00 02; the shared key and shared info bytes
        // stay as they were for round 1.
        offset = counterOffset;
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x00;
        hashInput[offset++] = 0x02;

        hashResult = WrapKeyManager.getInstance().sha256(hashInput);
        offset = 0;
        // <intermediateHash2> = all 256 bits of Sha256-2Output
        System.arraycopy(hashResult, offset, intermediateHash2, 0,
                QUARIRIA_SHA256_OUTPUT_LEN);

        // <Hmac Key> = rightmost 128 bits of Sha256-2 Output
        System.arraycopy(hashResult, QUARIRIA_SHA256_OUTPUT_LEN / 2, hmacKey, 0, QUARIRIA_HMAC_KEY_LEN / 2);

        // All four values replace whatever the link held before, so a new handshake on the same
        // keyId discards the previous session keys.
        link.setKeyMaterial(sessionKey, sessionIv, hmacKey, intermediateHash2);
        return 0;
    }

    /**
     * 组合Auth data packet(DeviceCert)
     */
    static byte[] composeAuthPacket(byte[] fingerprint, byte[] publicKeyBytes, byte[] signData) {
        // Layout: 01 01 01 02 header (the last 02 doubles as the fingerprint tag), length 6,
        // fingerprint, tag 03, length 65, public key, tag 04, signature length, signature. The
        // fixed part is 80 bytes, so a 72-byte signature gives a 152-byte packet. A signature
        // longer than 176 bytes does not fit the 256-byte buffer, and arraycopy throws.
        byte[] packetBuffer = new byte[256];
        int offset = 0;

        // HEADER_TAG:
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x02;

        // short Fingerprint:
        packetBuffer[offset++] = QUARIRIA_SHORT_FINGERPRINT_LENGTH;
        System.arraycopy(fingerprint, 0, packetBuffer, offset, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        offset += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        // Public key:
        packetBuffer[offset++] = 0x03;
        packetBuffer[offset++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(publicKeyBytes, 0, packetBuffer, offset, QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        // Signature:
        packetBuffer[offset++] = 0x04;
        // The length goes in a single byte, so it only describes signatures up to 255 bytes;
        // parseRemoteSessionPacket reads it back with & 0xFF.
        packetBuffer[offset++] = (byte) signData.length;
        System.arraycopy(signData, 0, packetBuffer, offset, signData.length);
        offset += signData.length;
        return Arrays.copyOf(packetBuffer, offset);
    }

    private byte[] composeAuthSERootPacket(byte[] cert, byte[] pubKey, byte[] signData) {

        byte[] packetBuffer = new byte[2048];


        int offset = 0;

        // HEADER_TAG:
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x02;

        // Cert length:
        packetBuffer[offset++] = (byte) 0x82;
        packetBuffer[offset++] = (byte) (cert.length >>> 8);
        packetBuffer[offset++] = (byte) cert.length;
        // Each section is bounds-checked against the 2048-byte buffer. An oversized certificate,
        // public key or signature makes the method return null, which the caller reports as a
        // compose failure.
        if (offset + cert.length > packetBuffer.length)
            return null;
        System.arraycopy(cert, 0, packetBuffer, offset, cert.length);
        offset += cert.length;


        // Public key:

        /** check memory is valid */
        if (offset + QUARIRIA_EC_PUBKEY_LENGTH + 2 > packetBuffer.length)
            return null;

        packetBuffer[offset++] = 0x03;
        packetBuffer[offset++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(pubKey, 0, packetBuffer, offset, QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        // Signature:

        /** check memory is valid */
        if (offset + signData.length + 2 > packetBuffer.length)
            return null;

        packetBuffer[offset++] = 0x04;
        packetBuffer[offset++] = (byte) signData.length;
        System.arraycopy(signData, 0, packetBuffer, offset, signData.length);
        offset += signData.length;


        return Arrays.copyOf(packetBuffer, offset);
    }

    /**
     * 组合Auth data packet(TserviceCert)
     */
    private static byte[] composeSessionPacket(byte[] certFingerprint,
                                               byte[] pubKeyData,
                                               byte[] signData) {

        // Same byte layout as composeAuthPacket: header, 6-byte fingerprint, 65-byte public key,
        // tagged signature. The first 80 bytes are fixed, so a signature may be at most 176 bytes
        // long.
        byte[] packetBuffer = new byte[256];


        int offset = 0;

        // HEADER_TAG
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x02;

        // short cert fingerprint
        packetBuffer[offset++] = QUARIRIA_SHORT_FINGERPRINT_LENGTH;
        System.arraycopy(certFingerprint, 0, packetBuffer, offset,
                QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        offset += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        // EC_PUBKEY_TAG | EC_PUBKEY_LEN
        packetBuffer[offset++] = 0x03;
        packetBuffer[offset++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(pubKeyData, 0, packetBuffer, offset, QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        // signature
        packetBuffer[offset++] = 0x04;
        packetBuffer[offset++] = (byte) signData.length;
        System.arraycopy(signData, 0, packetBuffer, offset, signData.length);
        offset += signData.length;
        return Arrays.copyOf(packetBuffer, offset);
    }

    private static byte[] composeSessionSERootPacket(byte[] encKey,
                                                     byte[] pubKeyData,
                                                     byte[] signData) {

        // Layout read back by decomposeSessionSERootPacket: 01 01 01 02 header, length 80,
        // encrypted key, tag 03, length 65, ephemeral key, tag 04, signature length, signature.
        // The 152 fixed bytes leave 104 bytes of the 256-byte buffer for the signature.
        byte[] packetBuffer = new byte[256];
        int offset = 0;

        // HEADER_TAG
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x01;
        packetBuffer[offset++] = 0x02;

        // encoded key:
        packetBuffer[offset++] = QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;
        System.arraycopy(encKey, 0, packetBuffer, offset,
                QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;

        // EC_PUBKEY_TAG | EC_PUBKEY_LEN

        packetBuffer[offset++] = 0x03;
        packetBuffer[offset++] = QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(pubKeyData, 0, packetBuffer, offset, QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        // signature
        packetBuffer[offset++] = 0x04;
        packetBuffer[offset++] = (byte) signData.length;
        System.arraycopy(signData, 0, packetBuffer, offset, signData.length);
        offset += signData.length;
        return Arrays.copyOf(packetBuffer, offset);
    }

    /**
     * The code is compared with each kind in turn, so if two kinds shared a code, the first match
     * in this chain would win.
     */
    private CertType.Kind convertToCertType(int typeCode) {
        // Codes that match no kind map to Unknow, which getPrefix turns into the plain "quariria"
        // prefix.
        CertType.Kind type = CertType.Kind.Unknow;
        if (typeCode == CertType.Kind.Root.getCode())
            type = CertType.Kind.Root;
        else if (typeCode == CertType.Kind.SeRoot.getCode())
            type = CertType.Kind.SeRoot;
        else if (typeCode == CertType.Kind.VehicleOEM.getCode())
            type = CertType.Kind.VehicleOEM;
        else if (typeCode == CertType.Kind.DeviceOEM.getCode())
            type = CertType.Kind.DeviceOEM;
        else if (typeCode == CertType.Kind.Device.getCode())
            type = CertType.Kind.Device;
        else if (typeCode == CertType.Kind.Vehicle.getCode())
            type = CertType.Kind.Vehicle;
        return type;
    }


    private SessionSERootPacket decomposeSessionSERootPacket(byte[] packetBuffer) {
        SessionSERootPacket packet = new SessionSERootPacket();
        int offset = 0;
        if (offset + 3 > packetBuffer.length)
            return null;

        // Each comparison advances offset, so the three header bytes are consumed even when an
        // earlier check has already failed; that does not matter, because a failure returns at
        // once.
        if ((packetBuffer[offset++] != 0x01)
                || (packetBuffer[offset++] != 0x01)
                || (packetBuffer[offset++] != 0x01)) {
            return null;
        }
        // 82 bytes covers the tag, the length byte and the 80-byte encrypted key.
        if (offset + 82 > packetBuffer.length)
            return null;

        // encoded key tag
        if (packetBuffer[offset++] != 0x02) {
            return null;
        }

        // encoded key length
        if (packetBuffer[offset++] != QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH) {
            return null;
        }
        packet.encryptedKey = new byte[QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH];
        System.arraycopy(packetBuffer, offset, packet.encryptedKey, 0,
                QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_ENCRYPTED_EC_PUBKEY_LENGTH;

        // 67 bytes covers tag 03, length 65 and the 65-byte ephemeral key.
        if (offset + 67 > packetBuffer.length)
            return null;

        // ephemeral public key tag
        if (packetBuffer[offset++] != 0x03) {
            return null;
        }

        // ephemeral public key length
        if (packetBuffer[offset++] != QUARIRIA_EC_PUBKEY_LENGTH) {
            return null;
        }
        packet.ephemeralKey = new byte[QUARIRIA_EC_PUBKEY_LENGTH];
        System.arraycopy(packetBuffer, offset, packet.ephemeralKey, 0,
                QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        if (offset + 2 > packetBuffer.length)
            return null;

        // signature of encoded key + ephemeral public key
        if (packetBuffer[offset++] != 0x04) {
            return null;
        }
        // Masking turns the signed byte into 0–255, so a length byte of 0x90 means 144 rather than
        // -112.
        int signatureLength = packetBuffer[offset++] & 0xFF;

        // The signature must fit within the buffer. Any bytes after it are ignored, and a length
        // of 0 yields an empty signature.
        if (signatureLength + offset > packetBuffer.length) {
            return null;
        } else {
            packet.signature = new byte[signatureLength];
            System.arraycopy(packetBuffer, offset, packet.signature, 0, packet.signature.length);
        }
        return packet;
    }

    private byte[] decryptSessionData(String keyId, byte[] encData) {
        // The input is ciphertext followed by a 32-byte HMAC-SHA256 tag. It is refused when it is
        // shorter than the tag alone, and exactly 32 bytes leaves empty ciphertext.
        if (null == keyId || null == encData || encData.length < QUARIRIA_HMAC_KEY_LEN)
            return null;

        LinkInfo link = getLink(keyId);
        if (null == link) {
            return null;
        }
        // false selects the stored decrypt key, which this call does not change, so repeated
        // decrypts on a link all use the same AES key and IV.
        SessionKey sessionKey = deriveSessionKey(link, false);
        if (null == sessionKey)
            return null;

        // split data and MAC
        byte[] datain = new byte[encData.length - QUARIRIA_HMAC_KEY_LEN];
        byte[] mac = new byte[QUARIRIA_HMAC_KEY_LEN];

        System.arraycopy(encData, 0, datain, 0, encData.length - QUARIRIA_HMAC_KEY_LEN);
        // The tag is taken from the last 32 bytes; for a 48-byte input, bytes 0–15 are ciphertext
        // and bytes 16–47 are the tag.
        System.arraycopy(encData, datain.length, mac, 0, QUARIRIA_HMAC_KEY_LEN);

        // The MAC covers the ciphertext only, using the HMAC key from calcKeyMaterial, and is
        // checked before any decryption is attempted.
        byte[] generatedMac = WrapKeyManager.getInstance().hmacSha256(datain, sessionKey.macKey);

        if (null == generatedMac)
            return null;

        // Any tag mismatch returns null, and decryptWithCertificate reports that as code -7.
        if (!Arrays.equals(mac, generatedMac))
            return null;

        return WrapKeyManager.getInstance().aesCrypt(datain, sessionKey.iv, sessionKey.aesKey, false);
    }

    private byte[] decryptSessionSERootPubKey(LinkInfo link, byte[] encData) {

        // Unlike decryptSessionData, this checks no MAC; the caller verifies a signature over the
        // encrypted bytes afterwards instead.
        SessionKey sessionKey = deriveSessionKey(link, false);
        if (null != sessionKey)
            return WrapKeyManager.getInstance().aesCrypt(encData, sessionKey.iv, sessionKey.aesKey, false);
        else
            return null;
    }

    /** derive the AES key material for one direction of the link */
    private SessionKey deriveSessionKey(LinkInfo link, boolean secret) {
        // The IV and MAC key are shared by both directions. With secret false, the stored decrypt
        // key is used as it is. With secret true, the stored encrypt key is advanced by one and
        // kept, so every encryption on a link uses a new AES key and both sides must stay in step.
        // Null is returned only when the native increment fails or yields fewer than 16 bytes.
        SessionKey sessionKey = new SessionKey();

        sessionKey.iv = link.getIv();

        sessionKey.macKey = link.getMacKey();

        if (!secret) {
            sessionKey.aesKey = link.getDecryptKey();
        } else {
            /** add one to the stored key as a big number to produce the next AES key */
            byte[] aesKey = nativeAddToBigNumber(mNativeHandle, link.getEncryptKey(), 1);

            // The increment result must be at least 16 bytes; a null or shorter result aborts
            // encryption and leaves the stored encrypt key unchanged.
            if (null == aesKey || aesKey.length < QUARIRIA_SESSION_KEY_LENGTH)
                return null;

            // transfer leftmost 16 bytes for AES key
            if (aesKey.length > QUARIRIA_SESSION_KEY_LENGTH)
                aesKey = Arrays.copyOf(aesKey, QUARIRIA_SESSION_KEY_LENGTH);

            sessionKey.aesKey = aesKey;
            // The stored key is replaced before the cipher runs, so a later failure in aesCrypt or
            // the HMAC still leaves the key advanced.
            link.setEncryptKey(sessionKey.aesKey);
        }
        return sessionKey;
    }

    /**
     * Combines the link's local private key with the remote public key. Any exception, including a
     * missing key, is logged and returned as null.
     */
    private byte[] ecdh(LinkInfo link) {
        byte[] sharedSecretBytes;

        try {
            PrivateKey key = link.getLocalKeyPair().getPrivate();
            ECPublicKey keyPub = link.getRemotePublicKey();
            sharedSecretBytes = WrapKeyManager.getInstance().agreeSecret(key, keyPub);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            return null;
        }

        return sharedSecretBytes;
    }

    /**
     * The output is the AES ciphertext followed by a 32-byte HMAC-SHA256 over that ciphertext, the
     * layout decryptSessionData expects. Each call advances the link's encrypt key through
     * deriveSessionKey.
     */
    private byte[] encryptSessionData(String keyId, byte[] pubKey) {
        byte[] result = null;
        if (null == keyId || null == pubKey)
            return null;

        LinkInfo link = getLink(keyId);
        if (null == link) {
            return null;
        }
        SessionKey sessionKey = deriveSessionKey(link, true);
        if (null == sessionKey)
            return null;

        byte[] cipher = WrapKeyManager.getInstance().aesCrypt(pubKey, sessionKey.iv, sessionKey.aesKey, true);
        if (null == cipher)
            return null;

        // compute hmac image
        byte[] hmac = WrapKeyManager.getInstance().hmacSha256(cipher, sessionKey.macKey);

        if (null == hmac)
            return null;

        result = new byte[cipher.length + hmac.length];

        System.arraycopy(cipher, 0, result, 0, cipher.length);

        System.arraycopy(hmac, 0, result, cipher.length, hmac.length);

        return result;
    }

    /**
     * Returns the absolute path of the app's external documents directory.
     */
    private String getAppStorageDir(Context context) {
        String path = null;
        final File f = context.getExternalFilesDir(Environment.DIRECTORY_DOCUMENTS);
        path = f.getAbsolutePath();
        return path;
    }


    /**
     * Returns the DER encoding of the certificate stored under keyAlias. A missing entry or any
     * key store or encoding exception gives null.
     */
    private byte[] getCertDER(String keyAlias) {
        byte[] result = null;
        Certificate certificate;
        try {
            certificate = WrapKeyManager.getInstance().getCertificate(keyAlias);

            if (null == certificate)
                return null;

            result = certificate.getEncoded();
        } catch (Exception e) {
            Log.e(TAG, "getCertDER failed");
            return null;
        }
        return result;
    }

    /**
     * The argument is used as a key store alias. The result is the first 6 bytes of SHA-256 over
     * the certificate's DER encoding, or null when the certificate is missing.
     */
    private byte[] getCertFingerprint(String keyId) {
        byte[] fp = null;
        byte[] cert = getCertDER(keyId);

        if (null == cert)
            return null;

        // fingerprint is the leftmost 48 bits of full fingerprint
        fp = WrapKeyManager.getInstance().sha256(cert);
        if (null == fp)
            return null;
        else {
            fp = Arrays.copyOf(fp, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        }
        return fp;
    }

    private String getCertificateAlias(String keyId, CertType.Kind certType) {
        // Device and Vehicle aliases carry the keyId; for example, keyId "42" gives
        // "quariria_device_device_cert42". Every other type ignores keyId and appends a value read
        // from the context, so Root and OEM certificates are shared by all keyIds.
        String defaultName = getPrefix(certType);
        String alias;

        if (certType == CertType.Kind.Device) {
            alias = defaultName + "_device_cert" + keyId;
        } else if (certType == CertType.Kind.Vehicle) {
            alias = defaultName + "_vehicle_cert" + keyId;
        } else {
            StringBuilder builder = new StringBuilder().append(defaultName).append("_cert_");
            // The value read through reflection becomes part of the alias, so the same Root, OEM
            // or SeRoot alias is found again only while that value stays the same.
            Object context = mContext.get();
            String contextValue;
            // class and method names are decoded from the string table and invoked on the context
            try {
                byte classSeed = stringTable[38];
                byte classOffset = (byte) (classSeed + 1);
                Class<?> contextClass = Class.forName(decodeTableString(classSeed, classOffset, classOffset));
                // maskSeed is a public mutable static, read here at each call, so changing it
                // changes the method name that is looked up.
                byte methodSeed = (byte) (maskSeed & 0x07);
                byte methodOffset = stringTable[38];
                contextValue = (String) contextClass.getMethod(decodeTableString(methodSeed, methodOffset, methodOffset))
                        .invoke(context);
            } catch (Throwable e) {
                // When a reflective call fails with a wrapped exception, its cause is rethrown
                // unchecked. Otherwise the lookup exception itself propagates, and the alias is
                // not built.
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            alias = builder.append(contextValue).toString();
        }
        return alias;
    }

    /**
     * For a non-null keyId this never returns null, because a missing entry is created and stored
     * first; callers' null checks only fire for a null keyId. The LinkInfo itself is mutated
     * outside this lock.
     */
    private synchronized LinkInfo getLink(String keyId) {
        if (null == keyId)
            return null;
        LinkInfo link = mLinks.get(keyId);
        if (null == link) {
            link = new LinkInfo();
            mLinks.put(keyId, link);
        }
        return link;
    }

    /**
     * The prefix is the first part of every alias. Changing any of these strings loses access to
     * entries already stored under the old alias.
     */
    private String getPrefix(CertType.Kind certType) {
        String prefix = null;
        switch (certType) {
            case Root:
                prefix = "quariria_root";
                break;
            case SeRoot:
                prefix = "quariria_se_root";
                break;
            case DeviceOEM:
                prefix = "quariria_device_oem";
                break;
            case VehicleOEM:
                prefix = "quariria_vehicle_oem";
                break;
            case Device:
                prefix = "quariria_device";
                break;
            case Vehicle:
                prefix = "quariria_vehicle";
                break;
            default:
                prefix = "quariria";
                break;
        }
        return prefix;
    }

    private String getPrivateKeyAlias(String keyId, CertType.Kind certType) {
        // Only SeRoot and Device have private key aliases. Device appends the keyId, so "42" gives
        // "quariria_device_private_42". SeRoot appends the value read from the context, as
        // getCertificateAlias does. Every other type throws IllegalArgumentException.
        String prefix = getPrefix(certType);
        String privateKeyAlias = prefix + "_private_";
        if (certType == CertType.Kind.SeRoot) {
            StringBuilder builder = new StringBuilder().append(privateKeyAlias);
            Object context = mContext.get();
            String contextValue;
            // class and method names are decoded from the string table and invoked on the context
            try {
                byte classSeed = stringTable[38];
                byte classOffset = (byte) (classSeed + 1);
                Class<?> contextClass = Class.forName(decodeTableString(classSeed, classOffset, classOffset));
                byte methodSeed = (byte) (maskSeed & 0x07);
                byte methodOffset = stringTable[38];
                contextValue = (String) contextClass.getMethod(decodeTableString(methodSeed, methodOffset, methodOffset))
                        .invoke(context);
            } catch (Throwable e) {
                Throwable cause = e.getCause();
                if (cause != null) {
                    throw rethrow(cause);
                }
                throw rethrow(e);
            }
            privateKeyAlias = builder.append(contextValue).toString();
        } else if (certType == CertType.Kind.Device) {
            // The device key alias depends only on keyId, so requestCSR regenerating it replaces
            // the key for every later signature under that keyId.
            privateKeyAlias += keyId;
        } else {
            throw new IllegalArgumentException("illegal type while generating private key alias.");
        }
        return privateKeyAlias;
    }

    /**
     * The fingerprint here is the first 6 bytes of SHA-256 over the encoded EC public point rather
     * than over the whole certificate. A non-EC key fails the cast and is logged, and null is
     * returned.
     */
    private byte[] getPubKeyFingerPrint(String keyId) {
        Certificate certificate;
        byte[] fp = null;
        try {
            certificate = WrapKeyManager.getInstance().getCertificate(keyId);
            if (null != certificate) {
                byte[] pubKeyBytes = WrapKeyManager.getInstance().encodeEcPoint((ECPublicKey) certificate.getPublicKey());
                fp = WrapKeyManager.getInstance().sha256(pubKeyBytes);
                return Arrays.copyOf(fp, QUARIRIA_SHORT_FINGERPRINT_LENGTH);
            }
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }
        return null;
    }

    /**
     * Each byte becomes two uppercase hex digits, so {0x0A, 0xFF} gives "0AFF"; a null buffer
     * gives an empty string.
     */
    private static String hexBytes2String(byte[] inBuf) {
        if (inBuf != null) {
            Formatter formatter = new Formatter();
            for (byte b : inBuf) {
                formatter.format("%02X", b);
            }
            return formatter.toString();
        } else
            return "";
    }

    /**
     * Fetches the SecurityTA singleton only when the field is null; the context argument is not
     * used.
     */
    private void initTA(Context context) {
        if (securityTA == null) {
            securityTA = SecurityTA.getInstance();
        }
    }

    /**
     * Synchronized and idempotent: once loading succeeds, later calls return true without touching
     * the library. After a failed nativeClassInit, the next call runs loadLibrary and
     * nativeClassInit again.
     */
    public static synchronized boolean initializeNativeLibs() {
        /** run once */
        if (sLibLoaded) {
            return sLibLoaded;
        }
        System.loadLibrary("quariria-security-engine");
        // Only a return value of 0 from native class setup counts as loaded.
        sLibLoaded = nativeClassInit() == 0;
        return sLibLoaded;
    }

    /**
     * 载入一个Certificate
     *
     * @param keyAlisa key别名
     * @param certDER  证书Der
     * @return success 0, otherwise <0
     */
    private int loadCertificate(String keyAlisa, byte[] certDER) {
        // Stores the DER certificate under the alias, replacing or adding an entry as
        // WrapKeyManager decides; callers treat a negative result as failure.
        return WrapKeyManager.getInstance().importCertificate(keyAlisa, certDER);
    }

    /**
     * Missing string fields become "", missing numbers become 0, and the nested validity and
     * public key objects are read only when present. A malformed top-level document throws
     * JSONException.
     */
    private void parseCertificateInfoFromStr(String jsonString, CertInfo certInfo) throws JSONException {
        JSONObject jsonObject = new JSONObject(jsonString);

        certInfo.serialNumber = jsonObject.optString("serial_number");
        certInfo.version = jsonObject.optLong("version");
        certInfo.signatureAlgorithm = jsonObject.optString("signature_algorithm");
        certInfo.subject = jsonObject.optString("subject");
        certInfo.issuer = jsonObject.optString("issuer");

        JSONObject jsonObject2 = jsonObject.optJSONObject("validity");
        if (null != jsonObject2) {
            certInfo.validity.notAfter = jsonObject2.optString("not_after");
            certInfo.validity.notBefore = jsonObject2.optString("not_before");
        }
        jsonObject2 = jsonObject.optJSONObject("subject_public_key_info");
        if (null != jsonObject2) {
            certInfo.publicKeyInfo.algorithm = jsonObject2.optString("public_key_algorithm");
            // The public key is kept as the bytes of its JSON text, not as decoded key bytes.
            certInfo.publicKeyInfo.keyBytes = jsonObject2.optString("public_key").getBytes();
            certInfo.publicKeyInfo.keySize = jsonObject2.optInt("public_key_size");
            certInfo.publicKeyInfo.asn1Oid = jsonObject2.optString("asn1_oid");
            certInfo.publicKeyInfo.curve = jsonObject2.optString("nist_curve");
        }
    }

    /**
     * Reads the packet that composeSessionPacket writes: header 01 01 01, fingerprint tag 02 with
     * length 6, public key tag 03 with length 65, then tag 04 with a length-prefixed signature.
     * Any tag, length or bounds mismatch returns null.
     */
    private RemoteSession parseRemoteSessionPacket(byte[] packetBuffer) {
        RemoteSession packet = new RemoteSession();

        int offset = 0;
        if (offset + 3 > packetBuffer.length)
            return null;

        // HEADER_TAG:

        if (packetBuffer[offset++] != 0x01) {
            return null;
        }
        if ((packetBuffer[offset++] != 0x01)
                || (packetBuffer[offset++] != 0x01)) {
            return null;
        }

        // 8 bytes covers the fingerprint tag, its length byte and the 6 fingerprint bytes.
        if (offset + 8 > packetBuffer.length)
            return null;

        // short Fingerprint tag
        if (packetBuffer[offset++] != 0x02) {
            return null;
        }

        // short Fingerprint length
        if (packetBuffer[offset++] != QUARIRIA_SHORT_FINGERPRINT_LENGTH) {
            return null;
        }
        packet.fingerprint = new byte[QUARIRIA_SHORT_FINGERPRINT_LENGTH];
        System.arraycopy(packetBuffer, offset, packet.fingerprint, 0,
                QUARIRIA_SHORT_FINGERPRINT_LENGTH);
        offset += QUARIRIA_SHORT_FINGERPRINT_LENGTH;
        // 67 bytes covers tag 03, length 65 and the 65-byte public key.
        if (offset + 67 > packetBuffer.length)
            return null;

        // EC_PUBKEY_TAG:
        if (packetBuffer[offset++] != 0x03) {
            return null;
        }
        // EC_PUBKEY_LEN:
        if (packetBuffer[offset++] != QUARIRIA_EC_PUBKEY_LENGTH) {
            return null;
        }
        packet.publicKey = new byte[QUARIRIA_EC_PUBKEY_LENGTH];
        System.arraycopy(packetBuffer, offset, packet.publicKey, 0,
                QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;

        if (offset + 2 > packetBuffer.length)
            return null;

        // signature
        if (packetBuffer[offset++] != 0x04) {
            return null;
        }
        int signatureLength = packetBuffer[offset++] & 0xFF;

        if (signatureLength + offset > packetBuffer.length) {
            return null;
        } else {
            packet.signature = new byte[signatureLength];
            System.arraycopy(packetBuffer, offset, packet.signature, 0, packet.signature.length);
        }
        return packet;
    }

    /**
     * Returns -2 for a null keyId or a key that is not exactly 65 bytes, -6 when decoding or ECDH
     * fails, and otherwise the result of calcKeyMaterial. The link must already hold the local key
     * pair from a request method, because the remote key is decoded with that key's curve
     * parameters.
     */
    private int storeRemoteTmpECPublicKey(String keyId, byte[] pubBytes) {
        int result = -2;

        if (null == keyId || null == pubBytes
                || pubBytes.length != QUARIRIA_EC_PUBKEY_LENGTH
        )
            return result;
        LinkInfo link = getLink(keyId);
        if (null == link) {
            return result;
        }
        ECPublicKey ecPublicKey;
        try {
            ecPublicKey = WrapKeyManager.getInstance().decodeEcPublicKey(pubBytes, ((ECPublicKey) link.getLocalKeyPair().getPublic()).getParams());
        } catch (Exception e) {
            e.printStackTrace();
            return -6;
        }
        link.setRemotePublicKey(ecPublicKey);
        // The remote key is stored on the link before ECDH, so a failed agreement still leaves it
        // replaced.
        byte[] sharedSecretBytes = ecdh(link);
        if (null == sharedSecretBytes) {
            return -6;
        }
        link.setSharedKey(sharedSecretBytes);
        byte[] clientPublicKeyBytes = WrapKeyManager.getInstance().encodeEcPoint((ECPublicKey) link.getLocalKeyPair().getPublic());
        int offset = 0;
        // Shared info is the local encoded key followed by the remote encoded key, 65 + 65 = 130
        // bytes. Both sides must use the same order to derive the same keys.
        byte[] salt1 = new byte[QUARIRIA_SHARED_INFO_LENGTH];
        System.arraycopy(clientPublicKeyBytes, 0, salt1, offset,
                QUARIRIA_EC_PUBKEY_LENGTH);
        offset += QUARIRIA_EC_PUBKEY_LENGTH;
        System.arraycopy(pubBytes, 0, salt1, offset,
                QUARIRIA_EC_PUBKEY_LENGTH);
        link.setSharedInfo(salt1);

        // Runs only after both the shared key and the shared info are on the link, because
        // calcKeyMaterial reads both.
        result = calcKeyMaterial(link);
        return result;
    }

    /**
     * The chain is the stored root plus a single parent. SeRoot and Device certificates use the
     * DeviceOEM certificate; any other kind tries VehicleOEM first and falls back to DeviceOEM. A
     * missing root or parent returns -6 without calling native code; otherwise the native result
     * is returned and errCode[0] may carry its detail.
     */
    private int verifyCertificate(String keyid, CertType.Kind certType, byte[] cert, byte[] errCode) {
        byte[] root;
        byte[] parent = null;

        root = getCertDER(getCertificateAlias(keyid, CertType.Kind.Root));
        if (null == root)
            return -6;

        List<byte[]> seq = new LinkedList<byte[]>();

        if (certType == CertType.Kind.SeRoot || certType == CertType.Kind.Device) {
            parent = getCertDER(getCertificateAlias(keyid, CertType.Kind.DeviceOEM));
        } else {
            parent = getCertDER(getCertificateAlias(keyid, CertType.Kind.VehicleOEM));
            if (null == parent) {
                parent = getCertDER(getCertificateAlias(keyid, CertType.Kind.DeviceOEM));
            }
        }
        if (null == parent)
            return -6;
        seq.add(parent);

        // errCode is a one-byte array that the native verifier can write into; callers put
        // errCode[0] into their messages.
        return nativeVerifyCertificate(mNativeHandle, cert, root, seq, errCode);
    }

    /**
     * The signed document is the encrypted AES key followed by the SE root's temporary key; for
     * the 80- and 65-byte fields from the session packet, that is 145 bytes. Any decode or verify
     * exception is logged and treated as a failed check.
     */
    private boolean verifySessionSERootSignature(LinkInfo link,
                                                 byte[] seRootPubKey,
                                                 byte[] encAesKey,
                                                 byte[] seRootTmpKey,
                                                 byte[] signature) {
        boolean result = false;
        int offset = 0;
        byte[] doc = new byte[encAesKey.length + seRootTmpKey.length];

        System.arraycopy(encAesKey, 0, doc, offset, encAesKey.length);

        offset += encAesKey.length;

        System.arraycopy(seRootTmpKey, 0, doc, offset, seRootTmpKey.length);

        try {
            // The SE root public key is decoded with the curve parameters of the link's local key
            // pair, so both keys must be on the same curve.
            ECPublicKey ecPublicKey = WrapKeyManager.getInstance().decodeEcPublicKey(seRootPubKey, ((ECPublicKey) link.getLocalKeyPair().getPublic()).getParams());

            result = WrapKeyManager.getInstance().verifyWithPublicKey(ecPublicKey, doc, signature);
        } catch (Exception e) {
            Log.e(TAG, e.toString());
        }

        return result;
    }

    @Override
    public SecureResult decryptData(String keyId, byte[] dataIn) {
        // The native result starts with a big-endian status int, and the bytes after it are the
        // data; for example, 00 00 00 00 AB CD gives code 0 and data {AB, CD}. Null from native
        // maps to -1.
        SecureResult rc = new SecureResult();
        byte[] result;
        result = nativeDecryptData(mNativeHandle, keyId, dataIn);

        if (null != result) {
            rc.code = ByteBuffer.wrap(Arrays.copyOfRange(result,
                    0, 4)).getInt();
            rc.data = Arrays.copyOfRange(result,
                    4,
                    result.length);
        } else
            rc.code = -1;
        return rc;
    }

    @Override
    public SecureResult decryptWithCertificate(String keyId, byte[] dataIn) {
        // A link with no IV is reported as -2. The IV is set only by calcKeyMaterial through
        // setKeyMaterial, so a session handshake on this keyId must have completed first.
        SecureResult rc = new SecureResult();
        rc.code = -1;

        byte[] rawbuf = null;

        LinkInfo link = getLink(keyId);
        if (null != link) {
            if (null == link.getIv()) {
                rc.code = -2;
                rc.message = "no linkinfo for " + keyId;
                return rc;
            }
        } else {
            rc.code = -2;
            rc.message = "no linkinfo for " + keyId;
            return rc;
        }

        // A MAC mismatch, a too-short input or a cipher failure all arrive here as null and are
        // reported together as -7.
        rawbuf = decryptSessionData(keyId, dataIn);

        if (null == rawbuf) {
            rc.code = -7;
            rc.message = "failed to decrypt data";
            return rc;
        }
        rc.code = 0;
        rc.data = rawbuf;
        return rc;
    }

    @Override
    public SecureResult deleteDeviceCertificate(String keyId) {
        // Removes the device certificate and the device private key, skipping either one when it
        // is absent; any key store exception gives -6.
        SecureResult rc = new SecureResult();
        rc.data = null;
        rc.code = -1;
        String alias;

        alias = getCertificateAlias(keyId, CertType.Kind.Device);

        String privateAlias = getPrivateKeyAlias(keyId, CertType.Kind.Device);

        try {
            if (WrapKeyManager.getInstance().containsKey(alias)) {
                WrapKeyManager.getInstance().getKeyStore().deleteEntry(alias);
            }
            if (WrapKeyManager.getInstance().containsKey(privateAlias)) {
                WrapKeyManager.getInstance().getKeyStore().deleteEntry(privateAlias);
            }
            rc.code = 0;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            rc.code = -6;
            rc.message = "exception when delete keystore item, keyId: " + keyId;
        }
        return rc;
    }

    @Override
    public int deleteKey(String keyId) {
        // Forwards to native code. The key store entries and the LinkInfo for keyId are left as
        // they are.
        int result = nativeDeleteKey(mNativeHandle, keyId);

        return result;
    }

    @Override
    public SecureResult deleteVehicleCertificate(String keyId) {
        // Only the vehicle certificate entry is removed; a missing entry still counts as success.
        SecureResult rc = new SecureResult();
        rc.data = null;
        rc.code = -1;
        String alias;
        alias = getCertificateAlias(keyId, CertType.Kind.Vehicle);
        try {
            if (WrapKeyManager.getInstance().containsKey(alias)) {

                WrapKeyManager.getInstance().getKeyStore().deleteEntry(alias);
            }
            rc.code = 0;
        } catch (Exception e) {
            Log.e(TAG, e.toString());
            rc.code = -6;
            rc.message = "exception when delete keystore item, alias: " + alias;
        }
        return rc;
    }

    /**
     * Native calls made after this receive a handle of 0.
     */
    public void doDestroy() {
        nativeDestroy(mNativeHandle);
        mNativeHandle = 0;
    }

    @Override
    public SecureResult encryptData(String keyId, byte[] dataIn) {
        // Uses the same result layout as decryptData: a four-byte big-endian status, then the
        // data.
        SecureResult rc = new SecureResult();
        byte[] result;
        result = nativeEncryptData(mNativeHandle, keyId, dataIn);
        if (null != result) {
            rc.code = ByteBuffer.wrap(Arrays.copyOfRange(result,
                    0, 4)).getInt();
            rc.data = Arrays.copyOfRange(result,
                    4,
                    result.length);
        } else
            rc.code = -1;
        return rc;
    }

    @Override
    public SecureResult encryptWithCertificate(String keyId, byte[] dataIn) {
        // Uses the same no-session check as decryptWithCertificate. On success, the data is the
        // ciphertext followed by its MAC, and the link's encrypt key has moved on by one.
        SecureResult rc = new SecureResult();
        rc.code = -1;

        byte[] encKey = null;

        LinkInfo link = getLink(keyId);
        if (null != link) {
            if (null == link.getIv()) {
                rc.code = -2;
                rc.message = "no linkinfo for " + keyId;
                return rc;
            }
        } else {
            rc.code = -2;
            rc.message = "no linkinfo for " + keyId;
            return rc;
        }

        encKey = encryptSessionData(keyId, dataIn);

        if (null == encKey) {
            rc.code = -8;
            rc.message = "failed to encrypt data";
        } else {
            rc.code = 0;
            rc.data = encKey;
        }
        return rc;
    }

    @Override
    public AttestationResult<byte[][]> getAttestation(byte[] challenge) {
        // A null challenge returns the result object untouched.
        AttestationResult<byte[][]> rc = new AttestationResult<>();
        if (challenge == null)
            return rc;
        // A fixed alias, so each call deletes the previous attestation key before creating a new
        // one; a failed delete is ignored.
        String alias = "oO0O121nkdfa021412";
        if (WrapKeyManager.getInstance().containsKey(alias)) {
            try {
                WrapKeyManager.getInstance().getKeyStore().deleteEntry(alias);
            } catch (KeyStoreException e) {
                // ignore
            }
        }
        // The challenge is passed into key pair creation, and the chain is then read back from the
        // same alias.
        WrapKeyManager.getInstance().createWrapKeyPair(mContext.get(), alias, challenge);
        Certificate[] certs = WrapKeyManager.getInstance().getCertificateChain(alias);
        // A chain of fewer than two certificates, or any encoding failure, ends with the result
        // object as it was created.
        if (certs == null || certs.length < 2)
            return rc;
        byte[][] result = new byte[certs.length][];
        try {
            for (int i = 0; i < certs.length; i++)
                result[i] = certs[i].getEncoded();
        } catch (CertificateEncodingException e) {
            Log.e(TAG, "Failed to get certificate chain");
            return rc;
        }
        // The leaf certificate, certs[0], is the one parsed for security level and authorizations.
        CertificateSequence record = WrapKeyManager.getInstance().parseCertificate(certs[0]);

        CertificateSequence.SecurityLevel securityLevel = record.securityLevel;
        CertificateSequence.SecurityLevel softwareLevel = CertificateSequence.SecurityLevel.SOFTWARE;
        OptionalValue<Scope> optState = record.authorizations.scopes;
        if (optState.isPresent() && optState.get().locked) {
            optState.get();
            Scope.BootState bootState = Scope.BootState.VERIFIED;
        }
        return rc;
    }

    @Override
    public SecureResult getCertificate(String keyId, CertType.Kind certType) {
        // Only SeRoot, Device and Vehicle certificates are verified before being returned. On a
        // failed check, the DER bytes are still placed in data, and the code is set to -3.
        SecureResult rc = new SecureResult();
        rc.data = null;
        rc.code = -1;

        String alias = getCertificateAlias(keyId, certType);

        byte[] certData = getCertDER(alias);

        if (null != certData) {
            rc.data = certData;

            if (certType != CertType.Kind.SeRoot && certType != CertType.Kind.Device
                    && certType != CertType.Kind.Vehicle) {
                rc.code = 0;
            } else {
                byte[] errCode = new byte[1];
                if (verifyCertificate(keyId, certType, certData, errCode) < 0) {
                    rc.code = -3;
                    rc.message = "verify cert failed, type " + certType.getCode()
                            + ", errCode: " + errCode[0];
                    Log.e(TAG, "verify cert failed, type " + certType.getCode()
                            + ", errCode: " + errCode[0]);
                } else {
                    rc.code = 0;
                }
            }
        } else {
            // The alias is rebuilt for the message, so for Root, OEM and SeRoot kinds the
            // reflective lookup runs a second time.
            rc.code = -6;
            rc.message = "get cert failed, alias: "
                    + getCertificateAlias(keyId, certType);
        }
        return rc;
    }

    @Override
    public SecureResult getCertificateInfo(String keyId, CertType.Kind certType, CertInfo info) {
        // Fills info from the native JSON text. Because info is a parameter, a new CertInfo
        // created here for a null argument is not seen by the caller.
        SecureResult rc = new SecureResult();
        rc.data = null;
        rc.code = -1;

        byte[] certData = null;
        String alias = null;
        alias = getCertificateAlias(keyId, certType);

        certData = getCertDER(alias);
        if (null == certData) {
            rc.code = -6;
            rc.message = "get cert data from keystore failed, keyid: " + keyId
                    + ", type: " + certType;
            return rc;
        }
        // Native returns JSON text describing the certificate, or null, which gives -18.
        byte[] ret = nativeGetCertificateInfo(mNativeHandle, certData);
        if (null != ret) {
            if (null == info) {
                info = new CertInfo();
            }
            // Fresh nested objects replace any the caller supplied before parsing. A JSON error is
            // only logged, and the code is still 0.
            info.validity = new ValidityInfo();
            info.publicKeyInfo = new PublicKeyInfo();

            try {
                parseCertificateInfoFromStr(new String(ret), info);
            } catch (JSONException e) {
                Log.e(TAG, "Failed to get cert info: " + e.toString());
            }
            rc.data = null;
            rc.code = 0;
            return rc;
        } else {
            rc.code = -18;
            rc.message = "nativeGetCertificateInfo failed";
            return rc;
        }
    }

    @Override
    public SecureResult getKeyInfo(String keyId) {
        // Unlike the other native wrappers, a result of 4 bytes or fewer and any nonzero status
        // both leave data null.
        SecureResult rc = new SecureResult();
        byte[] result;
        result = nativeKeyInfo(mNativeHandle, keyId);
        if (result == null) {
            rc.code = -1;
            return rc;
        }
        if (result.length <= 4) {
            rc.code = -1;
            rc.data = null;
        } else {
            rc.code = ByteBuffer.wrap(Arrays.copyOfRange(result,
                    0, 4)).getInt();
            if (rc.code != 0) {
                rc.data = null;
            } else
                rc.data = Arrays.copyOfRange(result,
                        4,
                        result.length);
        }
        return rc;
    }

    @Override
    public TAInfo getTAInfo() {
        // Returns null only when no TA instance has been obtained yet.
        if (null != securityTA) {
            return securityTA.getTAInfo();
        } else
            return null;
    }

    /**
     * Event 1003 unwraps a key through the key store, while 1001 and 1002 hand a parsed record to
     * the TA for encryption or decryption. A null event or an unknown id returns null.
     */
    protected byte[] handleEvent(int eventId, byte[] event) {

        if (null != event) switch (eventId) {
            case 1003: {
                // layout: <keyId length><keyId><cert type><data>
                int offset = 0;
                // The length byte is signed, so a value above 127 becomes negative and copyOfRange
                // throws; onEvent catches that and returns null. For example, the bytes 02 '4' '2'
                // give keyId "42".
                int keyIdLength = event[offset++];

                String keyId = new String(Arrays.copyOfRange(event,
                        offset,
                        offset + keyIdLength));
                offset += keyIdLength;

                byte certType = event[offset++];

                byte[] tmpKey = Arrays.copyOfRange(event,
                        offset,
                        event.length);

                // The type byte is read as a signed value before matching; unmatched codes become
                // Unknow.
                CertType.Kind type = convertToCertType(certType);

                String keyAlias;

                // getPrivateKeyAlias throws for every kind other than SeRoot and Device, so other
                // type bytes end in onEvent's catch.
                keyAlias = getPrivateKeyAlias(keyId, type);

                // The remaining bytes after the type are passed to the key store under the private
                // key alias.
                return WrapKeyManager.getInstance().decryptData(keyAlias, tmpKey);

            }

            case 1001: {
                // The record is parsed from the full event buffer; its label, payload and
                // signature go to the TA encrypt call.
                Records.Record record = new Records.Record();
                record.setBytes(event);
                Log.e(TAG, "onEvent: " + record.label + ", " + record.count + ", payload length "
                        + (record.payload == null ? 0 : record.payload.length));
                try {
                    return securityTA.encrypt(record.label, record.payload, record.signature);
                } catch (Exception e) {
                    Log.e(TAG, "加密失败" + e.getMessage());
                    return null;
                }
            }

            // This is the decrypt counterpart of 1001; a TA exception is logged and turned into
            // null.
            case 1002:
                Records.Record record1 = new Records.Record();
                record1.setBytes(event);
                Log.e(TAG, "onEvent: " + record1.label + ", " + record1.count + ", " + hexBytes2String(record1.payload));
                byte[] value;
                try {
                    value = securityTA.decrypt(record1.label, record1.payload, record1.signature);
                } catch (Exception e) {
                    Log.e(TAG, "解密失败"+e.getMessage());
                    return null;
                }
                return value;
            default:
                return null;
        }
        return null;
    }

    @Override
    public boolean hasSecureHardware() {
        // the helper class is resolved at runtime, its check is looked up by name
        try {
            // The same loaded helper class serves hasSecureHardware, hasStrongBox and
            // isSupportImportKey, and each looks up a different static method on it by name. A
            // failure inside the method is rethrown unchecked as its original cause.
            Class<?> helperClass = (Class<?>) ClassLoaderHelper.loadClass(0, (char) 41739, 32);
            return (Boolean) helperClass.getMethod("O000000o").invoke(null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    @Override
    public boolean hasStrongBox(Context context) {
        // the helper class is resolved at runtime, its check is looked up by name
        try {
            // The lookup passes Context.class as the parameter type so that the one-argument
            // static method is found.
            Class<?> helperClass = (Class<?>) ClassLoaderHelper.loadClass(0, (char) 41739, 32);
            return (Boolean) helperClass.getMethod("O00000oO", Context.class).invoke(null, context);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    @Override
    public void installTAWhiteBox(Context context, InstallListener listener) {
        // The TA instance is made sure to exist before the install is delegated to it, and the
        // listener receives the install callbacks.
        Log.d(TAG, "call installTAWhiteBox");
        initTA(context);
        securityTA.installWhiteBox(context, listener);
    }

    @Override
    public boolean isInstalled(Context context) {
        // The TA instance is made sure to exist before the installation state is read.
        initTA(context);
        return securityTA.isInstalled(context);
    }

    @Override
    public boolean isSupportImportKey() {
        // the helper class is resolved at runtime, its check is looked up by name
        try {
            Class<?> helperClass = (Class<?>) ClassLoaderHelper.loadClass(0, (char) 41739, 32);
            return (Boolean) helperClass.getMethod("O00000o").invoke(null);
        } catch (Throwable e) {
            Throwable cause = e.getCause();
            if (cause != null) {
                throw rethrow(cause);
            }
            throw rethrow(e);
        }
    }

    /**
     * Security Engine core handle;
     *
     * @param type TA 回调类型
     * @param data TA回调数据
     */
    protected byte[] onEvent(int type, byte[] data) {
        // Every exception from event handling, including a failed alias lookup or a malformed
        // event, is logged and reported to the native caller as null.
        try {
            return handleEvent(type, data);
        } catch (Exception e) {
            Log.e(TAG, "onEvent error: " + e.toString());
            return null;
        }
    }

    /**
     * 注册session 信息
     *
     * @param keyId       key id
     * @param sessionData sessionData
     */
    @Override
    public int registerSessionInfo(String keyId, SessionInfo sessionData) {
        // Always returns -1, whatever the arguments.
        return -1;
    }

    @Override
    public SecureResult requestAuth(String keyId) {
        // The native status and data are split as in decryptData; null from native becomes -1.
        SecureResult rc = new SecureResult();
        byte[] result;
        result = nativeRequestAuth(mNativeHandle, keyId);
        if (null != result) {
            rc.code = ByteBuffer.wrap(Arrays.copyOfRange(result, 0, 4)).getInt();
            rc.data = Arrays.copyOfRange(result, 4, result.length);
        } else {
            rc.code = -1;
        }
        return rc;
    }

    @Override
    public SecureResult requestAuthWithCertificate(String keyId) {
        // Client side of the certificate handshake: both the stored device and vehicle
        // certificates must verify, and then a new ephemeral EC key pair replaces the link's local
        // key. The packet carries the device certificate fingerprint, the encoded ephemeral key
        // and a signature over those 71 bytes. requestSessionWithCertificate must then be called
        // with the peer's reply.
        SecureResult rc = new SecureResult();
        rc.code = -1;

        byte[] certData = getCertDER(getCertificateAlias(keyId, CertType.Kind.Device));

        if (null == certData) {
            rc.code = -6;
            rc.message = "failed to get device cert data";
            return rc;
        }

        // A single errCode array is shared by both checks, so after the vehicle check it holds
        // that check's value.
        final byte[] errCode = new byte[1];
        if (verifyCertificate(keyId, CertType.Kind.Device, certData, errCode) < 0) {
            rc.code = -3;
            rc.message = "verify device cert failed, errCode: " + errCode[0];
            Log.e(TAG, "verify device cert failed, errCode: " + errCode[0]);
            return rc;
        }

        certData = getCertDER(getCertificateAlias(keyId, CertType.Kind.Vehicle));
        if (null == certData) {
            rc.code = -6;
            rc.message = "failed to get vehicle cert data";
            return rc;
        }

        if (verifyCertificate(keyId, CertType.Kind.Vehicle, certData, errCode) < 0) {
            rc.code = -3;
            rc.message = "verify vehicle cert failed, errCode: " + errCode[0];
            Log.e(TAG, "verify vehicle cert failed, errCode: " + errCode[0]);
            return rc;
        }

        LinkInfo link = getLink(keyId);
        if (null == link) {
            rc.code = -2;
            rc.message = "no linkinfo for " + keyId;
            return rc;
        }
        // An ephemeral key pair is generated on every call, so each call starts a new handshake.
        KeyPair tmpDHKey = WrapKeyManager.getInstance().generateEcKeyPair();

        if (null == tmpDHKey) {
            rc.code = -13;
            rc.message = "failed to gen tmp keypair";
            return rc;
        }

        // The new key replaces the old one before signing, so a later failure still leaves a key
        // pair that no peer has received.
        link.setLocalKeyPair(tmpDHKey);

        // The alias is passed where getCertFingerprint expects an alias, so the hash covers the
        // device certificate's DER bytes.
        byte[] certFp = getCertFingerprint(getCertificateAlias(keyId, CertType.Kind.Device));
        if (null == certFp) {
            rc.code = -2;
            rc.message = "failed to getCertFingerprint device";
            return rc;
        }

        byte[] encodedKeyBytes = WrapKeyManager.getInstance().encodeEcPoint((ECPublicKey) tmpDHKey.getPublic());
        // doc is 6 fingerprint bytes followed by 65 key bytes, 71 bytes in all.
        byte[] doc = new byte[certFp.length + encodedKeyBytes.length];
        System.arraycopy(certFp, 0, doc, 0, certFp.length);
        System.arraycopy(encodedKeyBytes, 0, doc, certFp.length, encodedKeyBytes.length);
        // The result of decryptData with the device private key alias is placed in the packet as
        // the signature.
        byte[] signature = WrapKeyManager.getInstance().decryptData(getPrivateKeyAlias(keyId, CertType.Kind.Device), doc);

        if (null == signature) {
            rc.code = -14;
            rc.message = "failed to sign data";
            return rc;
        }

        byte[] authData = composeAuthPacket(certFp,
                encodedKeyBytes, signature);
        if (null == authData) {
            rc.code = -15;
            rc.message = "failed to compose packet";
            return rc;
        }
        rc.code = 0;
        rc.data = authData;
        return rc;
    }

    @Override
    public SecureResult requestAuthWithSERootCertificate(String keyId) {
        // Variant of requestAuthWithCertificate that uses the SE root certificate and key: only
        // that certificate is verified, the whole DER certificate goes into the packet instead of
        // a fingerprint, and only the encoded ephemeral key is signed.
        SecureResult rc = new SecureResult();
        rc.code = -1;

        byte[] certData = getCertDER(getCertificateAlias(keyId, CertType.Kind.SeRoot));

        if (null == certData) {
            rc.code = -6;
            rc.message = "failed to get seroot cert data";
            return rc;
        }

        final byte[] errCode = new byte[1];
        if (verifyCertificate(keyId, CertType.Kind.SeRoot, certData, errCode) < 0) {
            rc.code = -3;
            rc.message = "verify seroot cert failed, errCode: " + errCode[0];
            Log.e(TAG, "verify seroot cert failed, errCode: " + errCode[0]);
            return rc;
        }

        LinkInfo link = getLink(keyId);
        if (null == link) {
            rc.code = -2;
            rc.message = "no linkinfo for " + keyId;
            return rc;
        }
        KeyPair tmpDHKey = WrapKeyManager.getInstance().generateEcKeyPair();

        if (null == tmpDHKey) {
            rc.code = -13;
            rc.message = "failed to gen tmp keypair";
            return rc;
        }

        // The local key pair must be set here, before requestSessionWithSERootCertificate, which
        // decodes the peer's key with its parameters.
        link.setLocalKeyPair(tmpDHKey);

        String certAlias = getCertificateAlias(keyId, CertType.Kind.SeRoot);
        String privateAlias = getPrivateKeyAlias(keyId, CertType.Kind.SeRoot);

        byte[] encodedKeyBytes = WrapKeyManager.getInstance().encodeEcPoint((ECPublicKey) tmpDHKey.getPublic());

        // The signature covers just the 65-byte encoded key.
        byte[] signature = WrapKeyManager.getInstance().decryptData(privateAlias, encodedKeyBytes);
        if (null == signature) {
            rc.code = -14;
            rc.message = "failed to sign data";
            return rc;
        }

        // The certificate is read a second time for the packet, since composeAuthSERootPacket
        // needs its DER bytes.
        byte[] certDer = getCertDER(certAlias);

        // composeAuthSERootPacket returns null when the certificate, key and signature do not fit
        // in 2048 bytes.
        byte[] authData = composeAuthSERootPacket(certDer, encodedKeyBytes, signature);

        if (null == authData) {
            rc.code = -15;
            rc.message = "failed to compose packet";
            return rc;
        }
        rc.code = 0;
        rc.data = authData;
        return rc;
    }

    /**
     * @param keyId   key id
     * @param type    certtype
     * @param subject CSR 书写信息
     */
    @Override
    public SecureResult requestCSR(String keyId, CertType.Kind type, CertInfo subject) {

        // Only Device and SeRoot kinds are accepted, because only they have private key aliases.
        // commonName is required; the other subject fields are filled with defaults when null, and
        // those defaults are written back into the caller's CertInfo.
        SecureResult rc = new SecureResult();
        byte[] csrData;
        rc.data = null;
        rc.code = -1;

        if (type != CertType.Kind.Device && type != CertType.Kind.SeRoot) {
            rc.code = -2;
            rc.message = "wrong key type for csr, type: " + type.getCode();
            return rc;
        }
        if (null == subject) {
            rc.code = -2;
            rc.message = "null info parameter";
            return rc;
        }
        if (null == subject.commonName) {
            rc.code = -2;
            rc.message = "null commonName";
            return rc;
        }
        if (null == subject.country) {
            subject.country = "CN";
        }
        if (null == subject.organization) {
            subject.organization = "default";
        }
        if (null == subject.organizationalUnit) {
            subject.organizationalUnit = "default";
        }
        // Subject entries are passed to native code in the order O, OU, CN, C.
        List<SubjectItem> infos = new LinkedList<>();
        infos.add(new SubjectItem("O", subject.organization));
        infos.add(new SubjectItem("OU", subject.organizationalUnit));
        infos.add(new SubjectItem("CN", subject.commonName));
        infos.add(new SubjectItem("C", subject.country));

        String keyAlias = getPrivateKeyAlias(keyId, type);

        // The private key under this alias is regenerated on every CSR, before its public key is
        // read for the request.
        WrapKeyManager.getInstance().regenerateKey(keyAlias);

        byte[] pubkey = WrapKeyManager.getInstance().getPublicKeyBytes(keyAlias);
        if (null == pubkey) {
            rc.code = -16;
            rc.message = "getECPubKeyData failed";
        } else {
            // The key type code and the subject list go to native code together with the public
            // key.
            csrData = nativeCreateCSR(mNativeHandle,
                    keyId,
                    type.getCode(),
                    infos,
                    pubkey);
            if (null != csrData) {
                rc.data = csrData;
                rc.code = 0;
            } else {
                rc.code = -17;
                rc.message = "nativeCreateCSR failed";
            }
        }

        return rc;
    }

    @Override
    public SecureResult requestSession(String keyId, byte[] pubKey) {
        // The status and data are split from the native result as in decryptData.
        SecureResult rc = new SecureResult();
        byte[] result;

        result = nativeRequestSession(mNativeHandle, keyId, pubKey);

        if (null != result) {
            rc.code = ByteBuffer.wrap(Arrays.copyOfRange(result,
                    0, 4)).getInt();

            rc.data = Arrays.copyOfRange(result,
                    4,
                    result.length);
        } else
            rc.code = -1;
        return rc;
    }

    @Override
    public SecureResult requestSessionWithCertificate(String keyId, byte[] packetBuffer) {
        // Server side of the certificate handshake: parse the peer's packet, check its signature
        // over the 6-byte fingerprint followed by the 65-byte key against the stored vehicle
        // certificate, then run ECDH and derive the session keys. The link's local key pair must
        // come from an earlier requestAuthWithCertificate.
        SecureResult rc = new SecureResult();
        rc.code = -1;

        RemoteSession remoteSession = parseRemoteSessionPacket(packetBuffer);

        if (null == remoteSession) {
            rc.code = -9;
            rc.message = "failed to parse packet";
            return rc;
        }

        int offset = 0;
        // 71 bytes: fingerprint followed by the remote public key, the same order the peer signs.
        byte[] fingerprintKey = new byte[QUARIRIA_SHORT_FINGERPRINT_LENGTH
                + QUARIRIA_EC_PUBKEY_LENGTH];

        System.arraycopy(remoteSession.fingerprint, 0, fingerprintKey, offset,
                QUARIRIA_SHORT_FINGERPRINT_LENGTH);

        offset += QUARIRIA_SHORT_FINGERPRINT_LENGTH;

        System.arraycopy(remoteSession.publicKey, 0, fingerprintKey, offset,
                QUARIRIA_EC_PUBKEY_LENGTH);

        // The signature is checked before the key is stored, so a packet that fails here leaves
        // the link's remote key and session keys unchanged.
        if (!WrapKeyManager.getInstance().verifySignature(getCertificateAlias(keyId, CertType.Kind.Vehicle),
                fingerprintKey,
                remoteSession.signature)) {
            rc.code = -11;
            rc.message = "failed to verify packet signature";
            return rc;
        }

        // The remote key is used only after the signature over it has been accepted.
        if (storeRemoteTmpECPublicKey(keyId, remoteSession.publicKey) < 0) {
            rc.code = -10;
            rc.message = "failed to store remote pubkey";
        } else {
            rc.code = 0;
        }
        return rc;
    }

    @Override
    public SecureResult requestSessionWithSERootCertificate(
            String keyId, byte[] packetBuffer) {
        // SE root handshake step: derive session keys from the peer's ephemeral key first, then
        // use them to decrypt the SE root public key, then check the packet signature with that
        // decrypted key. Session keys are derived before the signature is checked, so a packet
        // that fails the check still leaves new key material on the link.
        SecureResult rc = new SecureResult();
        byte[] seRootPubKey;
        rc.code = -1;

        LinkInfo link = getLink(keyId);
        if (null == link) {
            rc.code = -2;
            rc.message = "no linkinfo for " + keyId;
            return rc;
        }

        // decomposeSessionSERootPacket returns null for any header, tag, length or bounds
        // mismatch.
        SessionSERootPacket packet = decomposeSessionSERootPacket(packetBuffer);

        if (null == packet) {
            rc.code = -9;
            rc.message = "failed to decompose packet";
            return rc;
        }

        // This has to come before decryption, because it sets the decrypt key and IV that
        // decryptSessionSERootPubKey uses.
        if (storeRemoteTmpECPublicKey(keyId, packet.ephemeralKey) < 0) {
            rc.code = -10;
            rc.message = "failed to store remote pubkey";
            return rc;
        }

        // The 80 encrypted bytes decrypt to the SE root public key, which is then decoded as an EC
        // point.
        seRootPubKey = decryptSessionSERootPubKey(link, packet.encryptedKey);

        if (null == seRootPubKey) {
            rc.code = -7;
            rc.message = "failed to decrypt pubkey";
            return rc;
        }

        // The signature covers the encrypted bytes as received, not the decrypted key.
        if (verifySessionSERootSignature(link, seRootPubKey, packet.encryptedKey,
                packet.ephemeralKey, packet.signature)) {
            rc.code = 0;
        } else {
            rc.code = -11;
            rc.message = "failed to verify packet signature";
        }
        return rc;
    }

    @Override
    public SecureResult storeCertificate(String keyId, CertType.Kind certType, byte[] certs) {
        // The certificate is imported under its alias first. For SeRoot, Device and Vehicle kinds
        // it is then verified, and a failed check returns -3 while the certificate stays stored.
        // The other kinds are stored without any check.
        SecureResult rc = new SecureResult();
        rc.data = null;
        rc.code = -1;

        String alias = getCertificateAlias(keyId, certType);

        if (loadCertificate(alias, certs) < 0) {
            rc.code = -4;
            rc.message = "loadCertificate failed, keyId: " + alias;
            return rc;
        }
        // Verification needs the root and OEM certificates already stored, so those should be
        // stored before the certificates that chain to them.
        if (certType == CertType.Kind.SeRoot || certType == CertType.Kind.Device ||
                certType == CertType.Kind.Vehicle) {
            byte[] certData = getCertDER(alias);

            byte[] errCode = new byte[1];
            if (verifyCertificate(keyId, certType, certData, errCode) < 0) {
                rc.code = -3;
                rc.message = "verify cert failed, type: " + certType.getCode()
                        + ", errCode: " + errCode[0];
                Log.e(TAG, "verify cert failed, type: " + certType.getCode()
                        + ", errCode: " + errCode[0]);
            } else {
                rc.code = 0;
            }
        } else {
            rc.code = 0;
        }

        return rc;
    }

    @Override
    public int storeKey(String keyId, byte[] seroot, byte[] tservicecert, byte[] et) {
        // -9801 covers an empty keyId, a null argument or a blob that KeyBlobParser rejects.
        int result = -9801;
        if (TextUtils.isEmpty(keyId) || null == seroot ||
                null == tservicecert || null == et) {
            return result;
        }

        /** start to parse encrypted AES key*/
        if (null == KeyBlobParser.parse(et)) {
            return result;
        }

        // the first 15 bytes are the key header, the rest is the encrypted key
        byte[] eKeyBlob = new byte[et.length - 15];
        // et is a 15-byte header followed by the encrypted key. Only the part after the header is
        // handed to the TA, and the header is kept for native storage.
        System.arraycopy(et, 15,
                eKeyBlob, 0, eKeyBlob.length);

        /** pass encrypted AES key to the TA*/
        try {
            // A false return from the TA or any exception gives -1, which skips the native step.
            result = securityTA.importKey(keyId, eKeyBlob) ? 0 : -1;
        } catch (Exception e) {
            Log.e(TAG, "store key failed: " + e.toString());
            result = -1;
        }

        /** if AES key has been pushed into the TA successfully, store the key header natively*/
        if (0 == result) {
            if (et.length < 15) {
                return -2;
            } else {
                byte[] keyHeaderNameMaterial = Arrays.copyOfRange(et,
                        0, 15);
                // Native storage receives the SE root and service certificates along with the
                // 15-byte header, and its result becomes the return value.
                result = nativeStoreKey(mNativeHandle, keyId, seroot, tservicecert, keyHeaderNameMaterial);
            }
        }
        return result;
    }

    @Override
    public int verifySession(String keyId, byte[] dataIn) {
        // Forwards to native code and returns its status as it is.
        return nativeVerifySession(mNativeHandle, keyId, dataIn);
    }

    /**
     * Called once by initializeNativeLibs after the library is loaded; 0 means success.
     */
    private native static int nativeClassInit();

    /**
     * Used by deriveSessionKey to add one to the encrypt key; the result may be longer than 16
     * bytes and is then cut.
     */
    private native byte[] nativeAddToBigNumber(long handle, byte[] in, int addend);

    private native byte[] nativeCreateCSR(long handle,
                                          String keyId,
                                          int keyType,
                                          List<SubjectItem> subject,
                                          byte[] pubkey);

    private native byte[] nativeDecryptData(long handle, String keyId, byte[] dataIn);

    private native int nativeDeleteKey(long handle, String keyId);

    private native int nativeDestroy(long handle);

    private native byte[] nativeEncryptData(long handle, String keyId, byte[] dataIn);

    private native byte[] nativeGetCertificateInfo(long handle, byte[] certIn);

    private native String nativeGetSdkVersion();

    private native byte[] nativeKeyInfo(long handle, String keyId);

    /**
     * Returns the handle kept in mNativeHandle; the context is passed as a plain Object.
     */
    private native long nativeObjectInit(Object context,
                                         String uniqueDeviceId,
                                         String rootCertPath,
                                         String appRootPath,
                                         String nativeDirPath);

    private native int nativeRegisterSession(long handle,
                                             String keyId,
                                             byte[] sessionBuf,
                                             byte[] keyData);

    private native byte[] nativeRequestAuth(long handle, String keyId);

    private native byte[] nativeRequestSession(long handle, String keyId, byte[] pubkey);

    private native int nativeSetAESMode(long handle, int mode);

    private native int nativeStoreKey(long handle,
                                      String keyId,
                                      byte[] seroot,
                                      byte[] tservicecert,
                                      byte[] et);

    private native int nativeVerifyCertificate(long handle,
                                               byte[] cert,
                                               byte[] root,
                                               List<byte[]> seq,
                                               byte[] errCode);

    private native int nativeVerifySession(long handle, String keyId, byte[] dataIn);

    /**
     * Called from the static initializer so that decodeXorString sees this value.
     */
    private static void initXorKey() {
        xorKey = -126856982274837625L;
    }

    /**
     * Each seed is scaled into a starting point: length = 23 - 9 * lengthSeed, the first byte =
     * 103 - 6 * valueSeed, and the table position = 25 - 22 * positionSeed. Each later byte is the
     * previous byte plus the next table entry minus 8, with position advanced before each read.
     * The bytes become chars through the String(byte[], int) constructor with a high byte of 0.
     */
    private static String decodeTableString(byte lengthSeed, byte valueSeed, short positionSeed) {
        int value = 103 - valueSeed * 6;
        int position = 25 - positionSeed * 22;
        byte[] table = stringTable;
        int length = 23 - lengthSeed * 9;
        byte[] indexBuffer = new byte[length];
        int last = length - 1;
        int i = 0;
        // This branch only runs if the table has not been filled; it shifts the first value by
        // length - 9, and the loop would then fail on the first table read once length is above 1.
        if (table == null) {
            value = last + value - 8;
        }
        while (true) {
            indexBuffer[i] = (byte) value;
            position++;
            if (i == last) {
                // Returns once length bytes have been produced, so a computed length of 0 or less
                // makes the array allocation throw first.
                return new String(indexBuffer, 0);
            }
            i++;
            value = value + table[position] - 8;
        }
    }

    /**
     * Fills the table that decodeTableString reads and then sets maskSeed; both happen inside the
     * static initializer.
     */
    private static void initStringTable() {
        stringTable = new byte[] {
                16, -34, -95, -3, 21, -2, 22, 5, 2, 3, -46, 61, 20, 7, 14, -7, 17, 14, -62, 29, 52, 7,
                14, -7, 27, 4, 6, 23, -28, 25, 10, 16, -2, 14, 6, -15, 27, 20, 0
        };
        // Replaces the 0 written earlier in the static block, so code that reads maskSeed after
        // class initialization sees this value.
        maskSeed = 57;
    }

    /**
     * Throws the given Throwable without declaring it. At the call sites, T is inferred as
     * RuntimeException, so checked exceptions pass through unwrapped, and the declared return
     * value is never produced.
     */
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException rethrow(Throwable thrown) throws T {
        throw (T) thrown;
    }

}
