/*
 * Shows the settings page with rows for logging out, security settings, Bluetooth calibration and
 * clearing the cache. Tapping log out shows an ExitBottomDialog, and its confirm action calls the
 * view model's loginOut. The observer on the logout LiveData then either tears down the session
 * and opens LoginActivity in a fresh task, or closes the dialog on failure. The bottomDialog field
 * is shared by the click handler, the dialog callback and that observer.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.BottomMenuDialog;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.mine.viewmodel.SettingViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.databinding.FragSettingBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.Avoid2Click;

import java.util.ArrayList;
import java.util.List;

public class SettingFragment extends BaseFragment<FragSettingBinding, SettingViewModel>
        implements View.OnClickListener {

    public static String TAG = SettingFragment.class.getSimpleName();


    /**
     * Holds the dialog currently on screen, or null when none is. It is cleared on cancel or on a
     * failed logout, and left set on success because the activity finishes.
     */
    ExitBottomDialog bottomDialog;

    /**
     * -1 closes the dialog and 1 starts logout, while any other action is ignored. Confirming
     * leaves the dialog open until the logout result arrives.
     */
    private ExitBottomDialog.CallBack bottomMenuCallBack = new ExitBottomDialog.CallBack() {
        @Override
        public void onClick(int action) {

            if (action == -1) { //取消按钮
                if (bottomDialog != null) {
                    bottomDialog.dismiss();
                    bottomDialog = null;
                }
            } else if (action == 1) { //确定按钮
                viewModel.loginOut();
            }
        }
    };

    /**
     * Builds a two-entry list: an explanatory message first, then the action label.
     */
    private List<String> getMenuData() {
        List<String> list = new ArrayList<>();
        list.add("退出登录后你的数据将依然保存，下次登录后\n可直接使用");
        list.add("退出登录");
        return list;
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_setting;
    }

    @Override
    protected void initData() {

    }

    private void observeLoginOut() {
        // Bound to the view lifecycle, so updates stop when the fragment's view is destroyed.
        viewModel.getLogoutData().observe(getViewLifecycleOwner(), new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean logoutStatus) {
                if (logoutStatus) { //退出登录成功
                    // On success, the SDK session is logged out, stored user info is deleted and
                    // both car caches are reset. After that, the currently connected vehicle is
                    // disconnected using the VIN the manager reports.
                    ConnectManager.getInstance().logout();
                    UserOps.deleteUserInfo();
                    CarCache.getInstance().init();
                    NowCarCache.getInstance().init();
                    ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
                    String userId = UserOps.getUserId();
                    FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_EXIT_LOGIN, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, userId));
                    // Clears the remembered last car under this key so the next login starts
                    // without a preselected vehicle.
                    SaverOps.getInstance().commitString("last_car_vim_no", "");
                    if (getActivity() != null) {
                        Intent intent = new Intent(getActivity(), LoginActivity.class);
                        // NEW_TASK with CLEAR_TASK removes the existing back stack, so pressing
                        // back from login cannot return to settings.
                        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                        getActivity().startActivity(intent);
                        getActivity().finish();
                    }
                } else {
                    // A failed logout only closes the dialog and shows no message here.
                    if (bottomDialog != null) {
                        bottomDialog.dismiss();
                        bottomDialog = null;
                    }
                }

            }
        });
    }

    @Override
    public void onActivityCreated(Bundle savedInstanceState) {
        super.onActivityCreated(savedInstanceState);
        // All four rows route to this fragment's onClick, which tells them apart by view id.
        binding.txtExitLogin.setOnClickListener(this);
        binding.safeSetting.setOnClickListener(this);
        binding.bleCalibration.setOnClickListener(this);
        binding.clearCache.setOnClickListener(this);
    }

    @Override
    protected void initViewModel() {
        // The view model is scoped to this fragment.
        viewModel = ViewModelProviders.of(this).get(SettingViewModel.class);
    }


    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // The logout observer is registered through the base class's observe hook.
        observeLoginOut();
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_exit_login) {//退出登录
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            // Each tap creates a new dialog and replaces the previous reference. It is shown only
            // while the fragment is attached to an activity.
            bottomDialog = new ExitBottomDialog();
            bottomDialog.setCallBack(bottomMenuCallBack);
            if (getActivity() != null) {
                bottomDialog.show(getActivity().getSupportFragmentManager(), BottomMenuDialog.TAG);
            }

        } else if (v.getId() == R.id.safe_setting) {//安全设置
            if (getActivity() != null) {
                // Like the calibration row, this navigates only while attached, because it needs
                // the activity as context.
                SafeSettingActivity.startSafeSettingActivity(getActivity());
            }

        } else if (v.getId() == R.id.ble_calibration) {//校准数据
            if (getActivity() != null) {
                CalibrationDataActivity.startCalibrationDataActivity(getActivity());
            }

        } else if (v.getId() == R.id.clear_cache) {//清除缓存
        }
    }

}
