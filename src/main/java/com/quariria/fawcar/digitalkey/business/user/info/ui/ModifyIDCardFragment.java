/*
 * Edits the user's identity card number in the same way as the email screen. The field is filled
 * from UserOps, and the title bar's right button sends the bound number to modifyIdentityNo and
 * logs an analytics event. On success the number is saved locally and pushed to the global
 * identity LiveData, and the screen goes back.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.UserInfoViewModel;
import com.quariria.fawcar.digitalkey.cache.GlobalLiveDataLiveData;
import com.quariria.fawcar.digitalkey.databinding.FragModifyIdBinding;

public class ModifyIDCardFragment extends BaseFragment<FragModifyIdBinding, UserInfoViewModel> {

    public static String TAG = "ModifyIDCardFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_modify_id;
    }

    @Override
    protected void initViewModel() {
        // The view model is created only while the fragment has an activity; observeViewModel
        // casts it, so it must exist by then.
        if (getActivity() != null)
            viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        ((UserInfoViewModel) viewModel).getModifySucceed().observe(this, succeed -> {
            // Null is treated as failure; only true saves the number and leaves the screen.
            if (succeed != null && succeed) {
                UserOps.saveIDCard(binding.getIdCard());//刷新
                GlobalLiveDataLiveData.getInstance().getIdentityNoLiveData().setValue(binding.getIdCard());
                if (getActivity() != null) {
                    getActivity().onBackPressed();
                }
            }
        });
    }

    @Override
    protected void initData() {

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setIdCard(UserOps.getIDCard());
        binding.titleBar.setRightClickListener(v -> {
            ((UserInfoViewModel) viewModel).modifyIdentityNo(binding.getIdCard());
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_ID_CARD,
                    new AnalyticsValue()
                            .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
        });
    }

}
