/*
 * Feedback form. A text watcher keeps a length counter in the binding. The title bar's right
 * button sends the bound feedback text through FeedBackViewModel when it is not empty, and a true
 * value from the view model's success LiveData closes the screen with a back press.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.mine.viewmodel.FeedBackViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragFeedBackBinding;
import com.quariria.library.impl.TextWatcherImpl;

public class FeedBackFragment extends BaseFragment<FragFeedBackBinding, FeedBackViewModel> implements View.OnClickListener {
	public static String TAG = "FeedBackFragment";

	@Override
	protected int getLayoutId() {
		return R.layout.frag_feed_back;
	}

	@Override
	protected void initData() {

	}

	@Override
	protected void initViewModel() {
		// Scoped to this fragment, so the view model lives as long as the fragment does.
		viewModel = ViewModelProviders.of(this).get(FeedBackViewModel.class);
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		setEditListener();
		setInitData();
		setClickListener();
	}

	/**
	 * viewModel数据监听
	 */
	@Override
	protected void observeViewModel() {
		super.observeViewModel();
		viewModel.getFeedbackSucceed().observe(this,isFeedSucceed -> {
			// Null or false values are ignored, and nothing happens while the fragment has no
			// activity.
			if(isFeedSucceed != null && isFeedSucceed && getActivity() != null){
				getActivity().onBackPressed();
			}
		});
	}

	/**
	 * 设置点击或者监听事件
	 */
	private void setClickListener(){
		binding.titleBar.findViewById(R.id.txt_title_bar_right).setOnClickListener(this);
	}


	/**
	 * 设置输入框监听事件
	 */
	private void setEditListener(){
		binding.editFeed.addTextChangedListener(new TextWatcherImpl(){
			@Override
			public void onTextChanged(CharSequence s, int start, int before, int count) {
				super.onTextChanged(s, start, before, count);
				// Shows the current character count over 255, for example "12/255"; the 255 is
				// display text only, and nothing here limits the input.
				binding.setLengthText(String.valueOf(s.length()).concat("/255"));
			}
		});
	}

	/**
	 * 初始化数据
	 */
	private void setInitData(){
		// Starts the counter at zero before any text change fires.
		binding.setLengthText("0/255");
	}

	/**
	 * 点击事件
	 * @param v v
	 */
	@Override
	public void onClick(View v) {
		// Empty or null content does nothing; otherwise a click analytics event carrying the user
		// id is logged before the send request.
		if(v.getId() == R.id.txt_title_bar_right && !TextUtils.isEmpty(binding.getFeedContent())){
			FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_FEEDBACK,new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
			viewModel.sendFeedback(binding.getFeedContent());
		}
	}
}
