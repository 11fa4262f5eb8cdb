/*
 * Tests the app's handling of push messages by building a MiPushMessage with the server's extras,
 * handing it straight to MiPushReceiver and idling the main looper, then finding the resulting
 * dialog on the home activity by its fragment tag. setUp signs in, builds the home activity and
 * waits for its control tab, so every push arrives over a ready home screen. The message types
 * cover a shared key, a login on another device, a revoked key, a frozen or unfrozen key and a
 * deregistered user.
 */
package com.quariria.fawcar.digitalkey.business.push;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.library.utils.DeviceUtil;
import com.xiaomi.mipush.sdk.MiPushMessage;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;

/** Push messages as the push service hands them to the app's receiver, shown over the home screen. */
@RunWith(RobolectricTestRunner.class)
public class PushTest {
    /**
     * Owner's mobile as carried in the key data; the dialogs show it masked as 139*****678 (first
     * 3 and last 3 digits kept).
     */
    private static final String OWNER = "13912345678";
    /**
     * Car VIN of the key data; it also forms the download dialog's tag, "push_dialog" + VIN.
     */
    private static final String VIN = "LFV2A21K6C5000001";
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        login();
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Pushes are only sent once the control tab is shown, so the dialogs have a ready home
        // screen to appear over.
        waitFor(() -> shown(home, HomeTab.TAB_CONTROL_TAG) != null);
    }

    /** Delivers a pass-through message with the extras the server sends (type, data JSON). */
    private void push(String type, String data, String description) {
        MiPushMessage message = new MiPushMessage();
        Map<String, String> extra = new HashMap<>();
        extra.put("type", type);
        // A null data leaves the "data" extra out, which the deregistered-user test relies on.
        if (data != null) {
            extra.put("data", data);
        }
        message.setExtra(extra);
        message.setDescription(description);
        new MiPushReceiver().onReceivePassThroughMessage(FawCarApp.getInstance(), message);
        // The receiver's work posted to the main thread runs here, so the dialog exists when the
        // caller looks for it.
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static String keyData() {
        // JSON for the key payload: keyId, the VIN and the owner's mobile number.
        return "{\"keyId\":\"K1\",\"vin\":\"" + VIN + "\",\"ownerMobileNo\":\"" + OWNER + "\"}";
    }

    private boolean loginStarted() {
        Intent next = shadowOf(home).peekNextStartedActivity();
        // Peeks without removing, so waitFor can call this again and the started intent stays
        // queued.
        return next != null && LoginActivity.class.getName().equals(next.getComponent().getClassName());
    }

    @Test
    public void receivedKeyOffersDownloadWhichFirstAsksForTheSecuritySetUp() {
        push("1", keyData(), "收到钥匙");
        View dialog = shown(home, "push_dialog" + VIN);
        assertTrue(texts(dialog).contains("139*****678给您分享了一把数字钥匙，请下载"));
        tap(dialog, "下载");
        shadowOf(Looper.getMainLooper()).idle();
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        // Tapping download asks for permissions first, and fine location must be among those
        // requested.
        assertTrue(Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));
    }

    @Test
    public void loginElsewhereEndsTheSessionButNotWhenItIsThisPhone() throws Exception {
        // A login push carrying this phone's own device id must leave the session alone and show
        // no dialog.
        push("3", "{\"deviceId\":\"" + DeviceUtil.getDeviceId(FawCarApp.getInstance()) + "\"}", "");
        assertNull(shown(home, "changedevice"));
        assertTrue(UserOps.isLogin());

        push("3", "{\"deviceId\":\"another-phone\"}", "");
        View dialog = shown(home, "changedevice");
        assertTrue(texts(dialog).contains("账号在其他设备登录，如不是本人操作，请注意账号安全"));
        // The session has already ended while the dialog is still open, before it is confirmed.
        assertFalse(UserOps.isLogin());
        tap(dialog, "确认");
        waitFor(this::loginStarted);
    }

    @Test
    public void revokedKeyIsAnnounced() {
        push("4", keyData(), "");
        assertTrue(texts(shown(home, "push_dialog")).contains("车主139*****678已取消分享给您的数字钥匙"));
    }

    @Test
    public void frozenAndUnfrozenKeysAreAnnounced() {
        push("5", keyData(), "");
        View frozen = shown(home, "push_dialog");
        assertTrue(texts(frozen).contains("钥匙已被车主申请冻结，如有疑异请联系车主" + OWNER));
        tap(frozen, "确认");
        shadowOf(Looper.getMainLooper()).idle();

        push("6", keyData(), "");
        View unfrozen = shown(home, "push_dialog");
        assertTrue(texts(unfrozen).contains("钥匙已被车主申请解冻，如有疑异请联系车主" + OWNER));
        tap(unfrozen, "确认");
        shadowOf(Looper.getMainLooper()).idle();

        // A message without the owner's number is announced without it.
        push("5", "{\"keyId\":\"K1\",\"vin\":\"" + VIN + "\"}", "");
        assertTrue(texts(shown(home, "push_dialog")).contains("钥匙已被车主申请冻结，如有疑异请联系车主"));
    }

    @Test
    public void goneUserIsLoggedOutButOnlyWhileLoggedIn() throws Exception {
        push("12", null, "账号已注销");
        View dialog = shown(home, "user_not_exist_dialog");
        assertTrue(texts(dialog).contains("账号已注销"));
        tap(dialog, "确认");
        waitFor(this::loginStarted);
        assertFalse(UserOps.isLogin());
        // Takes the login intent off the queue so that it does not linger once the second push is
        // sent.
        shadowOf(home).getNextStartedActivity();

        // Once logged out, a second such message is ignored.
        push("12", null, "账号已注销");
        // While logged out, the same message shows no dialog.
        assertNull(shown(home, "user_not_exist_dialog"));
    }
}
