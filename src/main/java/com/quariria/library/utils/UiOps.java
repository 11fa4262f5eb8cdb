package com.quariria.library.utils;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.View;

import com.quariria.base.App;

/**
 * Screen measures: dp to px, screen width, status bar and navigation bar heights.
 */
public class UiOps {

    /**
     * dp to px with the application's display density, rounded to the nearest pixel.
     */
    public static int dip2px(float dpValue) {
        Resources resources = App.context != null ? App.context.getResources() : Resources.getSystem();
        float scale = resources.getDisplayMetrics().density;
        return (int) (dpValue * scale + 0.5f);
    }

    public static int getScreenWidth(Context context) {
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        return metrics.widthPixels;
    }

    /**
     * The system's status_bar_height dimension, or 0 when the platform has none.
     */
    public static int getStatusBarHeight(Context context) {
        Resources resources = context.getResources();
        int resourceId = resources.getIdentifier("status_bar_height", "dimen", "android");
        return resourceId > 0 ? resources.getDimensionPixelSize(resourceId) : 0;
    }

    /**
     * Height of the navigation bar that the activity's window shows below its content: the
     * difference between the window's full height and the decor view's visible bottom, or 0.
     */
    public static int getNavigationBarHeight(Activity activity) {
        if (activity == null) {
            return 0;
        }
        View decorView = activity.getWindow().getDecorView();
        android.graphics.Rect rect = new android.graphics.Rect();
        decorView.getWindowVisibleDisplayFrame(rect);
        DisplayMetrics metrics = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getRealMetrics(metrics);
        int height = metrics.heightPixels - rect.bottom;
        return Math.max(height, 0);
    }
}
