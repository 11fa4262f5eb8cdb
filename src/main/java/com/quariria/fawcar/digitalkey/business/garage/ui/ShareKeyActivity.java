/*
 * Opens the key-sharing screen: the static starter puts the caller's entry-point code into the
 * intent extras, and onCreate passes those extras unchanged to a new ShareKeyFragment as its
 * arguments before installing it under the fragment's TAG.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

public class ShareKeyActivity extends BaseActivity {

    public static String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    public static int ENTER_FROM_HOME = 0;
    public static int ENTER_FROM_GARAGE = 1;
    /**
     * enterFrom is expected to be ENTER_FROM_HOME or ENTER_FROM_GARAGE, and the fragment reads it
     * back under KEY_ENTER_FROM.
     */
    public static void startShareKeyActivity(Context context,int enterFrom){
        Intent intent = new Intent(context,ShareKeyActivity.class);
        intent.putExtra(KEY_ENTER_FROM,enterFrom);
        context.startActivity(intent);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ShareKeyFragment fragment = new ShareKeyFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentOps.initFragment(getSupportFragmentManager(),fragment,ShareKeyFragment.TAG);
    }
}
