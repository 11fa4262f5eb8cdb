package com.quariria.key.business;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;


import com.quariria.fawcar.digitalkey.HomeTesting;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.business.CarTesting;
import com.quariria.fawcar.digitalkey.business.garage.KeyPermission;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaSharedSecureKey;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * Sharing the owner's key and revoking it through the SDK facade, as the app's share screens call
 * it, against the server stand-in. The SDK's init stops at the obfuscator's hidden classes
 * (SPHelper.setUserId -> CryptoHelper, then the environment checker through ClassLoaderHelper); the
 * setup sets what init sets around them and then runs init's own online step, the token request
 * with TokenFetchListener, so the SDK holds a session the server issued. Listing the shared keys
 * (SharedKeyListListener -> CryptoHelper.decrypt) and downloading a shared key stop at hidden calls
 * and are not tested here.
 */
@RunWith(RobolectricTestRunner.class)
public class SharedKeysTest {

    private final AppServer server = LocalServerApp.server();
    private String receiver;
    private String owner;
    private String vin;

    /** What an SDK call reports: "success" or the error code. */
    private static final class Result implements QuaririaCallback {
        volatile Object outcome;

        @Override
        public void onSuccess() {
            outcome = "success";
        }

        @Override
        public void onError(QuaririaException exception) {
            outcome = exception.getErrorCode();
        }

        Object await() throws Exception {
            waitFor(() -> outcome != null);
            return outcome;
        }
    }

    @Before
    public void setUp() throws Exception {
        receiver = HomeTesting.signIn("1371111");
        owner = CarTesting.login();
        vin = "LFVSHARE" + owner.substring(2);
        CarTesting.registerCar(vin, "吉A" + owner.substring(6));

        SdkSession.started();
    }

    private void tokenFromServer() throws Exception {
        SdkSession.session();
        KeyServerState.activatedOnThisPhone(server, vin);
    }

    /** The key the share screen builds (SharedKeyViewModel.getShareBean), valid for a day. */
    private Object share(String mobile) throws Exception {
        QuaririaSharedSecureKey key = new QuaririaSharedSecureKey();
        key.setVin(vin);
        key.setStartTimestamp(System.currentTimeMillis());
        key.setEndTimestamp(System.currentTimeMillis() + 24 * 3600 * 1000L);
        key.setReceiverMobile(mobile);
        key.setKpre(KeyPermission.PERMISSION_ALL);
        key.setExt("{\"receiveName\":\"Li\",\"postscript\":\"\"}");
        key.setLatitude("0");
        key.setLongitude("0");
        Result result = new Result();
        QuaririaSecureKeyManager.shareSecureKey(key, result);
        return result.await();
    }

    private Object revoke(String keyId) throws Exception {
        Result result = new Result();
        QuaririaSecureKeyManager.revokeSharedSecureKey(keyId, vin, result);
        return result.await();
    }

    @Test
    public void ownerSharesTheKeyToAnotherUser() throws Exception {
        tokenFromServer();
        assertEquals("success", share(receiver));
        String[] key = KeyServerState.sharedKeys(server, vin).get(receiver);
        assertEquals("1", key[1]);
        assertEquals("0000FFFFFFFFFFFF", key[2]);
    }

    @Test
    public void sharingToOneselfIsRefusedByTheServer() throws Exception {
        tokenFromServer();
        assertEquals(2010, share(owner));
        assertTrue(KeyServerState.sharedKeys(server, vin).isEmpty());
    }

    @Test
    public void ownerRevokesASharedKeyOnce() throws Exception {
        tokenFromServer();
        String keyId = KeyServerState.shared(server, vin, receiver, 1);
        assertEquals("success", revoke(keyId));
        assertEquals("3", KeyServerState.sharedKeys(server, vin).get(receiver)[1]);
        assertEquals(2017, revoke(keyId));
    }

    @Test
    public void sessionTheServerDidNotIssueIsRefused() throws Exception {
        // Init marked done as TokenFetchListener marks it, but no token request was made.
        new TokenFetchListener(InitBusiness.getInstance(), InitBusiness.getInstance().configuration).onSuccess(null);
        assertTrue(InitBusiness.isSdkReady());
        assertEquals(1006, share(receiver));
        assertNull(KeyServerState.sharedKeys(server, vin).get(receiver));
    }
}
