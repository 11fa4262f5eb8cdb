/*
 * Drives the car tab of the home screen by picking one of several button states for the current
 * car (register, activate, download key, frozen, connect, control) and moving between them as car
 * data, connection callbacks and user taps arrive. Car data comes in through NowCarCache live data
 * and the view model. showNowCar is the central decision point that now-car updates, disconnect
 * callbacks and car switches pass back through, and it ends in a show* method that records the
 * state number onClick later reads. Connection and command progress arrive as integer types that
 * parseControlModel turns into a progress banner using annotations on CmdControlModel fields. The
 * isNewRegister and isAutoConnect flags are shared between dialogs, callbacks and analytics, and
 * the network observer added with observeForever has to be removed in onDestroy.
 */
package com.quariria.fawcar.digitalkey.business.car.ui;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.app.ActivityCompat;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.base.util.ShareLogUtil;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.car.model.CmdControlModel;
import com.quariria.fawcar.digitalkey.business.car.model.ControlAnnotation;
import com.quariria.fawcar.digitalkey.business.car.viewmodel.CarMainViewModel;
import com.quariria.fawcar.digitalkey.business.dialog.ui.GlobalLoadingDialog;
import com.quariria.fawcar.digitalkey.business.garage.ui.RegisterCarActivity;
import com.quariria.fawcar.digitalkey.business.garage.ui.ShareKeyActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.message.ui.MessageActivity;
import com.quariria.fawcar.digitalkey.business.push.PushDialogManager;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ControlManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectModel;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.FragCarMainBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetObserver;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.entity.CarEntity;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.fawcar.digitalkey.notification.NotificationHelper;
import com.quariria.fawcar.digitalkey.util.CustomUtils;
import com.quariria.fawcar.digitalkey.util.MobileUtil;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.imageloader.ImageLoader;
import com.quariria.library.network.util.NetUtil;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.PermissionSettings;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;
import com.quariria.library.utils.StringUtil;
import com.quariria.library.utils.UiOps;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;
import java.util.Observer;

/**
 * 功能：车辆控制首页
 */
public class CarMainFragment extends BaseMainFragment<FragCarMainBinding, CarMainViewModel>
        implements BaseClickHandler, IMainFragmentUi {

    public static final String TAG = "CarMainFragment";

    /**
     * Connection-model observer; when it is set, onDestroyView detaches it from ConnectManager's
     * connect model and clears it.
     */
    private Observer connectObserver;
    /**
     * 判断是否刚刚注册车辆, 这个值决定弹不弹激活弹框，注册车辆之后是否去激活需要用户决定，所以默认为false
     */
    private boolean isNewRegister = false;
    /**
     * 当前状态是否是自动连接
     */
    private boolean isAutoConnect = false;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_car_main;
    }

    @Override
    protected void initData() {
    }

    @Override
    protected void initViewModel() {
        // The view model is scoped to this fragment, so it outlives view recreation. The fragment
        // passes itself in as the IMainFragmentUi, so the view model holds a reference to this
        // screen's UI methods.
        viewModel = ViewModelProviders.of(this).get(CarMainViewModel.class);
        viewModel.setMainFragmentUi(this);
    }

    @Override
    protected boolean needRegisterNetworkChangeObserver() {
        return true;
    }

    @Override
    protected void observeViewModel() {
        // Runs the base observers first, then wires every data source this screen reacts to. Each
        // observer uses this fragment as lifecycle owner except the network one, which uses
        // observeForever.
        super.observeViewModel();
        LogUtils.i(FawCarApp.LOG_TAG, "car main observe view model");
        observeNowCar();
        observeControl();
        observeLicense();
        observeRegisterCar();
        observerNewMsg();
        observeNetworkStatus();
    }

    /***
     * 需要通知首页更新UI,需要通知车控更新UI
     */
    private void observeNowCar() {
        // Each change of the current car is stored in the view model and redrawn through
        // showNowCar. A null car only clears the view model entry and leaves the current screen
        // state as it is.
        NowCarCache.getInstance().getNowCarLiveData().observe(this, carEntity -> {
            // The cached car list is checked against the connected VIN only when the secure key
            // manager reports initialization status 0, so a revoked key drops its connection.
            if (QuaririaSecureKeyManager.getInitializationStatus() == 0) {
                processRevokedCar(CarCache.getInstance().getCarList());
            }
            ((CarMainViewModel) viewModel).setCarEntity(carEntity);
            if (carEntity != null) {
                showNowCar(carEntity);
            }
        });

        //如果上次有保存vimNO,则更新首页的汽车标识
        String vimNo = SaverOps.getInstance().getString("last_car_vim_no");
        // A non-empty saved vmi number lets updateControlCar show the last car's image before any
        // car data arrives.
        if (vimNo.length() > 0) {
            updateControlCar();
        }
    }

    private void observeControl() {
        ControlManager.getInstance().getControlLiveData().observe(this, data -> {
            if (data != null) {
                // Each command stage from ControlManager is mapped to a progress banner, together
                // with whatever failure reason it carries.
                parseControlModel(data.getCmdStage(), data.getFailedReason());
            }
        });
    }

    private void observeLicense() {
        NowCarCache.getInstance().getLicenseLiveData().observe(this, license -> {
            // Empty license values are ignored, so the title set by processViewCreated or
            // showNowCar stays. A real license also reveals the down arrow image.
            if (!TextUtils.isEmpty(license)) {
                binding.setLicense(license);
                binding.imgArrowDown.setVisibility(View.VISIBLE);
            }
        });
    }

    private void observeRegisterCar() {
        NowCarCache.getInstance().getNoAvailableCar().observe(this, isNoAvailable -> {
            // A null or false flag is ignored. True clears the view model car, so later taps and
            // callbacks see no car, and then switches to the register screen (state 2).
            if (isNoAvailable != null && isNoAvailable) {
                ((CarMainViewModel) viewModel).setCarEntity(null);
                showRegisterCar();
            }
        });
    }


    private void observerNewMsg() {
        // The message count comes from the hosting HomeActivity's view model. When the activity or
        // its view model is missing, the badge is not wired for this view.
        if (getActivity() == null || ((HomeActivity) getActivity()).getViewModel() == null) {
            return;
        }
        ((HomeActivity) getActivity()).getViewModel().getMsgCountLiveData().observe(this, aDouble -> {
            if (aDouble != null) {
                // Any count above zero, for example 1.0, turns the new-message badge on, and 0.0
                // turns it off.
                binding.setHasNewMsg(aDouble > 0);
            }
        });
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Runs before super.onCreateView, so it is in place before onViewCreated can reach
        // showConnect and start a connection.
        observeCarConnect();
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    private void observeNetworkStatus() {
        // The status observer is added only when the host is a HomeActivity. Because it uses
        // observeForever, it keeps firing after the view is gone until onDestroy removes it.
        if (getActivity() instanceof HomeActivity) {
            ((HomeActivity) getActivity()).getViewModel().getNetWorkStatus().observeForever(networkStatusObserver);
        }

    }

    /**
     * Ignores the emitted value and re-reads connectivity from NetUtil, so the banner follows the
     * actual network state.
     */
    androidx.lifecycle.Observer networkStatusObserver = (androidx.lifecycle.Observer<Boolean>) status -> checkNetworkStatus();

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // initViews sizes the views and loads the car image first. processViewCreated then binds
        // handlers and chooses between drawing the held car and fetching one.
        initViews();
        processViewCreated();
    }

    private void initViews() {
        if (!NetUtil.isNetworkAvailable()) {
            onNetDisconnected();
        }

        fitViewSize();
        updateControlCar();

        // The car image fills the screen width at a 2:1 ratio, so a 1080 px wide screen gives 1080
        // x 540. The params are written back so the new size is applied.
        LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) binding.imgCar.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.width = UiOps.getScreenWidth(getActivity());
            layoutParams.height = UiOps.getScreenWidth(getActivity()) / 2;
        }
        binding.imgCar.setLayoutParams(layoutParams);
    }

    /**
     * fix car view size
     */
    private void fitViewSize() {
        if (binding.imgMainBg.getLayoutParams() != null) {
            // The background height is 29/36 of the screen width using integer math, for example
            // 1080 * 29 / 36 = 870 px.
            binding.imgMainBg.getLayoutParams().height = UiOps.getScreenWidth(getActivity()) * 29 / 36;
        }
    }

    public void processViewCreated() {
        LogUtils.i(CarMainFragment.this, "processViewCreated");
        // Placeholder title shown until a car or license arrives.
        binding.setLicense(getResources().getString(R.string.my_auto));
        binding.setClickHandler(this);
        // A long press hands the app log file to ShareLogUtil for sharing. Returning true consumes
        // the event, so no click follows.
        binding.viewShareLog.setOnLongClickListener(view -> {
            ShareLogUtil.shareLogFileToWechat(getActivity());
            return true;
        });
        // A car the view model already holds, for example after view recreation, is drawn at once
        // without a network round trip.
        if (viewModel.getCarEntity() != null) {
            showNowCar(viewModel.getCarEntity());
            LogUtils.i(CarMainFragment.this, "processViewCreated car is not null");
        } else {
            if (getActivity() != null) {
                LogUtils.i(CarMainFragment.this, "get car show dialog");
                // This blocking loading dialog is dismissed in loadCarListFinish once the car list
                // load ends.
                GlobalLoadingDialog.showDialog(getActivity().getSupportFragmentManager());
            }
            LogUtils.i(CarMainFragment.this, "car is null，get car form net");
            viewModel.getCarFromNetOrDB();//由首页发起车辆请求
        }

    }

    @Override
    public void onDestroy() {
        // Removes the forever observer added in observeNetworkStatus. Without this step it would
        // keep calling checkNetworkStatus after the fragment is destroyed.
        super.onDestroy();
        ((HomeActivity) getActivity()).getViewModel().getNetWorkStatus().removeObserver(networkStatusObserver);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Refreshes the offline banner each time the fragment returns to the foreground.
        checkNetworkStatus();
    }

    private void checkNetworkStatus() {
        // The offline banner is bound to the inverse of NetUtil's availability.
        if (NetUtil.isNetworkAvailable()) {
            binding.setShowNetStatus(false);
        } else {
            binding.setShowNetStatus(true);
        }
    }

    private void showNowCar(CarEntity carEntity) {

        // The license number is used as the title when present. Without one, a formatted VIN is
        // shown, and with neither the previous title stays. Only the license branch refreshes the
        // car image here.
        if (!StringUtil.isEmpty(carEntity.getLicenseNo())) {
            binding.setLicense(carEntity.getLicenseNo());
            updateControlCar();
        } else {
            if (!StringUtil.isEmpty(carEntity.getVinNo())) {
                binding.setLicense(StringUtil.formatVinOrPhoneNum(carEntity.getVinNo()));
            }
        }

        // A freshly registered owner car shows activation plus the prompt dialog. Otherwise frozen
        // comes first. Then owners need the car enabled and sharers need the key downloaded before
        // preCarControl picks connect or control. Each remaining case shows the missing step and
        // turns auto connect off.
        if (carEntity.isOwner()) {
            if (isNewRegister) {
                showEnableCar(carEntity);
                showEnabledDialog();
            } else {
                // Only owners see the share entry; the sharer branch below hides it.
                binding.txtShare.setVisibility(View.VISIBLE);
                //先去判断是否冻结
                if (carEntity.isFrozen()) {
                    showFrozenCar(carEntity);
                } else {
                    if (carEntity.isEnabled()) {
                        preCarControl(carEntity);
                    } else {
                        //未激活，禁用自动连接
                        ConnectManager.getInstance().setAutoConnect(false);
                        showEnableCar(carEntity);
                    }
                }
            }
        } else {
            binding.txtShare.setVisibility(View.GONE);
            if (carEntity.isFrozen()) {
                showFrozenCar(carEntity);
            } else {
                if (carEntity.isDownload()) {
                    preCarControl(carEntity);
                } else {
                    showDownLoadKey(carEntity);
                    // 钥匙未下载，禁用自动连接
                    ConnectManager.getInstance().setAutoConnect(false);
                }
            }
        }
    }

    /**
     * 已连接则显示车控页，否则显示连接页
     */
    private void preCarControl(CarEntity carEntity) {
        // Shows the control page (state 7) only when ConnectManager reports this car's VIN as
        // connected. Otherwise it shows the connect page (state 6), which may start an auto
        // connect.
        if (ConnectManager.getInstance().isConnected(carEntity.getVinNo())) {
            showControl(carEntity);
        } else {
            showConnect(carEntity);
        }
    }


    /**
     * 更新共享车 + 钥匙被收回了
     *
     * @param carList 车辆列表
     */
    private void processRevokedCar(List<CarEntity> carList) {
        // With no connected VIN there is no connection to drop.
        String connectedVin = ConnectManager.getInstance().getConnectedVin();
        if (TextUtils.isEmpty(connectedVin)) {
            return;
        }
        // A null list is treated as every key revoked: the connected car is disconnected and the
        // progress overlay is hidden.
        if (carList == null) {
            // 此时车辆为空，钥匙失效
            LogUtils.i(FawCarApp.LOG_TAG, "此时钥匙被撤销了，需要调用断开连接，此时列表中没有车辆");
            ConnectManager.getInstance().disConnect(connectedVin);
            binding.flayoutProgress.setVisibility(View.GONE);
            return;
        }
        boolean isContain = false;
        // Linear VIN match against the list. If the connected VIN is in the list, the connection
        // is left alone; if it is absent, the car is disconnected.
        for (CarEntity carEntity : carList) {
            if (carEntity.getVinNo().equals(connectedVin)) {
                isContain = true;
                break;
            }
        }
        if (!isContain) {
            //车辆列表中不包含此vin
            LogUtils.i(FawCarApp.LOG_TAG, "此时钥匙被撤销了，需要调用断开连接");
            ConnectManager.getInstance().disConnect(connectedVin);
            binding.flayoutProgress.setVisibility(View.GONE);
        }
    }


    /**
     * Used by requestPermissions: once the base permissions are granted it connects the view
     * model's current car. A denial does nothing.
     */
    private PermissionResultAction basePermissionResultAction = new PermissionResultAction() {
        @Override
        public void onGranted() {
            startConnect(viewModel.getCarEntity());
        }

        @Override
        public void onDenied(ArrayList<String> refusedPermissions) {
        }
    };

    @Override
    public void onClick(int id) {
        if (id == R.id.txt_share) {
            // Ignores a repeat tap inside Avoid2Click's window so the share flow does not open
            // twice.
            if (Avoid2Click.isFastDoubleClick()) {
                //避免按钮多次点击
                return;
            }

            // Without a car there is nothing to share. A toast appears only when the secure key
            // manager's initialization status is not 0; otherwise the tap is only logged.
            if (viewModel.getCarEntity() == null) {
                if (QuaririaSecureKeyManager.getInitializationStatus() != 0) {
                    ToastUtil.showCenter("尚未安全初始化");
                }
                LogUtils.i(FawCarApp.LOG_TAG, "share car entity is null");
                return;
            }

            // Sharing needs safe initialization first. If it has not run, SafeInitManager runs it
            // and opens sharing from its completion callback.
            if (canShare()) {
                if (ConnectManager.getInstance().isSafeInited()) {
                    gotoShare();
                } else {
                    SafeInitManager.getInstance().startInit(getActivity(), () -> gotoShare());
                }
            } else {
                LogUtils.i(FawCarApp.LOG_TAG, "share car fail");
                showCanNotShareDialog();
            }
        } else if (id == R.id.txt_switch_car) {
            if (getActivity() != null) {
                if (viewModel.getCarEntity() != null) {
                    // The switcher is added as a fragment targeting this one with
                    // REQUEST_SWITCH_CAR, so its result arrives in onActivityResult. With no
                    // current car the tap is only logged.
                    SwitchCarFragment switchCarFragment = new SwitchCarFragment();
                    switchCarFragment.setTargetFragment(CarMainFragment.this, RequestCode.REQUEST_SWITCH_CAR);
                    FragmentOps.addFragment(getActivity().getSupportFragmentManager(), switchCarFragment, SwitchCarFragment.TAG);
                } else {
                    LogUtils.i(FawCarApp.LOG_TAG, "switch car entity is null");
                }
            }
        } else if (id == R.id.img_message) {
            if (getActivity() != null) {
                MessageActivity.startMessageActivity(getActivity());
            }
        } else if (id == R.id.btn_car) {
            //注册车辆、激活车辆、下载钥匙、连接车辆
            if (getCurrentState() == 2) {
                // The main button's action depends on the state last set by a show* method: 2
                // register, 3 activate, 4 download key, 6 connect. States 5 and 7 have no branch,
                // so taps in them do nothing.
                if (getActivity() != null) {
                    RegisterCarActivity.startRegisterCarActivity(this);
                }
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CAR_CONTROL_REGISTER_CAR,
                        new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            } else if (currentState == 3) {
                // Activation needs the current car's VIN, venNo and BLE MAC address, so a missing
                // activity or car aborts the tap.
                if (getActivity() == null || viewModel.getCarEntity() == null)
                    return;
                EnableCarActivity.startActiveActivity(getActivity(),
                        viewModel.getCarEntity().getVinNo(),
                        viewModel.getCarEntity().getVenNo(),
                        viewModel.getCarEntity().getBleMacAddress());
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CAR_CONTROL_ENABLE_CAR,
                        new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                                .put(AnalyticsConstants.KEY_VIN, viewModel.getCarEntity().getVinNo()));

            } else if (getCurrentState() == 4) {
                if (getActivity() instanceof HomeActivity) {
                    // While ConnectManager reports vehicle connect state 1, the download is
                    // refused with a toast.
                    if (ConnectManager.getInstance().getVehicleConnectState() == 1) {
                        ToastUtil.show("车辆正在连接中，请勿进行其他操作");
                    } else {
                        // The key download for the current car goes through HomeActivity with the
                        // key id, the literal 1 and the VIN. If safe initialization has not run
                        // yet, it runs first.
                        if (ConnectManager.getInstance().isSafeInited()) {
                            ((HomeActivity) getActivity())
                                    .startDownLoadKey(viewModel.getCarEntity().getKeyId(), 1, viewModel.getCarEntity().getVinNo());
                        } else {
                            SafeInitManager.getInstance().startInit(getActivity(),
                                    () -> {
                                        ((HomeActivity) getActivity())
                                                .startDownLoadKey(viewModel.getCarEntity().getKeyId(), 1, viewModel.getCarEntity().getVinNo());
                                    });
                        }
                    }
                }

            } else if (getCurrentState() == 6) {
                // A tap on the connect page is a manual attempt, so the analytics flag is cleared
                // before connecting.
                isAutoConnect = false;
                startConnect(viewModel.getCarEntity());
            }
        } else if (id == R.id.txt_ignore) {
            // Dismissing the offline banner also clears the app-wide show flag held by the
            // application object.
            FawCarApp.getInstance().setShow_net_status(false);
            binding.setShowNetStatus(false);
        }
    }

    @Override
    public void onNetDisconnected() {
        FawCarApp.getInstance().isShow_net_status();
    }

    @Override
    public void onNetConnected() {
    }

    private void startConnect(CarEntity car) {
        // With safe initialization done, a connect only proceeds when ConnectManager's vehicle
        // connect state is 3. In any other state, a different connected VIN is disconnected and
        // the user is asked to retry. Without safe initialization, cars in used state run it first
        // and connect from its callback; other cars do nothing.
        if (ConnectManager.getInstance().isSafeInited()) {
            LogUtils.i(FawCarApp.LOG_TAG, "开始手动连接:VIN: " + car.getVinNo());
            if (ConnectManager.getInstance().getVehicleConnectState() != 3) {
                if (!TextUtils.isEmpty(ConnectManager.getInstance().getConnectedVin())
                        && !ConnectManager.getInstance().getConnectedVin().equals(car.getVinNo())) {
                    ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
                }
                ToastUtil.showCenter("连接准备中，请稍后再试");
            } else {
                ConnectCar(car);
            }
        } else {
            if (car.isUsedState()) {
                SafeInitManager.getInstance().startInit(getActivity(),
                        () -> ConnectCar(car));
            }
        }
    }

    private void ConnectCar(CarEntity car) {
        // Location permission is checked before the BLE connect. Without it, a toast is shown and
        // processDisconnectCallBack redraws the current car as if the connection had dropped.
        if (CustomUtils.grantedLocationPermissions()) {
            ConnectManager.getInstance().startConnectVehicle(car.getBleMacAddress(), car.getVinNo());
        } else {
            ToastUtil.showCenter("连接车辆需要开启定位");
            processDisconnectCallBack();
        }
    }

    private void requestPermissions(CarEntity car) {
        // Connects at once when the base permission set is already held. Otherwise it decides
        // between asking again and sending the user to system settings.
        if (PermissionManager.getInstance()
                .hasPermission(getContext(), Permissions.getBasePermission())) {
            startConnect(car);
        } else {

            ActivityCompat
                    .shouldShowRequestPermissionRationale(getActivity(), Permissions.WRITE_EXTERNAL_STORAGE);
            ActivityCompat
                    .shouldShowRequestPermissionRationale(getActivity(), Permissions.READ_PHONE_STATE);
            ActivityCompat
                    .shouldShowRequestPermissionRationale(getActivity(), Permissions.COARSE_LOCATION);

            // A stored flag records when the system would show a rationale for fine location. When
            // the system no longer shows one and the flag is set, a settings dialog replaces the
            // request and the method returns.
            if (ActivityCompat
                    .shouldShowRequestPermissionRationale(getActivity(), Permissions.FINE_LOCATION)) {
                SaverOps.getInstance().applyBoolean("CAR_MAIN_PHONE_PERMISSION", true);
            } else {
                if (SaverOps.getInstance().getBoolean("CAR_MAIN_PHONE_PERMISSION")) {
                    showPermissionSettingDialog(
                            ((BaseActivity) getContext()).getSupportFragmentManager(),
                            "在设置-应用-奔腾数字钥匙-权限路径开启电话和位置信息、存储权限，确保功能正常使用",
                            new ExecuteDialogFragmentCallBack() {
                                @Override
                                public void onPositiveBtnClick(String tag) {
                                    if (getActivity() != null) {
                                        PermissionSettings.goSetting(getActivity());
                                    }
                                }

                                @Override
                                public void onNegativeBtnClick(String tag) {
                                }
                            });

                    return;
                }
            }
            // Requests the base permissions; a grant reaches basePermissionResultAction, which
            // starts the connection.
            applyBasePermission(getActivity(), Permissions.getBasePermission(),
                    basePermissionResultAction);
        }
    }

    public void applyBasePermission(Activity ativity, String[] permissions,
                                    PermissionResultAction permissionResultAction) {
        PermissionManager.getInstance().applyPermission(ativity, permissions, permissionResultAction);
    }

    private boolean canShare() {
        // Sharing needs a car in used state that is not frozen and has fewer than 3 shared keys: a
        // count of 2 passes, while 3 fails and shows the reason dialog. The current car must be
        // non-null, which onClick checks first.
        return viewModel.getCarEntity().isUsedState()
                && !viewModel.getCarEntity().isFrozen()
                && viewModel.getCarEntity().getShareKeyCount() < 3;
    }


    private void gotoShare() {
        // Opens sharing from home and logs the click with the user id and VIN.
        LogUtils.i(FawCarApp.LOG_TAG, "share car pass");
        ShareKeyActivity.startShareKeyActivity(getContext(), ShareKeyActivity.ENTER_FROM_HOME);
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CONTROL_SHARE_KEY,
                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, viewModel.getVin()));
    }

    private void showCanNotShareDialog() {

        // Single-button notice whose text is the view model's reason for the current car. It is
        // shown only while the fragment is attached to an activity.
        DialogInfo dialogInfo = new DialogInfo
                .Builder(DialogType.SINGLE, "share")
                .setSingleText("知道了")
                .setDialogContext(viewModel.getCanNotShareReason(viewModel.getCarEntity()))
                .setTitleText("提示")
                .setSpaceAble(false)
                .create();

        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), dialogInfo);
        }

    }

    @Override
    protected void showRegisterCar() {
        // State 2 is the only screen without a car. It hides control, share and the arrow, and
        // resets the title and button look to the register style.
        setCurrentState(2);
        binding.btnCar.setBackgroundColor(Color.WHITE);
        binding.btnCar.setVisibility(View.VISIBLE);
        binding.txtLogo.setVisibility(View.VISIBLE);
        binding.txtLogo.setText(NowCarCache.getInstance().getVmiName());
        binding.carControl.setVisibility(View.GONE);
        binding.imgCar.setImageResource(R.drawable.icon_main_register);
        binding.imgCar.setVisibility(View.VISIBLE);
        binding.imgArrowDown.setVisibility(View.GONE);
        binding.setLicense("我的车辆");
        binding.txtShare.setVisibility(View.GONE);
        binding.btnCar.setText("注册车辆");
        binding.btnCar.setTextColor(Color.WHITE);
        // Drops any top icon an earlier state attached to the button before the register
        // background is applied.
        binding.btnCar.setCompoundDrawables(null, null, null, null);
        binding.btnCar.setBackgroundResource(R.drawable.bg_gradient_ring_2ce6c9_to_2cd4f9);


    }

    @Override
    protected void showEnableCar(CarEntity carEntity) {
        // State 3: the button prompts activation with a down icon on top.
        setCurrentState(3);
        showCarControl(false);
        binding.btnCar.setTextColor(Color.BLACK);
        binding.btnCar.setText("激活数字钥匙\n开启全车控制能力");
        addBtnTopDrawable(R.drawable.icon_down_with_circle);
    }

    @Override
    protected void showDownLoadKey(CarEntity carEntity) {
        // State 4, reached from showNowCar only for sharers whose key is not downloaded. The
        // button text embeds the owner's mobile as formatted by MobileUtil.
        setCurrentState(4);
        showCarControl(false);
        binding.btnCar.setTextColor(Color.BLACK);
        binding.btnCar.setText(getString(R.string.download_description,
                MobileUtil.getShownMobile(carEntity.getShownOwnerMobileNo())));
        addBtnTopDrawable(R.drawable.icon_down_with_circle);
    }

    @Override
    protected void showFrozenCar(CarEntity carEntity) {
        // State 5: owner and sharer get different texts, and the sharer's text appends the owner's
        // mobile number.
        setCurrentState(5);
        showCarControl(false);
        binding.btnCar.setTextColor(Color.BLACK);
        if (carEntity.isOwner()) {
            binding.btnCar.setText("钥匙已被运营人员冻结，如有疑异请咨询当地4S店经销商");
        } else {
            binding.btnCar.setText("钥匙已被车主申请冻结，如有疑异请联系车主\n".concat(carEntity.getOwnerMobileNo()));
        }
        addBtnTopDrawable(R.drawable.icon_frozen_with_circle);
    }

    @Override
    protected void showConnect(CarEntity car) {
        // State 6: if ConnectManager has auto connect on, the attempt is marked automatic and
        // connecting starts, so each redraw into this state can start a new attempt.
        setCurrentState(6);
        showCarControl(false);
        binding.btnCar.setTextColor(Color.BLACK);
        binding.btnCar.setText("点击按钮连接\n靠近车辆使用");
        addBtnTopDrawable(R.drawable.icon_car_connect);
        if (ConnectManager.getInstance().isAutoConnect()) {
            isAutoConnect = true;
            startConnect(car);
        }
    }

    /***
     * 显示车辆控制页，不代表读取到了车辆状态数据
     */
    @Override
    protected void showControl(CarEntity carEntity) {
        // State 7: the control view receives manualDisconnect as a callback, which leads back to
        // state 6.
        setCurrentState(7);
        showCarControl(true);
        binding.carControl.showControl(carEntity, this::manualDisconnect);
    }

    private void showCarControl(boolean show) {
        // Shared layout switch used by states 3 to 7: the main button and logo are shown exactly
        // when the control view is hidden. Hiding control reloads the car image; showing it hides
        // the image.
        binding.btnCar.setBackgroundColor(Color.WHITE);
        binding.btnCar.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.txtLogo.setVisibility(show ? View.GONE : View.VISIBLE);
        binding.txtLogo.setText(NowCarCache.getInstance().getVmiName());
        binding.carControl.setVisibility(show ? View.VISIBLE : View.GONE);
        if (!show) {
            updateControlCar();
        } else {
            binding.imgCar.setVisibility(View.GONE);
        }
    }

    /**
     * 手动断开连接
     */
    public void manualDisconnect() {
        // Goes back to the connect page, which starts a new attempt at once when ConnectManager's
        // auto connect is on.
        if (viewModel.getCarEntity() != null) {
            //主动断开连接后显示连接页
            showConnect(viewModel.getCarEntity());
        } else {
            LogUtils.i(FawCarApp.LOG_TAG, "手动断开车辆连接之后, 车辆数据为空");
        }
    }

    private void addBtnTopDrawable(int drawableId) {
        TextView textView = binding.btnCar;
        if (getActivity() == null) return;
        // setCompoundDrawables needs explicit bounds, so the drawable is sized to its intrinsic
        // width and height. Without a host activity no icon is set.
        Drawable drawable = getActivity().getResources().getDrawable(drawableId, null);
        drawable.setBounds(0, 0, drawable.getIntrinsicWidth(), drawable.getIntrinsicHeight());
        textView.setCompoundDrawablePadding(UiOps.dip2px(5));
        textView.setCompoundDrawables(null, drawable, null, null);
    }

    /**
     * connect start
     */
    @Override
    protected void onConnectStart() {
        // Connection start maps to command type 0 for the progress banner.
        parseControlModel(0);
    }

    /**
     * connect failed
     */
    @Override
    protected void connectFailed(Object extraObj) {
        // Only a ConnectModel payload yields a reason, a type 2 failure banner and a redraw. The
        // analytics event is sent in every case, with an empty reason otherwise.
        String failedReason = "";
        if (extraObj instanceof ConnectModel) {
            failedReason = ((ConnectModel) extraObj).getReason();
            parseControlModel(2, failedReason);
            processDisconnectCallBack();
        }
        addConnectAnalytics(1, failedReason);
    }

    /**
     * connect success
     */
    @Override
    protected void connectSucceed() {
        // A success for a VIN other than the current car is undone by disconnecting that VIN. For
        // the current car, or when no connected VIN is reported, the approved key is synced. With
        // no current car only analytics runs.
        if (viewModel.getCarEntity() != null) {
            // 连接成功的车不是当前车辆时断开其连接，否则同步钥匙
            String connectedVin = ConnectManager.getInstance().getConnectedVin();
            if (!TextUtils.isEmpty(connectedVin) && !viewModel.getCarEntity().getVinNo().equals(connectedVin)) {
                ConnectManager.getInstance().disConnect(connectedVin);
            } else {
                syncApprovedKey(viewModel.getCarEntity().getVinNo());
            }
        }
        addConnectAnalytics(0, "");
    }

    private void addConnectAnalytics(int result, String reason) {
        // The event id depends on isAutoConnect, so each attempt is reported as automatic or
        // manual. The callers here pass result 0 for success and 1 for failure.
        FawAnalytics.addClickEvent(isAutoConnect ?
                        AnalyticsConstants.EVENT_ID_CAR_AUTO_CONNECT
                        : AnalyticsConstants.EVENT_ID_CAR_CONTROL_CONNECT_CAR,
                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, viewModel.getVin())
                        .put(AnalyticsConstants.KEY_OWNER, viewModel.isOwner() ? 1 : 0)
                        .put(AnalyticsConstants.KEY_RESULT, result)
                        .put(AnalyticsConstants.KEY_REASON, reason));
    }

    /**
     * disconnected
     */
    @Override
    protected void disConnect() {
        // A visible progress overlay is hidden 2 seconds later on the main looper, while the car
        // is redrawn straight away.
        if (binding.flayoutProgress.getVisibility() == View.VISIBLE) {
            //2秒之后隐藏
            Handler handler = new Handler(Looper.getMainLooper());
            handler.postDelayed(() -> binding.flayoutProgress.setVisibility(View.GONE), 2000);
        }
        processDisconnectCallBack();
    }

    /**
     * Redraws the current car through showNowCar so the screen falls back to the state its data
     * allows; for example, an enabled owner car returns to the connect page. The disconnect event
     * is logged even when the fragment is detached or has no car.
     */
    public void processDisconnectCallBack() {
        if (getActivity() != null) {
            CarEntity carEntity = viewModel.getCarEntity();
            if (carEntity != null) {
                showNowCar(carEntity);
            } else {
                LogUtils.i(FawCarApp.LOG_TAG, "断开车辆连接回调, 车辆数据为空");
            }
        }
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CAR_CONTROL_DISCONNECT,
                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, viewModel.getVin())
                        .put(AnalyticsConstants.KEY_OWNER, Boolean.valueOf(viewModel.isOwner())));
    }

    @Override
    protected void syncKeyFinish() {
        // Key sync completion shows the type 1 banner and then the control page for the current
        // car.
        parseControlModel(1);
        if (viewModel.getCarEntity() != null) {
            showControl(viewModel.getCarEntity());
        }
    }

    @Override
    protected void vehicleWarning(Object extraObj) {
        LogUtils.i(FawCarApp.LOG_TAG, "收到了离车告警");
        // Warnings need a ConnectModel payload and an attached fragment. They produce a sound, a
        // dialog and a message built from the warning text.
        if (extraObj instanceof ConnectModel) {
            if (getActivity() == null) {
                LogUtils.i(FawCarApp.LOG_TAG, "因为getActivity == null，不支持离车告警");
                return;
            }
            playWarning();
            ConnectModel approveModel = (ConnectModel) extraObj;
            showCarWarningDialog(approveModel.getWarnings());
            String warningText = getWarningText(approveModel.getWarnings());
            postWarningMsg(warningText);
        }
    }

    private void postWarningMsg(String s) {
        String content;
        // The text differs for owner and sharer, but both include the shown VIN and the warning
        // phrase. The current car must be non-null here.
        if (viewModel.getCarEntity().isOwner()) {
            content = "我们发现您的爱车" + viewModel.getCarEntity().getShownVin() + s + "，请确认车辆安全后再离开。";
        } else {
            content = "我们发现分享给您的" + viewModel.getCarEntity().getShownVin() + s + "，请确认车辆安全后再离开。";
        }
        String title = "离车安全提醒";

        // Sends the warning to the message center; only success is logged here.
        NetRepository.getInstance().sendMsgToMsgCenter(title, content)
                .subscribe(new NetObserver<HttpResponse>(viewModel) {
                    @Override
                    public void onNext(HttpResponse response) {
                        LogUtils.i(FawCarApp.LOG_TAG, "离车告警推送成功");
                    }
                });

        // A local notification is also shown, independent of the network call.
        NotificationHelper helper = new NotificationHelper();
        helper.showNotification(getActivity(), title, content);

    }


    public void showProgressView(String actionName, boolean isShow, int textColor) {
        LogUtils.i(FawCarApp.LOG_TAG, "action = " + actionName);
        // The animation is restarted on every call, even when hiding, and the hide branch then
        // stops it.
        statAnimation();
        if (isShow) {
            //显示状态
            binding.viewShadow.setVisibility(View.VISIBLE);
            binding.flayoutProgress.setVisibility(View.VISIBLE);
        } else {
            //隐藏状态
            stopAnimation();
            //1秒之后隐藏
            Handler handler = new Handler();
            // Hiding waits 1 second before removing the overlay. The no-argument Handler binds to
            // the calling thread's looper, so this must run on a looper thread such as main.
            handler.postDelayed(() -> binding.flayoutProgress.setVisibility(View.GONE), 1000);
        }
        // Color and text come from the caller, for example the ControlAnnotation color in
        // parseControlModel.
        binding.txtDescription.setTextColor(textColor);
        binding.setActionDescription(actionName);
    }

    @Override
    public void loadCarListFinish() {
        LogUtils.i(FawCarApp.LOG_TAG, "fragment收到获取数据结束的通知，通过liveData");
        // Closes the loading dialog that processViewCreated opened before fetching cars.
        if (getActivity() != null) {
            GlobalLoadingDialog.dismissDialog(getActivity().getSupportFragmentManager());
        }
    }

    private void stopAnimation() {
        binding.animationView.cancelAnimation();
        // Frame 100 matches the max frame set in statAnimation, leaving the bar at its end.
        binding.animationView.setFrame(100);
    }

    private void statAnimation() {
        // Reconfigures the progress animation on each start: an endless restart loop capped at
        // frame 100.
        binding.animationView.setImageAssetsFolder("src/main/assets");
        binding.animationView.setAnimation("animation_progress_bar.json");
        binding.animationView.setRepeatCount(ValueAnimator.INFINITE);
        binding.animationView.setRepeatMode(ValueAnimator.RESTART);
        binding.animationView.setMaxFrame(100);
        binding.animationView.playAnimation();
    }

    /**
     * 解析状态
     */
    private void parseControlModel(int type) {
        // Type-only form with an empty reason, so marked messages are shown unchanged.
        parseControlModel(type, "");
    }

    /**
     * @param type          类型
     * @param failureReason 失败原因
     */
    private void parseControlModel(int type, String failureReason) {
        try {
            // Every declared field of CmdControlModel is read and its value compared with the
            // boxed type. A matching field that carries ControlAnnotation supplies the banner
            // text, visibility and color. Any reflection error is caught and only logged.
            Field[] fields = CmdControlModel.class.getDeclaredFields();
            for (Field field : fields) {
                if (field.get(CmdControlModel.class).equals(type)) {
                    ControlAnnotation controlAnnotation = field.getAnnotation(ControlAnnotation.class);
                    if (controlAnnotation != null) {
                        // For messages with a cross or check mark, the reason is spliced in before
                        // the mark. "X ✕" with reason "timeout" becomes "X，timeout ✕"; with an
                        // empty reason it stays "X ✕".
                        boolean isFailed = controlAnnotation.message().contains(" ✕");
                        boolean isSuccess = controlAnnotation.message().contains(" ✓");
                        String failurePrompt;
                        if (isFailed) {
                            failurePrompt = controlAnnotation.message()
                                    .replace(" ✕", TextUtils.isEmpty(failureReason) ? "" : "，")
                                    .concat(failureReason).concat(" ✕");
                        } else if (isSuccess) {
                            failurePrompt = controlAnnotation.message()
                                    .replace(" ✓", TextUtils.isEmpty(failureReason) ? "" : "，")
                                    .concat(failureReason).concat(" ✓");
                        } else {
                            failurePrompt = controlAnnotation.message();
                        }
                        // The annotation's visible flag chooses between showing the banner and
                        // hiding it after a second.
                        showProgressView(failurePrompt, controlAnnotation.visible(), controlAnnotation.color());
                    }
                }
            }
        } catch (Exception e) {
            LogUtils.i("fawapp", e.getMessage());
        }
    }


    public void registerCarSucceed(CarEntity carEntity) {
        // Makes the next owner redraw in showNowCar show the activation screen and dialog instead
        // of the normal path. The dialog's buttons clear the flag again.
        isNewRegister = true;
        CarCache.getInstance().addCar();
    }

    private void showEnabledDialog() {
        // Built with back and outside dismissal turned off, so the choice is left to the two
        // buttons, each of which resets isNewRegister.
        DialogInfo dialogInfo = new DialogInfo
                .Builder(DialogType.EXECUTE, "active_dialog")
                .setDialogContext("点击下方“开始激活“按钮继续激活你的爱车，收获绝佳用车体验～")
                .setTitleText("激活钥匙")
                .setNegativeText("取消")
                .setPositiveText("开始激活")
                .setBackAble(false)
                .setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    // Cancel clears the flag and refetches cars, so the next showNowCar takes the
                    // normal owner path.
                    @Override
                    public void onNegativeBtnClick(String tag) {
                        //点击取消后，刷新车辆信息
                        isNewRegister = false;
                        ((CarMainViewModel) viewModel).getCarFromNetOrDB();
                    }

                    @Override
                    public void onPositiveBtnClick(String tag) {
                        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CAR_CONTROL_DIALOG_ENABLE_CAR,
                                new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                                        .put(AnalyticsConstants.KEY_VIN, ((CarMainViewModel) viewModel).getVin()));
                        // Confirm clears the flag and opens activation with the current car's VIN,
                        // venNo and BLE MAC.
                        isNewRegister = false;
                        EnableCarActivity.startActiveActivity(getActivity(),
                                ((CarMainViewModel) viewModel).getCarEntity().getVinNo(),
                                ((CarMainViewModel) viewModel).getCarEntity().getVenNo(),
                                ((CarMainViewModel) viewModel).getCarEntity().getBleMacAddress());

                    }
                })
                .create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), dialogInfo);
        }
    }


    private void updateControlCar() {
        // Uses the current car's vmi number, or the one saved under last_car_vim_no when the car
        // has none.
        binding.imgCar.setVisibility(View.VISIBLE);
        String vmiNo = viewModel.getCarEntity() != null ? viewModel.getCarEntity().getVmiNo() : "";

        //读取上次保存的vmi NO
        String lastVimNo = SaverOps.getInstance().getString("last_car_vim_no");
        if (vmiNo.length() == 0 && lastVimNo.length() > 0) {
            vmiNo = lastVimNo;  //当前车辆没有vmi NO时,使用上次的vmi NO
        }
        binding.txtLogo.setText(viewModel.getCarEntity() != null ? viewModel.getCarEntity().getVmiName() : "");

        //以下车型统一使用D365的控车图片
        if (vmiNo.contains("BFPMBLCC") || vmiNo.contains("BFP2BLCC") || vmiNo.contains("BFP3BLCC") ||
                vmiNo.contains("BFPMARCC") || vmiNo.contains("BFP2ARCC") || vmiNo.contains("BFP3ARCC")) {
            // Codes containing any listed substring share one image set, so both folder and file
            // name become D365.
            vmiNo = "D365";
        }

        //图片文件名，目录仍使用vmiNo
        String vmiNoCopy = vmiNo;
        // These two codes keep their own folder but use the D359 file name; for example, vmiNo
        // "BGCSBLCC" gives folder BGCSBLCC and file D359_controlCar.png.
        if (vmiNoCopy.contains("BGCSBLCC") || vmiNoCopy.contains("BGCSCRCC")) {
            vmiNoCopy = "D359";
        }
        // With no vmi number at all, no image is requested and the current image stays.
        if (TextUtils.isEmpty(vmiNoCopy)) {
            return;
        }

        //以下车型统一使用D357的控车图片
        if (vmiNoCopy.contains("BACSBLCC") ||
                vmiNoCopy.contains("BACSCRCC") ||
                vmiNoCopy.contains("BACBCRCC") ||
                vmiNoCopy.contains("BACPCRCC") ||
                vmiNoCopy.contains("BACQCRCC") ||
                vmiNoCopy.contains("BACVCRCC") ||
                vmiNoCopy.contains("BACWCRCC")) {
            // This mapping changes only the file name, since vmiNo still names the folder.
            vmiNoCopy = "D357";
        }

        // The remote path is folder vmiNo plus file vmiNoCopy followed by _controlCar.png. The
        // register icon resource is passed to the loader alongside it.
        String urlVmi = "https://assets.example/vehicle/" + vmiNo + "/" + vmiNoCopy + "_controlCar.png";
        ImageLoader.loadImageFromNet(getActivity(), binding.imgCar, urlVmi, R.drawable.icon_main_register);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only successful results are handled.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_SWITCH_CAR) {
                // After a switch the view model takes the car now held in NowCarCache. It is drawn
                // only when the secure key manager reports status 0; otherwise the connected VIN
                // is disconnected.
                viewModel.setCarEntity(NowCarCache.getInstance().getNowCar());
                if (QuaririaSecureKeyManager.getInitializationStatus() == 0) {
                    if (viewModel.getCarEntity() != null) {
                        showNowCar(viewModel.getCarEntity());
                    } else {
                        LogUtils.i(FawCarApp.LOG_TAG, "切换车辆后，当前车辆为空");
                    }
                } else {
                    ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
                }
            } else if (requestCode == 4099) {
                // Request code 4099 returns a registered car parcelable under KEY_CAR_ENTITY;
                // missing extras are ignored.
                if (data != null && data.getExtras() != null) {
                    registerCarSucceed((CarEntity) data
                            .getExtras().getParcelable(KeyValue.KEY_CAR_ENTITY));
                }
            }
        }
    }

    @Override
    public void onAttach(Context context) {
        LogUtils.i(FawCarApp.LOG_TAG, "main fragment is onAttach");
        super.onAttach(context);
    }

    @Override
    public void onDetach() {
        LogUtils.i(FawCarApp.LOG_TAG, "main fragment is onDetach");
        super.onDetach();
    }

    @Override
    public void onDestroyView() {
        // Detaches the connection observer before the view is torn down, so the connect model no
        // longer calls into this fragment.
        if (connectObserver != null) {
            ConnectManager.getInstance().getConnectModel().deleteObserver(connectObserver);
            connectObserver = null;
        }
        super.onDestroyView();
    }

    @Override
    public void onHiddenChanged(boolean hidden) {
        super.onHiddenChanged(hidden);
        // When the tab becomes visible, the car list refresh live data is set to 2, unless the
        // pending push message model contains the single-login message id.
        if (TextUtils.isEmpty(PushDialogManager.getInstance().newMsgModel) ||
                !PushDialogManager.getInstance().newMsgModel.contains(PushManager.MESSAGE_SINGLE_LOGIN + "")) {
            if (!hidden) {
                CarCache.getInstance().getRefreshCarList().setValue(2);
            }
        }
    }

}
