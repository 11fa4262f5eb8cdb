/*
 * Opens the sub-screens of the car detail page: BLE settings, license edit, VIN edit and the
 * shared key list. Each screen is added through FragmentOps on the hosting BaseActivity's support
 * fragment manager. The license, VIN and shared-list screens get the car in their arguments and
 * have the detail fragment as their target, so their results return to it under a request code.
 * BLE settings and the shared list are gated on secure init: they open at once if ConnectManager
 * reports init done, and otherwise a callback passed to SafeInitManager opens them.
 */
package com.quariria.fawcar.digitalkey.business.garage.click;

import android.content.Context;
import android.os.Bundle;

import androidx.fragment.app.Fragment;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.garage.ui.BleSettingFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.CarDetailFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.ModifyLicenseFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.ModifyVenFragment;
import com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.SharedKeyListFragment;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.library.recycler.IClickHandler;
import com.quariria.library.utils.FragmentOps;

public class CarDetailClickHandler implements IClickHandler {

    /**
     * Taken from fragment.getActivity() at construction. If the fragment was not attached then,
     * this is null, every instanceof BaseActivity check fails and no screen opens.
     */
    private Context context;
    /**
     * Set as the target of each opened screen, so their results are delivered back to the detail
     * page.
     */
    private CarDetailFragment targetFragment;


    public CarDetailClickHandler(CarDetailFragment fragment) {
        this.context = fragment.getActivity();
        this.targetFragment = fragment;
    }

    // BLE设置
    public void showBleSetting() {
        // Checked before any init is started, so the cast in openBleSetting holds when the
        // deferred callback runs.
        if (!(context instanceof BaseActivity)) {
            return;
        }
        if (ConnectManager.getInstance().isSafeInited()) {
            openBleSetting();
        } else {
            // SafeInitManager receives the lambda and decides when openBleSetting runs.
            SafeInitManager.getInstance().startInit(context, () -> {
                openBleSetting();
            });
        }
    }

    private void openBleSetting() {
        FragmentOps.addFragment(((BaseActivity) context).getSupportFragmentManager(), new BleSettingFragment(), BleSettingFragment.TAG);
    }

    /**
     * 跳转修改车牌
     */
    public void showModifyLicenseFragment(CarEntity car) {
        if (context instanceof BaseActivity) {
            Fragment fragment = new ModifyLicenseFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(ModifyLicenseFragment.KEY_CAR, car);
            bundle.putInt(ModifyLicenseFragment.KEY_ENTER_FROM, ModifyLicenseFragment.ENTER_FROM_MODIFY);
            // The license is sent both inside the parcelled car and as its own string argument.
            bundle.putString(ModifyLicenseFragment.KEY_LICENSE, car.getLicenseNo());
            fragment.setArguments(bundle);
            fragment.setTargetFragment(targetFragment, RequestCode.REQUEST_FILL_LICENSE);
            FragmentOps.addFragment(((BaseActivity) context).getSupportFragmentManager(), fragment, ModifyLicenseFragment.TAG);
        }
    }

    /**
     * 跳转修改VIN
     */
    public void showModifyVenFragment(CarEntity car) {
        if (context instanceof BaseActivity) {
            Fragment fragment = new ModifyVenFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(ModifyVenFragment.KEY_CAR, car);
            fragment.setArguments(bundle);
            // This screen shares REQUEST_FILL_LICENSE with the license screen, so its result
            // reaches the target under the same request code.
            fragment.setTargetFragment(targetFragment, RequestCode.REQUEST_FILL_LICENSE);
            FragmentOps.addFragment(((BaseActivity) context).getSupportFragmentManager(), fragment, ModifyVenFragment.TAG);
        }
    }

    /**
     * 分享列表
     */
    public void showSharedList(CarEntity carEntity) {
        // Unlike showBleSetting, there is no BaseActivity check before init. openShareListFragment
        // does that check, so init can run and still open nothing.
        if (ConnectManager.getInstance().isSafeInited()) {
            openShareListFragment(carEntity);
        } else {
            SafeInitManager.getInstance().startInit(context, () -> {
                openShareListFragment(carEntity);
            });
        }
    }

    private void openShareListFragment(CarEntity carEntity) {
        if (context instanceof BaseActivity) {
            Fragment fragment = new SharedKeyListFragment();
            Bundle bundle = new Bundle();
            bundle.putParcelable(SharedKeyListFragment.KEY_CAR, carEntity);
            fragment.setArguments(bundle);
            fragment.setTargetFragment(targetFragment, RequestCode.REQUEST_START_KEY_LIST);
            FragmentOps.addFragment(((BaseActivity) context).getSupportFragmentManager(), fragment, SharedKeyListFragment.TAG);
        }
    }
}
