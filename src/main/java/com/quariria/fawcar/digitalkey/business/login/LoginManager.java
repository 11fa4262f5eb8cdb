/*
 * Three local logout routines that follow the same steps: delete stored user info, log out the
 * vehicle connection manager, reset CarCache and NowCarCache, and start LoginActivity in a fresh
 * task that clears the back stack. They differ only in messaging and timing: a toast followed by a
 * three-second wait, a toast with immediate navigation, or no message at all. None of them call
 * the server.
 */
package com.quariria.fawcar.digitalkey.business.login;

import android.content.Intent;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.util.ToastUtil;

public class LoginManager {

    /**
     * The user info and connection are cleared at once, but resetting the caches and navigating
     * happen on a new background thread after three seconds, so the user can read the toast.
     */
    public static void userLoginOut(final BaseActivity activity, String showMessage) {
        //1.清除信息
        UserOps.deleteUserInfo();
        //2.断开车辆连接
        ConnectManager.getInstance().logout();

        //3.提示用户
        ToastUtil.showCenter(showMessage);
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    //4.等待toast消息消失，跳转
                    Thread.sleep(3000);
                } catch (InterruptedException e) {
                    // An interruption only prints the stack trace and ends the wait early; the
                    // caches are still reset and the login screen still opens.
                    e.printStackTrace();
                }
                CarCache.getInstance().init();
                NowCarCache.getInstance().init();
                Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
                intent.setClass(FawCarApp.getInstance(), LoginActivity.class);
                activity.startActivity(intent);
            }
        }).start();
    }

    /**
     * Same steps as userLoginOut but with no delay: the toast is shown first and the login screen
     * opens immediately afterwards.
     */
    public static void userLoginOutWithToast(final BaseActivity activity, String showMessage) {
        //提示用户
        ToastUtil.showCenter(showMessage);
        //1.清除信息
        UserOps.deleteUserInfo();
        //2.断开车辆连接
        ConnectManager.getInstance().logout();

        CarCache.getInstance().init();
        NowCarCache.getInstance().init();
        Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.setClass(FawCarApp.getInstance(), LoginActivity.class);
        activity.startActivity(intent);
    }

  /**
   * Same cleanup and navigation as the other two methods, with no message to the user.
   */
  public static void userLoginOutWithoutDialog(final BaseActivity activity) {
    //1.清除信息
    UserOps.deleteUserInfo();
    //2.断开车辆连接
    ConnectManager.getInstance().logout();

    CarCache.getInstance().init();
    NowCarCache.getInstance().init();
    Intent intent = new Intent().setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
    intent.setClass(FawCarApp.getInstance(), LoginActivity.class);
    activity.startActivity(intent);
  }
}
