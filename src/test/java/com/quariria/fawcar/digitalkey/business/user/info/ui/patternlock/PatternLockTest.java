/*
 * Drives the pattern-lock screens under Robolectric against the local stub server: setting a
 * pattern by drawing it twice, checking it when the app launches, and resetting it from safe
 * settings after an SMS code. Each test signs in with its own number and draws on the
 * PatternLockerView in a fragment's view. It then checks three places that must agree: the text
 * shown or toasted, the pattern kept by UserOps, and what the server's verify endpoint accepts.
 * Hand-offs between screens are followed with follow, which returns the next activity of the given
 * class.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.call;
import static com.quariria.fawcar.digitalkey.HomeTesting.draw;
import static com.quariria.fawcar.digitalkey.HomeTesting.pass;
import static com.quariria.fawcar.digitalkey.HomeTesting.shows;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.SafeSettingActivity;
import com.quariria.fawcar.digitalkey.business.splash.SplashActivity;
import com.quariria.library.saver.SaverOps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** Setting the pattern lock, checking it when the app starts, resetting it with an SMS code. */
@RunWith(RobolectricTestRunner.class)
public class PatternLockTest {
    /**
     * Cells are drawn by index and kept as their digits in drawing order, so this pattern is
     * stored and verified as "012587"; at six cells it passes the length check that refuses the
     * three-cell draw below.
     */
    private static final int[] PATTERN = {0, 1, 2, 5, 8, 7};
    /**
     * The stub server of the test app, read here only for the last SMS code it sent to a number.
     */
    private final AppServer server = LocalServerApp.server();

    /**
     * Finds a fragment's root view by its tag and returns null when no fragment with that tag has
     * been added yet; the first test relies on that null to show the confirm page has not
     * appeared.
     */
    private static View page(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null ? null : fragment.getView();
    }

    private static PatternLockerView locker(View page) {
        return page.findViewById(R.id.pattern_lock_view);
    }

    /**
     * Asks the server directly, with the signed-in user's token, whether a pattern string matches
     * the stored one; a response code of 0 counts as accepted and any other code as refused.
     */
    private static boolean serverAccepts(String pattern) throws Exception {
        return call("POST", "/app/apis/v1/patternlock/verify", "{\"patternLock\":\"" + pattern + "\"}",
                UserOps.getToken()).get("code").getAsInt() == 0;
    }

    @Test
    public void setsAPatternDrawnTwiceRefusingTooShortAndMismatched() throws Exception {
        signIn("1372000");
        // setup brings the activity to resumed, so its first fragment is attached before its page
        // is looked up by tag.
        SetLockActivity activity = Robolectric.buildActivity(SetLockActivity.class).setup().get();
        String tooShort = activity.getString(R.string.lock_min_six);

        View first = page(activity, SetLockFragment.TAG);
        // Three cells fail the length check: the warning appears on the same page and no confirm
        // page is added.
        draw(locker(first), 0, 1, 2);
        assertTrue(shows(first, tooShort));
        assertNull(page(activity, SetLockAgainFragment.TAG));

        // A valid first draw moves on to the confirm page, which is found by its own tag.
        draw(locker(first), PATTERN);
        View again = page(activity, SetLockAgainFragment.TAG);
        // Ending on cell 6 instead of 7 makes the second draw differ, so it is rejected and the
        // server does not accept "012586".
        draw(locker(again), 0, 1, 2, 5, 8, 6);
        assertTrue(shows(again, activity.getString(R.string.lock_not_equal_warning)));
        assertFalse(serverAccepts("012586"));

        draw(locker(again), PATTERN);
        // Waits for the activity to finish before it reads the toast, the local copy and the
        // server's answer.
        waitFor(activity::isFinishing);
        assertEquals("手势密码设置成功", ShadowToast.getTextOfLatestToast());
        assertEquals("012587", UserOps.getPatternLock());
        assertTrue(serverAccepts("012587"));
        follow(activity, HomeActivity.class);
    }

    /**
     * Prepares a launch with a pattern already set: it signs in, stores the pattern locally and
     * sets the first-open and guide flags before it starts the splash screen with a launcher
     * intent. It then runs pass(20) and follows on to the check screen.
     */
    private CheckPatternLockActivity startWithPattern() throws Exception {
        signIn("1372100");
        UserOps.savePatternLock("012587");
        SaverOps.getInstance().applyBoolean("first_open_app", true);
        SaverOps.getInstance().applyBoolean("has_guide", true);
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
        pass(20);
        return follow(splash, CheckPatternLockActivity.class);
    }

    @Test
    public void checkAtStartCountsAWrongPatternThenLetsTheRightOneIn() throws Exception {
        CheckPatternLockActivity check = startWithPattern();
        View page = check.findViewById(android.R.id.content);
        // One wrong draw keeps the screen open and shows the error with 4; this fits the next
        // test, where the fifth wrong draw is the one that leads to login.
        draw(locker(page), 0, 1, 2, 5, 8, 6);
        assertTrue(shows(page, check.getString(R.string.check_pattern_lock_error, "4")));
        assertFalse(check.isFinishing());

        // The stored pattern finishes the check at once, and the app goes on to the home screen.
        draw(locker(page), PATTERN);
        assertTrue(check.isFinishing());
        follow(check, HomeActivity.class);
    }

    @Test
    public void fiveWrongPatternsAtStartLeadToLogin() throws Exception {
        CheckPatternLockActivity check = startWithPattern();
        PatternLockerView locker = locker(check.findViewById(android.R.id.content));
        // None of the first four wrong draws starts an activity, so the user stays on the check
        // screen.
        for (int i = 0; i < 4; i++) {
            draw(locker, 0, 1, 2, 5, 8, 6);
            assertTrue(shadowOf(check).peekNextStartedActivity() == null);
        }
        // The fifth wrong draw sends the user to the login screen.
        draw(locker, 0, 1, 2, 5, 8, 6);
        follow(check, LoginActivity.class);
    }

    @Test
    public void resetsThePatternFromSafeSettingsAfterAnSmsCodeRefusingAWrongCode() throws Exception {
        // The pattern is set both on the server and locally, so the test can check that the reset
        // replaces it in both places.
        String mobile = signIn("1372200");
        call("POST", "/app/apis/v1/users/patternlock", "{\"patternLock\":\"012587\"}", UserOps.getToken());
        UserOps.savePatternLock("012587");
        SafeSettingActivity safe = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        safe.findViewById(R.id.txt_pattern_lock).performClick();
        // Keeps the intent that opened the reset screen, so its result can be handed back to safe
        // settings at the end.
        Intent toReset = shadowOf(safe).peekNextStartedActivity();
        ReSetPasswordActivity reset = follow(safe, ReSetPasswordActivity.class);
        View page = page(reset, CheckLoginMobileFragment.TAG);

        // Field 0 of the page takes the mobile number and field 1 takes the SMS code.
        type(page, 0, mobile);
        page.findViewById(R.id.txt_send_sms).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        String code = server.lastSmsCode(mobile);
        // Types a code that surely differs from the one sent: 000000, or 111111 when 000000 is the
        // real code.
        type(page, 1, "000000".equals(code) ? "111111" : "000000");
        page.findViewById(R.id.txt_next).performClick();
        waitFor(() -> "短信验证码错误".equals(ShadowToast.getTextOfLatestToast()));
        // A wrong code shows the error toast and does not move on to the lock screen.
        assertTrue(shadowOf(reset).peekNextStartedActivity() == null);

        type(page, 1, code);
        page.findViewById(R.id.txt_next).performClick();
        waitFor(() -> shadowOf(reset).peekNextStartedActivity() != null);
        Intent toLock = shadowOf(reset).peekNextStartedActivity();
        ReSetLockActivity lock = follow(reset, ReSetLockActivity.class);
        draw(locker(page(lock, ReSetLockFragment.TAG)), 6, 7, 8, 5, 2, 1);
        // The confirm page is looked up by its literal tag, the same second step the set flow
        // uses.
        draw(locker(page(lock, "SetLockAgainFragment")), 6, 7, 8, 5, 2, 1);
        waitFor(lock::isFinishing);
        // The lock screen returns RESULT_OK, and the new pattern replaces the old one both locally
        // and on the server, where the old one no longer verifies.
        assertEquals(Activity.RESULT_OK, shadowOf(lock).getResultCode());
        assertEquals("678521", UserOps.getPatternLock());
        assertTrue(serverAccepts("678521"));
        assertFalse(serverAccepts("012587"));

        // The result travels back to the safe settings screen.
        shadowOf(reset).receiveResult(toLock, Activity.RESULT_OK, null);
        assertTrue(reset.isFinishing());
        // Safe settings answers the RESULT_OK it gets through the kept intent with the reset
        // toast.
        shadowOf(safe).receiveResult(toReset, Activity.RESULT_OK, null);
        assertEquals("手势密码重置成功", ShadowToast.getTextOfLatestToast());
    }
}
