/*
 * Hosts SetLockFragment for setting a gesture pattern. When it closes, it decides whether to open
 * the home page.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.library.utils.FragmentOps;

/**
 * 设置手势Activity
 */
public class SetLockActivity
        extends BaseActivity {
    public static int GO_TO_HOME = 0;
    public static int GO_TO_PERFECT = 1;

    /**
     * Public and static, so it is shared by every instance and any code can change it before this
     * screen finishes. startSetLockActivity and back presses reset it to GO_TO_HOME.
     */
    public static int exitFrom = GO_TO_HOME;

    public static void startSetLockActivity(Context context) {
        exitFrom = GO_TO_HOME;
        context.startActivity(new Intent(context, SetLockActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentOps.initFragment(getSupportFragmentManager(), new SetLockFragment(), SetLockFragment.TAG);
    }

    @Override
    public void finish() {
        // GO_TO_PERFECT closes without opening the home page
        if (exitFrom == GO_TO_HOME) {
            startActivity(new Intent(this, HomeActivity.class));
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // A back press restores the home-page exit, overriding any GO_TO_PERFECT set earlier,
        // before super.onBackPressed closes the screen.
        exitFrom = GO_TO_HOME;
        super.onBackPressed();
    }
}
