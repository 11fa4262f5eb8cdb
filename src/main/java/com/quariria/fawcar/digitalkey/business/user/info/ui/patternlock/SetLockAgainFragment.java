/*
 * Second step of setting a pattern lock. It receives the first pattern as a digit string in its
 * arguments and shows it on the indicator, then asks the user to draw it again. When a redrawn
 * pattern of at least six points matches, the pattern goes to SetLockAgainViewModel for saving on
 * the server. When the view model reports success, the fragment stores the pattern locally through
 * UserOps, shows a toast and finishes the host activity. mLockValue is shared by the draw
 * listener, the success observer and getLocks.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.SetLockAgainViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragSetLockAgainBinding;

import java.util.ArrayList;
import java.util.List;

public class SetLockAgainFragment extends BaseFragment<FragSetLockAgainBinding, SetLockAgainViewModel> {
    public static String TAG = "SetLockAgainFragment";

    public static String KEY_LOCK_VALUE = "KEY_LOCK_VALUE";

    /**
     * Empty until initData copies the argument. It is compared with every redrawn pattern and is
     * the value that gets saved.
     */
    private String mLockValue = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_set_lock_again;
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SetLockAgainViewModel.class);
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            // SetLockFragment writes this as the concatenated point indexes, for example "014258".
            mLockValue = getArguments().getString(KEY_LOCK_VALUE);
        }
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();

        // Only a true value acts here. Null or false is ignored, so a failed save leaves the user
        // on this screen to try again.
        viewModel.getSetLockSucceed().observe(this, success -> {
            if (success != null && success) {
                // The local copy is written only after the server accepted the pattern.
                // CheckPatternViewModel compares against this copy when offline.
                UserOps.savePatternLock(mLockValue);
                viewModel.getToastMessage().setValue("手势密码设置成功");
                if (getActivity() != null) {
                    getActivity().finish();
                }
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        addPattenChangeListener();

        binding.titleBar.findViewById(R.id.img_title_bar_left).setOnClickListener(v -> {
            if (getActivity() != null) {
                // Records GO_TO_HOME in SetLockActivity's static exitFrom before finishing, so the
                // choice outlives this fragment.
                SetLockActivity.exitFrom = SetLockActivity.GO_TO_HOME;
                getActivity().finish();
            }
        });

        // Shows the first pattern on the indicator in its normal, non-error state as a reminder of
        // what to redraw.
        binding.patternIndicatorView.updateState(getLocks(), false);
    }

    private void addPattenChangeListener() {
        binding.patternLockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {

            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                // Patterns shorter than six points get the error style and the minimum-length
                // warning, and no comparison is made.
                if (list.size() < 6) {
                    patternLockerView.updateStatus(true);
                    binding.setWarning(getString(R.string.lock_min_six));
                } else {
                    // Uses the same encoding as SetLockFragment: each index is appended as decimal
                    // text, so [0,1,4,2,5,8] becomes "014258" and can be compared with mLockValue
                    // as a string.
                    StringBuilder code = new StringBuilder();
                    for (Integer integer : list) {
                        code.append(String.valueOf(integer));
                    }

                    if (!mLockValue.equals(code.toString())) {
                        binding.setWarning(getString(R.string.lock_not_equal_warning));
                        patternLockerView.updateStatus(true);
                    } else {
                        // mLockValue and code are equal at this point, so either would send the
                        // same value.
                        viewModel.saveLock(mLockValue);
                    }
                }
                // Logged after every completed drawing, whether it was too short, mismatched or
                // accepted.
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_SET_PATTERN_AGAIN);
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {
                // Lifting or resetting the pattern clears any warning from the previous attempt.
                binding.setWarning("");
            }
        });
    }

    /**
     * Turns the stored string back into indexes by subtracting '0' from each character, so
     * "014258" becomes [0,1,4,2,5,8]. This holds only while every index is a single digit. The 9
     * is just the list's initial capacity.
     */
    private List<Integer> getLocks() {
        List<Integer> lockList = new ArrayList<>(9);
        for (int i = 0; i < mLockValue.length(); i++) {
            lockList.add(mLockValue.charAt(i) - '0');
        }
        return lockList;
    }
}
