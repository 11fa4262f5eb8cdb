/*
 * Null-tolerant helpers that read text from TextViews and never return null, and that set text on
 * a view found by id only while the activity is still alive.
 */
package com.quariria.base.tool;

import android.app.Activity;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

/**
 * 
 * 非空处理
 */
public class TTextView {
	public static String getText(View view) {
		// Also covers a null view, since instanceof is false for null.
		if (!(view instanceof TextView)) {
			return "";
		}
		return getText((TextView) view);
	}

	public static String getText(TextView textView) {
		if (textView == null) {
			return "";
		}

		if (TextUtils.isEmpty(textView.getText())) {
			return "";
		} else {
			return textView.getText().toString();
		}
	}

	public static String getTrimText(TextView textView) {
		if (textView == null) {
			return "";
		}

		if (TextUtils.isEmpty(textView.getText())) {
			return "";
		} else {
			return textView.getText().toString().trim();
		}
	}

	public static void setText(Activity activity, int id, String text) {
		if (activity == null || activity.isDestroyed() || activity.isFinishing()) {
			return;
		}
		View view = activity.findViewById(id);
		if (!(view instanceof TextView)) {
			return;
		}
		TextView textView = (TextView) view;
		// A null text leaves the view's current text unchanged instead of clearing it.
		if (text == null) {
			return;
		}
		textView.setText(text);
	}

}
