/*
 * Version-compatibility helpers; closeAutoFill excludes an Activity's whole window view tree from
 * autofill on API 26 and above.
 */
package com.quariria.base;

import android.app.Activity;
import android.os.Build;
import android.view.View;

import com.quariria.base.common.TActivity;

/**
 * 对各种版本不兼容情况的代理、兼容处理
 */
public class AppCompat {

	/**
	 * 关闭Activity的自动填充特性。
	 *
	 * @param activity 需要关闭自动填充功能的Activity
	 */
	public static void closeAutoFill(Activity activity) {
		// An Activity that TActivity.isDestroyed reports as destroyed is skipped.
		if (TActivity.isDestroyed(activity)) {
			return;
		}
		if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
			// Any exception from the window call is printed and swallowed.
			try {
				activity.getWindow().getDecorView().setImportantForAutofill(View.IMPORTANT_FOR_AUTOFILL_NO_EXCLUDE_DESCENDANTS);
			}
			catch (Exception e) {
				e.printStackTrace();
			}
		}
	}

}
