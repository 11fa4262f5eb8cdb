/*
 * Wraps the key SDK's shared-key download. getInstance returns one lazily created instance.
 * startDownloadKey turns off automatic connection through ConnectManager and then asks the SDK for
 * the key, and the outcome reaches the caller only through its callback. processReceiveCar shows a
 * confirm dialog that disconnects the current car before it downloads.
 */
package com.quariria.fawcar.digitalkey.business.sdkbusiness.securekey;

import android.app.Activity;

import androidx.appcompat.app.AppCompatActivity;

import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.key.QuaririaSecureKeyManager;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;

public class SecureKeyManager {
    private static class Holder {
        /**
         * Created when Holder is first initialized, which the JVM does once, on the first
         * getInstance call.
         */
        private static SecureKeyManager holder = new SecureKeyManager();
    }

    public static SecureKeyManager getInstance() {
        return Holder.holder;
    }

    /**
     * 开始下载钥匙
     *
     * @param activity 当前的activiy
     * @param keyId    钥匙的keyId
     * @param callback 下载的回调
     */
    public void startDownloadKey(final Activity activity, final String keyId, final QuaririaCallback callback) {
        // Auto-connect is switched off before the download starts and is not switched back on
        // here.
        ConnectManager.getInstance().setAutoConnect(false);

        QuaririaSecureKeyManager.downloadSharedSecureKey(keyId, callback);
    }

    private void processReceiveCar(final Activity activity, final String keyId, final QuaririaCallback downCallBack) {
        //增加提示框
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE, "dis_connect")
                .setDialogContext("下载钥匙需要断开当前连接的车辆")
                .setTitleText("提示")
                .setNegativeText("取消")
                .setPositiveText("下载")
                .setBackAble(false)
                .setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onPositiveBtnClick(String dialogTag) {
                        //还要断开当前连接
                        if (null != NowCarCache.getInstance().getNowCar() && null != NowCarCache.getInstance().getVin()) {
                            ConnectManager.getInstance().disConnect(NowCarCache.getInstance().getVin());
                        }
                        QuaririaSecureKeyManager.downloadSharedSecureKey(keyId, downCallBack);
                    }

                    @Override
                    public void onNegativeBtnClick(String dialogTag) {

                    }
                })
                .create();
        // If the activity isn't an AppCompatActivity, no dialog is shown, so neither the
        // disconnect nor the download happens.
        if (activity instanceof AppCompatActivity) {
            DialogOps.showDialogFragment(((AppCompatActivity) activity).getSupportFragmentManager(), dialogInfo);
        }
    }
}
