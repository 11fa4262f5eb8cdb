package com.quariria.fawcar.digitalkey;

import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.TextView;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.library.utils.DeviceUtil;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.time.Duration;

import stubserver.AppServer;

/** Helpers for the home-side tests: a signed-in account, drawing patterns, letting time pass. */
public final class HomeTesting {
    private static int next = 0;

    private HomeTesting() {
    }

    /**
     * A fresh account logged in as the app does after an SMS login: the server issues the token
     * (captcha/send type 1, then login2) and the app keeps it with UserOps.saveUserInfo.
     */
    public static String signIn(String prefix) throws Exception {
        AppServer server = LocalServerApp.server();
        String mobile = String.format("%s%04d", prefix, next++);
        server.addUser(mobile, "secret123");
        call("POST", "/app/apis/v1/captcha/send", "{\"mobileNo\":\"" + mobile + "\",\"captchaType\":\"1\"}", null);
        JsonObject login = call("POST", "/app/apis/v1/login2",
                "{\"mobileNo\":\"" + mobile + "\",\"captchaNo\":\"" + server.lastSmsCode(mobile) + "\"}", null);
        JsonObject data = login.getAsJsonObject("data");
        UserOps.saveUserInfo(data.get("usrid").getAsString(), data.get("token").getAsString(), mobile);
        UserOps.savePatternLock("");
        return mobile;
    }

    /** One request to the server stand-in with the app's headers; returns its envelope. */
    public static JsonObject call(String method, String path, String body, String token) throws Exception {
        HttpURLConnection connection = (HttpURLConnection) new URL(LocalServerApp.server().getBaseUrl() + path)
                .openConnection();
        connection.setRequestMethod(method);
        connection.setRequestProperty("appid", AppServer.APP_ID);
        connection.setRequestProperty("Device-Id", DeviceUtil.getDeviceId(FawCarApp.getInstance()));
        connection.setRequestProperty("Content-Type", "application/json");
        if (token != null) {
            connection.setRequestProperty("Authorization", token);
        }
        if (body != null) {
            connection.setDoOutput(true);
            try (OutputStream out = connection.getOutputStream()) {
                out.write(body.getBytes(StandardCharsets.UTF_8));
            }
        }
        ByteArrayOutputStream bytes = new ByteArrayOutputStream();
        try (InputStream in = connection.getInputStream()) {
            byte[] buffer = new byte[4096];
            int n;
            while ((n = in.read(buffer)) > 0) {
                bytes.write(buffer, 0, n);
            }
        }
        return JsonParser.parseString(new String(bytes.toByteArray(), StandardCharsets.UTF_8)).getAsJsonObject();
    }

    /** Lets the given time pass on the main looper (delayed posts, auto-clearing patterns). */
    public static void pass(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Draws a pattern over the 3x3 grid with a finger: down on the first cell, moves, up. */
    public static void draw(PatternLockerView view, int... cells) {
        if (view.getWidth() == 0) {
            view.measure(View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY),
                    View.MeasureSpec.makeMeasureSpec(600, View.MeasureSpec.EXACTLY));
            view.layout(0, 0, view.getMeasuredWidth(), view.getMeasuredHeight());
        }
        pass(1100); // a previous drawing clears itself first
        float cell = Math.min(view.getWidth(), view.getHeight()) / 3f;
        long down = SystemClock.uptimeMillis();
        for (int i = 0; i < cells.length; i++) {
            float x = cell * (cells[i] % 3) + cell / 2f;
            float y = cell * (cells[i] / 3) + cell / 2f;
            int action = i == 0 ? MotionEvent.ACTION_DOWN : MotionEvent.ACTION_MOVE;
            view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10, action, x, y, 0));
            if (i == cells.length - 1) {
                view.dispatchTouchEvent(MotionEvent.obtain(down, down + i * 10 + 5, MotionEvent.ACTION_UP, x, y, 0));
            }
        }
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Taps the text view under the root that shows this text (dialog and picker buttons). */
    public static void tap(View root, String text) {
        for (TextView view : AppTesting.views(root, TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                shadowOf(Looper.getMainLooper()).idle();
                return;
            }
        }
        throw new AssertionError("nothing shows " + text);
    }

    /** Whether some text view under the root shows exactly this text. */
    public static boolean shows(View root, String text) {
        for (TextView view : AppTesting.views(root, TextView.class)) {
            if (text.contentEquals(view.getText()) && view.isShown()) {
                return true;
            }
        }
        return false;
    }
}
