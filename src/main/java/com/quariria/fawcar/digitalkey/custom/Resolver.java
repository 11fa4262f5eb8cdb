/*
 * Encrypts and decrypts text with AES in CBC mode, using the UTF-8 bytes of SECRET_KEY as the key
 * and a fixed 16-byte IV. Ciphertext travels as lowercase hex: encrypt emits it and decrypt
 * expects it. Both directions return the input unchanged if any step throws.
 */
package com.quariria.fawcar.digitalkey.custom;

import com.quariria.key.util.encoders.Hex;

import java.io.UnsupportedEncodingException;

import javax.crypto.Cipher;
import javax.crypto.spec.IvParameterSpec;
import javax.crypto.spec.SecretKeySpec;

/**
 * @describe V2接口加解密
 */

public class Resolver {

    private final String TRANSFORMATION = "AES/CBC/PKCS7Padding";
    private static final String SECRET_KEY = "REPLACE_WITH_KEY";

    private final byte[] iv = new byte[]{0, 0, 0, 0, 0, 0, 0, 0, 0,
            0, 0, 0, 0, 0, 0, 0};


    /**
     * Static and reassigned by every constructor call; since getInstance builds a new Resolver
     * each time, the key is reloaded on each use.
     */
    private static byte[] keys = new byte[]{};

    private String bytesToHex(byte[] bytes) {
        StringBuilder sb = new StringBuilder(bytes.length * 2);
        for (byte b : bytes) {
            // Two lowercase digits per byte, so 0x0A gives "0a" and 0xFF gives "ff".
            sb.append(String.format("%02x", b & 0xff));
        }
        return sb.toString();
    }


    public static Resolver getInstance() {
        return new Resolver();
    }


    /**
     * 解密
     */
    public String decrypt(String content) {
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec key = new SecretKeySpec(keys, "AES");
            IvParameterSpec _iv = new IvParameterSpec(iv);
            cipher.init(Cipher.DECRYPT_MODE, key, _iv);
            // Invalid hex or bad padding makes this step throw, and the catch below then hands
            // back the original content.
            byte[] decryptBytes = cipher.doFinal(Hex.decode(content));
            return new String(decryptBytes, "utf-8");
        } catch (Exception e) {
            e.printStackTrace();
        }

        return content;
    }

    /**
     * 加密
     */
    public String encrypt(String content){
        try {
            Cipher cipher = Cipher.getInstance(TRANSFORMATION);
            SecretKeySpec key = new SecretKeySpec(keys, "AES");
            IvParameterSpec _iv = new IvParameterSpec(iv);
            cipher.init(Cipher.ENCRYPT_MODE, key, _iv);
            byte[] encryptedData = cipher.doFinal(content.getBytes("utf-8"));
            return bytesToHex(encryptedData);

        } catch (Exception e) {
            e.printStackTrace();
        }
        return content;

    }

    private Resolver() {

        try {
            keys = SECRET_KEY.getBytes("utf-8");
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
    }


}
