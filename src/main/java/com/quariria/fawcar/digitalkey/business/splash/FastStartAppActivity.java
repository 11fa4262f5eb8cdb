/*
 * Launch step that starts SplashActivity and finishes itself at once, so the splash screen alone
 * stays in the back stack from this start.
 */
package com.quariria.fawcar.digitalkey.business.splash;

import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.splash.viewmodel.SplashActViewModel;

public class FastStartAppActivity extends BaseActivity<SplashActViewModel> {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        startActivity(new Intent(FastStartAppActivity.this, SplashActivity.class));
        finish();
    }
}
