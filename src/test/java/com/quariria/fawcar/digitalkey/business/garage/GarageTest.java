/*
 * Drives the garage tab in Robolectric against the local stub server, checking each result on
 * screen and at the server. setUp logs in and grants storage and camera permissions; each test
 * then builds HomeActivity and goes through the garage list or a car's detail to register, edit or
 * delete a car, or to hit a permission request. The screen side is read through shown fragment
 * tags, card texts and toasts, the server side through serverCars, and once the Room database
 * through DBRepository. The static nextVin counter gives each registered car its own VIN within a
 * run.
 */
package com.quariria.fawcar.digitalkey.business.garage;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.login;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.serverCars;
import static com.quariria.fawcar.digitalkey.business.CarTesting.openFirstCarDetail;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListView;

import androidx.fragment.app.DialogFragment;
import androidx.lifecycle.ViewModelProviders;
import androidx.recyclerview.widget.RecyclerView;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.TextImageView;
import com.quariria.fawcar.digitalkey.business.dialog.ui.BottomMenuDialog;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.ModifyLicenseFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.ModifyVenFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.SharedKeyListFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.widget.GarbageCarCardView;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.RegisterCarViewModel;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.datasource.db.DBRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.impl.BaseObserver;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

import java.awt.image.BufferedImage;
import java.io.File;
import java.time.Duration;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

import stubserver.KeyServerState;

/** The garage tab: the car list, registering a car, the car detail and deleting a car. */
@RunWith(RobolectricTestRunner.class)
public class GarageTest {
    /**
     * Static, so it keeps counting across the tests of one run, and no two vin() calls in that run
     * return the same VIN.
     */
    private static int nextVin = 0;
    private HomeActivity home;

    @Before
    public void setUp() throws Exception {
        login();
        // Granted on the application before any activity is built, so the register screen's album
        // and camera flows find these three permissions already held.
        shadowOf(FawCarApp.getInstance()).grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE,
                Manifest.permission.READ_EXTERNAL_STORAGE, Manifest.permission.CAMERA);
        Thread.sleep(600); // past the double-tap guard of an earlier test's last tap
    }

    /**
     * Ten fixed characters, then 3000000 plus the counter padded to seven digits, 17 characters in
     * all: the first call ends in 3000000, the next in 3000001. Post-increment reads the counter
     * before bumping it.
     */
    private static String vin() {
        return String.format("LFV2A21K6A%07d", 3000000 + nextVin++);
    }

    /**
     * Stores the new HomeActivity in home, which cards() and registerCard() read. It returns only
     * once the garage fragment is shown and its RecyclerView holds at least one card, so callers
     * may read the cards straight away.
     */
    private View openGarage() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        home.findViewById(R.id.tab_car_garage).performClick();
        waitFor(() -> shown(home, HomeTab.TAB_GARAGE_TAG) != null && cards().size() > 0);
        return shown(home, HomeTab.TAB_GARAGE_TAG);
    }

    /** The cards the garage list shows, in order. */
    private List<View> cards() {
        // Only the RecyclerView's attached children are read, so cards laid out off screen are not
        // counted. If the garage is not shown yet the list is empty rather than a null failure,
        // which lets waitFor poll this before the tab exists.
        List<View> cards = new ArrayList<>();
        View garage = shown(home, HomeTab.TAB_GARAGE_TAG);
        if (garage != null) {
            RecyclerView list = garage.findViewById(R.id.recycler_view);
            for (int i = 0; i < list.getChildCount(); i++) {
                cards.add(list.getChildAt(i));
            }
        }
        return cards;
    }

    /**
     * Throws AssertionError when no card carries the register string, so a bare call also works as
     * an assertion.
     */
    private View registerCard() {
        for (View card : cards()) {
            if (texts(card).contains(home.getString(R.string.register_car))) {
                return card;
            }
        }
        throw new AssertionError("no register card");
    }

    /**
     * The Room query answers through an observer, possibly later. The one-element array lets the
     * anonymous observer set a flag a lambda can read, since captured locals must be effectively
     * final; waitFor polls that flag until onNext has filled the list.
     */
    private List<CarEntity> storedCars() throws Exception {
        List<CarEntity> stored = new ArrayList<>();
        boolean[] done = {false};
        DBRepository.getInstance().getAllCars().subscribe(new BaseObserver<List<CarEntity>>() {
            @Override
            public void onNext(List<CarEntity> cars) {
                stored.addAll(cars);
                done[0] = true;
            }
        });
        waitFor(() -> done[0]);
        return stored;
    }

    @Test
    public void listsTheServersCarsAndKeepsThemInRoom() throws Exception {
        String vin = vin();
        // The car is put on the server before the garage opens, so the list can only have come
        // from the server.
        registerCar(vin, "吉A12345");
        openGarage();
        waitFor(() -> views(cards().get(0), GarbageCarCardView.class).size() == 1);
        assertTrue(texts(cards().get(0)).toString(), texts(cards().get(0)).toString().contains("吉A12345"));
        assertEquals(2, cards().size()); // the car, then the register card
        registerCard();
        // The server's car must also be in the local database, with the same VIN as the first
        // stored row.
        assertEquals(vin, storedCars().get(0).getVinNo());
    }

    @Test
    public void emptyGarageOffersRegistrationAndRefusesSharing() throws Exception {
        View garage = openGarage();
        // No car is registered by this test, yet the list still holds two cards, and neither is a
        // car card.
        assertEquals(2, cards().size()); // register card and the blank placeholder
        assertTrue(views(garage, GarbageCarCardView.class).isEmpty());

        garage.findViewById(R.id.txt_share).performClick();
        // Running the main looper commits the dialog fragment, so it can then be found under the
        // tag "share".
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(texts(shown(home, "share")).contains("您暂时没有可分享的自有车辆，可以先绑定并激活车辆后分享"));
    }

    @Test
    public void registersACarFromAPictureAndAVinAndRefusesABadVin() throws Exception {
        openGarage();
        ((ViewGroup) ((ViewGroup) registerCard()).getChildAt(0)).getChildAt(0).performClick();
        RegisterCarActivity register = follow(home, RegisterCarActivity.class);
        View form = register.getSupportFragmentManager().findFragmentByTag(RegisterCarFragment.TAG).getView();

        // The driving licence picture, picked from the album, goes to the server for OCR.
        form.findViewById(R.id.flayout_take_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) register.getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG);
        // Position 1 is the second of the menu's two entries, the one that starts the ACTION_PICK
        // checked on the next line.
        views(menu.getDialog().getWindow().getDecorView(), ListView.class).get(0).performItemClick(null, 1, 1);
        Intent pick = shadowOf(register).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        File picture = File.createTempFile("licence", ".jpg");
        // A 320x200 all-black JPEG in a temp file is returned as the album's picked URI.
        ImageIO.write(new BufferedImage(320, 200, BufferedImage.TYPE_INT_RGB), "jpg", picture);
        shadowOf(register).receiveResult(pick, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(picture)));
        // ViewModelProviders gives back the fragment's own RegisterCarViewModel, so the test can
        // wait on the licence LiveData the OCR reply fills.
        RegisterCarViewModel model = ViewModelProviders.of(register.getSupportFragmentManager()
                .findFragmentByTag(RegisterCarFragment.TAG)).get(RegisterCarViewModel.class);
        waitFor(() -> model.getLicenseLiveData().getValue() != null);

        String vin = vin();
        Thread.sleep(600); // past the double-tap guard of the register card
        // 16 of the 17 characters: the screen stays open with the VIN error toast and nothing is
        // sent.
        type(form, 0, vin.substring(0, 16)); // one character short
        form.findViewById(R.id.txt_title_bar_right).performClick();
        waitFor(() -> "VIN码错误".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(register.isFinishing());

        Thread.sleep(600);
        type(form, 0, vin);
        form.findViewById(R.id.txt_title_bar_right).performClick();
        waitFor(register::isFinishing);
        assertEquals(vin, serverCars().get(0).get("vinNo").getAsString());

        // Back in the garage the new car is listed and its activation is offered.
        shadowOf(home).receiveResult(new Intent(home, RegisterCarActivity.class), Activity.RESULT_OK,
                shadowOf(register).getResultIntent());
        waitFor(() -> shown(home, "active_dialog") != null);
        assertTrue(texts(shown(home, "active_dialog")).contains("开始激活"));
        assertTrue(views(cards().get(0), GarbageCarCardView.class).size() == 1);
    }

    @Test
    public void thePictureMenuClosesWhenTheScreenIsRecreatedAndOpensAgain() throws Exception {
        ActivityController<RegisterCarActivity> screen = Robolectric.buildActivity(RegisterCarActivity.class).setup();
        screen.get().findViewById(R.id.flayout_take_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // recreate destroys and rebuilds the activity; the menu opened before it must not come
        // back with the new instance.
        screen.recreate();
        shadowOf(Looper.getMainLooper()).idle();
        assertNull(screen.get().getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG));

        screen.get().findViewById(R.id.flayout_take_picture).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        DialogFragment menu = (DialogFragment) screen.get().getSupportFragmentManager().findFragmentByTag(BottomMenuDialog.TAG);
        assertEquals(2, views(menu.getDialog().getWindow().getDecorView(), ListView.class).get(0).getCount());
    }

    private CarDetailActivity openDetail() throws Exception {
        home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        return openFirstCarDetail(home);
    }

    @Test
    public void changesPlateEngineNumberAndPurchaseDateAndRefusesAShortPlate() throws Exception {
        registerCar(vin(), "吉A12345");
        CarDetailActivity detail = openDetail();
        View page = shown(detail, CarDetailFragment.TAG);

        // Purchase date: the picker opens on today, which is confirmed.
        assertEquals("2020-05-06", HeadTailTextView.getRightText(page.findViewById(R.id.txt_purchase_date)));
        page.findViewById(R.id.txt_purchase_date).performClick();
        // The date picker's confirm button is looked up in the activity window's decor view, not
        // in the detail page.
        detail.getWindow().getDecorView().findViewById(R.id.btnSubmit).performClick();
        // Taken after the confirm, in the same yyyy-MM-dd form the server field and the detail row
        // use.
        String today = new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date());
        waitFor(() -> today.equals(serverCars().get(0).get("purchaseDate").getAsString()));
        waitFor(() -> today.equals(HeadTailTextView.getRightText(page.findViewById(R.id.txt_purchase_date))));

        // Engine number
        page.findViewById(R.id.ven).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        View venPage = shown(detail, ModifyVenFragment.TAG);
        type(venPage, 0, "ENG765432");
        venPage.findViewById(R.id.txt_title_bar_right).performClick();
        waitFor(() -> "ENG765432".equals(serverCars().get(0).get("venNo").getAsString()));
        // The row masks the engine number, keeping the first three and the last three characters
        // around "**": ENG765432 shows as ENG**432.
        waitFor(() -> "ENG**432".equals(HeadTailTextView.getRightText(page.findViewById(R.id.ven))));

        // Plate: its row shows it; six characters leave the confirm button off; seven are sent.
        HeadTailTextView plate = views(page, HeadTailTextView.class).get(2);
        assertEquals("吉A12345", HeadTailTextView.getRightText(plate));
        plate.performClick();
        // Moves the main looper's clock on by 200 ms, so work posted with up to that delay has run
        // before the plate page is looked up.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(200));
        View platePage = shown(detail, ModifyLicenseFragment.TAG);
        View confirm = platePage.findViewById(R.id.txt_title_bar_right);
        // Six characters (the leading Chinese character counts as one) leave confirm disabled; the
        // seven-character plate below enables it.
        type(platePage, 0, "吉B5432");
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(confirm.isEnabled());
        type(platePage, 0, "吉B54321");
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(confirm.isEnabled());
        Thread.sleep(600);
        confirm.performClick();
        waitFor(() -> "吉B54321".equals(serverCars().get(0).get("licenseNo").getAsString()));
        waitFor(() -> "车牌号修改成功".equals(ShadowToast.getTextOfLatestToast()));
        // The new plate comes back to the detail, the garage card and, once shown again, the car tab.
        assertEquals("吉B54321", HeadTailTextView.getRightText(plate));
        shadowOf(Looper.getMainLooper()).idle();
        // The garage list under the detail screen already shows the new plate.
        assertTrue(texts(shown(home, HomeTab.TAB_GARAGE_TAG)).contains("吉B54321"));
        detail.finish();
        // The detail is closed before switching tabs, and the car tab must then show the new plate
        // too.
        home.findViewById(R.id.tab_car_control).performClick();
        waitFor(() -> texts(shown(home, HomeTab.TAB_CONTROL_TAG)).contains("吉B54321"));
    }

    @Test
    public void deletesANotActivatedCarOnlyWhenConfirmed() throws Exception {
        registerCar(vin(), "吉A12345");
        CarDetailActivity detail = openDetail();
        View page = shown(detail, CarDetailFragment.TAG);

        page.findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The first dialog answer keeps the car, so the server still holds one car.
        tap(shown(detail, "delete_car"), detail.getString(R.string.continue_use));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(1, serverCars().size());

        Thread.sleep(600);
        page.findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The second answer deletes it: the detail finishes with RESULT_OK and the server list is
        // empty.
        tap(shown(detail, "delete_car"), detail.getString(R.string.delete));
        waitFor(detail::isFinishing);
        assertTrue(serverCars().isEmpty());
        assertEquals(Activity.RESULT_OK, shadowOf(detail).getResultCode());
    }

    @Test
    public void keySettingsSharedKeysAndDeletingOfAnActivatedCarFirstAskForTheSecuritySetUp() throws Exception {
        String vin = vin();
        registerCar(vin, "吉A12345");
        // Marked activated on the server, which puts the key settings, the shared-key list and
        // deleting behind the SDK's permission request.
        KeyServerState.activated(LocalServerApp.server(), vin);
        CarDetailActivity detail = openDetail();
        View page = shown(detail, CarDetailFragment.TAG);

        // BLE settings wait for the SDK's security init, which first asks for phone, storage and location.
        views(page, TextImageView.class).get(0).performClick();
        ShadowActivity.PermissionsRequest ble = shadowOf(detail).getLastRequestedPermission();
        assertTrue(Arrays.asList(ble.requestedPermissions).contains(Manifest.permission.ACCESS_FINE_LOCATION));

        // So does the list of the keys shared from the car.
        page.findViewById(R.id.id_record).performClick();
        ShadowActivity.PermissionsRequest list = shadowOf(detail).getLastRequestedPermission();
        // Compared by reference: a different request object shows the second tap made its own
        // request rather than leaving the first one as the last.
        assertTrue(ble != list);
        assertNull(shown(detail, SharedKeyListFragment.TAG));

        // Deleting an activated car cancels its key in the SDK first, so it too waits for the init.
        Thread.sleep(600);
        page.findViewById(R.id.txt_delete).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // Deleting also makes a new request, and neither the confirm dialog nor any server change
        // follows.
        assertTrue(list != shadowOf(detail).getLastRequestedPermission());
        assertNull(shown(detail, "delete_car"));
        assertEquals(1, serverCars().size());
    }
}
