package com.quariria.key.nfc;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import android.os.Build;

import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.key.config.QuaririaSdkConfig;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.cache.CacheManager;
import com.quariria.key.nfc.callback.QuaririaNfcCallback;
import com.quariria.key.nfc.callback.response.NfcApiResponse;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.util.ReflectionHelpers;

import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.atomic.AtomicReference;

/**
 * NFC car keys through QuaririaNfc: the wallet picked for the phone's maker (Xiaomi, its stand-in
 * MiCarKeyWallet) and the fallback for an unknown maker. The SDK's own init stops at a hidden call
 * (README), so the Xiaomi wallet answers "SDK not ready" until the readiness flag that init would set
 * is set here.
 */
@RunWith(RobolectricTestRunner.class)
public class QuaririaNfcTest {

    private interface Call {
        void run(QuaririaNfc nfc, Map<String, String> param, QuaririaNfcCallback callback);
    }

    private static void maker(String name) {
        ReflectionHelpers.setStaticField(Build.class, "MANUFACTURER", name);
        ReflectionHelpers.setStaticField(Build.class, "BRAND", name);
    }

    private static NfcApiResponse call(QuaririaNfc nfc, Call call) throws Exception {
        Map<String, String> param = new HashMap<>();
        param.put("vin", "LFV2A21K0N3000001");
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
    public void huaweiWalletHasNoPassForAVehicleNotAddedAndOffersNoDelete() throws Exception {
        maker("HUAWEI");
        AppContextCache.getInstance().setInitialized(true);
        QuaririaNfc nfc = new QuaririaNfc();
        assertEquals(20002, call(nfc, INFO).getCode());
        assertEquals(20003, call(nfc, DELETE).getCode());
    }

    @Test
    public void xiaomiWalletQueriesItsStateAndRefusesAnUnsignedKey() throws Exception {
        maker("Redmi");
        // What the SDK init would set: its server address and path, and (past its hidden call) ready.
        AppContextCache.getInstance().setBaseUrl(HttpConfig.getSdkUrl());
        QuaririaSdkConfig.setSdkServerPath("/sdk/apis/v3/business/operation");
        AppContextCache.getInstance().setInitialized(true);
        CacheManager.getInstance().load(RuntimeEnvironment.getApplication()).setAppId("YOUR_APP_ID")
                .setUserId("user").setAuthorization("not-a-session").onSave(RuntimeEnvironment.getApplication());
        QuaririaNfc nfc = new QuaririaNfc();
        // No key in the wallet yet: it may be added; its state is "not found".
        assertEquals(0, call(nfc, CAN_ADD).getCode());
        NfcApiResponse info = call(nfc, INFO);
        assertEquals(20002, info.getCode());
        assertNull(info.getKeyInfo());
        // Without an SDK session the server does not sign, so nothing is loaded into the wallet.
        assertEquals(20000, call(nfc, ADD).getCode());
        assertEquals(20002, call(nfc, INFO).getCode());
    }
}
