package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.StandInCar;
import com.quariria.stubs.vehicle.StandInVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.time.Duration;

/**
 * The car tab connecting an activated car through ConnectManager and the SDK's BLE code to the
 * vehicle stand-in. The SDK's security init stops at the obfuscator's hidden classes, so the state
 * it would have left is set (StandInCar.setUpSdk) and the key engine's two native operations are
 * faked; the location permissions are granted and location is on.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectTest {
    private static final String CONNECT = ConnectedCarTesting.CONNECT;
    private final ConnectedCarTesting connected = new ConnectedCarTesting(5000000);
    private StandInCar car;

    /** An activated car of a logged-in owner, with the SDK set up as init leaves it. */
    @Before
    public void activatedCarAndReadySdk() throws Exception {
        connected.setUp();
        connected.ownActivatedCar();
        car = connected.car;
    }

    @After
    public void leaveNoLinkAndNoScreen() {
        connected.tearDown();
    }

    @Test
    public void connectsOnOpeningShowsTheVehicleStatusAndDisconnectsOnRequest() throws Exception {
        connected.openConnected();
        assertFalse(connected.visible(R.id.btn_car));
        assertEquals("连接车辆成功 \u2713", connected.text(R.id.txt_description));
        assertEquals(0, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        assertEquals(StandInVehicle.MSG_AUTH, car.vehicle.getReceived().get(0)[0]);
        assertEquals(StandInVehicle.MSG_SESSION, car.vehicle.getReceived().get(1)[0]);

        // The vehicle reports the driver's window open: the car picture shows it open.
        assertFalse(connected.visible(R.id.img_state_9));
        byte[] status = car.vehicle.statusBytes();
        status[3] = 0x03;
        car.send(car.vehicle.frames(StandInVehicle.MSG_VEHICLE_STATUS, 0x4100, status));
        assertTrue(connected.visible(R.id.img_state_9));

        connected.tab().findViewById(R.id.btn_ble).performClick();
        StandInCar.idle();
        tap(shown(connected.home, "dialog"), "确定");
        StandInCar.idle();
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        assertFalse(connected.visible(R.id.car_control));
        assertEquals(CONNECT, connected.text(R.id.btn_car));
        assertEquals("", ConnectManager.getInstance().getConnectedVin());
    }

    @Test
    public void vehicleOutOfRangeFailsUntilTheUserTapsConnectNearIt() throws Exception {
        connected.openCarTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("连接车辆失败，未搜索到车辆，请清除蓝牙配对记录或重启系统蓝牙 \u2715", connected.text(R.id.txt_description));
        assertEquals(CONNECT, connected.text(R.id.btn_car));
        assertFalse(connected.visible(R.id.car_control));
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));

        connected.tab().findViewById(R.id.btn_car).performClick();
        car.advertise();
        connected.waitForControl();
        assertEquals(0, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    /**
     * The command itself stops in the SDK (VehicleCommandSender.sendCommand loads its check class
     * through the obfuscator's ClassLoaderHelper); what the tab does before that is shown.
     */
    @Test
    public void commandTappedWhileConnectedIsShownUnderWay() throws Exception {
        connected.openConnected();
        try {
            connected.tab().findViewById(R.id.center_unlock).performClick();
        } catch (UnsupportedOperationException hiddenClassRuntimeMissing) {
            // the hidden stop: the obfuscator's class runtime (ClassLoaderHelper) is not in this build
        }
        StandInCar.idle();
        assertEquals("车辆正在解锁...", connected.text(R.id.txt_description));
    }
}
