package com.quariria.key.pki;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.quariria.fawcar.digitalkey.business.CarTesting;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.key.business.SdkSession;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.components.implementation.http.response.bean.KeyStatusBean;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.secure.cert.info.CertInfo;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Certificates of a key (com.quariria.key.pki). The SDK session that the server's certificate
 * operations need comes from the SDK init, which stops at a hidden call (README); the download is
 * driven with the session of init's own token request (SdkSession) up to the install, which needs the
 * key engine, and verification through what runs without the server.
 */
@RunWith(RobolectricTestRunner.class)
public class PkiTest {

    private static final String VIN = "LFVPKTEST00000001";

    /** Result of a CertVerifier call: the information, or the error code. */
    private static final class Verified implements CertVerifier.CertVerifyCallback {
        CertInfo info;
        int error;

        @Override
        public void onVerified(CertInfo certInfo) {
            info = certInfo;
        }

        @Override
        public void onVerifyFailed(QuaririaException exception) {
            error = exception.errorCode;
        }
    }

    @Test
    public void sharedKeyCertificateInfoComesFromTheKpre() {
        byte[] kpre = {1, 2, 3, 4, 5};
        Verified ok = new Verified();
        CertVerifier.genCertificateInfoByKpre(VIN, Base64.encodeToString(kpre, Base64.NO_WRAP), ok);
        assertArrayEquals(kpre, ok.info.certData);
        assertTrue(ok.info.subject, ok.info.subject.startsWith("DIGK.FRND."));
        assertTrue(ok.info.subject, ok.info.subject.endsWith("." + VIN + ".FFFFFFFFFFFF"));

        Verified empty = new Verified();
        CertVerifier.genCertificateInfoByKpre(VIN, "", empty);
        assertEquals(3003, empty.error);
    }

    @Test
    public void ownedKeyWithoutRootCertificatesFailsVerification() {
        Verified v = new Verified();
        new CertVerifier().verify(VIN, new Gson().fromJson("{\"vin\":\"" + VIN + "\",\"status\":1}", KeyStatusBean.class), v);
        assertEquals(3003, v.error);
    }

    /** Downloads the certificates of an owned key; answers "success" or the error code. */
    private static Object download() throws Exception {
        final AtomicReference<Object> result = new AtomicReference<>();
        new PkiCertDownloader().downloadCertificatesForKey(VIN,
                new Gson().fromJson("{\"status\":1}", KeyStatusBean.class), new QuaririaCallback() {
                    @Override
                    public void onSuccess() {
                        result.set("success");
                    }

                    @Override
                    public void onError(QuaririaException exception) {
                        result.set(exception.errorCode);
                    }
                });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return result.get() != null;
            }
        });
        return result.get();
    }

    @Test
    public void downloadNeedsAnSdkSessionAndInstallsOnlyThroughTheKeyEngine() throws Exception {
        Context context = RuntimeEnvironment.getApplication();
        // What the SDK init sets before it stops at its hidden call: the server address and path.
        AppContextCache.setContext(context);
        AppContextCache.getInstance().setBaseUrl(HttpConfig.getSdkUrl());
        QuaririaSdkConfig.setSdkServerPath("/sdk/apis/v3/business/operation");
        CacheManager.getInstance().load(context).setAppId("YOUR_APP_ID").setUserId("user").setAuthorization("not-a-session").onSave(context);
        assertEquals(1006, download());
        assertFalse(CertStore.isValidCert(VIN));

        // With the session of init's token request the server hands out the certificates; installing
        // them needs the key engine, which init installs from its native library (README).
        CarTesting.login();
        CarTesting.registerCar(VIN, "吉P12345");
        SdkSession.started();
        SdkSession.session();
        assertEquals(1010, download());
        assertFalse(CertStore.isValidCert(VIN));
    }
}
