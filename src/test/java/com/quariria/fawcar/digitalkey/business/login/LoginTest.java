/*
 * Logs in from the login activity against the AppServer held by LocalServerApp, once by SMS code
 * and once by password. setUp registers a fresh number with a fixed password and builds a new
 * activity, so both tests start from a known user. Success is detected by peeking at the
 * activity's next started intent for HomeActivity. Peeking does not consume the intent, so
 * repeated polls see the same one. Refusals are checked through the latest toast together with the
 * absence of that start.
 */
package com.quariria.fawcar.digitalkey.business.login;

import static com.quariria.fawcar.digitalkey.AppTesting.newMobile;
import static com.quariria.fawcar.digitalkey.AppTesting.pastTapGuard;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.View;

import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginByPwdFragment;
import com.quariria.fawcar.digitalkey.business.splash.viewmodel.SplashActViewModel;
import com.quariria.library.saver.SaverOps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Logging in from the login screen against the server stand-in. */
@RunWith(RobolectricTestRunner.class)
public class LoginTest {
    /**
     * The same server instance the app talks to, so a test can add users and read back the SMS
     * codes it issued.
     */
    private final AppServer server = LocalServerApp.server();
    private String mobile;
    private LoginActivity activity;

    @Before
    public void setUp() throws InterruptedException {
        pastTapGuard();
        mobile = newMobile();
        // The password set here is the one the password test types to succeed.
        server.addUser(mobile, "secret123");
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    private View page() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Peeks rather than pops, so waitFor can call this repeatedly and an earlier failed check does
     * not remove the intent from the queue.
     */
    private boolean homeStarted() {
        Intent next = shadowOf(activity).peekNextStartedActivity();
        return next != null && HomeActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void logsInBySmsCodeAndRefusesAWrongOne() throws Exception {
        // On this page, index 0 is the number field and index 1 the code field, as the later calls
        // use them.
        type(page(), 0, mobile);
        activity.findViewById(R.id.txt_send_sms).performClick();
        // The code must exist on the server before it can be read back, so the agreement box is
        // ticked only after it arrives.
        waitFor(() -> server.lastSmsCode(mobile) != null);
        activity.findViewById(R.id.register_check_box).performClick();

        // Picks a code that is sure to differ from the real one: if the server sent 000000, then
        // 111111 is typed, otherwise 000000.
        type(page(), 1, "000000".equals(server.lastSmsCode(mobile)) ? "111111" : "000000");
        activity.findViewById(R.id.txt_login).performClick();
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(homeStarted());

        // Overwrites the wrong code in the same field; the agreement box stays ticked from before.
        type(page(), 1, server.lastSmsCode(mobile));
        activity.findViewById(R.id.txt_login).performClick();
        waitFor(this::homeStarted);
        assertTrue(UserOps.isLogin());
    }

    @Test
    public void logsInByPasswordSentEncrypted() throws Exception {
        // The public key is fetched at start, as the splash screen does.
        new SplashActViewModel().getPublicKey();
        // Polls until a non-empty key is saved; the password sent below is encrypted with this
        // key.
        waitFor(() -> !SaverOps.getInstance().getString("PUBLIC_KEY").isEmpty());

        activity.findViewById(R.id.txt_login_by_pwd).performClick();
        // The switch to the password page is a fragment transaction, so the test waits until the
        // tag resolves before taking its view.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(LoginByPwdFragment.TAG) != null);
        View pwdPage = activity.getSupportFragmentManager().findFragmentByTag(LoginByPwdFragment.TAG).getView();
        type(pwdPage, 0, mobile);
        type(pwdPage, 1, "wrong-pass");
        pwdPage.findViewById(R.id.txt_login).performClick();
        waitFor(() -> "账号或密码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(homeStarted());

        Thread.sleep(600); // past the double-tap guard
        type(pwdPage, 1, "secret123");
        pwdPage.findViewById(R.id.txt_login).performClick();
        waitFor(this::homeStarted);
        // The stored mobile proves the session belongs to the number that logged in, not merely
        // that some login happened.
        assertEquals(mobile, UserOps.getMobile());
    }
}
