/*
 * Singleton that requests missing runtime permissions for an activity and reports the outcome to
 * one PermissionResultAction, and shows a settings dialog. applyPermission stores the action and
 * drops permissions already held. If any remain, the system request is started with code 18, and
 * the host activity must forward the answer to onRequestPermissionsResult, which calls the action
 * once and clears it. The dialog path stores the activity and a PermissionDialogListener in fields
 * that the button handlers use and then set to null. Each new call overwrites these shared fields,
 * so only one request or dialog is tracked at a time.
 */
package com.quariria.library.permission;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.pm.PackageManager;

import androidx.core.app.ActivityCompat;

import java.util.ArrayList;
import java.util.List;

public class PermissionManager {

    /**
     * Created eagerly. The fields below are shared by every caller of getInstance.
     */
    private static PermissionManager holder = new PermissionManager();
    private PermissionResultAction resultAction;
    private PermissionDialogListener mSetDialogListener;
    /**
     * A result carrying any other request code is not reported to the action.
     */
    private static final int PERMISSION_REQUEST_CODE = 18;
    private Activity activity;

    private PermissionManager() {
    }

    public void applyPermission(Activity activity, String[] permissions, PermissionResultAction resultAction){
        this.resultAction = resultAction;
        askPerMission(activity, permissions, resultAction);
    }

    private void askPerMission(Activity activity, String[] permissions, PermissionResultAction resultAction){
        // A null or empty list is reported as granted at once, without any check.
        if(permissions == null || permissions.length == 0){
            if(resultAction != null){
                resultAction.onGranted();
            }
            return;
        }
        // Only missing permissions are requested, so the system prompt lists just those. If every
        // one is held, the action is told granted with no system request.
        List<String> rqPermission = new ArrayList<>();
        for(String per : permissions){
            if(!PermissionHelper.hasPermission(activity, per)){
                rqPermission.add(per);
            }
        }


        if(rqPermission.size() > 0){
            requestPermission(activity, rqPermission.toArray(new String[0]));
        }else{
            resultAction.onGranted();
        }
    }

    public static PermissionManager getInstance(){
        return holder;
    }

    public boolean hasPermission(Context context, String permission){
       return PermissionHelper.hasPermission(context, permission);
    }

    public boolean hasPermission(Context context, String[] permissions){
       return PermissionHelper.hasPermission(context, permissions);
    }

    private void requestPermission(Activity activity,String[] permission){
        ActivityCompat.requestPermissions(activity, permission, PERMISSION_REQUEST_CODE);
    }

    /**
     * Must be called from the activity's own onRequestPermissionsResult. permissions and
     * grantResults are read in parallel by index. Example: [CAMERA, STORAGE] with [GRANTED,
     * DENIED] gives onDenied([STORAGE]). An empty grantResults leaves isAllGranted true, so
     * onGranted is called.
     */
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults){

        if(requestCode == PERMISSION_REQUEST_CODE){
            int length = grantResults.length;
            ArrayList<String> deniedList = new ArrayList<>();
            boolean isAllGranted = true;
            for(int i = 0; i < length; i++){
                if(grantResults[i] == PackageManager.PERMISSION_GRANTED){
                    continue;
                }
                isAllGranted = false;
                deniedList.add(permissions[i]);
            }
            if(isAllGranted){
                resultAction.onGranted();
            }else{
                resultAction.onDenied(deniedList);
            }
        }
        // Cleared after every call, whatever the request code, so a stored action is used at most
        // once.
        resultAction = null;
    }

    /**
     * Positive button: passes the stored activity to PermissionSettings.goSetting, then notifies
     * the listener. Both fields are set to null so neither is held after the dialog.
     */
    private DialogInterface.OnClickListener mSetPermissionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(activity != null){
                PermissionSettings.goSetting(activity);
                activity = null;
            }
            if(mSetDialogListener != null){
                mSetDialogListener.goSetting();
                mSetDialogListener = null;
            }
        }
    };

    /**
     * Negative button: notifies and clears the listener and the stored activity.
     */
    private DialogInterface.OnClickListener mCancelSetPermissionListener = new DialogInterface.OnClickListener() {
        @Override
        public void onClick(DialogInterface dialog, int which) {
            if(mSetDialogListener != null){
                mSetDialogListener.cancel();
            }
            mSetDialogListener = null;
            activity = null;
        }
    };

    /**
     * The activity is stored before the dialog is built because the button handlers read it. The
     * listener is assigned after show(), and clicks arrive later on the main thread. With
     * setCancelable(false), the dialog closes only through one of its two buttons.
     */
    public void showPermissionDialog(Activity activity, String needPermission, PermissionDialogListener listener){
        this.activity = activity;
        AlertDialog.Builder builder = new AlertDialog.Builder(activity);
        builder.setTitle("权限设置")
                .setMessage(PermissionHelper.getPermissionMsg(needPermission))
                .setPositiveButton("去设置", mSetPermissionListener)
                .setNegativeButton("取消", mCancelSetPermissionListener)
                .setCancelable(false);
        AlertDialog dialog = builder.create();
        dialog.show();
        this.mSetDialogListener = listener;
    }


}
