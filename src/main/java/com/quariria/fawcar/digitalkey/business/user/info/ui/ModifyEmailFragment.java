/*
 * Edits the user's email. The field starts with the stored email. Tapping the title bar's right
 * button sends whatever email the binding holds to UserInfoViewModel.modifyEmail and logs an
 * analytics event. When the view model reports success, the same value is saved in UserOps and
 * pushed to the app-wide email LiveData, and the screen is left with a back press.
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
import com.quariria.fawcar.digitalkey.databinding.FragModifyEmailBinding;
import com.quariria.library.impl.TextWatcherImpl;

public class ModifyEmailFragment extends BaseFragment<FragModifyEmailBinding, UserInfoViewModel> {

    public static String TAG = ModifyEmailFragment.class.getSimpleName();

    @Override
    protected int getLayoutId() {
        return R.layout.frag_modify_email;
    }

    @Override
    protected void initViewModel() {
        // Scoped to this fragment, so each opening of the screen gets its own view model.
        viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    private void setEditTextListener() {
        binding.editEmail.addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
            }
        });
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        ((UserInfoViewModel) viewModel).getModifySucceed().observe(this, succeed -> {
            // The null check guards the unboxing; only a true result saves anything.
            if (succeed != null && succeed) {
                // Local storage and the global LiveData get the same value from the binding, so
                // observers of that LiveData see the new email.
                UserOps.saveEmail(binding.getEmail());//刷新
                GlobalLiveDataLiveData.getInstance().getEmailLiveData().setValue(binding.getEmail());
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
        setEditTextListener();
        binding.setEmail(UserOps.getEmail());

        binding.titleBar.setRightClickListener(v -> {
            ((UserInfoViewModel) viewModel).modifyEmail(binding.getEmail());
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_EMAIL,
                    new AnalyticsValue().
                            put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
        });
    }
}
