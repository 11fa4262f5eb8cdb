/*
 * Splash screen that holds first use behind an agreement dialog, then routes to the guide, login,
 * pattern-lock check or home screen. onCreate calls popAgreementDialog, which either starts at
 * once or shows the dialog; agreeing stores the flags and then takes the same path. startCountDown
 * sets up the SDK, the Device-Id header and push, then posts doNext on the main handler; doNext
 * opens one next screen and finishes. Back presses cancel the pending step, and both back presses
 * and onDestroy dismiss the dialog.
 */
package com.quariria.fawcar.digitalkey.business.splash;

import android.app.Dialog;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Spannable;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.text.style.UnderlineSpan;
import android.util.Log;
import android.view.KeyEvent;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.activity.LifeCycleManager;
import com.quariria.fawcar.digitalkey.business.guide.ui.GuideActivity;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.splash.viewmodel.SplashActViewModel;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckPatternLockActivity;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.datasource.network.server.NetManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.CustomSpannableSpan;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.DeviceUtil;

/**
 * 闪屏
 */
public class SplashActivity extends BaseActivity<SplashActViewModel> {

    public static final String TAG = "SplashActivity";
    /**
     * Kept so that the agree button, onDestroy and onBackPressed can dismiss the dialog; it is set
     * back to null after agreeing.
     */
    private Dialog mAgreementDialog = null;
    private Handler mainHandler;
    /**
     * Built once and reused, so onBackPressed removes exactly the callback that startCountDown
     * posted.
     */
    private Runnable nextRunnable;

    public SplashActViewModel getViewModel() {
        return viewModel;
    }

    @Override
    public void changeDevice() {

    }

    @Override
    public void processUserNotExist() {

    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // The observer only logs. The privacy-version request is started from the agree button,
        // which records the version agreed to; later starts leave it for the home screen's check.
        viewModel.getPrivacyVersionSucceed().observe(this, aBoolean -> Log.i("", ""));
    }

    /**
     * Shows the timeout notice only if a session existed, then logs out the connection, deletes
     * stored user data and resets both car caches before login opens.
     */
    private void clearAccountInfo() {
        if (UserOps.isLogin()) {
            ToastUtil.showCenter(getString(R.string.login_timeout_tip));
        }
        ConnectManager.getInstance().logout();
        UserOps.deleteUserInfo();
        CarCache.getInstance().init();
        NowCarCache.getInstance().init();
    }

    /**
     * 请求需要的权限
     */
    private void requestPermissions() {
        // With the base permissions already held, this goes straight to the countdown; otherwise
        // applyBasePermission asks for them and onBasePermissionGranted continues from there.
        if (PermissionManager.getInstance().hasPermission(this,
            Permissions.getBasePermission())) {
            startCountDown();
        } else {
            applyBasePermission();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // Assigned before super.onCreate, so the field is already set while the base class's
        // onCreate runs.
        viewModel = ViewModelProviders.of(this).get(SplashActViewModel.class);
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        // Bound to the main looper, so the delayed doNext runs on the UI thread like the rest of
        // the activity's work.
        mainHandler = new Handler(Looper.getMainLooper());
        popAgreementDialog();
    }

    private void doNext() {
        // Without the has_guide flag the guide opens; otherwise a missing or expired login clears
        // the account and opens login, a logged-in user with isNewPid true and a stored pattern
        // lock must pass the pattern check, and anyone else goes home.
        if (SaverOps.getInstance().getBoolean("has_guide", false)) {
            if (!UserOps.isLogin() || UserOps.needReLogin()) {
                clearAccountInfo();
                startActivity(new Intent(this, LoginActivity.class));
            } else {
                if (FawCarApp.getInstance().isNewPid() && !TextUtils.isEmpty(UserOps.getPatternLock())) {
                    CheckPatternLockActivity.startFromSplash(this);
                } else {
                    startActivity(new Intent(this, HomeActivity.class));
                }
            }
        } else {
            startActivity(new Intent(this, GuideActivity.class));
        }
        // Every branch finishes the splash, so it is not left behind the next screen.
        finish();
    }

    private void startCountDown() {
        // When this is not the task root and the start came from the launcher intent, the app is
        // already running, so the splash just closes and the existing task shows instead of
        // starting over.
        if (!isTaskRoot()) {
            Intent intent = getIntent();
            String action = intent.getAction();
            if (intent.hasCategory(Intent.CATEGORY_LAUNCHER)
                    && Intent.ACTION_MAIN.equals(action)) {
                finish();
                return;
            }
        }
        // SDK init, the Device-Id header for later network calls and push setup all happen before
        // doNext, so the next screen can rely on them.
        FawCarApp.getInstance().initMi();
        NetManager.getInstance().addHeader("Device-Id", DeviceUtil.getDeviceId(FawCarApp.getInstance()));
        PushManager.getInstance().pushInit(getApplication());
        if (mainHandler != null) {
            if (nextRunnable == null) {
                nextRunnable = () -> doNext();
            }
            // The 10 ms delay moves navigation to a later main-loop pass instead of running it
            // inside the current call.
            mainHandler.postDelayed(nextRunnable, 10);
        }
    }

    @Override
    protected void onDestroy() {
        // Dismissing here keeps the dialog's window from outliving the activity.
        if (mAgreementDialog != null) {
            mAgreementDialog.dismiss();
        }
        super.onDestroy();
    }

    private void popAgreementDialog() {
        boolean firstOpenApp = SaverOps.getInstance().getBoolean("first_open_app");
        boolean checkIsFirstInstall = DeviceUtil.checkIsFirstInstall(this);
        // The dialog is skipped once the agreement was accepted (first_open_app) or when
        // DeviceUtil reports this is not a first install; both paths end in startCountDown and a
        // public-key request.
        if (firstOpenApp || !checkIsFirstInstall) {
            startCountDown();
            viewModel.getPublicKey();
        } else {
            agreementDialog();
        }
    }

    private void agreementDialog() {
        String content = getString(R.string.agrement_content);
        CustomSpannableSpan spannableSpan = new CustomSpannableSpan(content);
        // Each title is found by its opening bracket plus first character, and each span covers 6
        // characters from there, which fits a bracketed four-character title such as 《隐私政策》; the
        // agreement text must contain both markers, since lastIndexOf returns -1 otherwise.
        int privateStart = content.lastIndexOf("《隐");
        int userStart = content.lastIndexOf("《用");
        spannableSpan.setSpan(new StyleSpan(Typeface.BOLD), privateStart,
            privateStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSpan.setSpan(new StyleSpan(Typeface.BOLD), userStart, userStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        UnderlineSpan underlineSpan = new UnderlineSpan();
        spannableSpan.setSpan(underlineSpan, privateStart, privateStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSpan.setSpan(new UnderlineSpan(), userStart, userStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        String h5PrivateProtocol = HttpConfig.getH5PrivateProtocol();
        String h5Protocol = HttpConfig.getH5Protocol();
        // Tapping a title opens the matching H5 page over the splash while the dialog stays open.
        CustomUrlSpan customPrivacyUrlSpan = new CustomUrlSpan(
            (v) -> H5Activity.startH5Activity(this, h5PrivateProtocol, "隐私政策"));
        CustomUrlSpan customUserUrlSpan = new CustomUrlSpan(
            (v) -> H5Activity.startH5Activity(this, h5Protocol, "用户协议"));

        spannableSpan
            .setSpan(customPrivacyUrlSpan, privateStart, privateStart + 6,
                Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSpan.setSpan(customUserUrlSpan, userStart, userStart + 6,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
            privateStart,
            privateStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        spannableSpan.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.black)),
            userStart,
            userStart + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        View contentView = LayoutInflater.from(this).inflate(R.layout.view_agreement_dialog, null);

        TextView title = contentView.findViewById(R.id.agreement_title);
        title.setText(getString(R.string.agreement));

        TextView contentV = contentView.findViewById(R.id.agreement_content);
        // LinkMovementMethod routes taps on the text to the ClickableSpan instances, and the
        // transparent highlight set below hides the tap flash.
        contentV.setMovementMethod(LinkMovementMethod.getInstance());
        contentV.setText(spannableSpan);
        contentV.setHighlightColor(getResources().getColor(R.color.transparent));
        contentView.findViewById(R.id.agreement_left_button_area).setVisibility(View.VISIBLE);

        TextView leftButton = contentView.findViewById(R.id.agreement_lef_btn);
        leftButton.setText("拒绝并退出");
        // Rejecting first closes any open H5 page, then the splash.
        leftButton.setOnClickListener(v -> {
            if (LifeCycleManager.getInstance().getActivity(H5Activity.class.getName()) != null) {
                LifeCycleManager.getInstance().removeActivity(H5Activity.class.getName());
            }
            finish();
        });

        TextView rightButton = contentView.findViewById(R.id.agreement_right_btn);
        rightButton.setText("同意");
        rightButton.setOnClickListener(v -> {
            if (mAgreementDialog != null) {
                mAgreementDialog.dismiss();
                mAgreementDialog = null;
            }
            // The flags are stored before starting, so popAgreementDialog skips the dialog on
            // later launches; only this path also asks for the server privacy version.
            SaverOps.getInstance().applyBoolean("first_open_app", true);
            SaverOps.getInstance().applyBoolean("read_privacy_protocol", true);
            startCountDown();
            viewModel.getPublicKey();
            viewModel.getServerPrivacyVersion();
        });

        mAgreementDialog = new Dialog(this);
        mAgreementDialog.setContentView(contentView);
        // Only the buttons or the back key can close it; back behaves like reject, and returning
        // false leaves the key to the dialog's default handling.
        mAgreementDialog.setCanceledOnTouchOutside(false);
        mAgreementDialog.setOnKeyListener((dialog, keyCode, event) -> {
            if (keyCode == KeyEvent.KEYCODE_BACK) {
                if (LifeCycleManager.getInstance().getActivity(H5Activity.class.getName()) != null) {
                    LifeCycleManager.getInstance().removeActivity(H5Activity.class.getName());
                }
                finish();
            }
            return false;
        });
        mAgreementDialog.show();
    }

    @Override
    public void onBackPressed() {
        // Removing the pending doNext stops a back press during the delay from still opening the
        // next screen.
        if (mainHandler != null && nextRunnable != null) {
            mainHandler.removeCallbacks(nextRunnable);
        }
        if (mAgreementDialog != null) {
            mAgreementDialog.dismiss();
        }
        super.onBackPressed();
    }

    @Override
    public void onBasePermissionGranted() {
        super.onBasePermissionGranted();
        // Repeats the Device-Id header and push setup, which startCountDown then does again before
        // posting doNext.
        NetManager.getInstance().addHeader("Device-Id", DeviceUtil.getDeviceId(FawCarApp.getInstance()));
        PushManager.getInstance().pushInit(getApplication());
        startCountDown();
    }
}
