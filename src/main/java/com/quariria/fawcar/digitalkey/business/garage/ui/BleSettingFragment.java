/*
 * Shows and toggles the current car's RKE threat alarm through the secure key SDK. initData takes
 * the VIN from NowCarCache and queries the car's profiles; a successful result binds profile entry
 * 5 to the warning switch. A click on the warning view writes the opposite value to entry 5. Only
 * when that write succeeds is the shown state flipped and a toast with the new state shown.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.databinding.FragBleSettingBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.callback.QuaririaGetProfilesCallback;
import com.quariria.key.exception.QuaririaException;

import java.util.HashMap;
import java.util.Map;

/**
 * description: 蓝牙属性设置
 */
public class BleSettingFragment extends BaseFragment<FragBleSettingBinding, BaseViewModel> implements
        BaseClickHandler {
    /**
     * Used as the fragment tag when CarDetailClickHandler adds this screen.
     */
    public static String TAG = BleSettingFragment.class.getSimpleName();
    /**
     * Read once in initData and reused by settingProfile, so a later change in NowCarCache does
     * not reach a write made from this screen.
     */
    private String vin;

    @Override
    protected void initData() {
        vin = NowCarCache.getInstance().getVin();
        QuaririaSecureKeyManager.queryProfiles(vin, getProfileCallback);
    }

    private QuaririaGetProfilesCallback getProfileCallback = new QuaririaGetProfilesCallback() {
        @Override
        public void onSuccess(Map<Integer, Boolean> map) {
            // The global loading indicator is hidden on both success and error. An error leaves
            // the switch as it was.
            viewModel.getShowGlobalLoading().setValue(false);
            if (map != null) {
                processProfileInfo(map);
            }
        }

        @Override
        public void onError(QuaririaException e) {
            viewModel.getShowGlobalLoading().setValue(false);
        }
    };

    private void processProfileInfo(Map<Integer, Boolean> map) {
        // An empty map leaves the binding unchanged.
        if (map != null && map.size() > 0) {
            //RKE威胁报警
            Boolean isOpenWarning = map.get(5);
            binding.setWarning(isOpenWarning);
        }
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // Lets onClick receive view ids from the layout.
        binding.setClickHandler(this);
        // Shows the alarm as on until a profile query result replaces it.
        setDefaultData();
    }

    @Override
    protected void initLoadingLayout() {
        super.initLoadingLayout();
        loadingLayout = binding.loading;
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_ble_setting;
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.warning) {
            // Requests the opposite of the state now shown. The binding is not flipped until the
            // write succeeds.
            settingProfile(2, !binding.getWarning());
        }
    }

    /**
     * 设置默认值：
     */
    private void setDefaultData() {
        //RKE威胁报警
        binding.setWarning(true);
    }

    /**
     * 属性设置，始终写入RKE威胁报警项
     */
    private void settingProfile(int key, boolean value) {
        // The cover loading indicator blocks the screen during the write and is cleared in both
        // callbacks.
        viewModel.getCoverLoading().setValue(true);
        Map<Integer, Boolean> keyValue = new HashMap<>();
        // Whatever key the caller passes, the map always holds exactly entry 5 with the requested
        // value.
        keyValue.put(5, value);
        QuaririaSecureKeyManager.setProfile(vin, keyValue, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                viewModel.getCoverLoading().setValue(false);
                setProfileSucceed();
            }

            @Override
            public void onError(QuaririaException e) {
                viewModel.getCoverLoading().setValue(false);
                // On failure the switch keeps its old state, and the SDK error is turned into a
                // message for the toast.
                ToastUtil.show(ErrorMsgManager.getErrorMsg(e));
            }
        });
    }

    private void setProfileSucceed() {
        String open = getResources().getString(R.string.ble_setting_open);
        String close = getResources().getString(R.string.ble_setting_close);
        // For example, if the switch shows on, a click requests off, and success flips it to off
        // and shows the close text in the toast.
        binding.setWarning(!binding.getWarning());
        ToastUtil.show(getResources().getString(R.string.auto_warning_succeed, binding.getWarning() ?
                open : close));
    }
}
