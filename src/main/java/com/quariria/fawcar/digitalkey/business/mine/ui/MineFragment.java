/*
 * Profile tab page showing the masked mobile number and a new-message badge fed by the hosting
 * HomeActivity's view model. It also has rows that open the user info, settings, feedback, help,
 * version and AddWatchActivity screens. Row clicks arrive through the View listener set in
 * onViewCreated. The chat icon and the authorization entry come as view ids through the binding's
 * click handler.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.message.ui.MessageActivity;
import com.quariria.fawcar.digitalkey.business.mine.viewmodel.MineViewModel;
import com.quariria.fawcar.digitalkey.business.user.info.ui.UserInfoActivity;
import com.quariria.fawcar.digitalkey.databinding.FragMineBinding;
import com.quariria.library.utils.Avoid2Click;

public class MineFragment extends BaseFragment<FragMineBinding, MineViewModel> implements View.OnClickListener, BaseClickHandler {

	@Override
	protected int getLayoutId() {
		return R.layout.frag_mine;
	}

	@Override
	protected void initData() {
	}

	@Override
	protected void initViewModel() {
		viewModel = ViewModelProviders.of(this).get(MineViewModel.class);
	}

	/**
	 *  观察数据
	 */
	@Override
	protected void observeViewModel() {
		super.observeViewModel();
		observerNewMsg();
	}

	/**
	 * 观察获取新消息的返回
	 */
	private void observerNewMsg(){
		// The fragment must be hosted by HomeActivity, or the cast fails; with no activity or no
		// view model, no observer is added.
		if(getActivity() == null || ((HomeActivity) getActivity()).getViewModel() == null) return;
		((HomeActivity)getActivity()).getViewModel().getMsgCountLiveData().observe(this, newMsg -> {
			if(newMsg != null){
				// Any count above zero shows the badge, 0 hides it, and a null value leaves it
				// unchanged.
				binding.setHasNewMsg(newMsg > 0);
			}
		});
	}

	@Override
	public void onClick(View v) {
		// A detached fragment has no activity to start screens from, so the click is dropped.
		if(getActivity() == null){
			return;
		}
		if(v.getId() == R.id.llayout_user_info){
			// Each navigation row drops taps that Avoid2Click reports as fast repeats, so a quick
			// double tap does not open the screen twice.
			if(Avoid2Click.isFastDoubleClick()){
				return;
			}
			UserInfoActivity.startUserInfoActivity(getActivity());
		}
		else if(v.getId() == R.id.llayout_setting){
			if(Avoid2Click.isFastDoubleClick()){
				return;
			}
			SettingActivity.startSettingActivity(getActivity());
		}
		else if(v.getId() == R.id.llayout_feed_back){
			if(Avoid2Click.isFastDoubleClick()){
				return;
			}
			FeedBackActivity.startFeedBackActivity(getActivity());
		}
		else if(v.getId() == R.id.llayout_help_center){
			if(Avoid2Click.isFastDoubleClick()){
				return;
			}
			HelpActivity.startHelpActivity(getActivity());
		}
		else if(v.getId() == R.id.llayout_version_info){
			if(Avoid2Click.isFastDoubleClick()){
				return;
			}
			VersionActivity.startVersionActivity(getActivity());
		}
		else if(v.getId() == R.id.llayout_add_authorize){
			// The authorization row has no double-click guard and starts AddWatchActivity
			// directly.
			Intent intent = new Intent(getActivity(), AddWatchActivity.class);
			startActivity(intent);
		}
	}

	@Override
	public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
		super.onViewCreated(view, savedInstanceState);
		binding.setClickHandler(this);
		binding.llayoutUserInfo.setOnClickListener(this);
		binding.llayoutHelpCenter.setOnClickListener(this);
		binding.llayoutFeedBack.setOnClickListener(this);
		binding.llayoutSetting.setOnClickListener(this);
		binding.llayoutVersionInfo.setOnClickListener(this);
	}

	@Override
	public void onResume() {
		super.onResume();
		// Refreshed on every resume, so a number changed on another screen shows when the user
		// returns.
		binding.setMobile(UserOps.getMobileHideMiddle());
	}

	@Override
	public void onClick(int id) {
		// Receives view ids from the binding's click handler; only the chat icon and the
		// authorization entry are handled, and other ids do nothing.
		if(id == R.id.img_chat){
			if(getActivity() != null){
				MessageActivity.startMessageActivity(getActivity());
			}
		}
		else if(id == R.id.llayout_add_authorize){//授权共享
			Intent intent = new Intent(getActivity(), AddWatchActivity.class);
			startActivity(intent);
		}
	}
}
