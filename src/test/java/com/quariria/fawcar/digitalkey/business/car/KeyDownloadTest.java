package com.quariria.fawcar.digitalkey.business.car;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.serverCars;
import static com.quariria.fawcar.digitalkey.business.CarTesting.homeWithCarButton;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openFirstCarDetail;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.bluetooth.BluetoothManager;
import android.content.Context;
import android.content.Intent;
import android.location.LocationManager;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.business.car.ui.EnableCarActivity;
import com.quariria.fawcar.digitalkey.business.car.ui.EnableCarFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailFragment;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckPatternLockActivity;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.key.business.SdkSession;
import com.quariria.key.helper.CryptoHelper;
import com.shield.dex.loader.runtime.ClassLoaderHelper;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * The key's own steps from the car tab and the car detail with the SDK holding a session the server
 * issued (its security init stops at the obfuscator's hidden classes; SdkSession sets what it sets):
 * downloading a shared key, activating the own car and deleting an activated car. Each runs to where
 * the SDK stops (README, "Paths that stop at a hidden call"): the key engine, ClassLoaderHelper and
 * CryptoHelper.
 */
@RunWith(RobolectricTestRunner.class)
public class KeyDownloadTest {
    private static int nextVin = 0;
    private final AppServer server = LocalServerApp.server();
    private HomeActivity home;

    @Before
    public void pastTheDoubleTapGuard() throws Exception {
        Thread.sleep(600); // an earlier test's last tap
    }

    private static String vin() {
        return String.format("LFV2A21K6D%07d", 8000000 + nextVin++);
    }

    private View openCarTab(String expected) throws Exception {
        home = homeWithCarButton(expected);
        return shown(home, HomeTab.TAB_CONTROL_TAG);
    }

    @Test
    public void sharedKeyDownloadReachesTheServerAndStopsAtTheKeyEngine() throws Exception {
        String owner = login();
        String vin = vin();
        registerCar(vin, "吉D11111");
        KeyServerState.activated(server, vin);
        String receiver = login();
        KeyServerState.shared(server, vin, receiver, 1);
        SdkSession.started();
        SdkSession.session();

        View tab = openCarTab(owner.substring(0, 3) + "*****" + owner.substring(8) + "给您分享了一把数字钥匙，请下载");
        tab.findViewById(R.id.btn_car).performClick();
        // The server hands the key out (now in use on this phone); installing it needs the key
        // engine, which the SDK's init never installed: the download reports 3003.
        // The loading dialog closes with the failure's toast.
        waitFor(() -> "数据异常".equals(ShadowToast.getTextOfLatestToast()) && shown(home, "dialog_loading") == null);
        assertEquals("2", KeyServerState.sharedKeys(server, vin).get(receiver)[1]);
    }

    @Test
    public void activationStopsAtItsHiddenComponentWithTheScreenActivating() throws Exception {
        login();
        String vin = vin();
        registerCar(vin, "吉D22222");
        SdkSession.started();
        SdkSession.session();
        // What the activation's own checks need: Bluetooth on, location permitted and on.
        FawCarApp app = FawCarApp.getInstance();
        shadowOf(((BluetoothManager) app.getSystemService(Context.BLUETOOTH_SERVICE)).getAdapter()).setEnabled(true);
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.ACCESS_COARSE_LOCATION);
        shadowOf((LocationManager) app.getSystemService(Context.LOCATION_SERVICE))
                .setProviderEnabled(LocationManager.GPS_PROVIDER, true);

        View tab = openCarTab("激活数字钥匙\n开启全车控制能力");
        tab.findViewById(R.id.btn_car).performClick();
        EnableCarActivity enable = follow(home, EnableCarActivity.class);
        View page = shown(enable, EnableCarFragment.TAG);
        TextView button = page.findViewById(R.id.txt_active);
        assertEquals("开始激活", button.getText().toString());

        try {
            page.findViewById(R.id.rlayout_active).performClick();
            fail("the activation went past its hidden component");
        } catch (UnsupportedOperationException stop) {
            // VehicleActivator.doActivate loads its checker component through the hidden-class runtime.
            assertEquals(ClassLoaderHelper.class.getName(), stop.getStackTrace()[0].getClassName());
        }
        // Nothing reports back: the screen stays activating (its spinner's rotation is not
        // checked: under Robolectric the animator ends at once).
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals("激活中…", button.getText().toString());
        assertEquals(View.VISIBLE, page.findViewById(R.id.img_active_loading).getVisibility());
        assertNull(ShadowToast.getTextOfLatestToast());
        assertEquals("0", serverCars().get(0).get("status").getAsString());

        // A second try is not refused as one under way: it runs to the same stop.
        Thread.sleep(600);
        try {
            page.findViewById(R.id.rlayout_active).performClick();
            fail("the second activation was not started");
        } catch (UnsupportedOperationException stop) {
            assertEquals(ClassLoaderHelper.class.getName(), stop.getStackTrace()[0].getClassName());
        }
    }

    /** The detail of a car whose key is activated on this phone, with the SDK's session, opened from the garage. */
    private CarDetailActivity activatedCarDetail(String plate) throws Exception {
        login();
        String vin = vin();
        registerCar(vin, plate);
        SdkSession.started();
        SdkSession.session();
        KeyServerState.activatedOnThisPhone(server, vin);
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return openFirstCarDetail(home);
    }

    @Test
    public void deletingAnActivatedCarCancelsItsKeyAtTheServerAndStopsAtTheAnswer() throws Exception {
        CarDetailActivity detail = activatedCarDetail("吉D33333");

        // With the SDK ready the confirmation is asked at once.
        shown(detail, CarDetailFragment.TAG).findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(shown(detail, "delete_car"), detail.getString(R.string.delete));
        try {
            waitFor(() -> false);
        } catch (ArrayIndexOutOfBoundsException stop) {
            // The server's answer is decrypted through CryptoHelper, whose tables are hidden.
            assertEquals(CryptoHelper.class.getName(), stop.getStackTrace()[0].getClassName());
        }
        // The server cancelled the key (the car is no longer activated) but still lists the car,
        // and the detail stays open: the app's own delete never runs.
        assertEquals(1, serverCars().size());
        assertEquals("0", serverCars().get(0).get("status").getAsString());
        assertFalse(detail.isFinishing());
    }

    @Test
    public void behindAPatternLockAnActivatedCarIsDeletedOnlyThroughItsKeyCancel() throws Exception {
        CarDetailActivity detail = activatedCarDetail("吉D44444");
        UserOps.savePatternLock("012587");
        shown(detail, CarDetailFragment.TAG).findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        tap(shown(detail, "delete_car"), detail.getString(R.string.delete));
        Intent check = shadowOf(detail).getNextStartedActivity();
        assertEquals(CheckPatternLockActivity.class.getName(), check.getComponent().getClassName());
        try {
            // The pattern was drawn right.
            shadowOf(detail).receiveResult(check, Activity.RESULT_OK, null);
            waitFor(() -> false);
        } catch (ArrayIndexOutOfBoundsException stop) {
            assertEquals(CryptoHelper.class.getName(), stop.getStackTrace()[0].getClassName());
        }
        // As without a pattern lock: the key is cancelled first, and the car stays listed.
        assertEquals(1, serverCars().size());
        assertEquals("0", serverCars().get(0).get("status").getAsString());
    }
}
