/*
 * Robolectric tests that sign a user in, build the home activity, switch to its mine tab and then
 * click one entry of that tab per test, following the activity it starts and checking the page it
 * shows or the state it changes on the local server. openMineTab runs before every test and leaves
 * the `home` activity and the `mine` tab view that each test starts from. The settings test uses
 * tapPastGuard for each tap on its double-tap-guarded buttons and sheet to reach the bottom sheet
 * those buttons open.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.call;
import static com.quariria.fawcar.digitalkey.HomeTesting.pass;
import static com.quariria.fawcar.digitalkey.HomeTesting.shows;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.view.View;
import android.webkit.WebView;

import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.widget.TextTextView;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.net.HttpURLConnection;
import java.net.URL;

/** The "mine" tab's entries: feedback, help and agreements, version, settings, add watch. */
@RunWith(RobolectricTestRunner.class)
public class MineTest {
    /**
     * Home activity built fresh for each test; the activity whose next started activity each test
     * follows.
     */
    private HomeActivity home;
    /**
     * Root view of the mine tab's fragment, looked up by its tab tag once the tab has been
     * clicked.
     */
    private View mine;

    @Before
    public void openMineTab() throws Exception {
        signIn("1374000");
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_mine).performClick();
        pass(50);
        // The tab's fragment is looked up by tag only after the tab click and the pause, so that
        // the fragment and its view are in place first.
        mine = home.getSupportFragmentManager().findFragmentByTag(HomeTab.TAB_MINE_TAG).getView();
    }

    @Test
    public void sendsFeedbackButNotAnEmptyOne() throws Exception {
        mine.findViewById(R.id.llayout_feed_back).performClick();
        FeedBackActivity feedback = follow(home, FeedBackActivity.class);
        View page = feedback.findViewById(android.R.id.content);

        // The toast count is taken before the empty send so that an unchanged count afterwards
        // shows the empty send raised no toast at all.
        int toasts = ShadowToast.shownToastCount();
        page.findViewById(R.id.txt_title_bar_right).performClick();
        pass(200);
        assertEquals(toasts, ShadowToast.shownToastCount());
        assertFalse(feedback.isFinishing());

        type(page, 0, "蓝牙连接偶尔较慢");
        pass(20);
        // The typed text has 8 characters, so the counter reads 8 against the 255 limit.
        assertTrue(shows(page, "8/255"));
        page.findViewById(R.id.txt_title_bar_right).performClick();
        // A successful send closes the page, so the test waits for the activity to finish before
        // it reads the toast.
        waitFor(feedback::isFinishing);
        assertEquals("发送成功", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void helpCentreOpensTheServersPages() throws Exception {
        mine.findViewById(R.id.llayout_help_center).performClick();
        HelpActivity help = follow(home, HelpActivity.class);
        String base = LocalServerApp.server().getBaseUrl();

        help.findViewById(R.id.txt_problem).performClick();
        H5Activity qa = follow(help, H5Activity.class);
        WebView web = webView(qa);
        // The help entry must load the server's help path under the base URL the local server
        // reports.
        assertEquals(base + "/app/apis/v1/html/help", shadowOf(web).getLastLoadedUrl());
        assertTrue(shows(qa.findViewById(android.R.id.content), "常见问题Q&A"));

        help.findViewById(R.id.txt_agreement).performClick();
        H5Activity agreement = follow(help, H5Activity.class);
        assertEquals(base + "/app/apis/v1/html/protocol", shadowOf(webView(agreement)).getLastLoadedUrl());
        // The stand-in serves the page the web view asks for.
        HttpURLConnection page = (HttpURLConnection) new URL(base + "/app/apis/v1/html/protocol").openConnection();
        // A 200 answer shows the server really serves the protocol URL that the web view was
        // given.
        assertEquals(200, page.getResponseCode());
    }

    /**
     * Returns the first WebView under the activity's content view; index 0 requires at least one
     * to be present.
     */
    private static WebView webView(Activity activity) {
        return views(activity.findViewById(android.R.id.content), WebView.class).get(0);
    }

    @Test
    public void versionPageChecksForAnUpdate() throws Exception {
        mine.findViewById(R.id.llayout_version_info).performClick();
        VersionActivity version = follow(home, VersionActivity.class);
        assertTrue(shows(version.findViewById(android.R.id.content), "V1.9.5"));
        ((TextTextView) version.findViewById(R.id.version_update)).getRightView().performClick();
        // Passes once the latest toast reads "1.0" after the update check.
        waitFor(() -> "1.0".equals(ShadowToast.getTextOfLatestToast()));
    }

    /** A tap on a button guarded against double taps, after the guard's interval. */
    private static void tapPastGuard(View button) throws InterruptedException {
        // A 600 ms sleep outlasts the guard's interval, so the click that follows is not dropped
        // as a double tap.
        Thread.sleep(600);
        button.performClick();
        pass(20);
    }

    private static View sheet(SettingActivity settings) {
        // The exit button opens its sheet as a fragment tagged "bottom_dialog"; this returns that
        // fragment's view.
        return settings.getSupportFragmentManager().findFragmentByTag("bottom_dialog").getView();
    }

    @Test
    public void settingsLeadToSafeSettingsAndLogOutOnlyWhenConfirmed() throws Exception {
        mine.findViewById(R.id.llayout_setting).performClick();
        SettingActivity settings = follow(home, SettingActivity.class);
        View page = settings.findViewById(android.R.id.content);

        page.findViewById(R.id.safe_setting).performClick();
        SafeSettingActivity safe = follow(settings, SafeSettingActivity.class);
        View safePage = safe.findViewById(android.R.id.content);
        assertTrue(shows(safePage, "待设置"));
        assertTrue(shows(safePage, "手势密码"));

        tapPastGuard(page.findViewById(R.id.txt_exit_login));
        tapPastGuard(sheet(settings).findViewById(R.id.txt_cancel));
        // After cancel the sheet's fragment is gone, and the next line checks the user is still
        // signed in.
        assertNull(settings.getSupportFragmentManager().findFragmentByTag("bottom_dialog"));
        assertTrue(UserOps.isLogin());

        // The token is kept before logging out so that the server can afterwards be asked with the
        // old session.
        String token = UserOps.getToken();
        tapPastGuard(page.findViewById(R.id.txt_exit_login));
        tapPastGuard(sheet(settings).findViewById(R.id.exit));
        waitFor(() -> !UserOps.isLogin());
        follow(settings, LoginActivity.class);
        // A request made with the pre-logout token must now answer code 2001.
        assertEquals(2001, call("GET", "/app/apis/v1/messages/total", null, token).get("code").getAsInt());
    }

    @Test
    public void addAuthorisationOpensTheWatchPage() {
        mine.findViewById(R.id.llayout_add_authorize).performClick();
        AddWatchActivity watch = follow(home, AddWatchActivity.class);
        assertTrue(shows(watch.findViewById(android.R.id.content), "添加授权"));
        assertTrue(watch.findViewById(R.id.add_watch_btn).isShown());
    }
}
