/*
 * Sends requests straight through the vehicle registry on a link that Before has already connected
 * and authenticated, and checks how each outcome is reported. After connecting, Before clears the
 * vehicle's received list, so only each test's own requests remain. send registers callbacks that
 * store the answer, the protocol failure and the write failure in fields, then idles the main
 * looper so they have run before the test asserts. After restores the real key engine.
 */
package com.quariria.key.ble.send;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.StandInCar;
import com.quariria.key.ble.BleTools;
import com.quariria.key.ble.bean.BleWholeProtocol;
import com.quariria.key.ble.bean.IBaseProtocol;
import com.quariria.key.ble.bean.recv.BleCustomPlaintextResponse;
import com.quariria.key.ble.bean.send.BleCustomPlaintextRequest;
import com.quariria.key.ble.bean.send.BleUDPPlaintextRequest;
import com.quariria.key.components.dependence.ble.client.callback.WriteCallback;
import com.quariria.key.components.dependence.ble.client.exception.BleError;
import com.quariria.key.components.dependence.ble.core.data.BleTargetDevice;
import com.quariria.key.components.dependence.ble.error.ErrorInfo;
import com.quariria.key.registry.BleDeviceRegistry;
import com.quariria.stubs.vehicle.StandInVehicle;

import java.time.Duration;
import java.util.Arrays;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** Requests and answers on a connected vehicle's link: split packets, refusals, timeouts, lost link. */
@RunWith(RobolectricTestRunner.class)
public class BleDataSenderTest {
    private StandInCar car;
    private Runnable restoreKeyEngine;
    /**
     * The connected device for the car's VIN, taken from BleTools' connection map after
     * connecting.
     */
    private BleTargetDevice device;
    private Object answer;
    private ErrorInfo failure;
    private BleError writeFailure;

    @Before
    public void connect() throws Exception {
        StandInCar.setUpSdk();
        car = new StandInCar();
        restoreKeyEngine = StandInCar.fakeKeyEngine();
        car.connect();
        device = BleTools.getConnections().get(car.vin).getDevice();
        // Drops the connection's auth requests, so the received list holds only what each test
        // sends.
        car.vehicle.getReceived().clear();
    }

    @After
    public void restoreKeyEngine() {
        restoreKeyEngine.run();
    }

    private void send(IBaseProtocol request) {
        BleDeviceRegistry.getInstance().get(car.vin).send(device, request, new WriteCallback() {
            @Override
            public void onWriteFailure(BleError e) {
                writeFailure = e;
            }

            @Override
            public void onWriteSuccess(int start, int length, byte[] data) {
            }
        }, new ProtocolCallback<Object>() {
            @Override
            public void onReceive(Object response, BleWholeProtocol protocol) {
                answer = response;
            }

            @Override
            public void onFail(ErrorInfo error) {
                failure = error;
            }
        });
        // Idling delivers the write, the vehicle's answer and the callbacks before the caller
        // asserts.
        StandInCar.idle();
    }

    @Test
    public void longRequestAndAnswerAreSplitAndJoined() {
        // 300 bytes, each value i cast to byte, which wraps after 127; this is longer than one
        // packet at the MTU of 128 that setUpSdk sets.
        byte[] data = new byte[300];
        for (int i = 0; i < data.length; i++) {
            data[i] = (byte) i;
        }
        send(new BleCustomPlaintextRequest(data));
        byte[] received = car.vehicle.getReceived().get(0);
        // The vehicle rejoins the packets: after one leading byte its request carries the data
        // unchanged, and the joined answer's data equals it too.
        assertArrayEquals(data, Arrays.copyOfRange(received, 1, received.length));
        assertArrayEquals(data, ((BleCustomPlaintextResponse) answer).getData());
        assertNull(failure);
    }

    @Test
    public void refusalStatusReachesOnFail() {
        car.vehicle.refuse(StandInVehicle.MSG_CUSTOM_PLAIN, 26);
        send(new BleCustomPlaintextRequest(new byte[]{1}));
        assertNull(answer);
        // A refusal with status 26 fails with error 303 and keeps the vehicle's status byte.
        assertEquals(303, failure.getErrorCode());
        assertEquals((byte) 26, failure.getStatus());
    }

    @Test
    public void unansweredRequestTimesOut() {
        car.answering = false;
        send(new BleCustomPlaintextRequest(new byte[]{1}));
        // Nothing fails within 7 seconds, and by 9 seconds the request has timed out with 302.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(7));
        assertNull(failure);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertEquals(302, failure.getErrorCode());
    }

    @Test
    public void disconnectFailsTheWaitingRequest() {
        car.answering = false;
        send(new BleCustomPlaintextRequest(new byte[]{1}));
        // Disconnecting while an answer is awaited fails the request with 304.
        QuaririaSecureKeyManager.disconnectVehicle(car.vin);
        StandInCar.idle();
        assertEquals(304, failure.getErrorCode());
    }

    @Test
    public void writeWithoutLinkIsRefused() {
        QuaririaSecureKeyManager.disconnectVehicle(car.vin);
        StandInCar.idle();
        send(new BleCustomPlaintextRequest(new byte[]{1}));
        // With no link, the write itself fails with 201 and nothing reaches the vehicle.
        assertEquals(201, writeFailure.getCode());
        assertEquals(0, car.vehicle.getReceived().size());

        // A request that expects no answer is refused to its sender the same way.
        writeFailure = null;
        BleUDPPlaintextRequest oneWay = new BleUDPPlaintextRequest();
        oneWay.setData(new byte[]{1});
        send(oneWay);
        assertEquals(201, writeFailure.getCode());
    }
}
