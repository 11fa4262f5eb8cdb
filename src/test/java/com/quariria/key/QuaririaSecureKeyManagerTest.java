package com.quariria.key;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;

import com.quariria.key.business.bean.QuaririaVehicleCommand;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.listener.VehicleCommandListener;
import com.quariria.key.listener.VehicleConnectListener;
import com.quariria.stubs.vehicle.StandInVehicle;
import com.quariria.vck.alive.service.DigitalKeyService;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Connecting to a vehicle through the SDK's entry point: scan, GATT link, AES authentication. */
@RunWith(RobolectricTestRunner.class)
public class QuaririaSecureKeyManagerTest {
    /**
     * The callback log is compared through its toString, so both the events and their order are
     * checked.
     */
    private final List<String> events = new ArrayList<>();
    private byte[] status;
    private StandInCar car;
    /**
     * Set only by connect, so a test that never fakes the key engine has nothing to restore.
     */
    private Runnable restoreKeyEngine;

    @Before
    public void setUp() {
        StandInCar.setUpSdk();
        car = new StandInCar();
        // Enables status delivery, so that onReceiveVehicleStatus passes on the vehicle's status
        // bytes after connecting.
        QuaririaSecureKeyManager.enableVehicleStatus(true);
        QuaririaSecureKeyManager.setVehicleConnectListener(new VehicleConnectListener() {
            @Override
            public void onConnected(String vin) {
                events.add("connected");
            }

            @Override
            public void onConnectFail(String vin, QuaririaException e) {
                events.add("fail " + e.getErrorCode());
            }

            @Override
            public void onDisconnect(String vin) {
                events.add("disconnected");
            }

            @Override
            public void onReceiveVehicleStatus(String vin, byte[] state) {
                status = state;
            }
        });
    }

    @After
    public void restoreKeyEngine() {
        if (restoreKeyEngine != null) {
            restoreKeyEngine.run();
        }
    }

    /** Connects with the key engine's two AES operations faked (its native library is not in the build). */
    private int connect() throws Exception {
        restoreKeyEngine = StandInCar.fakeKeyEngine();
        return car.connect();
    }

    private List<Integer> requestIds() {
        List<Integer> ids = new ArrayList<>();
        for (byte[] request : car.vehicle.getReceived()) {
            // Takes the first byte of each request the vehicle received, masked to 0 through 255:
            // after a full connect these are 1 then 2, and after a refused auth only 1.
            ids.add(request[0] & 0xFF);
        }
        return ids;
    }

    @Test
    public void connectsAuthenticatesAndPassesTheVehicleStatusOn() throws Exception {
        assertEquals(0, connect());
        assertEquals("[connected]", events.toString());
        // Status is 0 while connected and 2 after a disconnect or failure; the scan-timeout test
        // shows 1 while the scan is still running.
        assertEquals(0, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        assertEquals("[1, 2]", requestIds().toString());
        assertArrayEquals(car.vehicle.statusBytes(), status);
        // The keep-alive module heard of the connection and keeps the app running for the vehicle.
        Intent keepAlive = shadowOf((Application) RuntimeEnvironment.getApplication()).getNextStartedService();
        // Connecting also started DigitalKeyService with the VIN as an extra.
        assertEquals(DigitalKeyService.class.getName(), keepAlive.getComponent().getClassName());
        assertEquals(car.vin, keepAlive.getStringExtra("com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN"));

        QuaririaSecureKeyManager.disconnectVehicle(car.vin);
        // The disconnect is reported through the main looper, which must be idled before the
        // events are read.
        StandInCar.idle();
        assertEquals("[connected, disconnected]", events.toString());
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    @Test
    public void authRefusedByTheVehicleFailsTheConnection() throws Exception {
        // The vehicle refuses the auth request with status 26: the connection fails with 5009 and
        // no second request is sent.
        car.vehicle.refuse(StandInVehicle.MSG_AUTH, 26);
        connect();
        assertEquals("[fail 5009]", events.toString());
        assertEquals("[1]", requestIds().toString());
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    @Test
    public void clockRefusalIsRetriedOnceThenFails() throws Exception {
        car.vehicle.refuse(StandInVehicle.MSG_AUTH, 11);
        connect();
        assertEquals("[fail 2011]", events.toString());
        // Status 11 gets exactly one retry: the auth request is sent twice, and then the
        // connection fails with 2011.
        assertEquals("[1, 1]", requestIds().toString());
    }

    @Test
    public void withoutAUsableKeyTheConnectionEndsBeforeAuth() {
        // Without the faked engine no key can authenticate. connectVehicle still returns 0 because
        // the start is accepted, and the failure, 202, comes through the listener before any
        // request is written.
        assertEquals(0, car.connect());
        assertEquals("[fail 202]", events.toString());
        assertTrue(car.vehicle.getReceived().isEmpty());
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    @Test
    public void vehicleNotFoundWithinTheScanTime() {
        // No advertise follows, so the scan finds nothing: status stays 1 until 21 seconds of
        // main-looper time pass, and then the connection fails with 4010.
        assertEquals(0, QuaririaSecureKeyManager.connectVehicle(car.address, car.vin));
        assertEquals(1, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        assertEquals("[fail 4010]", events.toString());
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    @Test
    public void connectingBeforeInitIsRefused() {
        AppContextCache.getInstance().setInitialized(false);
        // Without init, connectVehicle returns 1010 at once and the status stays 2.
        assertEquals(1010, QuaririaSecureKeyManager.connectVehicle(car.address, car.vin));
        assertEquals(2, QuaririaSecureKeyManager.getVehicleConnectionStatus(car.vin));
    }

    @Test
    public void commandToADisconnectedVehicleIsRefused() {
        final List<Integer> failures = new ArrayList<>();
        QuaririaSecureKeyManager.setVehicleCommandListener(new VehicleCommandListener() {
            @Override
            public void onSendFail(QuaririaVehicleCommandResponse response, QuaririaException e) {
                failures.add(e.getErrorCode());
            }
        });
        // The VIN was never connected, so the command with code 2 fails with 4006 through
        // onSendFail and nothing reaches the vehicle.
        QuaririaSecureKeyManager.sendVehicleCommand(new QuaririaVehicleCommand.Builder()
                .setVin(car.vin).initWithCode(2).create());
        assertEquals("[4006]", failures.toString());
        assertTrue(car.vehicle.getReceived().isEmpty());
    }
}
