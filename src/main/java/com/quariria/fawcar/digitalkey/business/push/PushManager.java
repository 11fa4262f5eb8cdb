/*
 * Registers the app with MiPush from the main process only and holds the registration id set from
 * outside. It moves each incoming message onto the main thread for PushDialogManager. It also owns
 * the MutableLiveData on which handled messages are published. It is a lazily created singleton.
 * resetData swaps in a new LiveData, so observers must call getMessageLiveData again to see later
 * messages.
 */
package com.quariria.fawcar.digitalkey.business.push;

import android.app.ActivityManager;
import android.app.Application;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.lifecycle.MutableLiveData;

import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.Permissions;
import com.xiaomi.mipush.sdk.MiPushClient;

import java.util.List;

public class PushManager {

    /**
     * Holds the message stream that PushDialogManager writes to with setValue, which must be
     * called on the main thread.
     */
    private MutableLiveData<NewMsgModel> messageLiveData = new MutableLiveData<>();
    private static String AppId = "YOUR_MIPUSH_APP_ID";
    private static String AppKey = "YOUR_MIPUSH_APP_KEY";


    public static int MESSAGE_RECEIVE_CAR = 1;
    public static int MESSAGE_WILL_INVALID = 2;
    public static int MESSAGE_SINGLE_LOGIN = 3;
    public static int MESSAGE_REVOKED = 4;
    public static int MESSAGE_FREEZE = 5;
    public static int MESSAGE_UNFREEZE = 6;
    public static int MESSAGE_USER_NOT_EXIST = 12;
    public static int MESSAGE_UPDATE_PRIVACY = 4098;
    public static int MESSAGE_USER_NOT_DOWNLOAD = 4097;
    private String regId;



    // Push is registered only from the app's main process.
    private boolean shouldInit(Application application) {
        // Compares this process's pid and name with the application's main process name. It
        // returns false when no running-process entry matches both.
        ActivityManager am = ((ActivityManager) application.getSystemService(Context.ACTIVITY_SERVICE));
        List<ActivityManager.RunningAppProcessInfo> processInfos = am.getRunningAppProcesses();
        String mainProcessName = application.getApplicationInfo().processName;
        int myPid = android.os.Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : processInfos) {
            if (info.pid == myPid && mainProcessName.equals(info.processName)) {
                return true;
            }
        }
        return false;
    }

    public void pushInit(Application application) {
        if (shouldInit(application)) {
            // Other processes, such as separate service processes, skip registration entirely.
            MiPushClient.registerPush(application, AppId, AppKey);
        }
    }

    public String getRegisterId(Context context) {
        // Asks MiPush directly, and the local variable hides the regId field, which only setRegId
        // changes.
        String regId = MiPushClient.getRegId(context);
        return regId;

    }

    public static PushManager getInstance() {
        return Holder.holder;
    }

    private boolean hasPermission(Application application) {
        final boolean hasPermission = PermissionManager.getInstance().hasPermission(application, Permissions.getBasePermission());
        return hasPermission;
    }

    public void receiveNewMsg(final NewMsgModel newMsg) {
        // Posting to the main looper lets callers on any thread deliver messages, because the
        // dialogs and setValue need the UI thread. Handling happens after this method returns.
        final Handler handler = new Handler(Looper.getMainLooper());
        handler.post(() -> {
            PushDialogManager.getInstance().processPushMsg(newMsg);
        });
    }

    public String getAppId() {
        return AppId;
    }

    public String getRegId() {
        return regId;
    }

    public void setRegId(String regId) {
        this.regId = regId;
    }

    public MutableLiveData<NewMsgModel> getMessageLiveData() {
        return messageLiveData;
    }

    public void resetData() {
        // Observers attached to the old instance receive nothing from now on.
        messageLiveData = new MutableLiveData<>();
    }



    private static class Holder {
        private static PushManager holder = new PushManager();
    }
}
