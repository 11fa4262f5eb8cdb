/*
 * RSA helpers that use PKCS#1 v1.5 padding. The two byte-key methods parse a key on each call and
 * hold no state. encryptWithRSA reads a hex-encoded X.509 public key saved under "PUBLIC_KEY",
 * loads it into the shared static publicKey field, encrypts the UTF-8 bytes of its input and
 * returns uppercase hex. returnCryptString feeds it a SHA-512 hex digest of the input followed by
 * the hex of a fresh GUID, and returns "" on any failure.
 */
package com.quariria.fawcar.digitalkey.util;

import android.text.TextUtils;
import android.util.Log;

import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.MD5Util;

import java.security.KeyFactory;
import java.security.PrivateKey;
import java.security.PublicKey;
import java.security.spec.PKCS8EncodedKeySpec;
import java.security.spec.X509EncodedKeySpec;

import javax.crypto.Cipher;

public class RsaUtils {
    public static final String RSA = "RSA";
    /**
     * Used only by the two byte-key methods; encryptWithRSA requests "RSA/ECB/PKCS1Padding"
     * itself.
     */
    public static final String TRANSFORMATION = "RSA/None/PKCS1Padding";
    private static PublicKey publicKey;

    public static byte[] decryptByPrivateKey(byte[] encryptedData, byte[] key) throws Exception {
        PKCS8EncodedKeySpec pkcs8EncodedKeySpec = new PKCS8EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PrivateKey privateKey = keyFactory.generatePrivate(pkcs8EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.DECRYPT_MODE, privateKey);
        // Expects a PKCS#8-encoded private key; a ciphertext that does not match the key or
        // padding makes doFinal throw.
        return cipher.doFinal(encryptedData);
    }

    public static byte[] encryptByPublicKey(byte[] content, byte[] key) throws Exception {
        X509EncodedKeySpec x509EncodedKeySpec = new X509EncodedKeySpec(key);
        KeyFactory keyFactory = KeyFactory.getInstance(RSA);
        PublicKey publicKey = keyFactory.generatePublic(x509EncodedKeySpec);
        Cipher cipher = Cipher.getInstance(TRANSFORMATION);
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // PKCS#1 v1.5 limits the plaintext to the key's byte length minus 11, for example 245
        // bytes with a 2048-bit key; longer content throws.
        return cipher.doFinal(content);
    }

    public static String encryptWithRSA(String rawStr) throws Exception {
        // With no saved key, the method returns "" before any encryption is attempted.
        if (TextUtils.isEmpty(SaverOps.getInstance().getString("PUBLIC_KEY"))) {
            return "";
        }
        Log.e("---------------RsaUtils", "PUBLIC_KEY:" + SaverOps.getInstance().getString("PUBLIC_KEY"));
        // If parsing fails, loadPublicKey only prints the error, so publicKey keeps the key from
        // an earlier successful load.
        loadPublicKey(ByteToString.hexString2Bytes(SaverOps.getInstance().getString("PUBLIC_KEY")));

        // Reached only when no load has ever succeeded in this process.
        if (publicKey == null) {
            throw new NullPointerException("encrypt PublicKey is null !");
        }
        // 加密
        Cipher cipher = Cipher.getInstance("RSA/ECB/PKCS1Padding");
        cipher.init(Cipher.ENCRYPT_MODE, publicKey);
        // The ciphertext is as long as the key's modulus, so the hex string has twice that many
        // characters, for example 512 with a 2048-bit key.
        String hexStr = ByteToString.Bytes2hexStr(cipher.doFinal(rawStr.getBytes("utf-8")));
        Log.e("---------encryptWithRSA", "hexStr:" + hexStr);
        return hexStr;
    }

    /**
     * Replaces the shared key used by encryptWithRSA; every error is caught and printed, so
     * callers cannot tell whether the load failed.
     */
    public static void loadPublicKey(byte[] buffer) {
        try {
            X509EncodedKeySpec keySpec = new X509EncodedKeySpec(buffer);
            KeyFactory keyFactory = KeyFactory.getInstance(RSA);
            publicKey = keyFactory.generatePublic(keySpec);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String returnCryptString(String rawStr) {
        try {
            // For null or empty rawStr, SHA512 returns null, the StringBuffer constructor then
            // throws, and the catch makes the method return "".
            String sha512Str = ByteToString.SHA512(rawStr);
            StringBuffer appendSha512Str = new StringBuffer(sha512Str);
            // Appends the GUID as hex, so each call encrypts different plaintext even for the same
            // rawStr.
            appendSha512Str.append(ByteToString.str2HexStr(MD5Util.getGUID()));
            return RsaUtils.encryptWithRSA(appendSha512Str.toString());
        } catch (Exception e) {
            e.printStackTrace();
        }
        return "";
    }
}
