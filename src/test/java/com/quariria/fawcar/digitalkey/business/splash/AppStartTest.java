/*
 * Starts the app through SplashActivity with a launcher intent and checks the chain that follows:
 * on a first run an agreement dialog with links, then the guide, then login; a refusal that closes
 * the app; a later start that skips both; and a newer privacy version that the server announces
 * and that is offered on home. The flow is steered by flags held in SaverOps (first_open_app,
 * has_guide, PUBLIC_KEY, privacy_protocol_version, read_privacy_protocol), which the tests preset
 * or check. launch and startToHome are the shared entry points.
 */
package com.quariria.fawcar.digitalkey.business.splash;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.text.Spanned;
import android.widget.TextView;

import androidx.fragment.app.DialogFragment;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.guide.ui.GuideActivity;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.library.saver.SaverOps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

/** The program's start from its launcher: agreement on a first run, guide, login, a newer privacy policy. */
@RunWith(RobolectricTestRunner.class)
public class AppStartTest {

    private static SplashActivity launch() {
        // A MAIN intent with the LAUNCHER category, as from the device's launcher, so the splash
        // follows its normal start path.
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        return Robolectric.buildActivity(SplashActivity.class, launcher).setup().get();
    }

    @Test
    public void firstRunAgreesThenGuideThenLogin() {
        assertTrue(FawCarApp.getInstance() != null);
        SplashActivity splash = launch();

        Dialog dialog = ShadowDialog.getLatestDialog();
        assertNotNull("the agreement dialog shows on a first run", dialog);
        TextView content = dialog.findViewById(R.id.agreement_content);
        Spanned text = (Spanned) content.getText();
        assertTrue(text.toString().contains("《隐私政策》"));
        // The first-run agreement text carries exactly two clickable links.
        assertEquals(2, text.getSpans(0, text.length(), CustomUrlSpan.class).length);

        // A link opens the agreement page.
        text.getSpans(0, text.length(), CustomUrlSpan.class)[0].onClick(content);
        Intent h5 = shadowOf(splash).getNextStartedActivity();
        assertEquals(H5Activity.class.getName(), h5.getComponent().getClassName());

        dialog.findViewById(R.id.agreement_right_btn).performClick();
        // Accepting stores first_open_app as true; the refusal test checks it stays false.
        assertTrue(SaverOps.getInstance().getBoolean("first_open_app"));
        // Advances the main looper 20 ms so the splash's delayed step to the guide runs.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        GuideActivity guide = follow(splash, GuideActivity.class);
        assertTrue(splash.isFinishing());

        // Moving past the guide's pages leads to login and stores has_guide.
        guide.selectNextPager();
        follow(guide, LoginActivity.class);
        assertTrue(SaverOps.getInstance().getBoolean("has_guide", false));
    }

    @Test
    public void refusingTheAgreementClosesTheApp() {
        SplashActivity splash = launch();
        // The left button refuses the agreement.
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_lef_btn).performClick();
        assertTrue(splash.isFinishing());
        assertFalse(SaverOps.getInstance().getBoolean("first_open_app"));
    }

    @Test
    public void secondStartSkipsAgreementAndGuide() {
        // Both flags preset so the splash behaves as on a later start.
        SaverOps.getInstance().applyBoolean("first_open_app", true);
        SaverOps.getInstance().applyBoolean("has_guide", true);
        SplashActivity splash = launch();
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Either no dialog was shown or the latest one is not the agreement dialog.
        assertTrue(dialog == null || dialog.findViewById(R.id.agreement_content) == null);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        follow(splash, LoginActivity.class);
    }

    /** A later start from the launcher, once the splash's own requests are answered, to the home screen. */
    private static HomeActivity startToHome() throws Exception {
        // The public key is emptied first so that the wait below only passes once the splash has
        // fetched a new one.
        SaverOps.getInstance().applyString("PUBLIC_KEY", "");
        SplashActivity splash = launch();
        waitFor(() -> !SaverOps.getInstance().getString("PUBLIC_KEY").isEmpty());
        // The extra sleep and the 20 ms idle let the splash's remaining answers and delayed step
        // finish before home is followed.
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(20));
        return follow(splash, HomeActivity.class);
    }

    @Test
    public void aNewerPrivacyPolicyIsOfferedOnALaterStart() throws Exception {
        String dialog = "newest_privacy_agreement";
        launch();
        ShadowDialog.getLatestDialog().findViewById(R.id.agreement_right_btn).performClick();
        // Accepting on first run records privacy version 1.0.0, the version the server currently
        // reports.
        waitFor(() -> "1.0.0".equals(SaverOps.getInstance().getString("privacy_protocol_version")));
        SaverOps.getInstance().applyBoolean("has_guide", true);
        signIn("1372000");

        // Two starts with an unchanged version; the second must show no privacy dialog.
        startToHome(); // the home screen's first entry asks nothing
        HomeActivity same = startToHome();
        Thread.sleep(500);
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(same.getSupportFragmentManager().findFragmentByTag(dialog));

        // Raising the server's version to 1.1.0 makes the next start offer the newer policy.
        LocalServerApp.server().setPrivacyVersion("1.1.0");
        try {
            HomeActivity home = startToHome();
            waitFor(() -> home.getSupportFragmentManager().findFragmentByTag(dialog) != null);
            Dialog shown = ((DialogFragment) home.getSupportFragmentManager().findFragmentByTag(dialog)).getDialog();
            Spanned text = (Spanned) ((TextView) shown.findViewById(R.id.agreement_content)).getText();
            // The newer-policy dialog carries one link, against two in the first-run agreement.
            assertEquals(1, text.getSpans(0, text.length(), CustomUrlSpan.class).length);
            shown.findViewById(R.id.agreement_right_btn).performClick();
            shadowOf(Looper.getMainLooper()).idle();
            assertTrue(SaverOps.getInstance().getBoolean("read_privacy_protocol", false));
            // Accepting records the new version and the read flag.
            assertEquals("1.1.0", SaverOps.getInstance().getString("privacy_protocol_version"));
        } finally {
            // The server version is restored to 1.0.0 even if an assertion fails.
            LocalServerApp.server().setPrivacyVersion("1.0.0");
        }
    }
}
