/*
 * Static shortcuts that show a Material Snackbar anchored to the given view, for a short or long
 * duration, with no action button.
 */
package com.quariria.base.component;

import android.view.View;

import com.google.android.material.snackbar.Snackbar;

/**
 * @:classDescription 对Snackbar的封装
 */
public class TSnackbar {

    public static void show(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_SHORT).show();
    }


    public static void showLong(View view, String message) {
        Snackbar.make(view, message, Snackbar.LENGTH_LONG).show();
    }

}
