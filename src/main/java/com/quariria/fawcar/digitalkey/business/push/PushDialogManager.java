/*
 * Turns an incoming push message into a UI action on the current top activity. processPushMsg
 * checks the message flags in a fixed order and hands the message to one handler: a dialog
 * builder, a device change or a logout. Every dialog is built with DialogInfo.Builder, ignores
 * back presses and outside taps, and is shown through the top activity's support fragment manager.
 * Most handlers publish the message on PushManager's shared LiveData so observers can react:
 * revoke publishes at once, freeze and unfreeze publish on confirm, and receive-car publishes on
 * either button and again after a successful download.
 */
package com.quariria.fawcar.digitalkey.business.push;

import android.app.Activity;
import android.text.TextUtils;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.safeinit.SafeInitManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.ErrorMsgManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.securekey.SecureKeyManager;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.key.callback.QuaririaCallback;
import com.quariria.key.exception.QuaririaException;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.utils.DeviceUtil;

public class PushDialogManager {

    /**
     * App-wide static copy of the latest message type. It is overwritten only when a message
     * carries a non-null type, so a message without a type leaves the previous value in place.
     */
    public static String newMsgModel;

    private PushDialogManager() {
    }

    public static PushDialogManager getInstance() {
        // The Holder class is initialised on the first call, and the JVM runs that initialisation
        // once, so every caller gets the same instance.
        return Holder.holder;
    }


    /**
     * Runs on the main thread when reached through PushManager.receiveNewMsg. The branches are
     * if/else-if, so a message that matches several flags takes only the first one in this order:
     * receive car, single login, revoked, freeze, unfreeze, user not exist. A message matching
     * none of them only updates newMsgModel.
     */
    void processPushMsg(final NewMsgModel newMsg) {
        if(newMsg != null) {
            if(newMsg.getType() != null){
                newMsgModel = newMsg.getType();
            }

            if (newMsg.isReceiveCar()) {
                LogUtils.i(FawCarApp.LOG_TAG, "收到了车辆");
                receiveCar(FawCarApp.getInstance().getTopActivity(), newMsg);
            } else if (newMsg.isSingleLogin()) {
                LogUtils.i(FawCarApp.LOG_TAG, "当前设备deviceId = " + DeviceUtil.getDeviceId(FawCarApp.getInstance()));
                LogUtils.i(FawCarApp.LOG_TAG, "推送收到的deviceId = " + newMsg.getDeviceId());
                // The message is skipped only when both device ids are present and equal. If
                // either id is null, the check fails and the message goes on to the login check,
                // so it is handled like a login from another device.
                if ((newMsg.getDeviceId() != null && DeviceUtil.getDeviceId(FawCarApp.getInstance()) != null) && newMsg.getDeviceId().equals(DeviceUtil.getDeviceId(FawCarApp.getInstance()))) {
                    LogUtils.i(FawCarApp.LOG_TAG, "收到了单点登录，但是当前设备id和服务端最新的设备id一样，不处理推送");
                    return;
                }
                //没有登录则不需要重新登录
                if (!UserOps.isLogin()) {
                    LogUtils.i(FawCarApp.LOG_TAG, "没有登录，不处理推送");
                    return;
                }
                LogUtils.i(FawCarApp.LOG_TAG, "帐号在其他地方登录");
                singleLogin();
            } else if (newMsg.isRevoked()) {
                LogUtils.i(FawCarApp.LOG_TAG, "车辆被撤销");
                revokedCar(FawCarApp.getInstance().getTopActivity(), newMsg);
            } else if (newMsg.isFreeze()) {
                freezeCar(FawCarApp.getInstance().getTopActivity(), newMsg);
            } else if (newMsg.isUnFreeze()) {
                unFreezeCar(FawCarApp.getInstance().getTopActivity(), newMsg);
            } else if (newMsg.isUserNotExist()) {
                // A missing user needs no dialog when nobody is logged in, because the confirm
                // button would log the user out.
                if (!UserOps.isLogin()) {
                    LogUtils.i(FawCarApp.LOG_TAG, "没有登录，不处理推送");
                    return;
                }
                LogUtils.i(FawCarApp.LOG_TAG, "用户不存在");
                userNotExistDialog(FawCarApp.getInstance().getTopActivity(), newMsg);
            }
        }

    }

    private void singleLogin() {
        // Reads the top activity again instead of using a passed-in one and delegates the switch
        // to its changeDevice.
        FawCarApp.getInstance().getTopActivity().changeDevice();
    }

    private void freezeCar(final BaseActivity top, final NewMsgModel newMsg) {
        // Freeze, unfreeze and revoke dialogs all use the tag "push_dialog". Receive-car dialogs
        // append the VIN instead, so a dialog for each vehicle gets its own tag.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE,"push_dialog")
                .setDialogContext(getFreezeMsgDialogText(newMsg))
                .setTitleText("警告")
                .setSingleText("确认")
                .setBackAble(false)
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(s -> PushManager.getInstance().getMessageLiveData().setValue(newMsg))
                .create();
        DialogOps.showDialogFragment(top.getSupportFragmentManager(), dialogInfo);
    }

    private void receiveCar(final BaseActivity top, final NewMsgModel newMsg) {
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.EXECUTE,"push_dialog".concat(newMsg.getVin()))
                .setDialogContext(top.getString(R.string.download_description,newMsg.getOwnerShownMobileNo()))
                .setTitleText("你收到一把授权钥匙")
                .setNegativeText("取消")
                .setPositiveText("下载")
                .setBackAble(false)
                .setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onPositiveBtnClick(String des) {
                        //点击下载
                        LogUtils.i(FawCarApp.LOG_TAG, "下载钥匙的vin号: = " + newMsg.getVin());
                        // Publishes before the download starts, so observers update whether or not
                        // the download later succeeds. On success the message is published a
                        // second time.
                        PushManager.getInstance().getMessageLiveData().setValue(newMsg);
                        // Downloading needs safe init. When safe init has not run yet, the
                        // download is passed as the completion callback to
                        // SafeInitManager.startInit, so it starts only after init finishes.
                        if(ConnectManager.getInstance().isSafeInited()){
                            startDownloadKeyAfterSafeInit(top,newMsg);
                        }else {
                            SafeInitManager.getInstance().startInit(top,()-> startDownloadKeyAfterSafeInit(top,newMsg));
                        }


                    }

                    @Override
                    public void onNegativeBtnClick(String des) {
                        //点击取消
                        PushManager.getInstance().getMessageLiveData().setValue(newMsg);
                    }
                })
                .create();
        DialogOps.showDialogFragment(top.getSupportFragmentManager(), dialogInfo);
    }

    private void startDownloadKeyAfterSafeInit(Activity activity, NewMsgModel newMsg) {
        SecureKeyManager.getInstance().startDownloadKey(activity, newMsg.getKeyId(), new QuaririaCallback() {
            @Override
            public void onError(QuaririaException e) {
                // Analytics gets result 1 with the SDK message before the toast. Code 2019 shows
                // the frozen-key text, 2017 the expired-key text, and any other code uses
                // ErrorMsgManager's text for the exception.
                addDownloadKeyAnalytics(1,e.getErrorMsg(),newMsg);
                if (e.getErrorCode() == 2019) {
                    ToastUtil.showCenter("钥匙已冻结，暂不能下载");
                }else if (e.getErrorCode() == 2017) {
                    ToastUtil.showCenter("数字钥匙已过期，请联系车主重新授权");
                }else {
                    ToastUtil.showCenter(ErrorMsgManager.getErrorMsg(e));
                }
            }

            @Override
            public void onSuccess() {
                ToastUtil.showCenter("钥匙下载成功");
                PushManager.getInstance().getMessageLiveData().setValue(newMsg);
                // A success is recorded as result 0 with an empty reason.
                addDownloadKeyAnalytics(0,"",newMsg);
            }
        });
    }

    private void unFreezeCar(final BaseActivity top, final NewMsgModel newMsg) {
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE,"push_dialog")
                .setDialogContext(getUnFreezeMsgDialogText(newMsg))
                .setSingleText("确认")
                .setTitleText("警告")
                .setBackAble(false)
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(s -> PushManager.getInstance().getMessageLiveData().setValue(newMsg))
                .create();
        DialogOps.showDialogFragment(top.getSupportFragmentManager(), dialogInfo);
    }

    private void revokedCar(final BaseActivity top, final NewMsgModel newMsg) {
        // A revoke is published straight away, not on confirm. The dialog callback is empty, so
        // confirming triggers nothing more here.
        PushManager.getInstance().getMessageLiveData().setValue(newMsg);
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE,"push_dialog")
                .setDialogContext(top.getString(R.string.key_cancel_description,newMsg.getOwnerShownMobileNo()))
                .setTitleText("提示")
                .setBackAble(false)
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(s -> {
                })
                .create();
        DialogOps.showDialogFragment(top.getSupportFragmentManager(), dialogInfo);
    }

    private void userNotExistDialog(final BaseActivity top, final NewMsgModel newMsg) {
        // Uses its own tag and the server-supplied description as the body. Confirm calls
        // userLoginOut on whichever activity is on top when the button is pressed, not on top.
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE,"user_not_exist_dialog")
                .setDialogContext(newMsg.getDescription())
                .setTitleText("提示")
                .setSingleText("确认")
                .setBackAble(false)
                .setSpaceAble(false)
                .setSingleDialogFragmentCallBack(s -> FawCarApp.getInstance().getTopActivity().userLoginOut())
                .create();
        DialogOps.showDialogFragment(top.getSupportFragmentManager(), dialogInfo);
    }

    /**
     * Returns true only when the owner number is non-empty and equal to the logged-in user's
     * mobile, meaning the current user is the owner. An empty or null number always gives false.
     */
    private boolean isOwnerNewMsg(String ownerNewMsg) {
        return !TextUtils.isEmpty(ownerNewMsg) && ownerNewMsg.equals(UserOps.getMobile());
    }

    /**
     * Example: if the logged-in mobile equals the owner number, the text says operations staff
     * froze the key. If they differ, the text says the owner requested the freeze and the owner's
     * number is appended. If the number is empty, nothing is appended.
     */
    private String getFreezeMsgDialogText(NewMsgModel msgModel) {
        String dialogText;
        if (isOwnerNewMsg(msgModel.getOwnerMobileNo())) {
            dialogText = ("钥匙已被运营人员冻结，如有疑异请咨询当地4S店经销商");
        } else {
            dialogText = ("钥匙已被车主申请冻结，如有疑异请联系车主".concat(TextUtils.isEmpty(msgModel.getOwnerMobileNo()) ? "" : msgModel.getOwnerMobileNo()));
        }
        return dialogText;
    }

    /**
     * Same choice as the freeze text, using unfreeze wording.
     */
    private String getUnFreezeMsgDialogText(NewMsgModel msgModel) {
        String dialogText;
        if (isOwnerNewMsg(msgModel.getOwnerMobileNo())) {
            dialogText = ("钥匙已被运营人员解冻，如有疑异请咨询当地4S店经销商");
        } else {
            dialogText = ("钥匙已被车主申请解冻，如有疑异请联系车主".concat(TextUtils.isEmpty(msgModel.getOwnerMobileNo()) ? "" : msgModel.getOwnerMobileNo()));
        }
        return dialogText;
    }



    /**
     * Sends a click event with the user id, VIN, result and reason. Callers pass 0 for a
     * successful download and 1 for a failed one.
     */
    private void addDownloadKeyAnalytics(int result,String reason,NewMsgModel newMsg) {
        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_CONTROL_DIALOG_DOWN_KEY, new AnalyticsValue()
                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId())
                .put(AnalyticsConstants.KEY_VIN, newMsg.getVin())
                .put(AnalyticsConstants.KEY_RESULT, result)
                .put(AnalyticsConstants.KEY_REASON, reason));
    }

    private static class Holder {
        private static PushDialogManager holder = new PushDialogManager();
    }
}
