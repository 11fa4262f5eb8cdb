package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.serverCars;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.StandInCar;
import com.quariria.library.permission.Permissions;
import com.quariria.stubs.vehicle.StandInVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import java.time.Duration;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * The car tab connecting an activated car through ConnectManager and the SDK's BLE code to the
 * vehicle stand-in. The SDK's security init stops at the obfuscator's hidden classes, so the state
 * it would have left is set (StandInCar.setUpSdk) and the key engine's two native operations are
 * faked; the location permissions are granted and location is on.
 */
@RunWith(RobolectricTestRunner.class)
public class CarConnectTest {
    private static final String CONNECT = "点击按钮连接\n靠近车辆使用";
    private static int nextVin = 0;
    private final AppServer server = LocalServerApp.server();
    private ActivityController<HomeActivity> controller;
    private HomeActivity home;
    private StandInCar car;
    private Runnable restoreKeyEngine;

    /** An activated car of a logged-in owner, with the SDK set up as init leaves it. */
    @Before
    public void activatedCarAndReadySdk() throws Exception {
        Thread.sleep(600); // an earlier test's last tap
        Application app = RuntimeEnvironment.getApplication();
        shadowOf(app).grantPermissions(Permissions.getBasePermission());
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);
        // The caches as the app's start leaves them (SplashActivity); they outlive a test in this JVM.
        CarCache.getInstance().init();
        NowCarCache.getInstance().init();
        StandInCar.setUpSdk();
        restoreKeyEngine = StandInCar.fakeKeyEngine();
        login();
        String vin = String.format("LFV2A21K6C%07d", 5000000 + nextVin++);
        registerCar(vin, "吉B5000" + nextVin);
        KeyServerState.activated(server, vin);
        String mac = null;
        for (JsonObject served : serverCars()) {
            if (vin.equals(served.get("vinNo").getAsString())) {
                mac = served.get("bleMacAddress").getAsString();
            }
        }
        car = new StandInCar(vin, mac);
    }

    /** The link and the screen end with the test: both would otherwise follow the next test's car. */
    @After
    public void leaveNoLinkAndNoScreen() {
        ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
        StandInCar.idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        restoreKeyEngine.run();
    }

    private View tab() {
        return shown(home, HomeTab.TAB_CONTROL_TAG);
    }

    private String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    private boolean visible(int id) {
        return tab().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the home screen; the car tab starts connecting the activated car on its own. */
    private void openCarTab() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        waitFor(() -> tab() != null && CONNECT.equals(text(R.id.btn_car))
                && "正在连接车辆...".equals(text(R.id.txt_description)));
    }

    private void waitForControl() throws Exception {
        waitFor(() -> visible(R.id.car_control));
    }

    @Test
    public void connectsOnOpeningShowsTheVehicleStatusAndDisconnectsOnRequest() throws Exception {
        openCarTab();
        car.advertise();
        waitForControl();
        assertFalse(visible(R.id.btn_car));
        assertEquals("连接车辆成功 \u2713", text(R.id.txt_description));
        assertEquals(0, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        assertEquals(StandInVehicle.MSG_AUTH, car.vehicle.getReceived().get(0)[0]);
        assertEquals(StandInVehicle.MSG_SESSION, car.vehicle.getReceived().get(1)[0]);

        // The vehicle reports the driver's window open: the car picture shows it open.
        assertFalse(visible(R.id.img_state_9));
        byte[] status = car.vehicle.statusBytes();
        status[3] = 0x03;
        car.send(car.vehicle.frames(StandInVehicle.MSG_VEHICLE_STATUS, 0x4100, status));
        assertTrue(visible(R.id.img_state_9));

        tab().findViewById(R.id.btn_ble).performClick();
        StandInCar.idle();
        tap(shown(home, "dialog"), "确定");
        StandInCar.idle();
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        assertFalse(visible(R.id.car_control));
        assertEquals(CONNECT, text(R.id.btn_car));
        assertEquals("", ConnectManager.getInstance().getConnectedVin());
    }

    @Test
    public void vehicleOutOfRangeFailsUntilTheUserTapsConnectNearIt() throws Exception {
        openCarTab();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("连接车辆失败，未搜索到车辆，请清除蓝牙配对记录或重启系统蓝牙 \u2715", text(R.id.txt_description));
        assertEquals(CONNECT, text(R.id.btn_car));
        assertFalse(visible(R.id.car_control));
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));

        tab().findViewById(R.id.btn_car).performClick();
        car.advertise();
        waitForControl();
        assertEquals(0, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    /**
     * The command itself stops in the SDK (VehicleCommandSender.sendCommand loads its check class
     * through the obfuscator's ClassLoaderHelper); what the tab does before that is shown.
     */
    @Test
    public void commandTappedWhileConnectedIsShownUnderWay() throws Exception {
        openCarTab();
        car.advertise();
        waitForControl();
        try {
            tab().findViewById(R.id.center_unlock).performClick();
        } catch (UnsupportedOperationException hiddenClassRuntimeMissing) {
            // the hidden stop: the obfuscator's class runtime (ClassLoaderHelper) is not in this build
        }
        StandInCar.idle();
        assertEquals("车辆正在解锁...", text(R.id.txt_description));
    }
}
