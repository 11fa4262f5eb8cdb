/*
 * Declares the engine's operations as abstract methods, most of them addressed by a keyId string.
 * Most answer with a SecureResult, while deleteKey, registerSessionInfo, storeKey and
 * verifySession return a bare int and the platform checks return booleans.
 */
package com.quariria.security;

import android.content.Context;

import com.quariria.security.ta.callback.InstallListener;

/**
 * The security engine: keys, certificates and secure sessions per keyId. SecurityEngineImpl is
 * the implementation.
 */
public abstract class SecurityEngine {

    public abstract SecureResult decryptData(String keyId, byte[] dataIn);

    public abstract SecureResult decryptWithCertificate(String keyId, byte[] dataIn);

    public abstract SecureResult deleteDeviceCertificate(String keyId);

    public abstract int deleteKey(String keyId);

    public abstract SecureResult deleteVehicleCertificate(String keyId);

    public abstract SecureResult encryptData(String keyId, byte[] dataIn);

    public abstract SecureResult encryptWithCertificate(String keyId, byte[] dataIn);

    /**
     * In Android key attestation the certificate echoes the challenge back as its
     * attestationChallenge, which CertificateSequence reads, so a verifier can match the two.
     */
    public abstract AttestationResult<byte[][]> getAttestation(byte[] challenge);

    public abstract SecureResult getCertificate(String keyId, CertType.Kind certType);

    /**
     * info is passed in rather than returned, so the certificate details land in a CertInfo that
     * the caller supplies.
     */
    public abstract SecureResult getCertificateInfo(String keyId, CertType.Kind certType, CertInfo info);

    public abstract SecureResult getKeyInfo(String keyId);

    public abstract TAInfo getTAInfo();

    public abstract boolean hasSecureHardware();

    public abstract boolean hasStrongBox(Context context);

    /**
     * The method returns nothing, so the outcome of the install reaches the caller only through
     * the InstallListener.
     */
    public abstract void installTAWhiteBox(Context context, InstallListener listener);

    public abstract boolean isInstalled(Context context);

    public abstract boolean isSupportImportKey();

    public abstract int registerSessionInfo(String keyId, SessionInfo sessionData);

    public abstract SecureResult requestAuth(String keyId);

    public abstract SecureResult requestAuthWithCertificate(String keyId);

    public abstract SecureResult requestAuthWithSERootCertificate(String keyId);

    public abstract SecureResult requestCSR(String keyId, CertType.Kind type, CertInfo subject);

    public abstract SecureResult requestSession(String keyId, byte[] pubKey);

    public abstract SecureResult requestSessionWithCertificate(String keyId, byte[] packetBuffer);

    public abstract SecureResult requestSessionWithSERootCertificate(String keyId, byte[] packetBuffer);

    public abstract SecureResult storeCertificate(String keyId, CertType.Kind certType, byte[] certs);

    /**
     * et has the shape KeyBlobParser reads: a 15-byte key header followed by the encrypted key.
     */
    public abstract int storeKey(String keyId, byte[] seroot, byte[] tservicecert, byte[] et);

    public abstract int verifySession(String keyId, byte[] dataIn);
}
