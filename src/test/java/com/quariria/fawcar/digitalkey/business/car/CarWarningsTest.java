package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.call;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.media.AudioManager;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.os.Vibrator;
import android.view.View;

import com.google.gson.JsonArray;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.key.StandInCar;
import com.quariria.stubs.vehicle.StandInVehicle;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowMediaPlayer;

import java.text.SimpleDateFormat;
import java.time.Duration;
import java.util.Date;

import stubserver.KeyServerState;

/**
 * What the car tab tells a user about a connected car: the vehicle's warnings when the driver walks
 * away from it (the leave-warning flag, bit 5 of status byte 12, with what is left open), and the
 * reminder that a shared key is about to end. The SDK is set up as init leaves it
 * (ConnectedCarTesting).
 */
@RunWith(RobolectricTestRunner.class)
public class CarWarningsTest {
    private static final byte LEAVE_WARNING = 0x20;
    private static final long HOUR = 3600 * 1000L;
    private final ConnectedCarTesting connected = new ConnectedCarTesting(6000000);

    @Before
    public void readySdk() throws Exception {
        connected.setUp();
        // The warning's sound: Robolectric's player plays any media it is given as a second of silence.
        ShadowMediaPlayer.setMediaInfoProvider(media -> new ShadowMediaPlayer.MediaInfo());
    }

    @After
    public void leaveNoLinkAndNoScreen() {
        connected.tearDown();
    }

    /** The vehicle, as the driver walks away, reports its state with the leave-warning flag. */
    private void driverLeaves(byte[] status) {
        status[12] = LEAVE_WARNING;
        StandInCar car = connected.car;
        car.send(car.vehicle.frames(StandInVehicle.MSG_VEHICLE_STATUS, 0x4100, status));
    }

    private JsonArray messageCentre() throws Exception {
        return call("POST", "/app/apis/v1/users/messages", UserOps.getToken(), "{\"pageNo\":1}")
                .getAsJsonObject("data").getAsJsonArray("rows");
    }

    @Test
    public void leavingTheCarUnlockedWithADoorOpenIsWarnedOnTheTabAndInTheMessageCentre() throws Exception {
        connected.ownActivatedCar();
        connected.openConnected();
        connected.car.vehicle.setDriverDoorOpen(true);
        byte[] status = connected.car.vehicle.statusBytes();
        status[1] = 0x0F; // the four doors unlocked
        driverLeaves(status);

        View dialog = shown(connected.home, "car_warning");
        assertTrue(texts(dialog).contains("离车提醒"));
        assertTrue(texts(dialog).contains("您的爱车车门未锁好、车门未关好，离车请检查！"));
        Vibrator vibrator = (Vibrator) connected.home.getSystemService(Context.VIBRATOR_SERVICE);
        assertTrue(shadowOf(vibrator).isVibrating());
        waitFor(() -> messageCentre().size() == 1);
        assertEquals("离车安全提醒", messageCentre().get(0).getAsJsonObject().get("title").getAsString());
        assertTrue(messageCentre().get(0).getAsJsonObject().get("content").getAsString()
                .contains("车门未锁好、车门未关好，请确认车辆安全后再离开。"));

        tap(dialog, "知道了");
        StandInCar.idle();
        assertNull(shown(connected.home, "car_warning"));
        assertTrue(shadowOf(vibrator).isCancelled());
        // The warning played in call mode; the phone's audio is given back afterwards.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        AudioManager audio = (AudioManager) connected.home.getSystemService(Context.AUDIO_SERVICE);
        assertEquals(AudioManager.MODE_NORMAL, audio.getMode());
        assertFalse(audio.isSpeakerphoneOn());
    }

    @Test
    public void leavingTheCarClosedAndLockedIsNotWarned() throws Exception {
        connected.ownActivatedCar();
        connected.openConnected();
        driverLeaves(connected.car.vehicle.statusBytes());

        assertNull(shown(connected.home, "car_warning"));
        assertEquals(0, messageCentre().size());
    }

    @Test
    public void sharedKeyEndingWithinADayIsRemindedOnceOnTheCarTab() throws Exception {
        String keyId = connected.sharedCar();
        long end = System.currentTimeMillis() + 12 * HOUR;
        KeyServerState.keyTerm(connected.server, keyId, end - 48 * HOUR, end);
        connected.openConnected();

        waitFor(() -> shown(connected.home, "expiration_remind") != null);
        View dialog = shown(connected.home, "expiration_remind");
        assertTrue(texts(dialog).contains("到期提醒"));
        assertTrue(texts(dialog).contains("授权的数字钥匙即将到期，请注意及时使用"));
        assertTrue(texts(connected.tab()).contains(
                "数字钥匙将于" + new SimpleDateFormat("yyyy-MM-dd HH:mm").format(new Date(end)) + "到期"));
        tap(dialog, "知道了");
        StandInCar.idle();

        // Shown again after a reconnect, the key is not reminded a second time.
        connected.tab().findViewById(R.id.btn_ble).performClick();
        StandInCar.idle();
        tap(shown(connected.home, "dialog"), "确定");
        StandInCar.idle();
        connected.tab().findViewById(R.id.btn_car).performClick();
        connected.car.advertise();
        connected.waitForControl();
        assertNull(shown(connected.home, "expiration_remind"));
    }

    @Test
    public void sharedKeyWithLongToRunIsNotReminded() throws Exception {
        String keyId = connected.sharedCar();
        long now = System.currentTimeMillis();
        KeyServerState.keyTerm(connected.server, keyId, now - HOUR, now + 30 * 24 * HOUR);
        connected.openConnected();

        assertNull(shown(connected.home, "expiration_remind"));
        assertFalse(texts(connected.tab()).toString().contains("数字钥匙将于"));
    }

    @Test
    public void ownKeyEndingWithinADayIsRemindedWhenOffline() throws Exception {
        connected.ownActivatedCar();
        long end = System.currentTimeMillis() + 12 * HOUR;
        KeyServerState.ownKeyTerm(connected.server, connected.car.vin, end - 365 * 24 * HOUR, end);
        connected.openCarTab();
        // No network by the time the car is near: the key cannot be renewed, so the owner is told.
        shadowOf((ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        connected.car.advertise();
        connected.waitForControl();

        waitFor(() -> shown(connected.home, "expiration_remind") != null);
        assertTrue(texts(shown(connected.home, "expiration_remind")).contains("数字钥匙即将到期，需检查网络连接状态重新下载"));
    }
}
