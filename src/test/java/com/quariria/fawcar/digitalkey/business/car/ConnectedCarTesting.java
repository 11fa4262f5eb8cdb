package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.serverCars;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.location.LocationManager;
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
import com.quariria.key.StandInCar;
import com.quariria.library.permission.Permissions;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * The car tab of a car at the vehicle stand-in, connected through ConnectManager and the SDK's BLE
 * code. The SDK's security init stops at the obfuscator's hidden classes, so the state it would have
 * left is set (StandInCar.setUpSdk) and the key engine's two native operations are faked; the
 * location permissions are granted and location is on. Call setUp() before a test and tearDown()
 * after it. Each test class takes its own series of VINs, as the server keeps every car bound.
 */
public final class ConnectedCarTesting {
    public static final String CONNECT = "点击按钮连接\n靠近车辆使用";
    public final AppServer server = LocalServerApp.server();
    public ActivityController<HomeActivity> controller;
    public HomeActivity home;
    public StandInCar car;
    private final int vinSeries;
    private static int nextVin = 0;
    private Runnable restoreKeyEngine;

    public ConnectedCarTesting(int vinSeries) {
        this.vinSeries = vinSeries;
    }

    /** The phone and the SDK as init leaves them, and caches as the app's start leaves them. */
    public void setUp() throws Exception {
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
    }

    /** The link and the screen end with the test: both would otherwise follow the next test's car. */
    public void tearDown() {
        ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
        StandInCar.idle();
        if (controller != null) {
            controller.pause().stop().destroy();
        }
        restoreKeyEngine.run();
    }

    /** A car the logged-in user registered at the server, the vehicle stand-in at its address; answers its VIN. */
    public String registeredCar() throws Exception {
        String vin = String.format("LFV2A21K6C%07d", vinSeries + nextVin++);
        registerCar(vin, "吉B" + (vinSeries / 1000) + nextVin);
        String mac = null;
        for (JsonObject served : serverCars()) {
            if (vin.equals(served.get("vinNo").getAsString())) {
                mac = served.get("bleMacAddress").getAsString();
            }
        }
        car = new StandInCar(vin, mac);
        return vin;
    }

    /** An activated car of a logged-in owner. */
    public void ownActivatedCar() throws Exception {
        login();
        KeyServerState.activated(server, registeredCar());
    }

    /** Another account's activated car with a key shared to the logged-in user and downloaded; answers the key's id. */
    public String sharedCar() throws Exception {
        ownActivatedCar();
        String receiver = login();
        return KeyServerState.shared(server, car.vin, receiver, 2);
    }

    public View tab() {
        return shown(home, HomeTab.TAB_CONTROL_TAG);
    }

    public String text(int id) {
        return ((TextView) tab().findViewById(id)).getText().toString();
    }

    public boolean visible(int id) {
        return tab().findViewById(id).getVisibility() == View.VISIBLE;
    }

    /** Opens the home screen; the car tab starts connecting the car on its own. */
    public void openCarTab() throws Exception {
        controller = Robolectric.buildActivity(HomeActivity.class).setup();
        home = controller.get();
        waitFor(() -> tab() != null && CONNECT.equals(text(R.id.btn_car))
                && "正在连接车辆...".equals(text(R.id.txt_description)));
    }

    public void waitForControl() throws Exception {
        waitFor(() -> visible(R.id.car_control));
    }

    /** Opens the car tab near the vehicle: it connects and shows the car's controls. */
    public void openConnected() throws Exception {
        openCarTab();
        car.advertise();
        waitForControl();
    }
}
