/*
 * Hosts the SMS-based reset flow shared by password reset and gesture-pattern reset. It starts
 * with CheckLoginMobileFragment, passing on the entry mode. It then forwards success from the
 * pattern-reset step back to its own caller.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.library.utils.FragmentOps;

/**
 * 重置密码
 */
public class ReSetPasswordActivity extends BaseActivity {
    public static String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    public static int ENTER_FROM_RESET_PASS_WORD = 0;//从重置密码进入
    public static int ENTER_FROM_RESET_LOCK = 1;//从重置手势进入

    /**
     * Starts only when context is an Activity, since startActivityForResult needs one; any other
     * context starts nothing.
     */
    public static void startReSetPasswordActivity(Context context, int enterFrom, int requestCode) {
        Intent intent = new Intent(context, ReSetPasswordActivity.class);
        intent.putExtra(KEY_ENTER_FROM, enterFrom);
        if (context instanceof Activity) {
            ((Activity) context).startActivityForResult(intent, requestCode);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only RESULT_OK under REQUEST_RESET_PATTERN_LOCK closes this activity with RESULT_OK.
        // Other results leave it open.
        if (resultCode == RESULT_OK && requestCode == RequestCode.REQUEST_RESET_PATTERN_LOCK) {
            setResult(RESULT_OK);
            finish();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new CheckLoginMobileFragment();
        Bundle bundle = new Bundle();
        // A missing extra defaults to the password-reset mode.
        bundle.putInt(KEY_ENTER_FROM, getIntent().getIntExtra(KEY_ENTER_FROM, ENTER_FROM_RESET_PASS_WORD));
        fragment.setArguments(bundle);
        FragmentOps.initFragment(getSupportFragmentManager(), fragment, CheckLoginMobileFragment.TAG);
    }
}
