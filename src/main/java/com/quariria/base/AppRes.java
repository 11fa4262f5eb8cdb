/*
 * Resource and screen-metric helpers that all go through the static App.context, which must be set
 * before any call.
 */
package com.quariria.base;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.Display;
import android.view.WindowManager;

import androidx.core.content.ContextCompat;

public class AppRes {
    public static int dip2px(float dipValue) {
        float m = getDisplayMetrics().density;
        // Adding 0.5 before the int cast rounds non-negative values to the nearest pixel: at
        // density 2.75, 10 dp gives 27.5 + 0.5 = 28 px.
        return (int) (dipValue * m + 0.5f);
    }

    public static int getColor(int colorResId) {
        return App.context.getResources().getColor(colorResId);
    }

    public static int getDimenPixel(int id) {
        return App.context.getResources().getDimensionPixelSize(id);
    }

    private static DisplayMetrics getDisplayMetrics() {
        // Metrics are queried again on every call and never cached.
        WindowManager win = (WindowManager) App.context.getSystemService(Context.WINDOW_SERVICE);
        DisplayMetrics outMetrics = new DisplayMetrics();
        // Without a WindowManager, the returned object is a new DisplayMetrics that is not filled
        // from any display.
        if (win != null) {
            Display defaultDisplay = win.getDefaultDisplay();
            defaultDisplay.getMetrics(outMetrics);
        }
        return outMetrics;
    }

    public static Drawable getDrawable(int resId) {
        return ContextCompat.getDrawable(App.context, resId);
    }

    public static int getScreenHeight() {
        return getDisplayMetrics().heightPixels;
    }

    public static int getScreenWidth() {
        return getDisplayMetrics().widthPixels;
    }

    public static String getString(int id) {
        return App.context.getString(id);
    }

    public static String getString(int id, Object... values) {
        return App.context.getString(id, values);
    }
}
