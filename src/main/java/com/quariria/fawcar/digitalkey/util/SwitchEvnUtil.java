/*
 * Debug dialog for choosing the server environment and a toast flag. Index 0 means release, 1
 * debug and 2 UAT. A choice is saved under "env_index" and passed to HttpConfig at once; when the
 * context is a BaseActivity, the user info is then deleted and a dialog that cannot be dismissed
 * makes the user close the app. The toast option only flips "show_toast" and asks for a manual
 * restart. The static fragment field lets each click handler dismiss the environment dialog that
 * contains it.
 */
package com.quariria.fawcar.digitalkey.util;

import android.app.ActivityManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.view.View;
import android.widget.TextView;

import androidx.fragment.app.FragmentManager;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.library.config.AppConfig;
import com.quariria.library.dialog.BaseDialogFragment;
import com.quariria.library.dialog.CustomerFragmentCallBack;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.saver.SaverOps;

import java.util.List;

public class SwitchEvnUtil {
    /**
     * Set to the most recently shown environment dialog and kept between calls; the click handlers
     * read it when clicked.
     */
    static BaseDialogFragment fragment;

    /**
     * User info is deleted before the prompt appears, and the prompt disables back and outside
     * taps, so confirming is the only way to continue.
     */
    private static void exitApp(BaseActivity activity) {
        UserOps.deleteUserInfo();

        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.SINGLE,"changedevice")
                .setTitleText("提示")
                .setDialogContext("切换环境，需要您重新打开APP并登录帐号")
                .setSingleText("确认")
                .setSingleDialogFragmentCallBack(tag -> {

                        // Finishes and removes the task, finishes the activity, then ends the
                        // process; any failure in the task step is caught, so the exit still
                        // happens.
                        ActivityManager mActivityManager = (ActivityManager) activity.getSystemService(Context.ACTIVITY_SERVICE);
                        // getAppTasks exists only from API 21.
                        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.LOLLIPOP) {
                            try {
                                List<ActivityManager.AppTask> appTaskList = mActivityManager.getAppTasks();
                                // An empty task list throws here; the catch below absorbs it.
                                ActivityManager.AppTask task = appTaskList.get(0);// 获得当前应用的第一个task
                                task.finishAndRemoveTask();
                            } catch (Exception e) {
                                e.printStackTrace();
                            }
                        }
                        activity.finish();

                        // Kills the process, so the app starts from scratch with the saved
                        // environment the next time it opens.
                        System.exit(0);
                }).setBackAble(false)
                .setSpaceAble(false).create();


        DialogOps.showDialogFragment(activity.getSupportFragmentManager(), dialogInfo);
    }

    /**
     * The content view is built through the callback, so the saved settings are read when the
     * dialog builds its view.
     */
    public static void showChangeEnvDialog(FragmentManager manager, Context context) {
        DialogInfo dialogInfo = new DialogInfo.Builder(DialogType.CUSTOMER,"env_dialog")
                .setCustomerFragmentCallBack(new CustomerFragmentCallBack() {
                    @Override
                    public View getCustomerView(String tag) {
                        View view = View.inflate(context, R.layout.view_change_env, null);

                        // With nothing saved, debug builds default to 1 and other builds to 0.
                        int envIndex = SaverOps.getInstance().getInt("env_index", AppConfig.isDebug() ? 1 : 0);

                        TextView releaseText = view.findViewById(R.id.txt_release);
                        // Highlights the option that is currently saved; the three blocks below
                        // differ only in index, HttpConfig type and view id.
                        if (envIndex == 0) {
                            releaseText.setBackgroundResource(R.color.color_0ebeff);
                            releaseText.setTextColor(Color.WHITE);
                        }

                        releaseText.setOnClickListener(view1 -> {
                            // The index is saved and HttpConfig updated before the exit prompt, so
                            // the choice persists even though the process is killed.
                            SaverOps.getInstance().applyInt("env_index", 0);
                            HttpConfig.setEnvironmentType(HttpConfig.TYPE_RELEASE);
                            // Any other context skips the logout and the restart prompt, and the
                            // new environment is only applied to HttpConfig.
                            if (context instanceof BaseActivity) {
                                exitApp((BaseActivity)context);
                            }

                            // The exit prompt is a separate dialog, so dismissing this one leaves
                            // the prompt on screen.
                            if (fragment != null) {
                                fragment.dismiss();
                            }

                        });



                        TextView debugText = view.findViewById(R.id.txt_debug);
                        if (envIndex == 1) {
                            debugText.setBackgroundResource(R.color.color_0ebeff);
                            debugText.setTextColor(Color.WHITE);
                        }
                        debugText.setOnClickListener(view12 -> {
                            SaverOps.getInstance().applyInt("env_index", 1);
                            HttpConfig.setEnvironmentType(HttpConfig.TYPE_DEBUG);
                            if (context instanceof BaseActivity) {
                                exitApp((BaseActivity)context);
                            }

                            if (fragment != null) {
                                fragment.dismiss();
                            }

                        });



                        TextView uatText = view.findViewById(R.id.txt_uat);
                        if (envIndex == 2) {
                            uatText.setBackgroundResource(R.color.color_0ebeff);
                            uatText.setTextColor(Color.WHITE);
                        }

                        uatText.setOnClickListener(view13 -> {
                            SaverOps.getInstance().applyInt("env_index", 2);
                            HttpConfig.setEnvironmentType(HttpConfig.TYPE_UAT);
                            if (context instanceof BaseActivity) {
                                exitApp((BaseActivity)context);
                            }

                            if (fragment != null) {
                                fragment.dismiss();
                            }

                        });

                        // Read once when the view is built, so a tap writes the opposite of the
                        // value shown when the dialog opened.
                        boolean showToast = SaverOps.getInstance().getBoolean("show_toast", false);
                        TextView toastText = view.findViewById(R.id.txt_show_toast);
                        if (showToast) {
                            toastText.setBackgroundResource(R.color.color_0ebeff);
                            toastText.setTextColor(Color.WHITE);
                        }

                        toastText.setOnClickListener(new View.OnClickListener() {
                            @Override
                            public void onClick(View view14) {
                                SaverOps.getInstance().applyBoolean("show_toast", !showToast);
                                // No forced exit here, so the new flag takes effect only after the
                                // user restarts the app.
                                ToastUtil.showCenter("请杀掉进程重新进入App");

                                if (fragment != null) {
                                    fragment.dismiss();
                                }
                            }
                        });
                        return view;
                    }
                })
                .setSpaceAble(false)
                .setBackAble(false)
                .create();
        // Assigned after the handlers were created; they read the field at click time, so it
        // points at this dialog when they run.
        fragment = DialogOps.showDialogFragment(manager, dialogInfo);

    }
}
