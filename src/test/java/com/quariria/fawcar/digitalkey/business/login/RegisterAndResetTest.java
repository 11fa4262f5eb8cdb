/*
 * Walks the account flows that start from the login activity: the image captcha after repeated SMS
 * sends, registering, resetting a forgotten password, and proving a new device by SMS. setUp
 * prepares tapping and fetches the public key through AccountSteps before building the activity,
 * and tearDown calls settle. Pages are reached by fragment tag through page, and taps go through
 * tap and tapSend. Each wrong input is checked by its toast, and the server is then inspected
 * through ServerState for users, sessions and passwords. Wrong codes come from other, so the typed
 * code always differs from the issued one.
 */
package com.quariria.fawcar.digitalkey.business.login;

import static com.quariria.fawcar.digitalkey.AccountSteps.page;
import static com.quariria.fawcar.digitalkey.AccountSteps.started;
import static com.quariria.fawcar.digitalkey.AccountSteps.tap;
import static com.quariria.fawcar.digitalkey.AccountSteps.tapSend;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import com.quariria.fawcar.digitalkey.AccountSteps;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.ChangeDeviceFragment;
import com.quariria.fawcar.digitalkey.business.login.ui.CreatePwdFragment;
import com.quariria.fawcar.digitalkey.business.login.ui.ForgetPwdFragment;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginByPwdFragment;
import com.quariria.fawcar.digitalkey.business.login.ui.RegisterAccountFragment;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.SetLockActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.ServerState;

/** The account jobs that start on the login screen: image captcha, register, forgot password, new device. */
@RunWith(RobolectricTestRunner.class)
public class RegisterAndResetTest {
    private final AppServer server = LocalServerApp.server();
    /**
     * JUnit builds a new instance per test, so each test gets its own number from this
     * initialiser.
     */
    private final String mobile = AccountSteps.newMobile();
    private LoginActivity activity;

    @Before
    public void setUp() throws Exception {
        AccountSteps.startTapping();
        AccountSteps.fetchPublicKey();
        activity = Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    @After
    public void tearDown() throws Exception {
        AccountSteps.settle();
    }

    private View smsPage() {
        return activity.findViewById(android.R.id.content);
    }

    /**
     * Returns a six-digit code different from the given one: 000000 yields 111111, and any other
     * code, including null, yields 000000.
     */
    private static String other(String code) {
        return "000000".equals(code) ? "111111" : "000000";
    }

    /**
     * Polls the most recent toast until it matches, because toasts follow asynchronous replies.
     */
    private void toastIs(String text) throws Exception {
        waitFor(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    @Test
    public void imageCaptchaAfterThreeSmsSends() throws Exception {
        server.addUser(mobile, "secret123");
        type(smsPage(), 0, mobile);
        View send = activity.findViewById(R.id.txt_send_sms);
        // Each of the three sends waits until the server's last code changes from the one seen
        // before the tap; on the first pass that previous value is null. This way every send is
        // counted separately.
        for (int i = 0; i < 3; i++) {
            String before = server.lastSmsCode(mobile);
            tapSend(send);
            waitFor(() -> server.lastSmsCode(mobile) != null && !server.lastSmsCode(mobile).equals(before));
        }
        // Kept so the test can prove that the fourth send issued no new SMS.
        String third = server.lastSmsCode(mobile);
        tapSend(send); // the fourth send is answered 2014
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag("dialog") instanceof ImageCaptchaDialog);
        ImageCaptchaDialog dialog = (ImageCaptchaDialog) activity.getSupportFragmentManager().findFragmentByTag("dialog");
        ImageView image = dialog.getView().findViewById(R.id.img_captcha);
        // Waits for both the decoded image and the server's record of its code, since the code is
        // read back next.
        waitFor(() -> image.getDrawable() instanceof BitmapDrawable && server.lastImageCode(mobile) != null);
        assertEquals(third, server.lastSmsCode(mobile));

        // A wrong image code is refused; the dialog stays, clears the field and loads a new image.
        EditText field = dialog.getView().findViewById(R.id.edit);
        String shown = server.lastImageCode(mobile);
        // Same trick as other, for a four-digit image code: 0000 becomes 1111, and anything else
        // becomes 0000. No button is tapped; entering the text alone leads to the check.
        field.setText("0000".equals(shown) ? "1111" : "0000");
        toastIs("图形验证码错误");
        waitFor(() -> server.lastImageCode(mobile) != null);
        // After the refusal, the field must be emptied while the dialog stays attached.
        assertEquals("", field.getText().toString());
        assertTrue(dialog.isAdded());

        // The correct code closes the dialog; after that, a normal send must produce a new SMS
        // code.
        field.setText(server.lastImageCode(mobile));
        waitFor(() -> !dialog.isAdded());
        tapSend(send);
        waitFor(() -> !third.equals(server.lastSmsCode(mobile)));
    }

    @Test
    public void registersAnAccountAndIsLoggedIn() throws Exception {
        type(smsPage(), 0, mobile);
        activity.findViewById(R.id.txt_register).performClick();
        View register = page(activity, RegisterAccountFragment.TAG);
        register.findViewById(R.id.txt_send_sms).performClick();
        waitFor(() -> server.lastSmsCode(mobile) != null);
        // Index 1 on the register page is the code field; the number typed on the SMS page is used
        // for the request.
        type(register, 1, server.lastSmsCode(mobile));
        register.findViewById(R.id.register_check_box).performClick();
        register.findViewById(R.id.txt_register_next).performClick();

        View create = page(activity, CreatePwdFragment.TAG);
        type(create, 0, "abc12345");
        // The two entries differ only in their last two digits swapped, so a mismatch is refused
        // on the device.
        type(create, 1, "abc12354");
        tap(create.findViewById(R.id.txt_register));
        toastIs("两次密码输入不一致");
        // The mismatch creates no user on the server.
        assertFalse(ServerState.hasUser(server, mobile));

        type(create, 1, "abc12345");
        tap(create.findViewById(R.id.txt_register));
        // Registration ends on the pattern-lock screen, not on home, yet the user is already
        // logged in. The server knows the session and has stored the chosen password.
        waitFor(() -> started(activity, SetLockActivity.class));
        assertTrue(UserOps.isLogin());
        assertEquals(mobile, UserOps.getMobile());
        assertTrue(ServerState.hasSession(server, UserOps.getToken()));
        assertTrue(ServerState.passwordIs(server, mobile, "abc12345"));
    }

    @Test
    public void forgotPasswordSetsANewOneThatLogsIn() throws Exception {
        server.addUser(mobile, "secret123");
        type(smsPage(), 0, mobile);
        activity.findViewById(R.id.txt_login_by_pwd).performClick();
        View pwdPage = page(activity, LoginByPwdFragment.TAG);
        // The forgot-password page opens from the password page, which stays in the back stack for
        // the final login.
        pwdPage.findViewById(R.id.txt_forget_pwd).performClick();
        View forget = page(activity, ForgetPwdFragment.TAG);
        tapSend(forget.findViewById(R.id.txt_send_sms));
        waitFor(() -> server.lastSmsCode(mobile) != null);

        type(forget, 1, other(server.lastSmsCode(mobile)));
        tap(forget.findViewById(R.id.txt_next));
        toastIs("短信验证码错误");
        // A wrong code keeps the flow on the forget page, and the create-password page is never
        // added.
        assertNull(activity.getSupportFragmentManager().findFragmentByTag(CreatePwdFragment.TAG));

        type(forget, 1, server.lastSmsCode(mobile));
        tap(forget.findViewById(R.id.txt_next));
        View create = page(activity, CreatePwdFragment.TAG);
        type(create, 0, "newpass123");
        type(create, 1, "newpass123");
        tap(create.findViewById(R.id.txt_register));
        toastIs("密码重置成功，请重新登录");
        // After the success toast, the forget page is removed, which returns to the password page
        // whose view is reused below.
        waitFor(() -> activity.getSupportFragmentManager().findFragmentByTag(ForgetPwdFragment.TAG) == null);
        assertTrue(ServerState.passwordIs(server, mobile, "newpass123"));

        // Only the password is typed; the test relies on the number carried over from the SMS
        // page.
        type(pwdPage, 1, "newpass123");
        tap(pwdPage.findViewById(R.id.txt_login));
        waitFor(() -> started(activity, HomeActivity.class));
        assertEquals(mobile, UserOps.getMobile());
    }

    @Test
    public void newDeviceProvesItselfBySms() throws Exception {
        server.addUser(mobile, "secret123");
        // With a session for this number on another phone, a password login from this device is
        // not accepted directly.
        ServerState.logInFromOtherPhone(server, mobile, "another-phone");
        type(smsPage(), 0, mobile);
        activity.findViewById(R.id.txt_login_by_pwd).performClick();
        View pwdPage = page(activity, LoginByPwdFragment.TAG);
        type(pwdPage, 1, "secret123");
        tap(pwdPage.findViewById(R.id.txt_login));

        // 2013: the check page opens and sends a code to the account's number at once.
        View check = page(activity, ChangeDeviceFragment.TAG);
        waitFor(() -> server.lastSmsCode(mobile) != null);
        // The user stays logged out until the check page accepts a code.
        assertFalse(UserOps.isLogin());
        // On the check page, index 0 is the code field.
        type(check, 0, other(server.lastSmsCode(mobile)));
        tap(check.findViewById(R.id.txt_sure));
        toastIs("短信验证码错误");
        assertFalse(started(activity, HomeActivity.class));

        type(check, 0, server.lastSmsCode(mobile));
        tap(check.findViewById(R.id.txt_sure));
        waitFor(() -> started(activity, HomeActivity.class));
        assertTrue(UserOps.isLogin());
        // A successful check stores a non-empty token along with the logged-in state.
        assertNotEquals("", UserOps.getToken());
    }
}
