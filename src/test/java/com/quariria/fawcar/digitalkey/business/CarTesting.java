package com.quariria.fawcar.digitalkey.business;

import static com.quariria.fawcar.digitalkey.AppTesting.follow;
import static com.quariria.fawcar.digitalkey.AppTesting.views;
import static com.quariria.fawcar.digitalkey.AppTesting.waitFor;

import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import com.google.gson.JsonObject;
import com.quariria.fawcar.digitalkey.HomeTesting;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeTab;
import com.quariria.fawcar.digitalkey.business.mine.ui.CalibrationDataActivity;
import com.quariria.fawcar.digitalkey.business.mine.ui.SettingActivity;

import org.robolectric.Robolectric;

import java.util.ArrayList;
import java.util.List;

/** Helpers for the car and key tests: a session the server issued, cars set up on the server, dialogs. */
public final class CarTesting {

    private CarTesting() {
    }

    /** A fresh account logged in by SMS at the server; the session is saved as the app saves it after login. */
    public static String login() throws Exception {
        return HomeTesting.signIn("1370000");
    }

    /** A car registered at the server for the logged-in user, as registered earlier; answers its vcId. */
    public static String registerCar(String vin, String licenseNo) throws Exception {
        JsonObject answer = call("POST", "/app/apis/v1/vehicles/register", UserOps.getToken(),
                "{\"vinNo\":\"" + vin + "\",\"venNo\":\"ENG123456\",\"licenseNo\":\"" + licenseNo
                        + "\",\"purchaseDate\":\"2020-05-06\"}");
        return answer.getAsJsonObject("data").get("vcId").getAsString();
    }

    /** The logged-in user's cars as the server lists them. */
    public static List<JsonObject> serverCars() throws Exception {
        List<JsonObject> cars = new ArrayList<>();
        call("GET", "/app/apis/v1/vehicles", UserOps.getToken(), null).getAsJsonArray("data")
                .forEach(car -> cars.add(car.getAsJsonObject()));
        return cars;
    }

    public static JsonObject call(String method, String path, String token, String body) throws Exception {
        JsonObject answer = HomeTesting.call(method, path, body, token);
        if (answer.get("code").getAsInt() != 0) {
            throw new IllegalStateException(path + " -> " + answer);
        }
        return answer;
    }

    /** The view of the fragment (dialogs included) shown under a tag, or null. */
    public static View shown(FragmentActivity activity, String tag) {
        Fragment fragment = activity.getSupportFragmentManager().findFragmentByTag(tag);
        return fragment == null || !fragment.isAdded() ? null : fragment.getView();
    }

    /** The texts of the visible text views under a root. */
    public static List<String> texts(View root) {
        List<String> texts = new ArrayList<>();
        for (TextView view : views(root, TextView.class)) {
            if (view.isShown() && view.getText() != null) {
                texts.add(view.getText().toString());
            }
        }
        return texts;
    }

    /** The text of the car tab's main button. */
    public static String carButton(HomeActivity home) {
        return ((TextView) shown(home, HomeTab.TAB_CONTROL_TAG).findViewById(R.id.btn_car)).getText().toString();
    }

    /** Opens the home screen and waits until the car tab's main button shows the text. */
    public static HomeActivity homeWithCarButton(String expected) throws Exception {
        HomeActivity home = Robolectric.buildActivity(HomeActivity.class).setup().get();
        waitFor(() -> shown(home, HomeTab.TAB_CONTROL_TAG) != null && carButton(home).equals(expected));
        return home;
    }

    /** From the home screen: the garage, its first car's card, and that car's detail, past the card's double-tap guard. */
    public static CarDetailActivity openFirstCarDetail(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_car_garage).performClick();
        waitFor(() -> firstCarInfo(home) != null);
        Thread.sleep(600); // an earlier tap
        firstCarInfo(home).performClick();
        CarDetailActivity detail = follow(home, CarDetailActivity.class);
        Thread.sleep(600);
        return detail;
    }

    private static View firstCarInfo(HomeActivity home) {
        View garage = shown(home, HomeTab.TAB_GARAGE_TAG);
        if (garage == null) {
            return null;
        }
        RecyclerView list = garage.findViewById(R.id.recycler_view);
        return list.getChildCount() == 0 ? null : list.getChildAt(0).findViewById(R.id.flayout_car_info);
    }

    /** From the home screen: Mine, its settings, and the calibration data page. */
    public static CalibrationDataActivity openCalibration(HomeActivity home) throws Exception {
        home.findViewById(R.id.tab_mine).performClick();
        waitFor(() -> shown(home, HomeTab.TAB_MINE_TAG) != null);
        Thread.sleep(600);
        shown(home, HomeTab.TAB_MINE_TAG).findViewById(R.id.llayout_setting).performClick();
        SettingActivity setting = follow(home, SettingActivity.class);
        setting.findViewById(R.id.ble_calibration).performClick();
        return follow(setting, CalibrationDataActivity.class);
    }

    /** Taps the text view under a root that shows the text. */
    public static void tap(View root, String text) {
        for (TextView view : views(root, TextView.class)) {
            if (text.equals(String.valueOf(view.getText()))) {
                view.performClick();
                return;
            }
        }
        throw new AssertionError("no \"" + text + "\" in " + texts(root));
    }
}
