/*
 * Drives the owner's key-sharing screen against the stub server. setUp signs in a second account,
 * whose number is the receiver, logs the owner in, registers a new car, sets up the SDK session
 * and marks the car activated on this phone. openShareScreen waits for the car tab to show the car
 * and its share button, then follows it to ShareKeyActivity; send taps the title bar action and
 * confirms the dialog. One test takes the receiver from a fake contacts provider, moves the end
 * time a year on and checks the key and terms the server stored; the other types the owner's own
 * number and expects a refusal with nothing stored.
 */
package com.quariria.fawcar.digitalkey.business.garage;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.type;
import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;
import static com.quariria.fawcar.digitalkey.business.CarTesting.registerCar;
import static com.quariria.fawcar.digitalkey.business.CarTesting.shown;
import static com.quariria.fawcar.digitalkey.business.CarTesting.tap;
import static com.quariria.fawcar.digitalkey.business.CarTesting.texts;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.app.Activity;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Intent;
import android.database.Cursor;
import android.database.MatrixCursor;
import android.net.Uri;
import android.os.Looper;
import android.provider.ContactsContract;
import android.provider.ContactsContract.CommonDataKinds.Phone;
import android.view.View;
import android.widget.EditText;
import android.widget.NumberPicker;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.HomeTesting;
import com.quariria.fawcar.digitalkey.LocalServerApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.widget.HeadTailTextView;
import com.quariria.fawcar.digitalkey.base.widget.TitleBarView;
import com.quariria.fawcar.digitalkey.business.CarTesting;
import com.quariria.fawcar.digitalkey.business.garage.ui.ShareKeyActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.ShareKeyFragment;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.key.business.SdkSession;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import java.text.SimpleDateFormat;
import java.util.Calendar;

import stubserver.AppServer;
import stubserver.KeyServerState;

/**
 * The owner's key sharing screen, opened from the car tab with the SDK holding a session the server
 * issued (its security init stops at the obfuscator's hidden classes; SdkSession sets what it sets).
 * The shared-keys list of the car detail (id_record), and so its detail and revoke, is not tested:
 * the list comes from the SDK, whose answer SharedKeyListListener.onSuccess hands to the hidden
 * CryptoHelper (CryptoHelper.getInstance -> buildLookupName fails on its empty tables).
 */
@RunWith(RobolectricTestRunner.class)
public class ShareKeyTest {
    /**
     * Starts at 5000000, where GarageTest starts at 3000000, and the tenth character differs too,
     * so the two classes never make the same VIN.
     */
    private static int nextVin = 0;
    private final AppServer server = LocalServerApp.server();
    private String receiver;
    private String owner;
    private String vin;

    /** The phone's contacts: one person (row 7) with one number, written as people save them. */
    public static class Contacts extends ContentProvider {
        static String name;
        static String number;

        @Override
        public boolean onCreate() {
            return true;
        }

        @Override
        public Cursor query(Uri uri, String[] projection, String selection, String[] args, String order) {
            // Any URI whose path starts with /contacts/7 gets one person row: id 7, the static
            // name, and 1 for has-phone-number.
            if (uri.getPath().startsWith("/contacts/7")) {
                MatrixCursor person = new MatrixCursor(new String[]{Phone._ID, Phone.DISPLAY_NAME, Phone.HAS_PHONE_NUMBER});
                person.addRow(new Object[]{7, name, 1});
                return person;
            }
            MatrixCursor numbers = new MatrixCursor(new String[]{Phone.NUMBER});
            // Only the phone table with the selection string exactly "contact_id=7" gets the
            // number. Any other query gets an empty cursor that still has the number column.
            if (uri.equals(Phone.CONTENT_URI) && (Phone.CONTACT_ID + "=7").equals(selection)) {
                numbers.addRow(new Object[]{number});
            }
            return numbers;
        }

        @Override
        public String getType(Uri uri) {
            return null;
        }

        @Override
        public Uri insert(Uri uri, ContentValues values) {
            return null;
        }

        @Override
        public int delete(Uri uri, String selection, String[] args) {
            return 0;
        }

        @Override
        public int update(Uri uri, ContentValues values, String selection, String[] args) {
            return 0;
        }
    }

    @Before
    public void setUp() throws Exception {
        receiver = HomeTesting.signIn("1372222");
        owner = CarTesting.login();
        vin = String.format("LFV2A21K6C%07d", 5000000 + nextVin++);
        registerCar(vin, "吉A77777");
        SdkSession.started();
        SdkSession.session();
        // The car is recorded as activated on this phone, which is what openShareScreen waits for:
        // the car tab showing the share button.
        KeyServerState.activatedOnThisPhone(server, vin);
        Thread.sleep(600); // past the double-tap guard of an earlier test's last tap
    }

    /** The car tab's share, as the owner taps it once the car is shown activated. */
    private View openShareScreen() throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        // Three conditions: the car tab fragment is shown, its share button is visible, and the
        // tab shows this test's plate.
        waitFor(() -> shown(home, HomeTab.TAB_CONTROL_TAG) != null
                && shown(home, HomeTab.TAB_CONTROL_TAG).findViewById(R.id.txt_share).isShown()
                && texts(shown(home, HomeTab.TAB_CONTROL_TAG)).contains("吉A77777"));
        shown(home, HomeTab.TAB_CONTROL_TAG).findViewById(R.id.txt_share).performClick();
        ShareKeyActivity share = follow(home, ShareKeyActivity.class);
        View page = shown(share, ShareKeyFragment.TAG);
        assertEquals("吉A77777", HeadTailTextView.getRightText(page.findViewById(R.id.txt_auth_car)));
        return page;
    }

    /** Taps send and confirms it in the dialog. */
    private void send(View page) {
        // The page's context is the ShareKeyActivity, so send needs only the page.
        ShareKeyActivity share = (ShareKeyActivity) page.getContext();
        ((TitleBarView) page.findViewById(R.id.title_bar)).getRightLayout().performClick();
        shadowOf(Looper.getMainLooper()).idle();
        // The confirmation dialog is found by the tag "dialog" and its send button tapped.
        tap(shown(share, "dialog"), "发送");
    }

    @Test
    public void sharesTheKeyToAContactUntilTheChosenEndTime() throws Exception {
        Robolectric.setupContentProvider(Contacts.class, ContactsContract.AUTHORITY);
        Contacts.name = "Li Lei";
        // The number is written the way people save it: a +86 prefix, a space, then the receiver
        // split after its 3rd and 7th digits with dashes. The screen must strip all of this to
        // give back the plain receiver checked below.
        Contacts.number = "+86 " + receiver.substring(0, 3) + "-" + receiver.substring(3, 7) + "-" + receiver.substring(7);
        shadowOf(FawCarApp.getInstance()).grantPermissions(Manifest.permission.READ_CONTACTS);
        View page = openShareScreen();
        ShareKeyActivity share = (ShareKeyActivity) page.getContext();

        // The receiver picked from the contacts: number cleaned of its prefix and dashes, name shown.
        page.findViewById(R.id.img_contact).performClick();
        Intent pick = shadowOf(share).getNextStartedActivityForResult().intent;
        assertEquals(Intent.ACTION_PICK, pick.getAction());
        shadowOf(share).receiveResult(pick, Activity.RESULT_OK,
                new Intent().setData(Uri.withAppendedPath(ContactsContract.Contacts.CONTENT_URI, "7")));
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(receiver, views(page, EditText.class).get(0).getText().toString());
        assertTrue(texts(page).contains("Li Lei"));

        // The end time: a year later than the picker's first offer.
        page.findViewById(R.id.txt_end_time).performClick();
        View decor = share.getWindow().getDecorView();
        NumberPicker year = views(decor, NumberPicker.class).get(0);
        // NumberPicker.setValue does not notify the listener, so the change is passed to it by
        // hand with the old and the new year.
        year.setValue(year.getValue() + 1);
        shadowOf(year).getOnValueChangeListener().onValueChange(year, year.getValue() - 1, year.getValue());
        decor.findViewById(R.id.btnSubmit).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        Calendar expectedEnd = Calendar.getInstance();
        expectedEnd.add(Calendar.YEAR, 1);
        String label = HeadTailTextView.getRightText(page.findViewById(R.id.txt_end_time));
        // Only the year, the label's first four characters, is compared, as one more than the
        // current year.
        assertEquals(String.valueOf(expectedEnd.get(Calendar.YEAR)), label.substring(0, 4));

        send(page);
        waitFor(share::isFinishing);
        assertEquals("钥匙分享成功", ShadowToast.getTextOfLatestToast());
        String[] key = KeyServerState.sharedKeys(server, vin).get(receiver);
        assertEquals("1", key[1]);
        assertEquals("0000FFFFFFFFFFFF", key[2]); // the full key, the screen's default
        String[] terms = KeyServerState.sharedTerms(server, vin, receiver);
        assertTrue(terms[0], terms[0].contains("\"receiveName\":\"Li Lei\""));
        // terms[1] is the end time in milliseconds; formatted back in the label's pattern, it must
        // match what the screen showed, to the minute.
        assertEquals(label, new SimpleDateFormat("yyyy年MM月dd日 HH:mm").format(Long.parseLong(terms[1])));
    }

    @Test
    public void sharingToOneselfIsRefusedWithTheServersReason() throws Exception {
        View page = openShareScreen();
        ShareKeyActivity share = (ShareKeyActivity) page.getContext();
        // The owner's own number goes into the first field. The server refuses it, the screen
        // stays open, and no key is stored.
        type(page, 0, owner);
        send(page);
        waitFor(() -> "不能分享给自己哦".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(share.isFinishing());
        assertTrue(KeyServerState.sharedKeys(server, vin).isEmpty());
    }
}
