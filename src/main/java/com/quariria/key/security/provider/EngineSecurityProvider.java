/*
 * Every operation first checks the shared engine field: before init, after a failed init or after
 * release, it returns the SDK_NOT_INITIALIZED failure without touching the engine. The keyBuffer
 * bytes become the engine's keyId string, and integer certificate types become engine kinds. The
 * engine's results come back in two forms: a SecureResult goes through toResult, and a bare int
 * counts as success only when it is 0. So init must come first, and release ends use of the engine
 * until init runs again.
 */
package com.quariria.key.security.provider;

import android.content.Context;
import android.os.Build;

import com.quariria.key.components.implementation.log.LogUtils;
import com.quariria.key.config.constants.QuaririaErrorCode;
import com.quariria.key.helper.init.InitCallback;
import com.quariria.key.pki.bean.CertData;
import com.quariria.key.sdk.QuaririaSDKVersion;
import com.quariria.key.sdk.SDKInfo;
import com.quariria.key.sdk.TaTypes;
import com.quariria.key.secure.cert.info.CertInfo;
import com.quariria.security.CertType;
import com.quariria.security.SecureResult;
import com.quariria.security.SecurityEngineImpl;
import com.quariria.security.TAInfo;
import com.quariria.security.ta.callback.InstallListener;

import java.io.ByteArrayInputStream;
import java.nio.charset.StandardCharsets;
import java.security.cert.CertificateFactory;
import java.security.cert.X509Certificate;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

/**
 * The security provider backed by the SDK's own security engine (com.quariria.security, TA type
 * QuariRiaTA_PKI): init loads the engine and installs its white-box TA; keys, certificates and
 * sessions are the engine's, under the keyId DKTAHelper builds from the vin.
 *
 * Calls map onto the engine as follows: certificates (generateKey = getCertificate of a type,
 * storeCertificate, generateCSR = requestCSR, getCertInfo; queryCertificate and
 * queryCertificateByVin remove the local device and vehicle certificates, as DKTAHelper's callers
 * use them), certificate auth and sessions (requestAuthWith[SERoot]Cert,
 * requestSessionCert/WithSERootCert), and the symmetric key scheme (storeKey, decryptData =
 * getKeyInfo, queryKeyState = getKeyInfo, encryptData and signData = encryptData, authKey and
 * checkKey = verifySession, requestAuthWithKey = requestAuth, requestAuthWithKeyData =
 * requestSession, deleteDigitalKey = deleteKey).
 */
final class EngineSecurityProvider implements SecurityProvider {
    private static final String TAG = "EngineSecurityProvider";
    private static final String PLATFORM = "Android";

    /**
     * Null until init loads it and again after release; each public operation tests it before
     * calling the engine.
     */
    private SecurityEngineImpl engine;
    /**
     * Kept from init and not cleared by release, so getSdkInfo can still report the SDK version
     * after the engine is gone.
     */
    private Context appContext;

    @Override
    public SdkInfo getSdkInfo() {
        // Empty strings are the defaults, so the returned info never holds null for these when no
        // context or no engine is present.
        String version = "";
        String build = "";
        if (appContext != null) {
            QuaririaSDKVersion sdkVersion = SDKInfo.getSDKVersion(appContext);
            version = sdkVersion.getVersion();
            build = sdkVersion.getCommitId();
        }
        String seVersion = "";
        if (engine != null) {
            TAInfo taInfo = engine.getTAInfo();
            // The TA version is used only when the engine returns info with a version; otherwise
            // seVersion stays empty.
            if (taInfo != null && taInfo.version != null) {
                seVersion = taInfo.version;
            }
        }
        return new SdkInfo(version, build, TaTypes.TaType.QuariRiaTA_PKI.name(), seVersion, PLATFORM);
    }

    /** The engine keeps its keys in the Android key store, which has EC keys from Android 6. */
    @Override
    public boolean isSupported(Context context) {
        return context != null && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    @Override
    public void init(Context context, final InitCallback callback) {
        // The application context is preferred so the provider does not hold an activity; the
        // passed context is the fallback when it has none.
        appContext = context.getApplicationContext() != null ? context.getApplicationContext() : context;
        try {
            // The engine is made once; a repeated init reuses it and only re-checks the TA
            // install.
            if (engine == null) {
                SecurityEngineImpl.initializeNativeLibs();
                engine = new SecurityEngineImpl(appContext);
            }
        } catch (LinkageError | RuntimeException e) {
            // The engine's native library did not load.
            LogUtils.e(TAG, "security engine init failed: " + e);
            callback.onFailure(QuaririaErrorCode.SECURE_ENVIRONMENT_INIT_FAILED);
            return;
        }
        // If the TA is already installed, success is reported at once; otherwise the callback
        // fires later, from the install listener.
        if (engine.isInstalled(appContext)) {
            callback.onSuccess();
            return;
        }
        engine.installTAWhiteBox(appContext, new InstallListener() {
            @Override
            public void onSuccess() {
                callback.onSuccess();
            }

            @Override
            public void onError(int errorCode) {
                // The engine's install error code is passed to the caller unchanged.
                callback.onFailure(errorCode);
            }
        });
    }

    @Override
    public void release() {
        if (engine != null) {
            engine.doDestroy();
            // Cleared so later calls return notInitialized instead of using a destroyed engine.
            engine = null;
        }
    }

    @Override
    public ProviderResult queryCertificate(byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.deleteDeviceCertificate(keyId(keyBuffer)));
    }

    /** Only the vin is given here, so the vin is the keyId of the vehicle certificate removed. */
    @Override
    public ProviderResult queryCertificateByVin(String vin) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.deleteVehicleCertificate(vin));
    }

    @Override
    public ProviderResult queryKeyState(byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.getKeyInfo(keyId(keyBuffer)));
    }

    @Override
    public ProviderResult storeKey(byte[] keyBuffer, KeyData keyData) {
        if (engine == null) {
            return notInitialized();
        }
        // The engine takes the parts in this order: the service flow data, the key's info record,
        // then the encrypted key.
        int code = engine.storeKey(keyId(keyBuffer), keyData.getStFlow(), keyData.getVckInfo(), keyData.getKey());
        // storeKey gives only an int, so the message is fixed text and no data is returned.
        return code == 0 ? ProviderResult.success(null) : ProviderResult.failure(code, "storeKey failed");
    }

    @Override
    public ProviderResult deleteDigitalKey(Context context, byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        int code = engine.deleteKey(keyId(keyBuffer));
        return code == 0 ? ProviderResult.success(null) : ProviderResult.failure(code, "deleteKey failed");
    }

    @Override
    public ProviderResult decryptData(byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.getKeyInfo(keyId(keyBuffer)));
    }

    @Override
    public ProviderResult encryptData(byte[] keyBuffer, byte[] plainText) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.encryptData(keyId(keyBuffer), plainText));
    }

    @Override
    public ProviderResult signData(byte[] keyBuffer, byte[] message) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.encryptData(keyId(keyBuffer), message));
    }

    @Override
    public ProviderResult authKey(byte[] keyBuffer, byte[] keyBytes) {
        // authKey and checkKey take the same path: the passed bytes go to the engine's session
        // check under the key's id.
        return verifySession(keyBuffer, keyBytes);
    }

    @Override
    public ProviderResult checkKey(byte[] keyBuffer, byte[] bluetoothMac) {
        return verifySession(keyBuffer, bluetoothMac);
    }

    private ProviderResult verifySession(byte[] keyBuffer, byte[] data) {
        if (engine == null) {
            return notInitialized();
        }
        int code = engine.verifySession(keyId(keyBuffer), data);
        return code == 0 ? ProviderResult.success(null) : ProviderResult.failure(code, "verifySession failed");
    }

    @Override
    public ProviderResult requestAuthWithKey(byte[] keyBuffer, byte[] bluetoothMac) {
        if (engine == null) {
            return notInitialized();
        }
        // Only the keyId reaches the engine; the bluetoothMac argument is not passed.
        return toResult(engine.requestAuth(keyId(keyBuffer)));
    }

    @Override
    public ProviderResult requestAuthWithKeyData(byte[] keyBuffer, byte[] bluetoothMac) {
        if (engine == null) {
            return notInitialized();
        }
        // The MAC bytes are passed as the session data for this key.
        return toResult(engine.requestSession(keyId(keyBuffer), bluetoothMac));
    }

    @Override
    public ProviderResult requestAuthWithCert(byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.requestAuthWithCertificate(keyId(keyBuffer)));
    }

    @Override
    public ProviderResult requestAuthWithSERootCert(byte[] keyBuffer) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.requestAuthWithSERootCertificate(keyId(keyBuffer)));
    }

    @Override
    public ProviderResult requestSessionCert(byte[] keyBuffer, byte[] message) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.requestSessionWithCertificate(keyId(keyBuffer), message));
    }

    @Override
    public ProviderResult requestSessionWithSERootCert(byte[] keyBuffer, byte[] message) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.requestSessionWithSERootCertificate(keyId(keyBuffer), message));
    }

    @Override
    public ProviderResult generateKey(byte[] keyBuffer, int certType) {
        if (engine == null) {
            return notInitialized();
        }
        // The int type is mapped to an engine kind first; a type with no match is sent as Unknow.
        return toResult(engine.getCertificate(keyId(keyBuffer), kindOf(certType)));
    }

    @Override
    public ProviderResult storeCertificate(byte[] keyBuffer, CertData certData) {
        if (engine == null) {
            return notInitialized();
        }
        return toResult(engine.storeCertificate(keyId(keyBuffer), kindOf(certData.getType()),
                certData.getCertContent()));
    }

    @Override
    public ProviderResult generateCSR(byte[] keyBuffer, int keyType, CertInfo certInfo) {
        if (engine == null) {
            return notInitialized();
        }
        // Only the common name is filled in from the SDK's certName; other subject fields keep the
        // engine CertInfo's defaults.
        com.quariria.security.CertInfo subject = new com.quariria.security.CertInfo();
        subject.commonName = certInfo.certName;
        return toResult(engine.requestCSR(keyId(keyBuffer), kindOf(keyType), subject));
    }

    /** Reads the stored certificate of the type into the SDK's CertInfo. */
    @Override
    public ProviderResult getCertInfo(byte[] keyBuffer, int certType) {
        if (engine == null) {
            return notInitialized();
        }
        SecureResult rc = engine.getCertificate(keyId(keyBuffer), kindOf(certType));
        // Fails with the engine's code and message when the code is non-zero or no certificate
        // bytes came back.
        if (rc.code != 0 || rc.data == null) {
            return ProviderResult.failure(rc.code, rc.message);
        }
        try {
            X509Certificate certificate = (X509Certificate) CertificateFactory.getInstance("X.509")
                    .generateCertificate(new ByteArrayInputStream(rc.data));
            CertInfo info = new CertInfo();
            // getName gives the RFC 2253 form of the subject, while toString on the next line
            // gives the principal's display form, so the two fields can differ in text.
            info.certName = certificate.getSubjectX500Principal().getName();
            info.subject = certificate.getSubjectX500Principal().toString();
            info.certText = certificate.toString();
            info.certData = rc.data;
            info.validity.notBefore = formatDate(certificate.getNotBefore());
            info.validity.notAfter = formatDate(certificate.getNotAfter());
            return ProviderResult.success(info);
        } catch (Exception e) {
            return ProviderResult.failure(QuaririaErrorCode.DATA_ERROR, e.toString());
        }
    }

    private static String formatDate(Date date) {
        // A new formatter is made on each call because SimpleDateFormat is not thread-safe.
        // Locale.US keeps English month abbreviations whatever the phone's locale, and the GMT
        // zone set below makes the literal suffix true.
        SimpleDateFormat format = new SimpleDateFormat("MMM dd HH:mm:ss yyyy 'GMT'", Locale.US);
        format.setTimeZone(TimeZone.getTimeZone("GMT"));
        return format.format(date);
    }

    private static String keyId(byte[] keyBuffer) {
        // The key id bytes are decoded as UTF-8 to form the engine's keyId string.
        return new String(keyBuffer, StandardCharsets.UTF_8);
    }

    private static CertType.Kind kindOf(int code) {
        // A linear search over the engine's kinds for the matching code; the first match wins.
        for (CertType.Kind kind : CertType.Kind.values()) {
            if (kind.getCode() == code) {
                return kind;
            }
        }
        return CertType.Kind.Unknow;
    }

    private static ProviderResult toResult(SecureResult rc) {
        // Only code 0 is success, and the engine's data is passed on as the result data. Any other
        // code keeps the engine's code and message.
        if (rc.code == 0) {
            return ProviderResult.success(rc.data);
        }
        return ProviderResult.failure(rc.code, rc.message);
    }

    private static ProviderResult notInitialized() {
        return ProviderResult.failure(QuaririaErrorCode.SDK_NOT_INITIALIZED, "security engine not initialised");
    }
}
