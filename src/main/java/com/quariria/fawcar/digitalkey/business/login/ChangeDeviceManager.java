/*
 * Handles the account being signed in on another device. User info is deleted at once and the
 * vehicle disconnect is posted to the main thread, then a single-button dialog is shown that the
 * user cannot dismiss with back or by tapping outside. Only when the user confirms are the car
 * caches reset, the connection manager logged out and LoginActivity started as a fresh task, with
 * the old mobile number passed so the login screen can show it.
 */
package com.quariria.fawcar.digitalkey.business.login;

import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.push.PushDialogManager;
import com.quariria.fawcar.digitalkey.business.push.PushManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.datasource.network.NetRepository;
import com.quariria.fawcar.digitalkey.datasource.network.response.HttpResponse;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;

/**
 * 手机设备被挤下线处理类
 */

public class ChangeDeviceManager {

    public static void changeDevice(final BaseActivity activity) {

        // Read before deleteUserInfo runs, because the number is needed later in the dialog
        // callback to prefill the login screen.
        final String mobile = UserOps.getMobile();
        UserOps.deleteUserInfo();

        //断开车辆连接
        Handler handler = new Handler(Looper.getMainLooper());
        // The connected VIN is looked up inside the posted task, so it is the value at the moment
        // the main thread runs it.
        handler.post(() -> ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin()));

        // Marks the pending push dialog model as the single-login message, stored as a string.
        PushDialogManager.getInstance().newMsgModel = PushManager.MESSAGE_SINGLE_LOGIN + "";
        // Back and outside taps are disabled on this dialog, so the confirm button is the only way
        // out, and the cleanup in its callback always runs before leaving.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE, "changedevice")
                .setTitleText("登录提醒")
                .setDialogContext("账号在其他设备登录，如不是本人操作，请注意账号安全")
                .setSingleText("确认")
                .setSingleDialogFragmentCallBack(dialogFragment -> {
                    // The caches keep their data until the user confirms; only the stored user
                    // info was cleared earlier.
                    CarCache.getInstance().init();
                    NowCarCache.getInstance().init();
                    ConnectManager.getInstance().logout();
                    // NEW_TASK with CLEAR_TASK removes every existing activity, so back from the
                    // login screen cannot return to the logged-in screens.
                    Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                    intent.setClass(FawCarApp.getInstance(), LoginActivity.class);
                    intent.putExtra(KeyValue.KEY_LOGIN_MOBILE, mobile);
                    activity.startActivity(intent);
                })
                .setBackAble(false)
                .setSpaceAble(false)
                .create();

        DialogOps.showDialogFragment(activity.getSupportFragmentManager(), dialogInfo);
    }

    /**
     * Calls the server logout and ignores every callback, including errors.
     */
    private static void loginOut() {
        NetRepository.getInstance().loginOut()
                .subscribe(new Observer<HttpResponse>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                    }

                    @Override
                    public void onNext(HttpResponse httpResponse) {
                    }

                    @Override public void onError(Throwable t) {
                    }

                    @Override public void onComplete() {

                    }
                });
    }
}
