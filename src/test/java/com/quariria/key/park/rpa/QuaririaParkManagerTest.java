package com.quariria.key.park.rpa;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static org.junit.Assert.assertEquals;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.StandInCar;
import com.quariria.key.business.bean.QuaririaVehicleCommandResponse;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.exception.QuaririaException;
import com.quariria.key.park.internal.rpa.business.exception.QuaririaParkInWarning;
import com.quariria.key.park.rpa.listener.QuaririaParkListener;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Remote parking with a connected vehicle: in from the vehicle's request, interruptions, out. */
@RunWith(RobolectricTestRunner.class)
public class QuaririaParkManagerTest {
    /**
     * Synchronized because listener callbacks may append while waitFor polls the list from the
     * test thread; toString on the whole list is what most assertions compare.
     */
    private final List<String> events = Collections.synchronizedList(new ArrayList<String>());
    private StandInCar car;
    /**
     * Holds the undo step returned by fakeKeyEngine; run after each test so the fake does not
     * outlive it.
     */
    private Runnable restoreKeyEngine;
    private QuaririaParkManager park;

    /**
     * Maps exceptions to their error codes in order, giving the bracketed form seen in events,
     * e.g. one exception with code 10107 gives "[10107]" and an empty list gives "[]".
     */
    private static List<Integer> codes(List<QuaririaException> exceptions) {
        List<Integer> codes = new ArrayList<>();
        for (QuaririaException e : exceptions) {
            codes.add(e.getErrorCode());
        }
        return codes;
    }

    @Before
    public void connect() throws Exception {
        StandInCar.setUpSdk();
        car = new StandInCar();
        // Installed before connect, so the connection is made with the fake engine already in
        // place.
        restoreKeyEngine = StandInCar.fakeKeyEngine();
        car.connect();
        park = new QuaririaParkManager(new QuaririaVehicleProperty().setVin(car.vin));
        park.setParkListener(new QuaririaParkListener() {
            @Override
            public void onReceiveParkIn() {
                events.add("parkIn");
            }

            @Override
            public void onParkSelfCheckResult(int result, List<QuaririaException> exceptions) {
                // Self-check events read "check <result> <codes>", e.g. "check 0 [0]" for a pass.
                events.add("check " + result + " " + codes(exceptions));
            }

            @Override
            public void onParkPause(List<QuaririaException> exceptions) {
                events.add("pause " + codes(exceptions));
            }

            @Override
            public void onParkResume() {
                events.add("resume");
            }

            @Override
            public void onParkStop(List<QuaririaException> exceptions) {
                events.add("stop " + codes(exceptions));
            }

            @Override
            public void onParkInComplete() {
                events.add("complete");
            }

            @Override
            public void onParkInCompleteWarning(List<QuaririaParkInWarning> warnings) {
                events.add("warnings " + warnings.size());
            }

            @Override
            public void onStartParkOutResult(boolean success, List<QuaririaException> exceptions,
                                             QuaririaVehicleCommandResponse response) {
                events.add("parkOut " + success + " " + codes(exceptions));
            }

            @Override
            public void onParkOutComplete() {
                events.add("parkOutComplete");
            }
        });
    }

    @After
    public void restoreKeyEngine() {
        restoreKeyEngine.run();
    }

    /**
     * Each vehicle state change in the tests is followed by this call, which sends the vehicle's
     * current parking status as frames to the manager.
     */
    private void vehicleStatus() {
        car.send(car.vehicle.parkingStatusFrames());
    }

    private void waitForEvent(final String event) throws Exception {
        waitFor(() -> events.contains(event));
    }

    private void waitForAction(final int action) throws Exception {
        waitFor(() -> car.vehicle.getParkingActions().contains(action));
    }

    /** The vehicle asks to park in and the user enables it: the handshake goes out. */
    private void offerAndEnable() throws Exception {
        car.vehicle.requestParkIn();
        vehicleStatus();
        waitForEvent("parkIn");
        park.enableParkIn();
        // Action 1 is the first code the vehicle receives after enableParkIn; tests that get this
        // far all expect it first.
        waitForAction(1);
    }

    /** Self-check passed and the screen pressed: the vehicle is guided into the space. */
    private void startParkingIn() throws Exception {
        offerAndEnable();
        car.vehicle.finishSelfCheck(0);
        vehicleStatus();
        waitForEvent("check 0 [0]");
        // Pressing the screen only after the passed self-check is reported; StandInCar.idle lets
        // the resulting traffic finish before assertions.
        park.setEffectivelyTouching(true);
        StandInCar.idle();
    }

    @Test
    public void parksInFromTheVehiclesRequestToTheEnd() throws Exception {
        startParkingIn();
        car.vehicle.finishParking(1);
        vehicleStatus();
        waitForAction(5);
        // Action 2 followed the screen press and 5 followed finishParking(1), which also gave the
        // complete and empty-warnings events.
        assertEquals("[parkIn, check 0 [0], complete, warnings 0]", events.toString());
        assertEquals("[1, 2, 5]", car.vehicle.getParkingActions().toString());
    }

    @Test
    public void failedSelfCheckKeepsParkingFromStarting() throws Exception {
        offerAndEnable();
        car.vehicle.finishSelfCheck(7);
        vehicleStatus();
        // Self-check result 7 is reported as result 1 with code 10107; the screen press afterwards
        // must not add action 2.
        waitForEvent("check 1 [10107]");
        park.setEffectivelyTouching(true);
        StandInCar.idle();
        assertEquals("[1]", car.vehicle.getParkingActions().toString());
    }

    @Test
    public void vehicleNotReadyFailsTheHandshakeAndParkingNeverStarts() throws Exception {
        car.vehicle.requestParkIn();
        vehicleStatus();
        waitForEvent("parkIn");
        // The vehicle receives the handshake but does not answer it, then reports its VCU as not
        // ready.
        car.answering = false;
        park.enableParkIn();
        waitForAction(1);
        car.answering = true;
        car.vehicle.setVcuReady(false);
        car.vehicle.finishSelfCheck(0);
        vehicleStatus();
        park.setEffectivelyTouching(true);
        // Gives late callbacks time to arrive, since this test asserts that none beyond parkIn do.
        Thread.sleep(200);
        StandInCar.idle();
        assertEquals("[parkIn]", events.toString());
        assertEquals("[1]", car.vehicle.getParkingActions().toString());
    }

    @Test
    public void recoverIndicationPausesAndResumes() throws Exception {
        startParkingIn();
        car.vehicle.setRecoverInd(1);
        vehicleStatus();
        car.vehicle.setRecoverInd(0);
        vehicleStatus();
        // Recover indication 1 then 0 must give exactly one pause with 10031 and one resume.
        assertEquals("[parkIn, check 0 [0], pause [10031], resume]", events.toString());
    }

    @Test
    public void driverRequestTerminatesAndCancels() throws Exception {
        startParkingIn();
        car.vehicle.setDriverRequest(2);
        vehicleStatus();
        waitForAction(4);
        waitForEvent("stop [10042]");
    }

    @Test
    public void disconnectStopsParking() throws Exception {
        startParkingIn();
        QuaririaSecureKeyManager.disconnectVehicle(car.vin);
        StandInCar.idle();
        // Only the last event is checked, because starting to park in already added earlier ones.
        assertEquals("stop [10072]", events.get(events.size() - 1));
    }

    @Test
    public void parksOut() throws Exception {
        // No park-in request first: park-out starts on its own and the vehicle receives 7 instead
        // of 1.
        park.parkOut();
        waitForEvent("parkOut true [0]");
        car.vehicle.finishSelfCheck(0);
        park.setEffectivelyTouching(true);
        StandInCar.idle();
        car.vehicle.finishParking(1);
        vehicleStatus();
        waitForAction(5);
        assertEquals("[parkOut true [0], parkOutComplete]", events.toString());
        assertEquals("[7, 2, 5]", car.vehicle.getParkingActions().toString());
    }

    @Test
    public void parkOutIsRefusedWhileParkingIn() throws Exception {
        car.vehicle.requestParkIn();
        vehicleStatus();
        waitForEvent("parkIn");
        park.parkOut();
        // Asserted without waiting, so the refusal with 10071 is expected to be reported within
        // the parkOut call while a park-in offer is pending.
        assertEquals("[parkIn, parkOut false [10071]]", events.toString());
    }
}
