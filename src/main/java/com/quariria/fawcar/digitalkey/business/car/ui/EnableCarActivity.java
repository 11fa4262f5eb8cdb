/*
 * Hosts the car-activation fragment. The screen is started for a result with the car's VIN, ven
 * and Bluetooth MAC address, and back navigation is blocked while activation is in progress.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.utils.FragmentOps;

public class EnableCarActivity extends BaseActivity {
    /**
     * Request code passed to startActivityForResult; callers match it in onActivityResult to
     * recognise this screen's result.
     */
    public static int REQUEST_ACTIVE_CAR = 8193;
    /**
     * start this activity
     *
     * @param vin vin of car
     * @param ven ven of  car
     */
    public  static void startActiveActivity(Context context, String vin, String ven, String bleMacAddress) {
        // Only an Activity can start another for a result, so any other context does nothing.
        if (context instanceof Activity){
            Intent intent = new Intent(context, EnableCarActivity.class);
            Bundle bundle = new Bundle();
            bundle.putString(KeyValue.KEY_CAR_VIN, vin);
            bundle.putString(KeyValue.KEY_CAR_VEN, ven);
            bundle.putString(KeyValue.KEY_BLE_MAC_ADDRESS,bleMacAddress);
            intent.putExtras(bundle);
            ((Activity)context).startActivityForResult(intent,REQUEST_ACTIVE_CAR);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new EnableCarFragment();
        // The launch extras are passed straight to the fragment as its arguments.
        fragment.setArguments(getIntent().getExtras());
        FragmentOps.initFragment(getSupportFragmentManager(), fragment, EnableCarFragment.TAG);

    }

    @Override
    public void onBackPressed() {
        Fragment fragment = getSupportFragmentManager().findFragmentByTag(EnableCarFragment.TAG);
        // While the fragment reports that it is activating, back shows a toast and stays on this
        // screen.
        if (fragment instanceof EnableCarFragment && ((EnableCarFragment) fragment).isActivating()) {
            ToastUtil.showCenter("正在激活中，请勿退出");
        } else {
            super.onBackPressed();

        }
    }
}
