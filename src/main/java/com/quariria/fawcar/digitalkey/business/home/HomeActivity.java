/*
 * Main tabbed screen hosting three tab fragments: car control, garage and mine. onCreate builds
 * the binding before anything touches it, then wires listeners that all funnel into the view
 * model's car-list loading. These listeners cover push messages, the car-list refresh signal,
 * connection events and network broadcasts. While loading, a global loading dialog is shown, and
 * observeGetList dismisses it once a list arrives. The activity also shows the privacy-update
 * dialog, downloads keys on behalf of its fragments, and decides whether Back leaves the app in
 * the background. The receiver and the connection observer registered in onCreate are released in
 * onDestroy.
 */
package com.quariria.fawcar.digitalkey.business.home;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Typeface;
import android.net.ConnectivityManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.DialogFragment;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.bumptech.glide.manager.SupportRequestManagerFragment;
import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.car.ui.CarMainFragment;
import com.quariria.fawcar.digitalkey.business.car.ui.EnableCarActivity;
import com.quariria.fawcar.digitalkey.business.dialog.ui.GlobalLoadingDialog;
import com.quariria.fawcar.digitalkey.business.garage.ui.CarGarageFragment;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.home.viewmodel.HomeActivityViewModel;
import com.quariria.fawcar.digitalkey.business.mine.ui.MineFragment;
import com.quariria.fawcar.digitalkey.business.push.NewMsgModel;
import com.quariria.fawcar.digitalkey.business.push.PushDialogManager;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.securekey.SecureKeyManager;
import com.quariria.fawcar.digitalkey.business.splash.CustomUrlSpan;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.ActivityHomeBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.config.AppConfig;
import com.quariria.library.dialog.CustomSpannableSpan;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.network.util.NetUtil;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.DeviceUtil;
import com.quariria.library.utils.StringUtil;
import com.quariria.library.widget.FragmentTabHost;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.Observer;

/**
 * 首页
 */
public class HomeActivity extends BaseActivity<HomeActivityViewModel> implements View.OnClickListener, BaseClickHandler {

    public static final String TAG = HomeActivity.class.getSimpleName();
    NetworkChangeReceiver networkChangeReceiver;

    /**
     * Pushes the current availability into the view model's network-status LiveData on each
     * connectivity broadcast; the binding it stores is not read here.
     */
    public class NetworkChangeReceiver extends BroadcastReceiver {
        ActivityHomeBinding binding;

        public NetworkChangeReceiver(ActivityHomeBinding binding) {
            this.binding = binding;
        }


        @Override
        public void onReceive(Context context, Intent intent) {
            viewModel.getNetWorkStatus().setValue(NetUtil.isNetworkAvailable());
        }
    }

    private DialogFragment mPrivacyDialog;
    private ActivityHomeBinding binding;

    /**
     * Created once and kept so the exact instance added to the connection model can be removed
     * again in onDestroy.
     */
    private Observer connectObserver;

    private FragmentTabHost.TabHostListener tabHostListener = new FragmentTabHost.TabHostListener() {

        @Override
        public void onTabClick(int currentTabId, String currentTag) {

        }

        @Override
        public void onTabChange(int currentTabId, String currentTag) {
        }
    };


    /**
     * Exposes the view model to the hosted tab fragments and other callers outside this class.
     */
    public HomeActivityViewModel getViewModel() {
        return viewModel;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        if (savedInstanceState != null) {
            LogUtils.i(this, "HomeActivity 走了现场恢复");
        }
        // The view model is assigned before super.onCreate, so it is already non-null for anything
        // the base onCreate does with it. initView must run before initData and
        // observeNetWorkStatus, because both read binding.
        FawCarApp.getInstance().setNewPid(false);
        viewModel = ViewModelProviders.of(this).get(HomeActivityViewModel.class);
        super.onCreate(savedInstanceState);
        initView();
        initMemoryCache();
        initData();
        observeRefreshCarList();
        addPushObserver();
        observeCarConnect();
        observeNetWorkStatus();
        // On the very first launch the flag is only recorded and no privacy check is made; every
        // later launch asks the view model to check for a newer agreement.
        if (SaverOps.getInstance().getBoolean("FIRST_ENTER_CAR_MAIN")) {
            viewModel.checkPrivacyUpdate();
            Log.i("hahahahahaha", "不是第一次进入app");
        } else {
            SaverOps.getInstance().applyBoolean("FIRST_ENTER_CAR_MAIN", true);
            Log.i("hahahahahaha", "是第一次进入app");
        }
        // Touches the dialog manager singleton and then clears its pending message string, so
        // onResume starts with no single-login marker.
        PushDialogManager.getInstance();
        PushDialogManager.newMsgModel = "";
    }


    /**
     * Only warns; callers still go ahead with their action when the network is down.
     */
    private void checkNetwork() {
        if (!NetUtil.isNetworkAvailable()) {
            ToastUtil.showCenter("网络出错，请稍后重试");
        }
    }

    public void observeNetWorkStatus() {
        // The null guard keeps the receiver from being registered twice; onDestroy resets it to
        // null after unregistering.
        if (networkChangeReceiver == null) {
            IntentFilter netWorkStateIntentFilter = new IntentFilter();
            netWorkStateIntentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
            networkChangeReceiver = new NetworkChangeReceiver(binding);
            registerReceiver(networkChangeReceiver, netWorkStateIntentFilter);
        }


    }

    private void initView() {
        binding = DataBindingUtil.setContentView(this, R.layout.activity_home);
        setupNavigationView();
    }


    private void initMemoryCache() {
        ConnectManager.getInstance().init();
        PushManager.getInstance().resetData();
    }

    private void initData() {
        binding.setClickHandler(this);
        binding.setShowPairCode(false);
        viewModel.registerRegId(this);
        viewModel.refreshAppToken();
    }


    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        observeGetList();
        observePrivacy();
    }

    private void observeGetList() {
        // A null list leaves the loading dialog up; any non-null list, even an empty one,
        // dismisses it.
        viewModel.getListSucceedLiveData().observe(this, carEntityList -> {
            if (carEntityList != null) {
                GlobalLoadingDialog.dismissDialog(getSupportFragmentManager());
            }
        });
    }

    private void observePrivacy() {
        viewModel.getPrivacyAgreementLiveData().observe(this, checkPrivacyAgreementEntity -> {
            if (checkPrivacyAgreementEntity != null) {
                String agreementVersion = SaverOps.getInstance().getString("privacy_protocol_version");
                boolean isRead = SaverOps.getInstance().getBoolean("read_privacy_protocol", false);
                // A missing stored version is replaced by a minimal baseline, so any real server
                // version compares as newer and the dialog shows.
                if (TextUtils.isEmpty(agreementVersion)) {
                    agreementVersion = "0.0.0.";
                }
                // Shows when the server version is newer or the current one was never confirmed.
                // The new version is stored and the flag reset to unread first, so leaving without
                // pressing the confirm button shows the dialog again next launch.
                if (StringUtil.isBigThan(checkPrivacyAgreementEntity.getVersion(), agreementVersion) || !isRead) {
                    SaverOps.getInstance().commitString("privacy_protocol_version", checkPrivacyAgreementEntity.getVersion());
                    SaverOps.getInstance().applyBoolean("read_privacy_protocol", false);
                    privacyAgreementUpdateDia();
                }
            }
        });
    }

    private void privacyAgreementUpdateDia() {

        String string = getString(R.string.privacy_agreement_content);
        SpannableStringBuilder ssb = new CustomSpannableSpan(string);//必须要用string才能在搜索获得位置
        // The resource string must contain this marker; the six characters starting at its last
        // occurrence are styled and made clickable. Example: marker at index 40 gives the span 40
        // to 46. Without the marker the index is -1, which setSpan rejects.
        int targetIndex = string.lastIndexOf("《隐");
        int toIndex = targetIndex + 6;
        ssb.setSpan(new StyleSpan(Typeface.BOLD), targetIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new StyleSpan(Typeface.BOLD), targetIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new UnderlineSpan(), targetIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String url = HttpConfig.getH5PrivateProtocol();
        ssb.setSpan(new CustomUrlSpan(v -> H5Activity.startH5Activity(this, url, "隐私政策")), targetIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        ssb.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)), targetIndex, toIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        View view = LayoutInflater.from(this).inflate(R.layout.view_agreement_dialog, null);
        TextView title = view.findViewById(R.id.agreement_title);
        title.setText(getString(R.string.privacy_agreement));
        TextView content = view.findViewById(R.id.agreement_content);
        // LinkMovementMethod is what lets the CustomUrlSpan receive taps; the transparent
        // highlight hides the selection color on press.
        content.setMovementMethod(LinkMovementMethod.getInstance());
        content.setText(ssb);
        content.setHighlightColor(getResources().getColor(R.color.transparent));

        // The left button area is hidden, so the right button is the only way to close this
        // dialog.
        view.findViewById(R.id.agreement_left_button_area).setVisibility(View.GONE);
        TextView lefButton = view.findViewById(R.id.agreement_lef_btn);
        lefButton.setText("拒绝并退出");

        TextView rightButton = view.findViewById(R.id.agreement_right_btn);
        rightButton.setText("确定");
        rightButton.setOnClickListener(v -> {
            SaverOps.getInstance().applyBoolean("read_privacy_protocol", true);
            // Clearing the field after dismissing means a second tap does nothing instead of
            // dismissing twice.
            if (mPrivacyDialog != null) {
                mPrivacyDialog.dismiss();
                mPrivacyDialog = null;
            }
        });

        DialogInfo.Builder builder = new DialogInfo.Builder(DialogType.CUSTOMER, "newest_privacy_agreement");
        // Back and space handling are both switched off, leaving the confirm button as the only
        // exit; the view is handed over through CustomViewCallBack.
        builder.setBackAble(false).setSpaceAble(false)
                .setCustomerFragmentCallBack(new CustomViewCallBack(view));
        DialogInfo dialogInfo = builder.create();
        mPrivacyDialog = DialogOps.showDialogFragment(getSupportFragmentManager(), dialogInfo);
    }

    private void observeRefreshCarList() {
        // Step 1 shows the loading dialog and then, since it is not 2, loads from network or
        // database; step 2 loads from network only without a dialog; any other value loads from
        // network or database without a dialog.
        CarCache.getInstance().getRefreshCarList().observe(this, step -> {
            if (step != null) {
                if (step == 1) {
                    GlobalLoadingDialog.showDialog(getSupportFragmentManager());
                }
                if (step == 2) {
                    viewModel.getCarOnlyFromNet();
                } else {
                    viewModel.getCarFromNetOrDB();
                }
            }
        });
    }

    private void addPushObserver() {
        // Flags are tested in a fixed order and only the first match is handled; a message with
        // none of them set is ignored.
        PushManager.getInstance().getMessageLiveData().observe(this, messageModel -> {
            if (messageModel != null) {
                if (messageModel.isReceiveCar()) {
                    LogUtils.i(FawCarApp.LOG_TAG, "收到了车辆");
                    processReceiveCar();
                } else if (messageModel.isSingleLogin()) {
                    LogUtils.i(FawCarApp.LOG_TAG, "帐号在其他地方登录");
                    processSingleLogin(messageModel);
                } else if (messageModel.isRevoked()) {
                    LogUtils.i(FawCarApp.LOG_TAG, "车辆被撤销");
                    processCancelKey(messageModel);
                } else if (messageModel.isFreeze()) {
                    processFreeze(messageModel);
                } else if (messageModel.isUnFreeze()) {
                    processUnFreeze();
                }
            }
        });
    }

    private void processSingleLogin(NewMsgModel message) {
        if (message != null) {
            //断开连接
            ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
            LogUtils.i(FawCarApp.LOG_TAG, "收到了单点登录，断开车辆连接");
        }
    }

    /**
     * 收到撤销的走这里
     */
    private void processCancelKey(NewMsgModel message) {
        // Only the car named in the message is disconnected, and only when it is the connected
        // one. Both branches then refresh the list: foreground with a loading dialog, background
        // without the top-activity check's refresh path.
        if (message != null && ConnectManager.getInstance().getConnectedVin().equals(message.getVin())) {

            //断开连接
            ConnectManager.getInstance().disConnect(message.getVin());
            LogUtils.i(FawCarApp.LOG_TAG, "收到了撤销钥匙，断开车辆连接");

            GlobalLoadingDialog.showDialog(getSupportFragmentManager());

            if (FawCarApp.getInstance().getTopActivity() instanceof HomeActivity) {
                viewModel.getCarFromNetOrDB();
            } else {
                viewModel.getCarInBackGround();
            }
        } else {
            GlobalLoadingDialog.showDialog(getSupportFragmentManager());
            if (FawCarApp.getInstance().getTopActivity() instanceof HomeActivity) {
                viewModel.getCarFromNetOrDB();
            } else {
                viewModel.getCarInBackGround();
            }
        }
    }

    private void processFreeze(NewMsgModel message) {
        if (message != null && ConnectManager.getInstance().getConnectedVin().equals(message.getVin())) {
            //断开连接
            ConnectManager.getInstance().disConnect(message.getVin());
            LogUtils.i(FawCarApp.LOG_TAG, "收到了冻结钥匙，断开车辆连接");
        }

        // Refreshes whether or not a disconnect happened. The loading dialog is only shown when
        // this activity is on top; otherwise the list is fetched in the background.
        if (FawCarApp.getInstance().getTopActivity() instanceof HomeActivity) {
            GlobalLoadingDialog.showDialog(getSupportFragmentManager());
            viewModel.getCarFromNetOrDB();
        } else {
            viewModel.getCarInBackGround();
        }

    }

    private void processUnFreeze() {
        if (FawCarApp.getInstance().getTopActivity() instanceof HomeActivity) {
            GlobalLoadingDialog.showDialog(getSupportFragmentManager());
            viewModel.getCarFromNetOrDB();
        } else {
            viewModel.getCarInBackGround();
        }
    }

    private void processReceiveCar() {
        if (FawCarApp.getInstance().getTopActivity() instanceof HomeActivity) {
            GlobalLoadingDialog.showDialog(getSupportFragmentManager());
            // Waits one second on the main thread before loading, while the loading dialog is
            // already visible.
            new Handler(Looper.getMainLooper()).postDelayed(() -> {
                viewModel.getCarFromNetOrDB();
            }, 1000);
        } else {
            viewModel.getCarInBackGround();
        }
    }


    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
    }

    private void observeCarConnect() {
        if (connectObserver == null) {
            // Type 5 shows the pairing-code overlay and brings it above the tabs; type 6 hides it;
            // other types are ignored.
            connectObserver = (o, arg) -> {
                if (arg instanceof ConnectModel) {
                    ConnectModel connectModel = (ConnectModel) arg;
                    switch (connectModel.getType()) {
                        case 5:
                            // 生成配对码，显示配对码布局
                            binding.setPairCode(connectModel.getPairCode());
                            binding.setShowPairCode(true);
                            binding.pairLayout.bringToFront();
                            break;
                        case 6:
                            binding.setShowPairCode(false);
                            break;
                        default:
                            break;
                    }
                }
            };
        }
        ConnectManager.getInstance().getConnectModel().addObserver(connectObserver);
    }


    @Override
    public void onClick(View view) {
        // Each tab warns when offline but still switches to the matching tag registered in
        // setupNavigationView.
        if (view.getId() == R.id.tab_car_control) {
            checkNetwork();
            binding.tabHost.setCurrentTabByTag(HomeTab.TAB_CONTROL_TAG);
        } else if (view.getId() == R.id.tab_car_garage) {
            checkNetwork();
            binding.tabHost.setCurrentTabByTag(HomeTab.TAB_GARAGE_TAG);
        } else if (view.getId() == R.id.tab_mine) {
            checkNetwork();
            binding.tabHost.setCurrentTabByTag(HomeTab.TAB_MINE_TAG);
        }
    }

    @Override
    public void onClick(int id) {
    }

    private void setupNavigationView() {
        binding.tabIndex.tabCarControl.setOnClickListener(this);
        binding.tabIndex.tabCarGarage.setOnClickListener(this);
        binding.tabIndex.tabMine.setOnClickListener(this);
        // Tabs are added under HomeTab tags and bound to the same view ids onClick checks; control
        // is the starting tab.
        binding.tabHost.setUp(this, getSupportFragmentManager(), R.id.tab_index, R.id.tab_content);
        binding.tabHost.addTab(HomeTab.TAB_CONTROL_TAG, CarMainFragment.class, null, R.id.tab_car_control);
        binding.tabHost.addTab(HomeTab.TAB_GARAGE_TAG, CarGarageFragment.class, null, R.id.tab_car_garage);
        binding.tabHost.addTab(HomeTab.TAB_MINE_TAG, MineFragment.class, null, R.id.tab_mine);
        binding.tabHost.setCurrentTabByTag(HomeTab.TAB_CONTROL_TAG);
        binding.tabHost.setTabHostListener(tabHostListener);
    }

    private void addDownloadKeyAnalytics(int result, String errorMsg, int from, String vin) {
        // from == 1 logs the control-screen event and any other value logs the garage event;
        // result is 0 on success and 1 on failure, with an empty reason on success.
        FawAnalytics.addClickEvent(from == 1 ? AnalyticsConstants.EVENT_ID_CONTROL_DOWN_KEY : AnalyticsConstants.EVENT_ID_GARAGE_START_DOWNLOAD,
                new AnalyticsValue()
                        .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                        .put(AnalyticsConstants.KEY_VIN, vin)
                        .put(AnalyticsConstants.KEY_RESULT, result)
                        .put(AnalyticsConstants.KEY_REASON, errorMsg));
    }

    public void startDownLoadKey(String vin, int from, String analyticsVin) {
        // On success the loading dialog is not dismissed here; the background car refresh follows.
        // On error it is dismissed before the toast.
        GlobalLoadingDialog.showDialog(getSupportFragmentManager());
        SecureKeyManager.getInstance().startDownloadKey(this, vin, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                ToastUtil.showCenter("钥匙下载成功");

                viewModel.getCarInBackGround();
                addDownloadKeyAnalytics(0, "", from, analyticsVin);
            }

            @Override
            public void onError(QuaririaException result) {
                addDownloadKeyAnalytics(1, result.getErrorMsg(), from, analyticsVin);
                GlobalLoadingDialog.dismissDialog(getSupportFragmentManager());
                // Code 2019 is reported as a frozen key and 2017 as an expired key; only the
                // expired case also refreshes the car list. Other codes take their text from
                // ErrorMsgManager.
                if (result.getErrorCode() == 2019) {
                    ToastUtil.showCenter("钥匙已冻结，暂不能下载");
                } else if (result.getErrorCode() == 2017) {
                    ToastUtil.showCenter("数字钥匙已过期，请联系车主重新授权");
                    viewModel.getCarInBackGround();
                } else {
                    ToastUtil.showCenter(ErrorMsgManager.getErrorMsg(result));
                }
            }
        });
    }


    public void goToMarket(String packageName) {
        Uri uri;
        // Non-release builds remove ".debug" from the assembled address, so a package such as
        // "a.b.debug" opens the listing for "a.b".
        if (AppConfig.isRelease()) {
            uri = Uri.parse("http://a.app.qq.com/o/simple.jsp?pkgname=".concat(packageName));
        } else {
            String test = "http://a.app.qq.com/o/simple.jsp?pkgname=".concat(packageName);
            uri = Uri.parse(test.replace(".debug", ""));
        }

        Intent intent = new Intent(Intent.ACTION_VIEW, uri);
        startActivity(intent);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The push alias is the user id directly followed by the device id.
        MiPushClient.setAlias(FawCarApp.getInstance(), UserOps.getUserId() + DeviceUtil.getDeviceId(FawCarApp.getInstance()), null);
        // When the pending push string contains the single-login message type, the unread-count
        // refresh is skipped entirely.
        if (!TextUtils.isEmpty(PushDialogManager.getInstance().newMsgModel) && PushDialogManager.getInstance().newMsgModel.contains(PushManager.MESSAGE_SINGLE_LOGIN + "")) {
            return;
        }
        // The count request runs 350 ms after resume, on the handler of the calling thread.
        new Handler().postDelayed(() -> {
            viewModel.getNewMsgCount();
        }, 350);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a successful result from the car-activation screen triggers a reload.
        if (resultCode == Activity.RESULT_OK && requestCode == EnableCarActivity.REQUEST_ACTIVE_CAR) {
            viewModel.getCarFromNetOrDB();
        }
    }

    @Override
    protected void onDestroy() {
        // Both the receiver and the connection observer are released before super.onDestroy, so
        // neither fires into a destroyed activity.
        if(networkChangeReceiver!=null){
            unregisterReceiver(networkChangeReceiver);
            networkChangeReceiver=null;
        }
        if (connectObserver != null) {
            ConnectManager.getInstance().getConnectModel().deleteObserver(connectObserver);
        }
        super.onDestroy();
    }

    @Override
    public void onBackPressed() {
        // When only top-level tab fragments are present, Back moves the task to the background
        // instead of finishing this screen.
        if (allFragmentIsFirstLevel()) {
            moveTaskToBack(false);
        } else {
            super.onBackPressed();
        }
    }

    public boolean currentIsFirstLevel(String tag) {
        String[] mTabTags = {HomeTab.TAB_CONTROL_TAG, HomeTab.TAB_GARAGE_TAG, HomeTab.TAB_MINE_TAG};
        boolean hasCurrentTab = false;
        for (String s : mTabTags) {
            // A null tag never matches, so an untagged fragment counts as not top-level.
            if (s.equals(tag)) {
                hasCurrentTab = true;
                break;
            }
        }
        return hasCurrentTab;
    }

    public boolean allFragmentIsFirstLevel() {
        boolean hasFragment = true;
        for (Fragment fragment : getSupportFragmentManager().getFragments()) {
            // Glide's request-manager fragment is skipped so it does not block backgrounding; an
            // empty fragment list returns true.
            if (!currentIsFirstLevel(fragment.getTag()) && !(fragment instanceof SupportRequestManagerFragment)) {//Glide
                hasFragment = false;
                break;
            }
        }
        return hasFragment;
    }
}
