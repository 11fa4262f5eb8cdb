package com.quariria.fawcar.digitalkey;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;

/** Helpers for running the app's screens under Robolectric against the server stand-in. */
public final class AppTesting {
    private AppTesting() {
    }

    private static int mobiles = 0;

    /** A mobile number no other test in this run uses. */
    public static synchronized String newMobile() {
        return String.format("1380000%04d", mobiles++);
    }

    /** Waits out the app's guard against repeated taps (Avoid2Click, which reads the real clock). */
    public static void pastTapGuard() throws InterruptedException {
        Thread.sleep(2100);
    }

    /**
     * Runs the main looper until the condition holds; network answers arrive from other threads. The
     * Xiaomi wallet gateway can miss its wake-up and answer only at its 15 s timeout.
     */
    public static void waitFor(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 20000;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            if (Boolean.TRUE.equals(condition.call())) {
                return;
            }
            Thread.sleep(20);
        }
        fail("condition not reached in time");
    }

    /** Starts the activity that the given one started last, as Android would. */
    public static <T extends Activity> T follow(Activity from, Class<T> expected) {
        Intent next = shadowOf(from).getNextStartedActivity();
        if (next == null || !expected.getName().equals(next.getComponent().getClassName())) {
            fail("expected " + expected.getSimpleName() + " to start, got " + next);
        }
        ActivityController<T> controller = Robolectric.buildActivity(expected, next).setup();
        return controller.get();
    }

    /** The views of a type under a root, in layout order. */
    public static <T extends View> List<T> views(View root, Class<T> type) {
        List<T> found = new ArrayList<>();
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) root;
            for (int i = 0; i < group.getChildCount(); i++) {
                found.addAll(views(group.getChildAt(i), type));
            }
        }
        return found;
    }

    /** Types into the n-th text field under a root, as a user would. */
    public static void type(View root, int n, String text) {
        EditText field = views(root, EditText.class).get(n);
        field.requestFocus();
        field.setText(text);
    }
}
