package com.quariria.key.nfc;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.business.CarTesting;
import com.quariria.key.business.SdkSession;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

import stubserver.KeyServerState;

/**
 * NFC car keys through QuaririaNfc: the wallet picked for the phone's maker (Xiaomi, its stand-in
 * MiCarKeyWallet) and the fallback for an unknown maker. The SDK's own init stops at a hidden call
 * (README), so the Xiaomi wallet answers "SDK not ready" until the readiness flag that init would set
 * is set here, and the server signs a key only once the SDK holds the session of init's token
 * request (SdkSession).
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaNfcTest {
    private static final String VIN = "LFV2A21K0N3000001";

    private interface Call {
        void run(QuaririaNfc nfc, Map<String, String> param, QuaririaNfcCallback callback);
    }

    private static void maker(String name) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", name);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", name);
    }

    private static NfcApiResponse call(QuaririaNfc nfc, Call call) throws Exception {
        return call(nfc, call, VIN);
    }

    private static NfcApiResponse call(QuaririaNfc nfc, Call call, String vin) throws Exception {
        return call(nfc, call, vin, null);
    }

    private static NfcApiResponse call(QuaririaNfc nfc, Call call, String vin, String keyType) throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("vin", vin);
        if (keyType != null) {
            param.put("keyType", keyType);
        }
        final AtomicReference<NfcApiResponse> answer = new AtomicReference<>();
        call.run(nfc, param, new QuaririaNfcCallback() {
            @Override
            public void onResult(NfcApiResponse response) {
                answer.set(response);
            }
        });
        waitFor(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return answer.get() != null;
            }
        });
        return answer.get();
    }

    /**
     * An owner signed in with a car registered at the server, and the SDK's init under way as the app
     * starts it, before its online step: the SDK has no session yet.
     */
    private static void ownerWithCar(String vin, String plate) throws Exception {
        CarTesting.login();
        CarTesting.registerCar(vin, plate);
        SdkSession.started();
    }

    /** The SDK's session from init's token request, and the owner's key activated with it. */
    private static void ownKeyWithSession(String vin) throws Exception {
        SdkSession.session();
        KeyServerState.activatedOnThisPhone(LocalServerApp.server(), vin);
    }

    private static final Call CAN_ADD = new Call() {
        public void run(QuaririaNfc n, Map<String, String> p, QuaririaNfcCallback c) { n.canAddKey(p, c); }
    };
    private static final Call ADD = new Call() {
        public void run(QuaririaNfc n, Map<String, String> p, QuaririaNfcCallback c) { n.addKey(p, c); }
    };
    private static final Call INFO = new Call() {
        public void run(QuaririaNfc n, Map<String, String> p, QuaririaNfcCallback c) { n.getKeyInfo(p, c); }
    };
    private static final Call DELETE = new Call() {
        public void run(QuaririaNfc n, Map<String, String> p, QuaririaNfcCallback c) { n.deleteKey(p, c); }
    };

    @After
    public void notReady() {
        AppContextCache.getInstance().setInitialized(false);
    }

    @Test
    public void unknownMakerGetsTheFallbackWhichSupportsNothing() throws Exception {
        maker("Nokia");
        QuaririaNfc nfc = new QuaririaNfc();
        for (Call c : new Call[] {CAN_ADD, ADD, INFO, DELETE}) {
            NfcApiResponse r = call(nfc, c);
            assertEquals(20003, r.getCode());
            assertEquals("当前手机不支持NFC钥匙", r.getMessage());
        }
    }

    @Test
    public void xiaomiWalletWaitsForTheSdkAndOffersNoDelete() throws Exception {
        maker("Xiaomi");
        QuaririaNfc nfc = new QuaririaNfc();
        assertEquals(20007, call(nfc, CAN_ADD).getCode());
        assertEquals(20007, call(nfc, ADD).getCode());
        assertEquals(20003, call(nfc, DELETE).getCode());
    }

    @Test
    public void huaweiWalletAddsTheSignedKeyAsAPassAndOffersNoDelete() throws Exception {
        maker("HUAWEI");
        String vin = "LFV2A21K0N3000002";
        ownerWithCar(vin, "吉N54321");
        AppContextCache.getInstance().setInitialized(true);
        QuaririaNfc nfc = new QuaririaNfc();
        assertEquals(20002, call(nfc, INFO, vin).getCode());
        assertEquals(20003, call(nfc, DELETE, vin).getCode());

        // Signed by the server, personalised and registered as a pass; its state is read back and refreshed.
        ownKeyWithSession(vin);
        assertEquals(0, call(nfc, ADD, vin).getCode());
        NfcApiResponse info = call(nfc, INFO, vin);
        assertEquals(0, info.getCode());
        assertEquals("ACTIVE", info.getKeyInfo().status);
    }

    @Test
    public void xiaomiWalletTakesOnlyAKeyTheServerSigned() throws Exception {
        maker("Redmi");
        ownerWithCar(VIN, "吉N12345");
        AppContextCache.getInstance().setInitialized(true);
        QuaririaNfc nfc = new QuaririaNfc();
        // No key in the wallet yet: it may be added; its state is "not found".
        assertEquals(0, call(nfc, CAN_ADD).getCode());
        NfcApiResponse info = call(nfc, INFO);
        assertEquals(20002, info.getCode());
        assertNull(info.getKeyInfo());
        // Without an SDK session the server does not sign, so nothing is loaded into the wallet.
        assertEquals(20000, call(nfc, ADD).getCode());
        assertEquals(20002, call(nfc, INFO).getCode());

        // With the session the SDK's token request gets, the owner's activated key is signed and loaded.
        ownKeyWithSession(VIN);
        NfcApiResponse added = call(nfc, ADD);
        assertEquals(0, added.getCode());
        assertEquals(VIN, added.getKeyInfo().vin);
        assertEquals("ACTIVE", call(nfc, INFO).getKeyInfo().status);
        assertEquals(20001, call(nfc, CAN_ADD).getCode());
    }

    @Test
    public void cloudKeyIsAddedQueriedAndDeletedAtTheServerOnce() throws Exception {
        maker("Nokia");
        String vin = "LFV2A21K0N3000003";
        ownerWithCar(vin, "吉N11111");
        SdkSession.session();
        QuaririaNfc nfc = new QuaririaNfc();
        // Only a key the user holds can become a cloud key.
        assertEquals(2011, call(nfc, CAN_ADD, vin, "1").getCode());
        KeyServerState.activatedOnThisPhone(LocalServerApp.server(), vin);
        assertEquals(0, call(nfc, CAN_ADD, vin, "1").getCode());
        NfcApiResponse added = call(nfc, ADD, vin, "1");
        assertEquals(0, added.getCode());
        assertEquals("cloud", added.getKeyInfo().walletType);
        assertEquals(vin, call(nfc, INFO, vin, "1").getKeyInfo().vin);
        assertEquals(20001, call(nfc, ADD, vin, "1").getCode());
        assertEquals(0, call(nfc, DELETE, vin, "1").getCode());
        assertEquals(20002, call(nfc, INFO, vin, "1").getCode());
    }
}
