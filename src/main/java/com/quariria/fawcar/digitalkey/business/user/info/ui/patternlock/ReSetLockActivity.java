/*
 * Starts the pattern-reset screen for a result and hosts its first fragment. The caller's
 * onActivityResult receives that result under REQUEST_RESET_PATTERN_LOCK.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.library.utils.FragmentOps;

/**
 * 重置手势Activity: hosts ReSetLockFragment; ReSetLockAgainFragment returns RESULT_OK once the new
 * pattern is saved.
 */
public class ReSetLockActivity extends BaseActivity {

    /**
     * Started for result under REQUEST_RESET_PATTERN_LOCK, which ReSetPasswordActivity passes on.
     */
    public static void startReSetLockActivity(Activity activity) {
        // A null activity starts nothing.
        if (activity != null) {
            activity.startActivityForResult(new Intent(activity, ReSetLockActivity.class),
                    RequestCode.REQUEST_RESET_PATTERN_LOCK);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Skipped on recreation, so the restored ReSetLockFragment is not added twice.
        if (savedInstanceState == null) {
            FragmentOps.initFragment(getSupportFragmentManager(), new ReSetLockFragment(), ReSetLockFragment.TAG);
        }
    }
}
