/*
 * Hosts the car detail screen. A caller starts it for a result with a car entity, and onCreate
 * passes the whole intent extras bundle to a new CarDetailFragment, which reads the entity under
 * KEY_CAR_ENTITY.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.utils.FragmentOps;

public class CarDetailActivity extends BaseActivity {
    public static String KEY_CAR_ENTITY = "KEY_CAR_ENTITY";
    public static final int REQUEST_DETAIL_CAR = 4097;

    /**
     * The context must be an Activity, since it is cast to start for a result; the caller later
     * gets REQUEST_DETAIL_CAR with whatever result the fragment sets.
     */
    public static void startCarDetailActivityWithRequestCode(@NonNull Context activity, @NonNull CarEntity entity) {
        Intent intent = new Intent(activity, CarDetailActivity.class);
        intent.putExtra(KEY_CAR_ENTITY, entity);
        ((Activity) activity).startActivityForResult(intent, REQUEST_DETAIL_CAR);
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Fragment fragment = new CarDetailFragment();
        fragment.setArguments(getIntent().getExtras());
        FragmentOps.initFragment(getSupportFragmentManager(),
                fragment, CarDetailFragment.TAG);
    }
}
