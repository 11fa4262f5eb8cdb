/*
 * Runs the digital key activation screen. A tap on the button checks location permission, runs
 * secure init if it has not run yet, resets the four failure-reason icons and frees any Bluetooth
 * link. It then asks the key SDK to enable the key for the vin, BLE address and ven taken from the
 * arguments. A spinning image shows progress and also serves as the in-progress flag. On failure
 * one icon is marked and the page switches to retry styling; on success the result is logged, a
 * message-centre notice is posted and the activity finishes with RESULT_OK. An observer on the
 * shared connect model shows or hides a pairing code throughout.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.app.Activity;
import android.bluetooth.BluetoothProfile;
import android.graphics.Color;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.view.animation.LinearInterpolator;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectModel;
import com.quariria.fawcar.digitalkey.databinding.FragActiveBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.fawcar.digitalkey.util.CustomUtils;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.bean.QuaririaVehicleProperty;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.PermissionSettings;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;

import java.util.ArrayList;
import java.util.Observer;

/**
 * @desc: 激活车辆
 */
public class EnableCarFragment extends BaseFragment<FragActiveBinding, BaseViewModel> implements View.OnClickListener {
    public static String TAG = EnableCarFragment.class.getSimpleName();
    /**
     * Activation target read from the arguments in initData, and null when no arguments were
     * given. It is also the car disconnected in onDestroy and the one masked in the message-centre
     * text.
     */
    public String vin;

    public String bleMacAddress;
    public String ven;

    private ObjectAnimator animator;

    /**
     * Main-thread handler used only for the delayed start after a disconnect. onDestroy clears it
     * so a pending start cannot run against a destroyed view.
     */
    private final Handler enableHandler = new Handler(Looper.getMainLooper());

    /**
     * Registered on the shared connect model in onViewCreated and removed in onDestroy. Only
     * ConnectModel arguments of type 5 or 6 change the pairing-code panel; every other
     * notification is ignored.
     */
    private Observer pairObserver = (o, arg) -> {
        if (arg instanceof ConnectModel) {
            ConnectModel connectModel = (ConnectModel) arg;
            if (connectModel.getType() == 5) {
                //显示配对码
                binding.setShowPairCode(true);
                binding.setPairCode(connectModel.getPairCode());

            } else if (connectModel.getType() == 6) {
                //隐藏配对码
                binding.setShowPairCode(false);

            }
        }
    };

    @Override
    protected int getLayoutId() {
        return R.layout.frag_active;
    }

    @Override
    protected void initData() {
        // Without arguments the three ids stay null and are handed to the SDK as null.
        if (getArguments() != null) {
            vin = getArguments().getString(KeyValue.KEY_CAR_VIN);
            bleMacAddress = getArguments().getString(KeyValue.KEY_BLE_MAC_ADDRESS);
            ven = getArguments().getString(KeyValue.KEY_CAR_VEN);
        }
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setIsLoading(false);
        binding.setActiveTitle("数字钥匙激活");
        binding.setActiveSubTitle("大约需要2分钟");
        binding.setBtnText(getString(R.string.active_start_active));
        binding.rlayoutActive.setOnClickListener(this);
        // The pairing code stays hidden until the observer reports type 5.
        binding.setShowPairCode(false);
        addPairObserver();
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(BaseViewModel.class);
    }

    @Override
    public void onClick(View v) {
        switch (v.getId()) {
            case R.id.rlayout_active:
                startInitorConnect();

                break;

            default:
                break;
        }
    }

    private void addPairObserver() {
        ConnectManager.getInstance().getConnectModel().addObserver(pairObserver);
    }

    private void removeObserver() {
        ConnectManager.getInstance().getConnectModel().deleteObserver(pairObserver);
    }

    /**
     * The image makes one full turn every 2000 ms, repeating forever at constant speed. While it
     * runs, isActivating returns true, so this animator is also the guard against starting a
     * second activation.
     */
    private void radarStartAnimation() {
        binding.setIsLoading(true);
        animator = ObjectAnimator.ofFloat(binding.imgActiveLoading, "rotation", 0f, 360.0f);
        animator.setDuration(2000);
        animator.setRepeatCount(ValueAnimator.INFINITE);
        animator.setInterpolator(new LinearInterpolator());
        animator.setRepeatMode(ValueAnimator.RESTART);
        animator.start();
    }

    private void startEnableCar() {

        // Ignores repeat taps while the spinner is still running from an earlier attempt.
        if (isActivating()) {
            return;
        }

        binding.setActiveTitle("数字钥匙激活");
        binding.setActiveSubTitle("大约需要2分钟");
        binding.setBtnText(getString(R.string.active_on_active));
        binding.txtSubTitle.setTextColor(Color.parseColor("#000000"));
        binding.rlayoutActive.setBackgroundColor(getResources().getColor(R.color.color_0dade8));

        radarStartAnimation();

        // Also drops any link to the car held in NowCarCache, which may differ from the link
        // enableCar already handled.
        disConnectOtherCar();

        //进行激活
        QuaririaVehicleProperty property = new QuaririaVehicleProperty();
        property.setBleId(bleMacAddress);
        property.setVin(vin);
        property.setVen(ven);
        // On error the animator is cancelled, so isActivating turns false and the button can start
        // a new attempt. On success the animator is left running and the activity closes with
        // RESULT_OK for its caller.
        QuaririaSecureKeyManager.enableSecureKey(property, new QuaririaCallback() {
            @Override
            public void onError(QuaririaException exception) {
                addActivateAnalytics(1, ErrorMsgManager.getErrorMsg(exception));
                animator.cancel();
                binding.setIsLoading(false);
                handleFailure(exception);

            }

            @Override
            public void onSuccess() {
                addActivateAnalytics(0, "");
                ToastUtil.showCenter("钥匙激活成功");
                postEnableCarMsg();

                if (getActivity() != null) {
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                }
            }
        });
    }

    /**
     * Each recognised error code marks exactly one of the four checklist icons as not met, and any
     * other code marks none. The toast and the retry styling are applied in every case.
     */
    private void handleFailure(QuaririaException exception) {
        //根据lib反馈的错误信息，修改选中状态

        if (exception.getErrorCode() == 4001) {
            //蓝牙连接失败
            binding.imgConnectBle.setImageResource(R.drawable.bg_active_not_conform);

        } else if (exception.getErrorCode() == 4000) {
            //网络失败
            binding.imgConnectNetWork.setImageResource(R.drawable.bg_active_not_conform);

        } else if (exception.getErrorCode() == 1023) {
            //手机钥匙在车内
            binding.imgMobileInCar.setImageResource(R.drawable.bg_active_not_conform);

        } else if (exception.getErrorCode() == 1024) {
            //车辆已启动
            binding.imgAlreadyStartCar.setImageResource(R.drawable.bg_active_not_conform);
        }
        //弹出错误信息提示
        ToastUtil.showCenter(ErrorMsgManager.getErrorMsg(exception));

        //更改按钮状态
        binding.rlayoutActive.setBackgroundColor(Color.parseColor("#fd7622"));
        binding.setBtnText("重试激活");
        binding.setActiveTitle("激活失败");
        binding.setActiveSubTitle("如下为可能导致激活失败的原因");
        binding.txtSubTitle.setTextColor(Color.parseColor("#ff4a00"));
    }

    private void disConnectOtherCar() {
        // Does nothing when no current car vin is cached.
        if (!TextUtils.isEmpty(NowCarCache.getInstance().getVin())) {
            if (ConnectManager.getInstance().isConnected(NowCarCache.getInstance().getVin())) {
                //断开当前车辆的蓝牙连接
                ConnectManager.getInstance().disConnect(NowCarCache.getInstance().getVin());
            }
        }

    }

    private void startInitorConnect() {
        // Location permission is checked first; without it nothing else runs.
        if (!CustomUtils.grantedLocationPermissions()) {
            ToastUtil.showCenter("激活车辆需要开启定位");
            return;
        }

        // When secure init is already done the attempt starts at once; otherwise it starts from
        // the init completion callback.
        if (ConnectManager.getInstance().isSafeInited()) {
            setDefaultData();
            enableCar();
        } else {
            SafeInitManager.getInstance()
                    .startInit(getActivity(), () -> {
                        setDefaultData();
                        enableCar();
                    });
        }
    }

    /**
     * Clears marks left by an earlier failure, so only the reasons from the new attempt show.
     */
    private void setDefaultData() {
        binding.imgConnectNetWork.setImageResource(R.drawable.bg_active_normal);
        binding.imgConnectBle.setImageResource(R.drawable.bg_active_normal);
        binding.imgMobileInCar.setImageResource(R.drawable.bg_active_normal);
        binding.imgAlreadyStartCar.setImageResource(R.drawable.bg_active_normal);
    }

    private void enableCar() {

        // A link that is still being set up blocks activation with a toast instead of being torn
        // down.
        if (ConnectManager.getInstance().getVehicleConnectState() == BluetoothProfile.STATE_CONNECTING) {
            ToastUtil.showCenter("车辆正在连接中，请勿进行其他操作");
            return;
        }

        if (ConnectManager.getInstance().getVehicleConnectState() == BluetoothProfile.STATE_CONNECTED) {
            //需要先断开连接后再激活
            ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());

            // Waits a fixed 1000 ms after requesting the disconnect so the link can close before
            // the SDK starts. The wait is not tied to any disconnect event.
            enableHandler.postDelayed(() -> {
                startEnableCar();

            }, 1000);
        } else {
            startEnableCar();
        }
    }

    /**
     * True only while an attempt is in progress; false before the first attempt and after a
     * cancel.
     */
    public boolean isActivating() {
        return animator != null && animator.isRunning();
    }


    @Override
    public void onDestroy() {
        // In order: drop any delayed start, stop the spinner, release this car's link, unregister
        // the observer and clear the pair result in the shared model, then run the base teardown.
        enableHandler.removeCallbacksAndMessages(null);
        if (animator != null) {
            binding.setIsLoading(false);
            animator.cancel();
        }

        if (ConnectManager.getInstance().isConnected(vin)) {
            ConnectManager.getInstance().disConnect(vin);
        }
        removeObserver();
        ConnectManager.getInstance().getConnectModel().setPairResult(false);

        super.onDestroy();
    }


    /**
     * Re-enters the normal activation path once the base permissions are granted; a denial does
     * nothing.
     */
    private PermissionResultAction basePermissionResultAction = new PermissionResultAction() {
        @Override
        public void onGranted() {
            startInitorConnect();
        }

        @Override
        public void onDenied(ArrayList<String> permissions) {

        }
    };

    /**
     * Starts activation at once when the base permissions are held. Otherwise it requests them,
     * unless the fine-location rationale check and the saved flag show the system will no longer
     * prompt.
     */
    private void requestPermissions() {


        if (PermissionManager.getInstance().hasPermission(getContext(),
                Permissions.getBasePermission())) {
            //如果已有基础权限
            startInitorConnect();

        } else {

            //如果没有基础权限，申请
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Permissions.WRITE_EXTERNAL_STORAGE);

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Permissions.READ_PHONE_STATE);

            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Permissions.COARSE_LOCATION);

            // Android returns true here after a plain denial, so the flag records that the user
            // has refused at least once.
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(),
                    Permissions.FINE_LOCATION)) {

                SaverOps.getInstance().applyBoolean("CAR_MAIN_PHONE_PERMISSION", true);


            } else {
                // A false rationale with the flag set means the user refused earlier and the
                // system will not prompt again, so the user is sent to app settings instead of
                // getting another request.
                if (SaverOps.getInstance().getBoolean("CAR_MAIN_PHONE_PERMISSION")) {

                    showPermissionSettingDialog(((BaseActivity) getContext()).getSupportFragmentManager(), "在设置-应用-奔腾数字钥匙-权限路径开启权限，确保功能正常使用", new ExecuteDialogFragmentCallBack() {
                        @Override
                        public void onPositiveBtnClick(String msg) {
                            if (getActivity() != null) {
                                PermissionSettings.goSetting(getActivity());
                            }
                        }

                        @Override
                        public void onNegativeBtnClick(String msg) {

                        }
                    });

                    return;
                }
            }

            applyBasePermission(getActivity(), Permissions.getBasePermission(),
                    basePermissionResultAction);
        }
    }

    /**
     * Thin wrapper that hands the request and its result callback to PermissionManager.
     */
    public void applyBasePermission(@NonNull Activity activity,
                                    @NonNull String[] permissions,
                                    @NonNull PermissionResultAction callback) {

        PermissionManager.getInstance().applyPermission(activity, permissions, callback);
    }

    /**
     * 发送车辆激活消息到消息中心
     */
    private void postEnableCarMsg() {
        // Fire-and-forget notice: the response is ignored, and viewModel is passed to NetObserver.
        NetRepository.getInstance()
                .sendMsgToMsgCenter("车辆激活", "您已成功激活了您的爱车" + getShownVin(vin) + "的数字钥匙。可以体验全新的用车之旅，祝您用车愉快。❤")
                .subscribe(new NetObserver<HttpResponse>(viewModel) {
                    @Override
                    public void onNext(HttpResponse response) {

                    }
                });

    }

    /**
     * Keeps the first and last three characters, so LFV1234567890ABCD becomes LFV****BCD. The
     * input needs at least three characters, or substring throws.
     */
    public String getShownVin(String needToChangeVin) {
        return needToChangeVin.substring(0, 3) + "****" + needToChangeVin.substring(needToChangeVin.length() - 3);
    }

    /**
     * 激活记录
     *
     * @param result 结果   0  激活成功   1  激活失败
     * @param error  失败原因
     */
    private void addActivateAnalytics(int result, String error) {
        // result is 0 with an empty reason on success, and 1 with the SDK error message on
        // failure.
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_ENABLE_START_ENABLE, new AnalyticsValue()
                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                .put(AnalyticsConstants.KEY_VIN, vin)
                .put(AnalyticsConstants.KEY_RESULT, result)
                .put(AnalyticsConstants.KEY_REASON, error));
    }
}
