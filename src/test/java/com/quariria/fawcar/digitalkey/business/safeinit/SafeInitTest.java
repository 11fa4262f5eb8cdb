package com.quariria.fawcar.digitalkey.business.safeinit;

import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openFirstCarDetail;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.view.View;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;
import com.quariria.fawcar.digitalkey.business.garage.ui.BleSettingFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailFragment;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.key.cache.AppContextCache;
import com.quariria.key.helper.CryptoHelper;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The SDK's security init as the app starts it (here from a car's BLE settings): the SDK's own checks
 * refuse a phone without BLE and a missing permission with the app's dialogs; with everything in place
 * the init runs until the hidden data it needs (README, "Paths that stop at a hidden call").
 */
@RunWith(RobolectricTestRunner.class)
public class SafeInitTest {
    private static int nextVin = 0;
    private CarDetailActivity detail;

    @Before
    public void signIn() throws Exception {
        login();
        shadowOf(FawCarApp.getInstance()).grantPermissions(Manifest.permission.READ_PHONE_STATE,
                Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION);
        registerCar(String.format("LFV2A21K6C%07d", 5000000 + nextVin++), "吉A55555");
        Thread.sleep(600); // past the double-tap guard of an earlier test's last tap
    }

    @After
    public void initNoLongerRunning() {
        AppContextCache.getInstance().setInitializing(false);
    }

    /** The car's detail, reached from the garage, and its BLE settings tapped. */
    private void openBleSettings() throws Exception {
        detail = openFirstCarDetail(Robolectric.buildActivity(HomeActivity.class).setup().get());
        views(shown(detail, CarDetailFragment.TAG), TextImageView.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    @Test
    public void phoneWithoutBleOrWithoutReadStorageIsRefused() throws Exception {
        shadowOf(FawCarApp.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, false);
        openBleSettings();
        View stop = shown(detail, "safe_failed_dialog");
        assertTrue(texts(stop).contains("您的手机设备系统版本过低，暂不支持蓝牙钥匙使用"));
        assertTrue(!texts(stop).contains("重试"));
        tap(stop, "确定");

        // The SDK also needs to read the storage; its refusal offers a retry, which is refused again.
        shadowOf(FawCarApp.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        Thread.sleep(600);
        views(shown(detail, CarDetailFragment.TAG), TextImageView.class).get(0).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View retry = shown(detail, "safe_failed_dialog");
        assertTrue(texts(retry).contains("缺少读存储权限"));
        tap(retry, "重试");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(detail, "safe_failed_dialog")).contains("缺少读存储权限"));
        assertEquals(null, shown(detail, BleSettingFragment.TAG));
    }

    @Test
    public void withEverythingInPlaceTheInitRunsToItsHiddenKey() throws Exception {
        shadowOf(FawCarApp.getInstance().getPackageManager()).setSystemFeature(PackageManager.FEATURE_BLUETOOTH_LE, true);
        shadowOf(FawCarApp.getInstance()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        try {
            openBleSettings();
            fail("the init went past its hidden key");
        } catch (ArrayIndexOutOfBoundsException stop) {
            // SPHelper.setUserId encrypts through CryptoHelper, whose tables are hidden.
            assertEquals(CryptoHelper.class.getName(), stop.getStackTrace()[0].getClassName());
        }
        // The stopped init no longer counts as running, so a later one can start.
        assertFalse(AppContextCache.getInstance().isInitializing());
        // Its progress dialog stays, as nothing reports back.
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(shown(detail, "safe_init_dialog") != null);
    }
}
