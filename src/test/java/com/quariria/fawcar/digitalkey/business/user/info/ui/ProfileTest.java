/*
 * Tests the user's profile screens against the local server: each test signs in with its own
 * number, drives UserInfoActivity or PerfectInfoActivity through their fragments, and compares
 * what the page shows with the profile the server returns and with UserOps. serverProfile and
 * onServer read the server's copy with the session's token, page and shown read a fragment's view
 * and a row's right-hand text, and pick works the picker those rows open. Changing the mobile
 * number ends the session and returns to login, which the mobile test checks through the captcha
 * endpoint for the old and the new number.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.call;
import static com.quariria.fawcar.digitalkey.HomeTesting.pass;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static com.quariria.fawcar.digitalkey.HomeTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import androidx.fragment.app.FragmentActivity;

import com.contrarywind.view.WheelView;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;

/** The user's own profile: view it, change sex, birthday, mobile and e-mail, complete it once. */
@RunWith(RobolectricTestRunner.class)
public class ProfileTest {
    /**
     * The local server, used here to read the SMS code it issued for a number.
     */
    private final AppServer server = LocalServerApp.server();

    /**
     * Fetches the signed-in user's profile by id with the current token and returns its "data"
     * object.
     */
    private static JsonObject serverProfile() throws Exception {
        return call("GET", "/app/apis/v1/users/" + UserOps.getUserId(), null, UserOps.getToken())
                .getAsJsonObject("data");
    }

    private static String onServer(String field) throws Exception {
        JsonElement value = serverProfile().get(field);
        // A missing field and a JSON null both map to null, so assertNull covers either form.
        return value == null || value.isJsonNull() ? null : value.getAsString();
    }

    private static View page(FragmentActivity activity, String tag) {
        // The fragment's root view, found by its tag; the fragment must already be added.
        return activity.getSupportFragmentManager().findFragmentByTag(tag).getView();
    }

    private static String shown(View page, int id) {
        // Text of a profile row's right-hand view, where the row shows its value or a placeholder.
        return ((HeadTailTextView) page.findViewById(id)).getRightView().getText().toString();
    }

    /** The picker laid over the screen: picks an option (or leaves the shown date) and confirms or cancels. */
    private static void pick(FragmentActivity activity, int option, boolean confirm) {
        // The picker lies over the activity's window, so its submit button is found through the
        // decor view.
        View submit = activity.getWindow().getDecorView().findViewById(R.id.btnSubmit);
        // A negative option leaves the wheel where it is, which keeps the date the birthday picker
        // opened with.
        if (option >= 0) {
            // Only the first wheel is set, which is the one the sex picker has.
            views(submit.getRootView(), WheelView.class).get(0).setCurrentItem(option);
        }
        if (confirm) {
            submit.performClick();
        } else {
            // Cancel is found by its text "取消" in the same root as the submit button.
            tap(submit.getRootView(), "取消");
        }
        pass(20);
    }

    private static UserInfoActivity openProfile() {
        UserInfoActivity activity = Robolectric.buildActivity(UserInfoActivity.class).setup().get();
        pass(20);
        return activity;
    }

    @Test
    public void homeOpensTheProfileFilledFromTheServer() throws Exception {
        signIn("1373000");
        // Presets sex "1", a birthday and an id number on the server before the profile is opened.
        call("PUT", "/app/apis/v1/users", "{\"usrid\":\"" + UserOps.getUserId() + "\",\"sex\":\"1\","
                + "\"birthday\":\"1990-05-17\",\"identityNo\":\"110101199005171234\"}", UserOps.getToken());
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        pass(50);
        home.getSupportFragmentManager().findFragmentByTag(HomeTab.TAB_MINE_TAG).getView()
                .findViewById(R.id.llayout_user_info).performClick();
        UserInfoActivity profile = follow(home, UserInfoActivity.class);
        View page = page(profile, UserInfoFragment.TAG);
        waitFor(() -> "男".equals(shown(page, R.id.sex)));
        assertEquals("1990-05-17", shown(page, R.id.birthday));
        // The 18-character id number is shown with its first 3 and last 3 characters kept and the
        // 12 between masked.
        assertEquals("110************234", shown(page, R.id.id_card));
        // No e-mail was set, so the row shows the to-be-added placeholder.
        assertEquals(profile.getString(R.string.to_be_added), shown(page, R.id.email));
    }

    @Test
    public void changesSexAndBirthdayWithPickersAndACancelChangesNothing() throws Exception {
        signIn("1373100");
        UserInfoActivity profile = openProfile();
        View page = page(profile, UserInfoFragment.TAG);
        waitFor(() -> profile.getString(R.string.to_be_selected).equals(shown(page, R.id.sex)));

        page.findViewById(R.id.sex).performClick();
        // Option 1 then cancel: the row keeps its placeholder and the server's sex stays unset.
        pick(profile, 1, false);
        assertEquals(profile.getString(R.string.to_be_selected), shown(page, R.id.sex));
        assertNull(onServer("sex"));

        page.findViewById(R.id.sex).performClick();
        pick(profile, 1, true);
        waitFor(() -> "女".equals(shown(page, R.id.sex)));
        // Option 1 is shown as "女" and sent as "0"; in the completion test option 0 is stored as
        // "1" and shown as "男".
        assertEquals("0", onServer("sex"));
        assertEquals("女", UserOps.getSex());

        page.findViewById(R.id.birthday).performClick();
        // Confirming the date picker as it opened must produce a yyyy-MM-dd birthday, equal on
        // screen and on the server.
        pick(profile, -1, true);
        waitFor(() -> shown(page, R.id.birthday).matches("\\d{4}-\\d{2}-\\d{2}"));
        assertEquals(shown(page, R.id.birthday), onServer("birthday"));
    }

    @Test
    public void changesTheMobileWithAnSmsCodeRefusingTheSameNumber() throws Exception {
        String mobile = signIn("1373200");
        // The new number keeps the digits from index 7 of the current one and changes the prefix,
        // e.g. 13732001234 becomes 13832001234.
        String newMobile = "1383200" + mobile.substring(7);
        UserInfoActivity profile = openProfile();
        page(profile, UserInfoFragment.TAG).findViewById(R.id.mobile).performClick();
        pass(20);
        page(profile, CurrentMobileFragment.TAG).findViewById(R.id.modify_mobile).performClick();
        pass(20);
        // A confirmation dialog comes before the change page; "继续修改" goes on to it.
        tap(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "继续修改");
        pass(20);
        View page = page(profile, ModifyMobileFragment.TAG);

        type(page, 0, mobile);
        // Fields 0 and 1 both get the current number, which must be refused with the same-number
        // toast.
        type(page, 1, mobile);
        page.findViewById(R.id.txt_send_sms).performClick();
        waitFor(() -> "新手机号不可设置为当前手机号".equals(ShadowToast.getTextOfLatestToast()));

        type(page, 1, newMobile);
        page.findViewById(R.id.txt_send_sms).performClick();
        // The code the server issued for the new number is read from the server and typed into
        // field 2.
        waitFor(() -> server.lastSmsCode(newMobile) != null);
        type(page, 2, server.lastSmsCode(newMobile));
        page.findViewById(R.id.txt_sure_modify).performClick();
        // A successful change ends the session.
        waitFor(() -> !UserOps.isLogin());
        assertEquals(profile.getString(R.string.modify_success_tip), ShadowToast.getTextOfLatestToast());
        // Lets 2100 ms pass so the delayed move to login happens.
        pass(2100);
        follow(profile, LoginActivity.class);
        // The account now answers to the new number only.
        assertEquals(0, call("POST", "/app/apis/v1/captcha/send",
                "{\"mobileNo\":\"" + newMobile + "\",\"captchaType\":\"1\"}", null).get("code").getAsInt());
        assertEquals(2004, call("POST", "/app/apis/v1/captcha/send",
                "{\"mobileNo\":\"" + mobile + "\",\"captchaType\":\"1\"}", null).get("code").getAsInt());
    }

    @Test
    public void changesTheEmailAndIdNumber() throws Exception {
        signIn("1373300");
        UserInfoActivity profile = openProfile();
        page(profile, UserInfoFragment.TAG).findViewById(R.id.email).performClick();
        pass(20);
        View page = page(profile, ModifyEmailFragment.TAG);
        type(page, 0, "driver@example.cn");
        // The title bar's right button submits the e-mail.
        page.findViewById(R.id.flayout_title_bar_right).performClick();
        waitFor(() -> "driver@example.cn".equals(UserOps.getEmail()));
        assertEquals("driver@example.cn", onServer("email"));
        pass(20);
        // After saving, the e-mail fragment is gone and the profile row shows the new address.
        assertTrue(profile.getSupportFragmentManager().findFragmentByTag(ModifyEmailFragment.TAG) == null);
        assertEquals("driver@example.cn", shown(page(profile, UserInfoFragment.TAG), R.id.email));

        page(profile, UserInfoFragment.TAG).findViewById(R.id.id_card).performClick();
        pass(20);
        View idPage = page(profile, ModifyIDCardFragment.TAG);
        type(idPage, 0, "110101199001011234");
        Thread.sleep(600); // past the double-tap guard
        idPage.findViewById(R.id.flayout_title_bar_right).performClick();
        waitFor(() -> "110101199001011234".equals(UserOps.getIDCard()));
        assertEquals("110101199001011234", onServer("identityNo"));
    }

    @Test
    public void completesTheProfileOnceAndSkippingSendsNothing() throws Exception {
        signIn("1373400");
        PerfectInfoActivity skipped = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
        // Skipping finishes the page and goes home, and nothing reaches the server, so its e-mail
        // stays null.
        page(skipped, PerfectInfoFragment.TAG).findViewById(R.id.txt_skip).performClick();
        assertTrue(skipped.isFinishing());
        follow(skipped, HomeActivity.class);
        assertNull(onServer("email"));

        PerfectInfoActivity activity = Robolectric.buildActivity(PerfectInfoActivity.class).setup().get();
        View page = page(activity, PerfectInfoFragment.TAG);
        type(page, 0, "110101199005171234");
        type(page, 1, "owner@example.cn");
        page.findViewById(R.id.id_sex).performClick();
        // Option 0 on the sex wheel, sent as "1" and shown as "男".
        pick(activity, 0, true);
        page.findViewById(R.id.id_birthday).performClick();
        pick(activity, -1, true);
        page.findViewById(R.id.txt_submit).performClick();
        waitFor(activity::isFinishing);
        follow(activity, HomeActivity.class);
        assertEquals("owner@example.cn", onServer("email"));
        assertEquals("1", onServer("sex"));
        // The birthday left as shown in the picker must match on the server and in UserOps, and
        // must not be empty.
        assertEquals(UserOps.getBirthDay(), onServer("birthday"));
        assertEquals("男", UserOps.getSex());
        assertEquals("110101199005171234", UserOps.getIDCard());
        assertFalse(UserOps.getBirthDay().isEmpty());
    }
}
