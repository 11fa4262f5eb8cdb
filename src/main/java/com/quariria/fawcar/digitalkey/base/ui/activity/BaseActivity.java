package com.quariria.fawcar.digitalkey.base.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.quariria.base.common.TActivity;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.dialog.ui.GlobalLoadingDialog;
import com.quariria.fawcar.digitalkey.business.login.ChangeDeviceManager;
import com.quariria.fawcar.digitalkey.business.login.LoginManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.Permissions;

import java.util.ArrayList;

/**
 * Base of the app's screens. onCreate registers the screen with LifeCycleManager, then calls
 * initViewModel() and observeViewModel(). A subclass either sets viewModel before super.onCreate
 * or in initViewModel(); observeViewModel() does nothing while viewModel is still null, so a
 * subclass that sets it later calls super.observeViewModel() itself.
 * <p>
 * The view model's common events are handled here: toast text is shown, global loading shows the
 * loading dialog, an invalid or expired token and a vanished user end the session, a frozen
 * account is shown in a dialog that ends the session, and a login on another device goes to
 * ChangeDeviceManager.
 */
public class BaseActivity<VM extends BaseViewModel> extends TActivity {

    protected VM viewModel;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LifeCycleManager.getInstance().addActivity(this);
        initViewModel();
        observeViewModel();
    }

    @Override
    protected void onDestroy() {
        LifeCycleManager.getInstance().onActivityDestroyed(this);
        super.onDestroy();
    }

    /**
     * Sets viewModel; nothing by default (screens without a view model).
     */
    protected void initViewModel() {
    }

    protected void observeViewModel() {
        if (viewModel == null) {
            return;
        }
        viewModel.getToastMessage().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                ToastUtil.showCenter(msg);
            }
        });
        viewModel.getShowGlobalLoading().observe(this, show -> {
            if (show != null && show) {
                showCoverProgress();
            } else {
                removeCoverProgress();
            }
        });
        viewModel.getTokenDisabled().observe(this, msg -> {
            if (msg != null) {
                LoginManager.userLoginOut(this, msg);
            }
        });
        viewModel.getTokenExpired().observe(this, msg -> {
            if (msg != null) {
                LoginManager.userLoginOut(this, msg);
            }
        });
        viewModel.getAccountFreeze().observe(this, msg -> {
            if (!TextUtils.isEmpty(msg)) {
                showAccountFreezeDialog(msg);
            }
        });
        viewModel.getUserNotExist().observe(this, msg -> {
            if (msg != null) {
                processUserNotExist();
            }
        });
        viewModel.getDeviceChange().observe(this, changed -> {
            if (changed != null && changed) {
                changeDevice();
            }
        });
    }

    private void showAccountFreezeDialog(String msg) {
        DialogInfo info = new DialogInfo.Builder(DialogType.SINGLE, "account_freeze")
                .setTitleText("帐号锁定")
                .setDialogContext(msg)
                .setSingleText("已了解")
                .setBackAble(false)
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(tag -> userLoginOut())
                .create();
        DialogOps.showDialogFragment(getSupportFragmentManager(), info);
    }

    /**
     * The account was logged in on another device.
     */
    public void changeDevice() {
        ChangeDeviceManager.changeDevice(this);
    }

    /**
     * The server no longer knows the user: the session ends (the reason was shown as a toast).
     */
    public void processUserNotExist() {
        LoginManager.userLoginOutWithoutDialog(this);
    }

    /**
     * Ends the session and opens the login screen, without a message of its own.
     */
    public void userLoginOut() {
        LoginManager.userLoginOutWithoutDialog(this);
    }

    /**
     * The loading dialog over the screen.
     */
    public void showCoverProgress() {
        GlobalLoadingDialog.showDialog(getSupportFragmentManager());
    }

    public void removeCoverProgress() {
        GlobalLoadingDialog.dismissDialog(getSupportFragmentManager());
    }

    /**
     * Asks for the base permissions (phone state, storage, location); onBasePermissionGranted
     * follows when all are granted.
     */
    public void applyBasePermission() {
        applyPermission(this, Permissions.getBasePermission(), new PermissionResultAction() {
            @Override
            public void onGranted() {
                onBasePermissionGranted();
            }

            @Override
            public void onDenied(ArrayList<String> deniedPermission) {
            }
        });
    }

    /**
     * Called when the base permissions are granted; nothing by default.
     */
    public void onBasePermissionGranted() {
    }

    public void applyPermission(Activity activity, String[] permissions, PermissionResultAction resultAction) {
        PermissionManager.getInstance().applyPermission(activity, permissions, resultAction);
    }

    /**
     * Results of requests made through PermissionManager come back here and are passed on to it.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        PermissionManager.getInstance().onRequestPermissionsResult(requestCode, permissions, grantResults);
    }

    public static void startSelfForResult(Activity activity, Class<?> clazz, int requestCode) {
        activity.startActivityForResult(new Intent(activity, clazz), requestCode);
    }
}
