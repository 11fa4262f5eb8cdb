/*
 * Hosts PerfectInfoFragment and opens HomeActivity whenever the activity finishes.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.library.utils.FragmentOps;

public class PerfectInfoActivity extends BaseActivity {
    public static void startPerfectActivity(Context from) {
        from.startActivity(new Intent(from, PerfectInfoActivity.class));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        FragmentOps.initFragment(getSupportFragmentManager(), new PerfectInfoFragment(), PerfectInfoFragment.TAG);
    }

    @Override
    public void finish() {
        // Home is started before super.finish(), so every finish, including the default back
        // press, leads to HomeActivity.
        startActivity(new Intent(PerfectInfoActivity.this, HomeActivity.class));
        super.finish();
    }
}
