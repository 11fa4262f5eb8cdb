package com.quariria.fawcar.digitalkey.business.garage;

import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openCalibration;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openFirstCarDetail;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.view.View;
import android.widget.ImageView;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;
import com.quariria.fawcar.digitalkey.business.car.ConnectedCarTesting;
import com.quariria.fawcar.digitalkey.business.garage.ui.BleSettingFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailFragment;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.CalibrationDataActivity;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.StandInCar;
import com.quariria.stubs.vehicle.StandInVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.nio.charset.StandardCharsets;
import java.util.List;

/**
 * The car detail's BLE settings (the leave-car alarm profile, kept by the vehicle and set over BLE)
 * and the calibration data page under Mine -> settings, with the activated car connected through
 * the car tab to the vehicle stand-in. The SDK's security init stops at the obfuscator's hidden
 * classes, so the state it leaves is set (StandInCar.setUpSdk plus the profile setting that
 * SafeInitManager switches on after it) and the key engine's two native operations are faked.
 */
@RunWith(RobolectricTestRunner.class)
public class BleSettingTest {
    private final ConnectedCarTesting connected = new ConnectedCarTesting(7000000);
    private HomeActivity home;
    private CarDetailActivity detail;
    private StandInCar car;

    @Before
    public void activatedCarAndReadySdk() throws Exception {
        connected.setUp();
        QuaririaSecureKeyManager.enableProfileSetting(true); // as SafeInitManager does after init
        connected.ownActivatedCar();
        car = connected.car;
    }

    @After
    public void leaveNoLinkAndNoScreen() {
        connected.tearDown();
    }

    /** Opens the home screen, whose car tab starts connecting the activated car; the car answers or not. */
    private void openHome(boolean carInRange) throws Exception {
        connected.openCarTab();
        home = connected.home;
        if (carInRange) {
            car.advertise();
            connected.waitForControl();
        }
        Thread.sleep(600);
    }

    /** Garage -> the car's card -> car detail -> the BLE settings row. */
    private View openBleSetting() throws Exception {
        detail = openFirstCarDetail(home);
        return tapBleSettingRow();
    }

    private View tapBleSettingRow() {
        views(shown(detail, CarDetailFragment.TAG), TextImageView.class).get(0).performClick();
        StandInCar.idle();
        View page = shown(detail, BleSettingFragment.TAG);
        assertNotNull(page);
        return page;
    }

    /** The leave-car alarm's switch as shown: the "open" or the "close" picture. */
    private static int alarmPicture(View page) {
        ImageView img = page.findViewById(R.id.warning).findViewById(R.id.img_right);
        return shadowOf(img.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void leaveCarAlarmIsSwitchedOffAtTheVehicleAndShownOffWhenOpenedAgain() throws Exception {
        openHome(true);
        View page = openBleSetting();
        assertEquals(R.drawable.bg_select_open, alarmPicture(page)); // nothing set yet: shown on

        page.findViewById(R.id.warning).performClick();
        waitFor(() -> "已关闭离车自动报警".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.bg_select_close, alarmPicture(page));
        byte[] sent = last(car.vehicle.getReceived());
        assertEquals(StandInVehicle.MSG_PERSONALIZED, sent[0]);
        String body = new String(sent, StandardCharsets.UTF_8);
        assertTrue(body, body.contains(car.vin) && body.contains("{\"5\":false}"));

        // Back to the car detail; the page opened again shows what the vehicle accepted.
        detail.onBackPressed();
        StandInCar.idle();
        assertEquals(null, shown(detail, BleSettingFragment.TAG));
        Thread.sleep(600);
        View again = tapBleSettingRow();
        assertEquals(R.drawable.bg_select_close, alarmPicture(again));
    }

    @Test
    public void leaveCarAlarmIsRefusedWhileTheVehicleIsNotConnected() throws Exception {
        openHome(false);
        View page = openBleSetting();
        int before = car.vehicle.getReceived().size();

        page.findViewById(R.id.warning).performClick();
        waitFor(() -> "车辆未连接".equals(ShadowToast.getTextOfLatestToast()));
        assertEquals(R.drawable.bg_select_open, alarmPicture(page));
        assertEquals(before, car.vehicle.getReceived().size());
    }

    @Test
    public void calibrationUploadStartsWithTheCarConnected() throws Exception {
        openHome(true);
        CalibrationDataActivity calibration = openCalibration(home);
        calibration.findViewById(R.id.txt_exit_login).performClick();
        StandInCar.idle();
        assertEquals("正在手动标定上传功能", ShadowToast.getTextOfLatestToast());
        assertNotNull(shown(calibration, "dialog_loading"));
    }

    private static byte[] last(List<byte[]> frames) {
        return frames.get(frames.size() - 1);
    }
}
