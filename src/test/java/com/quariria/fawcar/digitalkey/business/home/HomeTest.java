/*
 * Drives the home activity under Robolectric after a test sign-in. It checks that each bottom-tab
 * click changes which tagged fragment is visible, and that the mine tab's unread dot follows the
 * server's unread total. It also checks that a long press on a hidden view either shows a toast or
 * starts a share chooser. Server state is seeded by direct API calls with the signed-in token
 * before the activity is built, so the screen's first query already sees data. Steps are spaced
 * with pass and waitFor so that posted UI work and delayed requests can land before each
 * assertion.
 */
package com.quariria.fawcar.digitalkey.business.home;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.HomeTesting.call;
import static com.quariria.fawcar.digitalkey.HomeTesting.pass;
import static com.quariria.fawcar.digitalkey.HomeTesting.signIn;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.car.ui.CarMainFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.CarGarageFragment;
import com.quariria.fawcar.digitalkey.business.message.ui.MessageActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.MineFragment;
import com.quariria.key.components.implementation.log.LogUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

/** The home screen after login: its three tabs, the unread-message dot, the log share. */
@RunWith(RobolectricTestRunner.class)
public class HomeTest {

    /**
     * True only when the tag resolves to a fragment of the expected class that is visible.
     * isInstance is false for null and && stops there, so a missing tag gives false rather than a
     * NullPointerException from isVisible.
     */
    private static boolean shownTab(FragmentManager fm, String tag, Class<? extends Fragment> type) {
        Fragment fragment = fm.findFragmentByTag(tag);
        return type.isInstance(fragment) && fragment.isVisible();
    }

    @Test
    public void tabsSwitchAndTheDotShowsUnreadMessagesUntilRead() throws Exception {
        signIn("1371000");
        // Posted before the activity is built, so the message is already unread when the home
        // screen first asks for its count.
        call("POST", "/app/apis/v1/messages", "{\"title\":\"车辆激活\",\"content\":\"欢迎\"}", UserOps.getToken());
        ActivityController<HomeActivity> controller = Robolectric.buildActivity(HomeActivity.class).setup();
        HomeActivity home = controller.get();
        FragmentManager fm = home.getSupportFragmentManager();
        // Lets the initial tab transaction commit; the control tab is expected to be the one shown
        // first.
        pass(50);
        assertTrue(shownTab(fm, HomeTab.TAB_CONTROL_TAG, CarMainFragment.class));

        home.findViewById(R.id.tab_car_garage).performClick();
        pass(50);
        assertTrue(shownTab(fm, HomeTab.TAB_GARAGE_TAG, CarGarageFragment.class));
        // The tab left behind still resolves by its tag but is no longer visible, so switching
        // hides fragments rather than removing them.
        assertFalse(fm.findFragmentByTag(HomeTab.TAB_CONTROL_TAG).isVisible());
        assertTrue(home.findViewById(R.id.tab_car_garage).isSelected());

        home.findViewById(R.id.tab_mine).performClick();
        pass(400); // the unread count is asked for 350 ms after the screen resumes
        assertTrue(shownTab(fm, HomeTab.TAB_MINE_TAG, MineFragment.class));
        View mine = fm.findFragmentByTag(HomeTab.TAB_MINE_TAG).getView();
        // Builds the masked form from the stored number: an 11-digit number keeps its first three
        // and last three digits, with five asterisks between.
        String hidden = UserOps.getMobile().substring(0, 3) + "*****" + UserOps.getMobile().substring(8);
        assertEquals(hidden, ((TextView) mine.findViewById(R.id.txt_mobile)).getText().toString());
        // The clickable chat area is the icon's parent, and the dot is taken as that parent's
        // second child, so this depends on the layout keeping that child order.
        View chat = (View) mine.findViewById(R.id.img_chat).getParent();
        View dot = ((ViewGroup) chat).getChildAt(1);
        waitFor(() -> dot.getVisibility() == View.VISIBLE);

        // Opening the messages marks them read; back on the home screen the dot is gone.
        controller.pause();
        // The controller is paused first so that the later resume runs the home screen's resume
        // path again, which is what triggers a fresh unread query.
        chat.performClick();
        MessageActivity messages = follow(home, MessageActivity.class);
        // Polls the server rather than the UI, confirming that the message screen brought the
        // unread total to zero before the home screen is resumed.
        waitFor(() -> call("GET", "/app/apis/v1/messages/total", null, UserOps.getToken())
                .get("data").getAsInt() == 0);
        messages.finish();
        controller.resume();
        // Waits past the delayed count request that the resume starts; only after that reply may
        // the dot be expected to hide.
        pass(400);
        waitFor(() -> dot.getVisibility() == View.GONE);
    }

    @Test
    public void longPressOnTheHiddenSpotSharesTheDebugLog() throws Exception {
        signIn("1371001");
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        pass(50);
        View spot = home.getSupportFragmentManager().findFragmentByTag(HomeTab.TAB_CONTROL_TAG).getView()
                .findViewById(R.id.view_share_log);
        // Nothing logged yet today: there is no file to share.
        assertTrue(spot.performLongClick());
        // With no log file, the long press still reports handled but shows the missing-file toast,
        // and no activity is started.
        assertEquals("日志文件不存在", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(home).getNextStartedActivity());

        // A line of the key SDK's log goes to the app's log file, which then can be shared.
        LogUtils.i("HomeTest", "connect start");
        // One log call is enough for a file to exist, so the same long press now starts a chooser
        // instead of showing a toast.
        assertTrue(spot.performLongClick());
        Intent chooser = shadowOf(home).getNextStartedActivity();
        assertNotNull(chooser);
        // The chooser wraps the real send intent in EXTRA_INTENT. Its stream URI must use the
        // file-provider authority built from the package name.
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri log = send.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals(home.getPackageName() + ".fileprovider", log.getAuthority());
    }
}
