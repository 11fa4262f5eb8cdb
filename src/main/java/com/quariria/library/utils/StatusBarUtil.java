package com.quariria.library.utils;

import android.content.Context;
import android.view.View;

/**
 * Lets a view that lies under a translucent status bar keep its content below it.
 */
public class StatusBarUtil {

    /**
     * Adds the status bar height to the view's top padding.
     */
    public static void fitStatusBar(Context context, View view) {
        if (context == null || view == null) {
            return;
        }
        int statusBarHeight = UiOps.getStatusBarHeight(context);
        view.setPadding(view.getPaddingLeft(), view.getPaddingTop() + statusBarHeight,
                view.getPaddingRight(), view.getPaddingBottom());
    }
}
