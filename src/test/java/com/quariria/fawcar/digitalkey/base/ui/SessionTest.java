package com.quariria.fawcar.digitalkey.base.ui;

import static com.quariria.fawcar.digitalkey.AccountSteps.started;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;


import com.quariria.fawcar.digitalkey.AccountSteps;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.library.network.util.AppHeaders;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

import stubserver.AppServer;
import stubserver.ServerState;

/** The session of a logged-in user on the home screen: token refresh, expiry, login elsewhere. */
@RunWith(RobolectricTestRunner.class)
public class SessionTest {
    private final AppServer server = LocalServerApp.server();
    private final String mobile = AccountSteps.newMobile();

    @Before
    public void setUp() throws Exception {
        server.addUser(mobile, "secret123");
        AccountSteps.logIn(mobile);
    }

    private static ActivityController<HomeActivity> home() {
        return Robolectric.buildActivity(HomeActivity.class).setup();
    }

    /** The home screen once its start requests are answered and the token renewed. */
    private static ActivityController<HomeActivity> renewedHome() throws Exception {
        String old = UserOps.getToken();
        ActivityController<HomeActivity> controller = home();
        waitFor(() -> !old.equals(UserOps.getToken()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    /** Coming back to the home screen asks the server for the unread count, with the session's token. */
    private static void comeBack(ActivityController<HomeActivity> controller) {
        controller.pause().resume();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(400));
    }

    /** The app's way out: a toast with the server's message, then the login screen, the user's data gone. */
    private static void sentToLogin(HomeActivity home, String message) throws Exception {
        waitFor(() -> message.equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(UserOps.isLogin());
        waitFor(() -> started(home, LoginActivity.class));
    }

    @Test
    public void homeRenewsTheTokenAndSendsTheNewOne() throws Exception {
        String old = UserOps.getToken();
        HomeActivity home = renewedHome().get();
        String renewed = UserOps.getToken();
        assertNotEquals(old, renewed);
        assertEquals(renewed, AppHeaders.getHeaders().get("Authorization"));
        assertTrue(ServerState.hasSession(server, renewed));
        // The requests the home screen sent at start, with either token, kept the user logged in.
        assertTrue(UserOps.isLogin());
        assertFalse(started(home, LoginActivity.class));
    }

    @Test
    public void anExpiredTokenLeadsToTheLoginScreen() throws Exception {
        ActivityController<HomeActivity> controller = renewedHome();
        server.setTokenLifetimeMs(0);
        try {
            comeBack(controller);
            sentToLogin(controller.get(), "登录已过期");
        } finally {
            server.setTokenLifetimeMs(7L * 24 * 3600 * 1000);
        }
    }

    @Test
    public void aLoginOnAnotherPhoneEndsThisSession() throws Exception {
        ActivityController<HomeActivity> controller = renewedHome();
        ServerState.logInFromOtherPhone(server, mobile, "another-phone");
        comeBack(controller);
        sentToLogin(controller.get(), "登录已失效");
    }
}
