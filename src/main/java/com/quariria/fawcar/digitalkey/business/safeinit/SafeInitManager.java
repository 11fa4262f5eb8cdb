/*
 * Runs the secure-key setup for the signed-in user: it gets the base runtime permissions,
 * initializes the secure-key library with the user's identity and server address, and then applies
 * its vehicle and BLE settings. startInit stores the context and callback in the shared singleton,
 * so the permission result action can read them later. Permissions go through requestPermissions,
 * which either starts the init at once, asks the system, or sends the user to the settings screen.
 * realToStartInit shows a progress dialog while the library works. On failure, safeInitFailed
 * picks one of three dialogs (stop, re-login or retry) based on the error code.
 */
package com.quariria.fawcar.digitalkey.business.safeinit;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import androidx.core.app.ActivityCompat;
import androidx.fragment.app.FragmentManager;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.SafeInitDialog;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.business.init.QuaririaInitConfiguration;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.config.ble.BlePeripheralProperty;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.PermissionSettings;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;

import java.util.ArrayList;
import java.util.Objects;

public class SafeInitManager {

    /**
     * Set by startInit and read later by the granted branch of basePermissionResultAction. Each
     * startInit call overwrites it, including the call made from the retry dialog.
     */
    private SafeInitCallback callback;

    /**
     * Held so that the asynchronous permission result can reach the activity. The permission code
     * casts it to BaseActivity, so any caller that lacks permissions must pass a BaseActivity.
     */
    private Context context;

    /**
     * Holder idiom: the JVM creates the instance once, on the first getInstance call, when the
     * nested class is loaded.
     */
    private static class Holder {
        private static SafeInitManager holder = new SafeInitManager();
    }

    public static SafeInitManager getInstance() {
        return Holder.holder;
    }

    /**
     * Stores the context and callback, then requests the base permissions before starting the secure init.
     *
     * @param context  context
     * @param callback callback
     */
    public void startInit(Context context, SafeInitCallback callback) {
        this.context = context;
        this.callback = callback;
        // The fields are assigned before this call because the asynchronous permission result
        // reads them instead of these parameters.
        requestPermissions(context, callback);
    }

    private PermissionResultAction basePermissionResultAction = new PermissionResultAction() {
        @Override
        public void onGranted() {
            // Uses the stored fields rather than method arguments, so a later startInit call
            // changes which activity and callback this reaches.
            realToStartInit((BaseActivity) context, callback);
        }

        @Override
        public void onDenied(ArrayList<String> permissions) {
            // shouldShowRequestPermissionRationale returns false once the user has chosen not to
            // be asked again, so false for a denied permission means the system dialog will no
            // longer appear.
            boolean hasStorage = ActivityCompat.shouldShowRequestPermissionRationale(((BaseActivity) context), Permissions.WRITE_EXTERNAL_STORAGE);
            boolean hasPhone = ActivityCompat.shouldShowRequestPermissionRationale(((BaseActivity) context), Permissions.READ_PHONE_STATE);
            boolean hasLocCoarse = ActivityCompat.shouldShowRequestPermissionRationale(((BaseActivity) context), Permissions.COARSE_LOCATION);
            boolean hasLocFine = ActivityCompat.shouldShowRequestPermissionRationale(((BaseActivity) context), Permissions.FINE_LOCATION);
            // remember that the permissions can only be granted from the system settings from now on
            if (!hasStorage && !hasPhone && !hasLocCoarse && !hasLocFine) {
                SaverOps.getInstance().applyBoolean("CAR_MAIN_PHONE_PERMISSION", true);
            }
        }

    };

    /**
     * A thin pass-through to PermissionManager. The result arrives later through the given action,
     * not as a return value.
     */
    public void applyBasePermission(Activity activity, String[] permissions,
                                    PermissionResultAction permissionResultAction) {
        PermissionManager.getInstance().applyPermission(activity, permissions, permissionResultAction);
    }

    /**
     * requestPermissions : getBasePermission.
     */
    private void requestPermissions(final Context mainActivity, final SafeInitCallback callback) {
        // When every base permission is already granted, this path skips all dialogs and the
        // stored flag.
        if (PermissionManager.getInstance().hasPermission(mainActivity, Permissions.getBasePermission())) {
            realToStartInit(mainActivity, callback);
        } else {
            BaseActivity activity = (BaseActivity) mainActivity;
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Permissions.WRITE_EXTERNAL_STORAGE);
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Permissions.READ_PHONE_STATE);
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Permissions.COARSE_LOCATION);
            ActivityCompat.shouldShowRequestPermissionRationale(activity, Permissions.FINE_LOCATION);
            // The flag set in onDenied decides between the in-app settings prompt and a fresh
            // system request.
            if (SaverOps.getInstance().getBoolean("CAR_MAIN_PHONE_PERMISSION")) {
                // Builds the list of missing permission names. Storage comes first, phone is
                // joined with a conjunction, and location is added after a comma.
                String message = "";
                if (!PermissionManager.getInstance().hasPermission(activity, Permissions.WRITE_EXTERNAL_STORAGE)) {
                    message = message + "存储";
                }
                if (!PermissionManager.getInstance().hasPermission(activity, Permissions.READ_PHONE_STATE)) {
                    message = message + (TextUtils.isEmpty(message) ? "" : "和") + "电话";
                }
                boolean hasLocationPermission = PermissionManager.getInstance()
                                                                 .hasPermission(activity,
                                                                                new String[]{Permissions.COARSE_LOCATION
                                                                                                     , Permissions.FINE_LOCATION});
                // The comma appears only when there is earlier text and location is missing.
                // Example: storage granted, phone missing, location missing gives the phone name,
                // then a comma, then the location name. With only storage missing, the message is
                // just the storage name.
                message = message + (!TextUtils.isEmpty(message) && !hasLocationPermission ? "，" : "")
                        + (!hasLocationPermission ? "位置信息" : "");

                // Neither button starts the init. The positive button only opens system settings,
                // so the user must trigger startInit again after returning.
                showPermissionSettingDialog(
                        activity.getSupportFragmentManager(),
                        "在设置-应用-奔腾数字钥匙-权限路径开启" + message + "权限，确保功能正常使用",
                        new ExecuteDialogFragmentCallBack() {
                            @Override
                            public void onPositiveBtnClick(String dialogId) {
                                if (((BaseActivity) mainActivity) != null) {
                                    PermissionSettings.goSetting(((BaseActivity) mainActivity));
                                }
                            }

                            @Override
                            public void onNegativeBtnClick(String dialogId) {

                            }
                        });
            } else {
                // The outcome comes back through basePermissionResultAction: granted starts the
                // init, and denied may set the saved flag.
                applyBasePermission(activity, Permissions.getBasePermission(), basePermissionResultAction);
            }
        }
    }

    /**
     * realToStartInit .
     *
     * @param context  context
     * @param callback callback
     */
    public void realToStartInit(Context context, final SafeInitCallback callback) {
        // The progress dialog is removed in onSuccess and in onError, except for the early return
        // on error code 3001.
        showDialog(context);

        // Identity and token are read from UserOps at the time of this call, so the user must
        // already be signed in before init.
        QuaririaInitConfiguration configuration = new QuaririaInitConfiguration.Builder()
                .setUserId(UserOps.getUserId())
                .setMobile(UserOps.getMobile())
                .setBaseUrl(HttpConfig.getSdkUrl())
                .setPath("/sdk/apis/v3/business/operation")
                .setAppToken(UserOps.getToken())
                .setAppId("YOUR_APP_ID")
                .build();

        QuaririaSecureKeyManager.initSecureKey(context, configuration, new QuaririaCallback() {
            @Override
            public void onSuccess() {
                removeDialog(context);
                addSafeInitAnalytics(0, "");
                // The BLE and vehicle settings are applied only after a successful init, and
                // before the caller is told. Callers can therefore rely on them inside
                // onSafeInitSucceed.
                QuaririaSecureKeyManager.setBlePeripheralProperty(new BlePeripheralProperty
                        .Builder()
                        .setBleNamePrefix("FCC")
                        .setLocationType(3)
                        .setBleNameType(2)
                        .setBleAdvertisingType(2)
                        .setBleMtuSize(128)
                        .build());
                QuaririaSecureKeyManager.setRtcCalibrationType(3);
                QuaririaSecureKeyManager.setGattVersion(1);
                QuaririaSecureKeyManager.setVehicleActivationType(2);
                QuaririaSecureKeyManager.enableProfileSetting(true);
                QuaririaSecureKeyManager.supportAutoPair(true);
                QuaririaSecureKeyManager.enableLog(true);
                callback.onSafeInitSucceed();
            }

            @Override
            public void onError(QuaririaException e) {
                // Error code 3001 returns here. The progress dialog stays up, no failure dialog is
                // shown, and no analytics event is logged.
                if (3001 == e.getErrorCode()) {
                    return;
                }

                // The progress dialog is dismissed before safeInitFailed so that the failure
                // dialog is not shown beneath or beside it.
                removeDialog(context);
                safeInitFailed(context, e);
                addSafeInitAnalytics(1, e.getErrorMsg());
            }
        });
    }

    /**
     * Does nothing for a plain Context, because the dialog needs an activity's FragmentManager.
     */
    private void removeDialog(Context context) {
        if (context instanceof BaseActivity) {
            SafeInitDialog.dismissDialog(((BaseActivity) context).getSupportFragmentManager());
        }

    }

    private void showDialog(Context context) {
        if (context instanceof BaseActivity) {
            SafeInitDialog.showDialog(((BaseActivity) context).getSupportFragmentManager());
        }
    }

    /**
     * Records result 0 with an empty reason on success, or 1 with the library's error message on
     * failure.
     */
    private void addSafeInitAnalytics(int result, String reason) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_SAFE_INIT,
                                   new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                                                       .put(AnalyticsConstants.KEY_RESULT, result)
                                                       .put(AnalyticsConstants.KEY_REASON, reason));
    }

    /**
     * safeInitFailed : show self define error dialog .
     *
     * @param context  context
     * @param exception exception
     */
    private void safeInitFailed(final Context context, QuaririaException exception) {
        // Runs before the null and activity checks, so any vehicle connection whose state is not 3
        // is dropped even if no dialog follows.
        if (ConnectManager.getInstance().getVehicleConnectState() != 3) {
            ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
        }

        // A null exception ends here after the disconnect step, so no dialog is shown.
        if (null == exception) {
            return;
        }

        if (!(context instanceof BaseActivity)) {
            return;
        }

        LogUtils.i(this, "安全初始化失败，失败原因为: " + exception.getErrorMsg());
        // Error codes 6001 and 6002 show a dialog with no retry, 1006 forces a new login, and any
        // other code offers a retry.
        if (exception.getErrorCode() == 6001 || exception.getErrorCode() == 6002) {
            SafeInitManager.getInstance().showStopSafeInitDialog(
                    ((BaseActivity) context).getSupportFragmentManager());
        } else if (exception.getErrorCode() == 1006) {
            showNeedReLoginDialog(context);
        } else {
            processShowRetrySafeInitDialog(context, exception);
        }


    }

    /**
     * showPermissionSettingDialog.
     *
     * @param fragmentManager fragmentManager
     * @param message         message
     * @param callBack        callBack
     */
    public void showPermissionSettingDialog(FragmentManager fragmentManager, String message, ExecuteDialogFragmentCallBack callBack) {
        // Returns without showing anything when there is no FragmentManager. The callback is then
        // never invoked.
        if (null == fragmentManager) {
            return;
        }

        // Uses the same dialog id as the two failure dialogs. Its positive button, labelled for
        // going to settings, calls the callBack's onPositiveBtnClick.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE, "safe_failed_dialog")
                .setSingleText("确定")
                .setDialogContext(message)
                .setTitleText("权限设置")
                .setExecuteDialogFragmentCallBack(callBack)
                .setPositiveText("去设置")
                .setPositiveTextStyle(R.style.text_17_0ebeff)
                .setSpaceAble(false)
                .setBackAble(false)
                .create();

        DialogOps.showDialogFragment(fragmentManager, dialogInfo);
    }

    /**
     * showStopSafeInitDialog.
     *
     * @param fragmentManager fragmentManager
     */
    public void showStopSafeInitDialog(FragmentManager fragmentManager) {
        if (null == fragmentManager) {
            return;
        }

        // A single-button dialog with no callback, so closing it takes no further action. The back
        // key and outside taps are disabled.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "safe_failed_dialog")
                .setSingleText("确定")
                .setDialogContext("您的手机设备系统版本过低，暂不支持蓝牙钥匙使用")
                .setTitleText("安全初始化失败")
                .setSpaceAble(false)
                .setBackAble(false)
                .create();

        DialogOps.showDialogFragment(fragmentManager, dialogInfo);
    }

    /**
     * showRetrySafeInitDialog.
     *
     * @param fragmentManager fragmentManager
     * @param message         message
     * @param callBack        callBack
     */
    public void showRetrySafeInitDialog(FragmentManager fragmentManager, String message, ExecuteDialogFragmentCallBack callBack) {
        if (null == fragmentManager) {
            return;
        }

        // The positive button retries, and the callBack decides what the retry does. The body
        // shows the library's error text.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE, "safe_failed_dialog")
                .setSingleText("确定")
                .setDialogContext(message)
                .setTitleText("安全初始化失败")
                .setExecuteDialogFragmentCallBack(callBack)
                .setPositiveText("重试")
                .setPositiveTextStyle(R.style.text_17_0ebeff)
                .setSpaceAble(false)
                .setBackAble(false)
                .create();

        DialogOps.showDialogFragment(fragmentManager, dialogInfo);
    }

    private void processShowRetrySafeInitDialog(Context context, QuaririaException exception) {
        // The cast is safe here because safeInitFailed returns early for any context that is not a
        // BaseActivity.
        showRetrySafeInitDialog(((BaseActivity) context).getSupportFragmentManager(), exception.getErrorMsg(), new
                ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onNegativeBtnClick(String s) {
                        // Dismissing with the negative button also clears any progress dialog
                        // still attached to this activity.
                        removeDialog(context);
                    }

                    @Override
                    public void onPositiveBtnClick(String s) {
                        // The retry goes back through startInit, so the permission check runs
                        // again. It also replaces the stored callback with one that only shows a
                        // toast, so the first caller's onSafeInitSucceed is not called on a
                        // retried success.
                        startInit(context, () -> {
                            ToastUtil.showCenter("安全初始化成功，请继续您的操作");
                        });
                    }
                });
    }

    private void showNeedReLoginDialog(Context context) {
        // The local user data, connection and secure data are cleared before the dialog is shown.
        // They are cleared even when the context is not an activity and no dialog can appear.
        UserOps.deleteUserInfo();
        ConnectManager.getInstance().logout();
        QuaririaSecureKeyManager.resetSecureData();

        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "safe_failed_need_login")
                .setSingleText("知道了")
                .setDialogContext("您的手机安全数据存在异常，请退出后重新登录")
                .setTitleText("提示")
                .setSpaceAble(false)
                .setBackAble(false)
                .setSingleDialogFragmentCallBack(view -> {
                    // The in-memory car caches are reset before login starts, so no data from the
                    // previous user carries over.
                    CarCache.getInstance().init();
                    NowCarCache.getInstance().init();

                    // NEW_TASK together with CLEAR_TASK clears the existing back stack, so the
                    // user cannot navigate back into the logged-out screens.
                    Intent intent = new Intent().setFlags(
                            Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(FawCarApp.getInstance(), LoginActivity.class);
                    if (context instanceof BaseActivity) {
                        context.startActivity(intent);
                    }
                })
                .create();

        // The dialog needs an activity's FragmentManager. For any other Context, the data is still
        // cleared but no login screen is started.
        if (context instanceof BaseActivity) {
            DialogOps.showDialogFragment(Objects.requireNonNull(((BaseActivity) context).getSupportFragmentManager()),
                                         dialogInfo);
        }

    }

    /**
     * Only success is reported through this interface. Failures are handled inside this class by
     * dialogs and analytics.
     */
    public interface SafeInitCallback {
        /**
         * safe init succeed.
         */
        void onSafeInitSucceed();
    }

}
