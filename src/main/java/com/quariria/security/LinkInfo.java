package com.quariria.security;

import java.security.KeyPair;
import java.security.interfaces.ECPublicKey;

/**
 * State of one secure link (per keyId): the local ephemeral key pair, the remote public key, the
 * ECDH shared key and shared info, and the key material derived from them.
 */
class LinkInfo {
    private KeyPair localKeyPair;
    private ECPublicKey remotePublicKey;
    private byte[] sharedKey;
    private byte[] sharedInfo;
    private byte[] encryptKey;
    private byte[] decryptKey;
    private byte[] iv;
    private byte[] macKey;
    private byte[] intermediateHash;

    KeyPair getLocalKeyPair() {
        return localKeyPair;
    }

    void setLocalKeyPair(KeyPair localKeyPair) {
        this.localKeyPair = localKeyPair;
    }

    ECPublicKey getRemotePublicKey() {
        return remotePublicKey;
    }

    void setRemotePublicKey(ECPublicKey remotePublicKey) {
        this.remotePublicKey = remotePublicKey;
    }

    byte[] getSharedKey() {
        return sharedKey;
    }

    void setSharedKey(byte[] sharedKey) {
        this.sharedKey = sharedKey;
    }

    byte[] getSharedInfo() {
        return sharedInfo;
    }

    void setSharedInfo(byte[] sharedInfo) {
        this.sharedInfo = sharedInfo;
    }

    byte[] getEncryptKey() {
        return encryptKey;
    }

    void setEncryptKey(byte[] encryptKey) {
        this.encryptKey = encryptKey;
    }

    byte[] getDecryptKey() {
        return decryptKey;
    }

    byte[] getIv() {
        return iv;
    }

    byte[] getMacKey() {
        return macKey;
    }

    /**
     * Both directions start from the same session key: decrypting uses it as it is, encrypting
     * steps its own copy forward (see SecurityEngineImpl.deriveSessionKey).
     */
    void setKeyMaterial(byte[] sessionKey, byte[] sessionIv, byte[] hmacKey, byte[] intermediateHash) {
        this.decryptKey = sessionKey.clone();
        this.encryptKey = sessionKey.clone();
        this.iv = sessionIv;
        this.macKey = hmacKey;
        this.intermediateHash = intermediateHash;
    }
}
