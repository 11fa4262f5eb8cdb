package com.quariria.fawcar.digitalkey.business.login.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

/**
 * The login screen: hosts LoginBySmsFragment, from which the password login and registration
 * pages are added on top.
 */
public class LoginActivity extends BaseActivity {

    /**
     * Opens the login screen as the only screen of a new task.
     */
    public static void startLoginClearTask(Context context) {
        Intent intent = new Intent(context, LoginActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // After a recreation the fragment manager restores the pages itself.
        if (savedInstanceState == null) {
            FragmentOps.initFragment(getSupportFragmentManager(), new LoginBySmsFragment(), LoginBySmsFragment.TAG);
        }
    }

    /**
     * Nobody is logged in here, so a device-change answer ends no session.
     */
    @Override
    public void changeDevice() {
    }

    /**
     * Nobody is logged in here; the server's message was shown as a toast.
     */
    @Override
    public void processUserNotExist() {
    }
}
