/*
 * Help menu screen in which four rows each open H5Activity with a web page address from HttpConfig
 * and a page title. onCreate binds the layout and routes all four rows to one onClick, which picks
 * the page by view id.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.databinding.ActivityHelpBinding;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;

public class HelpActivity extends BaseActivity implements View.OnClickListener {

	ActivityHelpBinding binding;

	public static void startHelpActivity(Context context){
		Intent intent = new Intent(context, HelpActivity.class);
		context.startActivity(intent);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The binding must exist before setClickListener runs, because it reads the row views from
		// it.
		binding = DataBindingUtil.setContentView(this, R.layout.activity_help);
		setClickListener();
	}

	/**
	 * 设置监听事件
	 */
	private void setClickListener(){
		binding.txtInstruction.setOnClickListener(this);
		binding.txtProblem.setOnClickListener(this);
		binding.txtAgreement.setOnClickListener(this);
		binding.txtPrivacyPolicy.setOnClickListener(this);
	}

	@Override
	public void onClick(View v) {
		// Any other view id falls through to the empty default and does nothing.
		switch (v.getId()){
			case R.id.txt_instruction:
				H5Activity.startH5Activity(this, HttpConfig.getH5Help(), "APP使用说明");
				break;
			case R.id.txt_problem:
				H5Activity.startH5Activity(this, HttpConfig.getH5Qa(), "常见问题Q&A");
				break;
			case R.id.txt_agreement:
				// The two legal pages take their titles from string resources, while the first two
				// use inline text.
				H5Activity.startH5Activity(this, HttpConfig.getH5Protocol(),getString(R.string.agreement_label));
				break;
			case R.id.txt_privacy_policy:
				H5Activity.startH5Activity(this, HttpConfig.getH5PrivateProtocol(), getString(R.string.privacy_label));
				break;
				default:
		}
	}
}
