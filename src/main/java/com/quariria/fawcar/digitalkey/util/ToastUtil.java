/*
 * Short helpers that show a toast using the application context, so any caller can use them
 * without an activity. They differ only in duration and whether the toast is centred, and each
 * call makes a new Toast.
 */
package com.quariria.fawcar.digitalkey.util;

import android.view.Gravity;
import android.widget.Toast;

import com.quariria.fawcar.digitalkey.FawCarApp;

public class ToastUtil {
    public static void show(String content) {

        // The toast is created with empty text and filled in by setText.
        Toast toast = Toast.makeText(FawCarApp.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setText(content);
        toast.show();
    }

    public static void showCenter(String content) {

        Toast toast = Toast.makeText(FawCarApp.getInstance(), "", Toast.LENGTH_SHORT);
        toast.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0); // 设置居中
        toast.show();
    }

    public static void showLongCenter(String content) {

        Toast toast = Toast.makeText(FawCarApp.getInstance(), "", Toast.LENGTH_LONG);
        toast.setText(content);
        toast.setGravity(Gravity.CENTER, 0, 0); // 设置居中
        toast.show();
    }
}
