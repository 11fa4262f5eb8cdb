package com.quariria.fawcar.digitalkey;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;

import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.LoginBySmsViewModel;
import com.quariria.fawcar.digitalkey.business.splash.viewmodel.SplashActViewModel;
import com.quariria.library.saver.SaverOps;

import stubserver.AppServer;

/** Steps the account tests share: fresh numbers, guarded taps, the start's public key, a logged-in user. */
public final class AccountSteps {
    private static int next = 0;
    private static long lastTap = 0;

    private AccountSteps() {
    }

    /** A number that no other test of this JVM uses. */
    public static synchronized String newMobile() {
        return String.format("1360000%04d", next++);
    }

    /** Taps a button behind the 500 ms double-tap guard (Avoid2Click), past the guard. */
    public static void tap(View button) throws Exception {
        tapAfter(button, 600);
    }

    /** Counts the guard from now, as an earlier test may have just tapped. */
    public static void startTapping() {
        lastTap = System.currentTimeMillis();
    }

    /**
     * Waits out the double-tap guard after this test's last tap, so that the next test's first tap
     * counts (the guard's time is static and outlives a test).
     */
    public static void settle() throws Exception {
        long wait = lastTap + 2100 - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
    }

    /** Taps an SMS send button behind the 2 s guard, past the guard. */
    public static void tapSend(View button) throws Exception {
        tapAfter(button, 2100);
    }

    private static void tapAfter(View button, long gap) throws Exception {
        long wait = lastTap + gap - System.currentTimeMillis();
        if (wait > 0) {
            Thread.sleep(wait);
        }
        shadowOf(Looper.getMainLooper()).idle();
        button.performClick();
        lastTap = System.currentTimeMillis();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** The page (fragment view) shown under a tag, once it is there. */
    public static View page(FragmentActivity activity, String tag) throws Exception {
        waitFor(() -> {
            Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
            return fragment != null && fragment.getView() != null;
        });
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    /** True once the activity has started the given screen (without taking it from the queue). */
    public static boolean started(Activity from, Class<? extends Activity> screen) {
        Intent next = shadowOf(from).peekNextStartedActivity();
        return next != null && screen.getName().equals(next.getComponent().getClassName());
    }

    /** Fetches the server's public key as the splash screen does, so passwords go out encrypted. */
    public static void fetchPublicKey() throws Exception {
        new SplashActViewModel().getPublicKey();
        waitFor(() -> !SaverOps.getInstance().getString("PUBLIC_KEY").isEmpty());
    }

    /** Logs an existing account in by SMS through the app's own view model, as the login screen does. */
    public static void logIn(String mobile) throws Exception {
        AppServer server = LocalServerApp.server();
        LoginBySmsViewModel login = new LoginBySmsViewModel();
        login.getSmsCode(mobile);
        waitFor(() -> Boolean.TRUE.equals(login.getSmsSucceed().getValue()));
        login.login(mobile, server.lastSmsCode(mobile));
        waitFor(() -> Boolean.TRUE.equals(login.getLoginSucceed().getValue()));
        waitFor(UserOps::isLogin);
    }
}
