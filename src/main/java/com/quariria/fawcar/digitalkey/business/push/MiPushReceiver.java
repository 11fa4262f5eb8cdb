/*
 * Receives callbacks from the Xiaomi push SDK. A successful registration stores the registration
 * id with PushManager. Notification and pass-through messages both go through processPushMessage,
 * which builds a NewMsgModel from the message extras and description and hands it to PushManager.
 * Tapping a notification opens HomeActivity when the app's task is in front and SplashActivity
 * otherwise. The app-state checks read the running task list from ActivityManager.
 */
package com.quariria.fawcar.digitalkey.business.push;

import android.app.ActivityManager;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.splash.SplashActivity;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.xiaomi.mipush.sdk.MiPushCommandMessage;
import com.xiaomi.mipush.sdk.MiPushMessage;
import com.xiaomi.mipush.sdk.PushMessageReceiver;

import java.util.List;
import java.util.Map;

public class MiPushReceiver extends PushMessageReceiver {

    //判断当前App的状态有：0.未运行 1.在前台 2.在后台
    public static int isAppAlive(Context context, String packageName) {
        ActivityManager activityManager =
                (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only up to 20 recent tasks are examined, so a task of the app further back counts as not
        // running (0).
        List<ActivityManager.RunningTaskInfo> runningTaskList = activityManager.getRunningTasks(20);
        if (runningTaskList.isEmpty())
            return 0;
        // If the top activity of the first task in the list belongs to packageName, the result is
        // 1. If a later task matches, the loop returns 2. If nothing matches, it returns 0.
        if (runningTaskList.get(0).topActivity.getPackageName().equals(packageName))
            return 1;
        else {
            for (ActivityManager.RunningTaskInfo taskInfo : runningTaskList) {
                if (taskInfo.topActivity.getPackageName().equals(packageName))
                    return 2;
            }
        }
        return 0;
    }

    /**
     * Shared by onNotificationMessageArrived and onReceivePassThroughMessage, so both kinds of
     * message reach PushManager the same way.
     */
    private void processPushMessage(MiPushMessage miPushMessage) {

        Map<String, String> customContent = miPushMessage.getExtra();
        // Keys missing from the extras give null here.
        String type = customContent.get("type");
        String data = customContent.get("data");
        String description = miPushMessage.getDescription();

        NewMsgModel msgModel = null;
        // With no data an empty model is used, so the type and description still reach
        // PushManager. For example, extras holding only a type yield a model with just type and
        // description set.
        if (TextUtils.isEmpty(data)) {
            msgModel = new NewMsgModel();
        } else {
            Gson gson = new Gson();
            // Gson fills the fields whose names match the JSON keys. Any type or description in
            // the JSON is then overwritten by the next two lines.
            msgModel = gson.fromJson(data, NewMsgModel.class);
        }
        msgModel.setType(type);
        msgModel.setDescription(description);

        PushManager.getInstance().receiveNewMsg(msgModel);

        LogUtils.e(FawCarApp.LOG_TAG, "收到了推送消息，消息类型是: " + type);

    }

    public boolean isForeground(Context context, String pkgName) {

        ActivityManager manager = (ActivityManager)context.getSystemService(Context.ACTIVITY_SERVICE);
        // Only the single most recent task is checked, unlike isAppAlive.
        ActivityManager.RunningTaskInfo runningTaskInfo = manager.getRunningTasks(1).get(0);

        if (runningTaskInfo.topActivity.getPackageName().equals(pkgName)) {
            return true;
        }
        return false;
    }


    @Override
    public void onCommandResult(Context context, MiPushCommandMessage message) {
        super.onCommandResult(context, message);
        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // Only a successful register command is acted on. Its first argument is the registration
        // id.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            String regid = arguments.get(0);
            LogUtils.d(MiPushReceiver.class, "注册小米推送成功，返回的regid是：：：" + regid);
            PushManager.getInstance().setRegId(arguments.get(0));
        }
    }

    @Override
    public void onNotificationMessageArrived(Context context, MiPushMessage message) {
        super.onNotificationMessageArrived(context, message);
        processPushMessage(message);
    }


    //该方法当点击这个通知栏之后，会自动去执行
    @Override
    public void onNotificationMessageClicked(Context context, MiPushMessage message) {
        super.onNotificationMessageClicked(context, message);
        // Only state 1 goes straight to HomeActivity. States 0 (not running) and 2 (background)
        // both start at SplashActivity.
        if (isAppAlive(context, "com.quariria.fawcar.digitalkey") == 1) {
            Intent iten = new Intent(FawCarApp.getInstance(), HomeActivity.class);
            // NEW_TASK is needed because the context passed to this callback is not an Activity.
            // CLEAR_TOP removes activities above an existing instance of the target.
            iten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(iten);
        } else {
            Intent iten = new Intent(FawCarApp.getInstance(), SplashActivity.class);
            iten.setFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(iten);
        }
    }


    //用于接收透传消息（就是服务器发送信息，不会在通知栏显示）
    @Override
    public void onReceivePassThroughMessage(Context context, MiPushMessage message) {
        super.onReceivePassThroughMessage(context, message);
        // A null message is skipped here, which onNotificationMessageArrived does not do.
        if (message != null) {
            processPushMessage(message);
        }
    }

    //注册回调
    @Override
    public void onReceiveRegisterResult(Context context, MiPushCommandMessage message) {
        super.onReceiveRegisterResult(context, message);

        String command = message.getCommand();
        List<String> arguments = message.getCommandArguments();
        // The same handling as onCommandResult, so a result delivered through both callbacks sets
        // the same id twice.
        if ("register".equals(command) && message.getResultCode() == 0L) {
            String regid = arguments.get(0);
            LogUtils.d(MiPushReceiver.class, "注册小米推送成功，返回的regid是：：：" + regid);
            PushManager.getInstance().setRegId(arguments.get(0));
        }
    }

    /*
     * @param strings 没有给权限时传递过来的数组
     */
    @Override
    public void onRequirePermissions(Context context, String[] strings) {
        super.onRequirePermissions(context, strings);
    }

}
