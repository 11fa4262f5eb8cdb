package com.quariria.key.security.provider;

import android.content.Context;

import com.quariria.key.helper.init.InitCallback;
import com.quariria.key.pki.bean.CertData;
import com.quariria.key.secure.cert.info.CertInfo;

/**
 * A security scheme the SDK keeps its keys and certificates in (DKTAHelper calls it through
 * ProviderManager). keyBuffer is the key's id as DKTAHelper builds it from the vin.
 */
public interface SecurityProvider {

    SdkInfo getSdkInfo();

    boolean isSupported(Context context);

    void init(Context context, InitCallback callback);

    void release();

    /** Removes the local device certificate; null when the scheme keeps none. */
    ProviderResult queryCertificate(byte[] keyBuffer);

    /** Removes the local vehicle certificate; null when the scheme keeps none. */
    ProviderResult queryCertificateByVin(String vin);

    ProviderResult queryKeyState(byte[] keyBuffer);

    ProviderResult storeKey(byte[] keyBuffer, KeyData keyData);

    ProviderResult deleteDigitalKey(Context context, byte[] keyBuffer);

    ProviderResult decryptData(byte[] keyBuffer);

    ProviderResult encryptData(byte[] keyBuffer, byte[] plainText);

    ProviderResult signData(byte[] keyBuffer, byte[] message);

    ProviderResult authKey(byte[] keyBuffer, byte[] keyBytes);

    ProviderResult checkKey(byte[] keyBuffer, byte[] bluetoothMac);

    ProviderResult requestAuthWithKey(byte[] keyBuffer, byte[] bluetoothMac);

    ProviderResult requestAuthWithKeyData(byte[] keyBuffer, byte[] bluetoothMac);

    ProviderResult requestAuthWithCert(byte[] keyBuffer);

    ProviderResult requestAuthWithSERootCert(byte[] keyBuffer);

    ProviderResult requestSessionCert(byte[] keyBuffer, byte[] message);

    ProviderResult requestSessionWithSERootCert(byte[] keyBuffer, byte[] message);

    ProviderResult generateKey(byte[] keyBuffer, int certType);

    ProviderResult storeCertificate(byte[] keyBuffer, CertData certData);

    ProviderResult generateCSR(byte[] keyBuffer, int keyType, CertInfo certInfo);

    ProviderResult getCertInfo(byte[] keyBuffer, int certType);
}
