/*
 * Drives HomeActivity under Robolectric against the local AppServer to check what the current-car
 * tab offers in each key state. Each test logs in, registers cars and sets their key state at the
 * server, then opens the home screen and waits until the tab's button shows the text that state
 * should give. It then taps a control and checks the activity started, the share dialog's text,
 * the permission request or the toast. The static VIN counter is shared by every test in the
 * class, and openCarTab must run first because it sets the home field that the other checks read.
 */
package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.homeWithCarButton;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openCalibration;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.contrarywind.view.WheelView;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.car.ui.EnableCarActivity;
import com.quariria.fawcar.digitalkey.business.car.ui.SwitchCarFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.mine.ui.CalibrationDataActivity;
import com.quariria.library.saver.SaverOps;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.util.Arrays;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * The current-car tab and its states: register, activate, download, frozen, connect (control needs a
 * connected vehicle, which the SDK only reaches after its security init), switching car and sharing.
 */
@RunWith(RobolectricTestRunner.class)
public class CarMainTest {
    /**
     * Static so that it outlives the fresh instance JUnit makes for each test; every vin() call in
     * the class run then gets a new number, which the server needs because it keeps each car
     * bound.
     */
    private static int nextVin = 0;
    private final AppServer server = LocalServerApp.server();
    private HomeActivity home;

    @Before
    public void pastTheDoubleTapGuard() throws Exception {
        // Runs before every test, so each test in the class costs at least this much wall-clock
        // time.
        Thread.sleep(600); // an earlier test's last tap
    }

    private static String vin() {
        // The counter is padded to seven digits on top of the base: the first call answers
        // LFV2A21K6B4000000 and the second LFV2A21K6B4000001.
        return String.format("LFV2A21K6B%07d", 4000000 + nextVin++);
    }

    /** Opens the home screen and waits until the car tab shows a state other than the initial one. */
    private View openCarTab(String expected) throws Exception {
        // homeWithCarButton returns only once the button shows the expected text, so later
        // assertions see that state and not the tab's initial one.
        home = homeWithCarButton(expected);
        return shown(home, HomeTab.TAB_CONTROL_TAG);
    }

    private boolean askedForLocation() {
        // Only the most recent request is examined, and it is null when nothing was requested,
        // which makes the check false.
        ShadowActivity.PermissionsRequest request = shadowOf(home).getLastRequestedPermission();
        return request != null && Arrays.asList(request.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION);
    }

    @Test
    public void withoutACarOffersRegistration() throws Exception {
        login();
        View tab = openCarTab("注册车辆");
        tab.findViewById(R.id.btn_car).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(RegisterCarActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void ownCarNotActivatedOffersActivationAndCannotBeShared() throws Exception {
        login();
        String vin = vin();
        registerCar(vin, "吉A11111");
        View tab = openCarTab("激活数字钥匙\n开启全车控制能力");
        assertEquals("吉A11111", ((TextView) tab.findViewById(R.id.txt_switch_car)).getText().toString());

        tab.findViewById(R.id.txt_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(home, "share")).contains("您暂未激活车辆钥匙，激活后即可分享钥匙"));

        tab.findViewById(R.id.btn_car).performClick();
        Intent next = shadowOf(home).getNextStartedActivity();
        assertEquals(EnableCarActivity.class.getName(), next.getComponent().getClassName());
        // The VIN is looked for anywhere in the extras' string form, not under a particular key.
        assertTrue(next.getExtras().toString().contains(vin));
    }

    @Test
    public void sharedKeyOffersDownloadWhichFirstAsksForTheSecuritySetUp() throws Exception {
        String owner = login();
        String vin = vin();
        registerCar(vin, "吉A22222");
        KeyServerState.activated(server, vin);
        String receiver = login();
        KeyServerState.shared(server, vin, receiver, 1);

        // The expected text masks the owner's account: the first three characters, five asterisks,
        // then everything from index 8. An 11-character account 13600001234 shows as 136*****234.
        View tab = openCarTab(owner.substring(0, 3) + "*****" + owner.substring(8) + "给您分享了一把数字钥匙，请下载");
        tab.findViewById(R.id.btn_car).performClick();
        // The download waits for the SDK's security init, which first asks for phone, storage and location.
        assertTrue(askedForLocation());
    }

    @Test
    public void frozenKeyIsShownFrozen() throws Exception {
        login();
        String vin = vin();
        registerCar(vin, "吉A33333");
        KeyServerState.activated(server, vin);
        KeyServerState.ownKeyFrozen(server, vin);
        View tab = openCarTab("钥匙已被运营人员冻结，如有疑异请咨询当地4S店经销商");
        tab.findViewById(R.id.txt_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(home, "share")).contains("钥匙已冻结，暂不能分享"));
    }

    @Test
    public void activatedCarOffersConnectionAndSharesAtMostThreeKeys() throws Exception {
        login();
        String vin = vin();
        registerCar(vin, "吉A44444");
        KeyServerState.activated(server, vin);
        // Three shared keys are enough for the share dialog to report the limit as reached.
        for (int i = 0; i < 3; i++) {
            // The counter has already moved past this test's VIN, so each test gets its own
            // receivers. With nextVin at 3 they are 13600000030 to 13600000032.
            String receiver = String.format("1360000%04d", nextVin * 10 + i);
            server.addUser(receiver, "secret123");
            KeyServerState.shared(server, vin, receiver, 1);
        }
        View tab = openCarTab("点击按钮连接\n靠近车辆使用");

        tab.findViewById(R.id.txt_share).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(home, "share")).contains("您已分享的钥匙个数已达上限，暂无法继续分享"));

        tab.findViewById(R.id.btn_car).performClick();
        // No permission is granted in this class, so tapping connect should first ask for
        // location.
        assertTrue(askedForLocation());
    }

    @Test
    public void switchesToAnotherCarAndKeepsItWhenTheSameIsPicked() throws Exception {
        login();
        String first = vin();
        String second = vin();
        registerCar(first, "吉A55555");
        registerCar(second, "吉A66666");
        View tab = openCarTab("激活数字钥匙\n开启全车控制能力");
        TextView title = tab.findViewById(R.id.txt_switch_car);
        // Which of the two cars is current is read rather than assumed, since registering them
        // does not fix it.
        String before = title.getText().toString();

        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View wheelPage = shown(home, SwitchCarFragment.TAG);
        wheelPage.findViewById(R.id.switch_select).performClick(); // the same car
        shadowOf(Looper.getMainLooper()).idle();
        // Picking the car already shown closes the switch page and leaves the title as it was.
        assertNull(shown(home, SwitchCarFragment.TAG));
        assertEquals(before, title.getText().toString());

        title.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        wheelPage = shown(home, SwitchCarFragment.TAG);
        WheelView wheel = (WheelView) com.quariria.fawcar.digitalkey.AppTesting.views(wheelPage, WheelView.class).get(0);
        // With exactly two cars, 1 minus the current index moves the wheel from 0 to 1 or from 1
        // to 0.
        wheel.setCurrentItem(1 - wheel.getCurrentItem());
        wheelPage.findViewById(R.id.switch_select).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The expected plate is the one that was not shown before.
        String after = "吉A55555".equals(before) ? "吉A66666" : "吉A55555";
        assertEquals(after, title.getText().toString());
        // The saved last_vin must be the VIN registered with that plate, so the switch is kept
        // past the screen.
        assertEquals("吉A55555".equals(after) ? first : second, SaverOps.getInstance().getString("last_vin"));
    }

    @Test
    public void calibrationDataUploadIsRefusedWithoutAConnectedCar() throws Exception {
        login();
        openCarTab("注册车辆");
        // The user has no car registered, so none can be connected when the upload is tried from
        // the calibration screen.
        CalibrationDataActivity calibration = openCalibration(home);
        // The view with id txt_exit_login is the control this screen uses to start the upload.
        calibration.findViewById(R.id.txt_exit_login).performClick();
        assertEquals("您还未连接上车辆，请先连接车辆", ShadowToast.getTextOfLatestToast());
    }
}
