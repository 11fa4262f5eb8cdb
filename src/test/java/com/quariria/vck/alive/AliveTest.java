package com.quariria.vck.alive;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.content.Intent;
import android.content.pm.ResolveInfo;
import android.os.Looper;

import com.quariria.fawcar.digitalkey.business.alive.AppAliveBroadcastReceiver;
import com.quariria.vck.alive.b.KeepAliveSettings;
import com.quariria.vck.alive.receiver.BootBroadcastReceiver;
import com.quariria.vck.alive.receiver.BusinessBroadcastReceiver;
import com.quariria.vck.alive.service.DigitalKeyService;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.time.Duration;
import java.util.List;

/**
 * The keep-alive service (com.quariria.vck.alive): started by the module's receiver when a vehicle
 * connects and again at boot, it keeps its notification and wakes the app's receiver
 * (AppAliveBroadcastReceiver) with the vehicle it keeps.
 */
@RunWith(RobolectricTestRunner.class)
public class AliveTest {

    private static final String VIN = "LFVALIVE000000001";
    private static final String EXTRA_VIN = "com.quariria.vck.alive.service.EXTRA_CONNECTION_VIN";

    private final Application app = RuntimeEnvironment.getApplication();

    private void broadcast(String action, String vin) {
        Intent intent = new Intent(action).setPackage(app.getPackageName());
        if (vin != null) {
            intent.putExtra(EXTRA_VIN, vin);
        }
        app.sendBroadcast(intent);
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the service with the start the module asked for; null when none was asked. */
    private DigitalKeyService runStartedService() {
        Intent start = shadowOf(app).getNextStartedService();
        if (start == null) {
            return null;
        }
        assertEquals(DigitalKeyService.class.getName(), start.getComponent().getClassName());
        return Robolectric.buildService(DigitalKeyService.class, start).create().startCommand(0, 1).get();
    }

    /** The last broadcast sent with this action, or null. */
    private Intent sent(String action) {
        Intent last = null;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            // Log lines forwarded to the main process share the business action; they are skipped.
            if (action.equals(sent.getAction()) && sent.getIntExtra(BusinessBroadcastReceiver.KEY_ACTION_TYPE, -1)
                    != BusinessBroadcastReceiver.ACTION_TYPE_ALIVE_LOG) {
                last = sent;
            }
        }
        return last;
    }

    private static String text(DigitalKeyService service) {
        Notification n = shadowOf(service).getLastForegroundNotification();
        assertNotNull("the service runs in the foreground", n);
        return String.valueOf(n.extras.getCharSequence(Notification.EXTRA_TEXT));
    }

    @After
    public void keepAliveOn() {
        // The settings object outlives a test; switch keep-alive back on.
        AliveKeeper.setSupportKeepAlive(app, true);
    }

    @Test
    public void connectedVehicleIsKeptAcrossABootAndHandedToTheApp() {
        broadcast("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", VIN);
        DigitalKeyService service = runStartedService();
        assertEquals("保活服务运行中", text(service));
        assertEquals(VIN, KeepAliveSettings.getInstance(app).getVehicleVin());

        // The running service passes the phone's unlocking on to the module as USER_PRESENT.
        broadcast(Intent.ACTION_USER_PRESENT, null);
        assertNotNull(sent("com.quariria.vck.alive.service.USER_PRESENT"));

        // The heartbeat wakes the app's own receiver with the vehicle.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(21));
        Intent wake = sent(BusinessBroadcastReceiver.ACTION_VEHICLE_BUSINESS);
        assertNotNull("the heartbeat wakes the app", wake);
        assertEquals(VIN, wake.getStringExtra(EXTRA_VIN));
        assertEquals(BusinessBroadcastReceiver.ACTION_TYPE_CONNECT, wake.getIntExtra(BusinessBroadcastReceiver.KEY_ACTION_TYPE, -1));
        List<ResolveInfo> receivers = app.getPackageManager().queryBroadcastReceivers(wake, 0);
        assertEquals(1, receivers.size());
        assertEquals(AppAliveBroadcastReceiver.class.getName(), receivers.get(0).activityInfo.name);

        // After a boot the service comes back with the kept vehicle.
        broadcast(Intent.ACTION_BOOT_COMPLETED, null);
        DigitalKeyService restarted = runStartedService();
        assertEquals("保活服务运行中", text(restarted));
        assertTrue(!shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void manualDisconnectForgetsTheVehicleSoABootKeepsNothing() {
        broadcast("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", VIN);
        DigitalKeyService service = runStartedService();
        service.onStartCommand(new Intent(app, DigitalKeyService.class)
                .putExtra("key_action_name", "com.quariria.vck.alive.service.ACTION_DISCONNECT_MANUAL"), 0, 2);
        assertTrue(shadowOf(service).isStoppedBySelf());
        assertEquals("", KeepAliveSettings.getInstance(app).getVehicleVin());

        broadcast(Intent.ACTION_BOOT_COMPLETED, null);
        DigitalKeyService restarted = runStartedService();
        assertTrue(shadowOf(restarted).isStoppedBySelf());
    }

    @Test
    public void keepAliveSwitchedOffStartsNoService() {
        AliveKeeper.setSupportKeepAlive(app, false);
        broadcast("com.quariria.vck.alive.service.ACTION_CONNECT_SUCCESS", VIN);
        broadcast(Intent.ACTION_BOOT_COMPLETED, null);
        assertNull(shadowOf(app).getNextStartedService());
    }
}
