/*
 * Lets the user pick another car from a wheel of licence entries taken from CarCache, starting at
 * the position of the car cached in NowCarCache. Confirming a different entry disconnects the
 * currently connected car, stores the new selection in CarCache and reports RESULT_OK to the
 * target fragment with the switch-car request code. Both close and confirm then leave through a
 * back press.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.IdRes;
import androidx.annotation.Nullable;

import com.bigkoo.pickerview.adapter.ArrayWheelAdapter;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.databinding.FragSwitchCarBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;

public class SwitchCarFragment extends BaseFragment<FragSwitchCarBinding, BaseViewModel>
        implements BaseClickHandler {
    public static String TAG = "SwitchCarFragment";
    /**
     * Wheel position of the current car, captured in initData before the view is built; it is
     * compared against the final pick to detect a real change.
     */
    int currentIndex;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_switch_car;
    }

    @Override
    protected void initData() {
        currentIndex = CarCache.getInstance().getNowCarPosition(
                NowCarCache.getInstance().getVin());
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(this);

        // The list does not wrap around, so scrolling stops at the first and last car.
        binding.wheel.setCyclic(false);
        binding.wheel.setAdapter(new ArrayWheelAdapter<>(
                CarCache.getInstance().getLicenseList()));
        binding.wheel.setCurrentItem(currentIndex);
    }

    @Override
    public void onClick(@IdRes int viewId) {
        if (viewId == R.id.img_close) {
            if (getActivity() != null) {
                getActivity().onBackPressed();
            }

        }else if (viewId == R.id.switch_select) {
            int selectedIndex = binding.wheel.getCurrentItem();
            // Picking the same car changes nothing and sends no result, but the screen still
            // closes below.
            if (selectedIndex != currentIndex) {

                //当前连接的车辆，切换车辆后，直接断开连接
                ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
                CarCache.getInstance().setSelected(selectedIndex);

                if (getTargetFragment() != null) {
                    // The result is delivered by calling the target's onActivityResult directly
                    // with null data; the target reads the new car from CarCache.
                    getTargetFragment().onActivityResult(RequestCode.REQUEST_SWITCH_CAR, Activity.RESULT_OK, null);
                }
            }

            if (getActivity() != null) {
                getActivity().onBackPressed();
            }
        }
    }
}
