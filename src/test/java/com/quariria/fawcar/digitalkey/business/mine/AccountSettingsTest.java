/*
 * Exercises the settings screens of a logged-in user: changing the password after proving the
 * current number by SMS, and logging out through a confirmation sheet. It also checks that the
 * sheet does not outlive a recreated screen, and that the account can be deleted after an SMS
 * check. setUp registers a fresh number and logs it in through AccountSteps, so each test starts
 * with a session the server knows. Child screens are reached with follow after a tap. Activity
 * results are handed back explicitly with receiveResult, in the same order the screens were
 * opened. Each outcome is then confirmed on the server through ServerState.
 */
package com.quariria.fawcar.digitalkey.business.mine;

import static com.quariria.fawcar.digitalkey.AccountSteps.page;
import static com.quariria.fawcar.digitalkey.AccountSteps.started;
import static com.quariria.fawcar.digitalkey.AccountSteps.tap;
import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import androidx.fragment.app.DialogFragment;

import com.quariria.fawcar.digitalkey.AccountSteps;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.dialog.ui.BottomMenuDialog;
import com.quariria.fawcar.digitalkey.business.login.ui.CreatePwdFragment;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.AccountLogoutActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.SafeSettingActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.SettingActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.SettingFragment;
import com.quariria.fawcar.digitalkey.business.sms.verify.ui.SmsVerifyActivity;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckLoginMobileFragment;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.ReSetPasswordActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.ServerState;

/** The account jobs of the settings: change password, log out, delete the account. */
@RunWith(RobolectricTestRunner.class)
public class AccountSettingsTest {
    private final AppServer server = LocalServerApp.server();
    private final String mobile = AccountSteps.newMobile();

    @Before
    public void setUp() throws Exception {
        AccountSteps.startTapping();
        AccountSteps.fetchPublicKey();
        server.addUser(mobile, "secret123");
        AccountSteps.logIn(mobile);
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.settle();
    }

    private static void toastIs(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    /**
     * Returns a six-digit code different from the given one: 000000 yields 111111, and anything
     * else yields 000000.
     */
    private static String other(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    @Test
    public void changesThePasswordOfTheLoggedInNumber() throws Exception {
        SafeSettingActivity safe = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        tap(safe.findViewById(R.id.txt_login_password));
        ReSetPasswordActivity reset = follow(safe, ReSetPasswordActivity.class);
        View check = page(reset, CheckLoginMobileFragment.TAG);

        // Only the number logged in may be checked: another one is refused before any request.
        type(check, 0, AccountSteps.newMobile());
        check.findViewById(R.id.txt_next).performClick();
        toastIs("填写有误，请输入当前登录的手机号");

        // With the logged-in number in the first field, the code is sent to it and typed into the
        // second field.
        type(check, 0, mobile);
        check.findViewById(R.id.txt_send_sms).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        type(check, 1, server.lastSmsCode(mobile));
        check.findViewById(R.id.txt_next).performClick();
        View create = page(reset, CreatePwdFragment.TAG);
        type(create, 0, "changed123");
        type(create, 1, "changed123");
        tap(create.findViewById(R.id.txt_register));
        toastIs("密码修改成功");
        // The reset screen closes with RESULT_OK, so the screen that opened it can react; the
        // server holds the new password.
        assertTrue(reset.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(reset).getResultCode());
        assertTrue(ServerState.passwordIs(server, mobile, "changed123"));
    }

    @Test
    public void logsOutAfterConfirming() throws Exception {
        // Read before logging out, because the server session is looked up by this token
        // afterwards.
        String token = UserOps.getToken();
        SettingActivity settings = Robolectric.buildActivity(SettingActivity.class).setup().get();
        View page = page(settings, SettingFragment.TAG);

        // Cancelling the sheet keeps the session.
        tap(page.findViewById(R.id.txt_exit_login));
        DialogFragment sheet = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG);
        // Cancel only closes the sheet; the test waits for its tag to clear before checking that
        // the session survived.
        tap(sheet.getView().findViewById(R.id.txt_cancel));
        waitFor(() -> settings.getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG) == null);
        assertTrue(UserOps.isLogin());
        assertTrue(ServerState.hasSession(server, token));

        tap(page.findViewById(R.id.txt_exit_login));
        // A second tap opens a new sheet under the same tag; its exit item confirms the logout.
        DialogFragment confirm = (DialogFragment) settings.getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG);
        tap(confirm.getView().findViewById(R.id.exit));
        waitFor(() -> started(settings, LoginActivity.class));
        assertFalse(UserOps.isLogin());
        // Logging out ends the session on the server as well as on the device.
        assertFalse(ServerState.hasSession(server, token));
    }

    @Test
    public void theLogOutSheetClosesWhenTheScreenIsRecreated() throws Exception {
        ActivityController<SettingActivity> screen = Robolectric.buildActivity(SettingActivity.class).setup();
        tap(page(screen.get(), SettingFragment.TAG).findViewById(R.id.txt_exit_login));
        // Recreates the activity while the sheet is open. Idling the main looper lets the restore
        // finish before the new instance's fragment manager is checked.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG));
        // Losing the sheet must not log the user out.
        assertTrue(UserOps.isLogin());
    }

    @Test
    public void deletesTheAccountAfterAnSmsCheck() throws Exception {
        SafeSettingActivity safe = Robolectric.buildActivity(SafeSettingActivity.class).setup().get();
        tap(safe.findViewById(R.id.txt_account_logout));
        // Peeked rather than taken, so follow can still use it; the same intent is passed back
        // later with receiveResult.
        Intent toLogout = shadowOf(safe).peekNextStartedActivity();
        AccountLogoutActivity logout = follow(safe, AccountLogoutActivity.class);
        tap(logout.findViewById(R.id.txt_apply_logout));
        Intent toVerify = shadowOf(logout).peekNextStartedActivity();
        // The default of -1 makes the check fail if the extra is missing; the verify screen is
        // opened with type 5.
        assertEquals(5, toVerify.getIntExtra(KeyValue.KEY_SMS_TYPE, -1));
        SmsVerifyActivity verify = follow(logout, SmsVerifyActivity.class);

        // The page sends the code to the logged-in number as it opens.
        waitFor(() -> server.lastSmsCode(mobile) != null);
        View content = verify.findViewById(android.R.id.content);
        // Index 0 on the verify page is the code field.
        type(content, 0, other(server.lastSmsCode(mobile)));
        verify.findViewById(R.id.txt_sms_verify_submit).performClick();
        toastIs("短信验证码错误");
        // The wrong code leaves the user on the server.
        assertTrue(ServerState.hasUser(server, mobile));

        type(content, 0, server.lastSmsCode(mobile));
        verify.findViewById(R.id.txt_sms_verify_submit).performClick();
        waitFor(verify::isFinishing);
        assertEquals(Activity.RESULT_OK, shadowOf(verify).getResultCode());
        // Only the correct code deletes the user on the server and finishes the screen with
        // RESULT_OK.
        assertFalse(ServerState.hasUser(server, mobile));

        // The result goes back the way it came: the logout page closes, the settings say applied.
        shadowOf(logout).receiveResult(toVerify, Activity.RESULT_OK, null);
        assertTrue(logout.isFinishing());
        shadowOf(safe).receiveResult(toLogout, Activity.RESULT_OK, null);
        toastIs("申请成功");
        HeadTailTextView status = safe.findViewById(R.id.txt_account_logout);
        // The status text is a CharSequence, so contentEquals compares it without converting to a
        // String.
        waitFor(() -> "注销审核中".contentEquals(status.getRightView().getText()));
        // The account is gone, so the status query that follows ends the session: login screen.
        waitFor(() -> started(safe, LoginActivity.class));
        // Ending the session clears the local login state too.
        assertFalse(UserOps.isLogin());
    }
}
