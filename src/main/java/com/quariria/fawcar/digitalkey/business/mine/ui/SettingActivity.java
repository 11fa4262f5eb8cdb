/*
 * Hosts the settings screen as a single fragment added on first creation.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

/**
 * 设置: hosts SettingFragment (safe settings, calibration, cache, log out).
 */
public class SettingActivity extends BaseActivity {

    /**
     * A plain start with no extras and no result expected.
     */
    public static void startSettingActivity(Activity activity) {
        activity.startActivity(new Intent(activity, SettingActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, where the restored SettingFragment is already present.
        if (savedInstanceState == null) {
            FragmentOps.initFragment(getSupportFragmentManager(), new SettingFragment(), SettingFragment.TAG);
        }
    }
}
