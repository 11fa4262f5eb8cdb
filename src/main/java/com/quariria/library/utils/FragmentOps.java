package com.quariria.library.utils;

import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentManager;

/**
 * Puts fragments into the activity's content view (android.R.id.content); the host activities
 * have no layout of their own.
 */
public class FragmentOps {

    /**
     * The first fragment of a screen: replaces the content, not on the back stack.
     */
    public static void initFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .replace(android.R.id.content, fragment, tag)
                .commitAllowingStateLoss();
    }

    /**
     * A following page: added over the current one and put on the back stack under its tag, so
     * back returns to the page below.
     */
    public static void addFragment(FragmentManager fragmentManager, Fragment fragment, String tag) {
        fragmentManager.beginTransaction()
                .add(android.R.id.content, fragment, tag)
                .addToBackStack(tag)
                .commitAllowingStateLoss();
    }
}
