/*
 * Screen that hosts only the calibration data fragment; other screens open it through the static
 * starter, and onCreate attaches the fragment under its tag.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.library.utils.FragmentOps;

public class CalibrationDataActivity extends BaseActivity {

	/**
	 * Callers should pass an Activity context, since no FLAG_ACTIVITY_NEW_TASK is added to the
	 * intent.
	 */
	public static void startCalibrationDataActivity(Context context){
		Intent intent = new Intent(context, CalibrationDataActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		FragmentOps.initFragment(getSupportFragmentManager(), new CalibrationDataFragment(),
				CalibrationDataFragment.TAG);
	}
}
