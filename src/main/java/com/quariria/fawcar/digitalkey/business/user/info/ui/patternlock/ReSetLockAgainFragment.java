/*
 * Second step of setting or resetting the gesture pattern: the user redraws the pattern passed in
 * by ReSetLockFragment, and only a matching redraw is saved. The first pattern arrives as a digit
 * string under KEY_LOCK_VALUE. It is shown on the indicator view and compared with each new
 * drawing. A match is stored through UserOps and sent to the view model. The view model's success
 * signal then finishes the hosting activity with RESULT_OK.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.SetLockAgainViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragResetLockAgainBinding;

import java.util.ArrayList;
import java.util.List;

/**
 * 再次绘制手势Fragment
 */
public class ReSetLockAgainFragment
        extends BaseFragment<FragResetLockAgainBinding, SetLockAgainViewModel> {

    public static String KEY_LOCK_VALUE = "KEY_LOCK_VALUE";
    public static String TAG = "SetLockAgainFragment";

    /**
     * First pattern as a digit string, empty until initData reads the arguments.
     */
    private String lock = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_reset_lock_again;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            lock = getArguments().getString(KEY_LOCK_VALUE);
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SetLockAgainViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getSetLockSucceed().observe(this, succeed -> {
            // Any emitted value finishes the activity with RESULT_OK; the value itself is not
            // checked.
            if (getActivity() != null) {
                getActivity().setResult(Activity.RESULT_OK);
                getActivity().finish();
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title depends on whether a pattern is already stored.
        binding.titleBar.setTitleText(UserOps.getPatternLock().length() > 0 ? "重置手势密码" : "设置手势密码");
        addPattenChangeListener();
        binding.patternIndicatorView.updateState(getLocks(), false);
    }

    private List<Integer> getLocks() {
        List<Integer> pattern = new ArrayList<>(9);
        for (int i = 0; i < lock.length(); i++) {
            // Subtracting 48, the character code of '0', turns each digit back into its index. For
            // example, "012587" becomes [0, 1, 2, 5, 8, 7]. This relies on every index being a
            // single digit.
            pattern.add((int) lock.charAt(i) - 48);
        }
        return pattern;
    }

    /**
     * 绘制手势密码
     */
    private void addPattenChangeListener() {
        binding.patternLockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView view) {

            }

            @Override
            public void onChange(PatternLockerView view, List<Integer> hitIndexList) {

            }

            @Override
            public void onClear(PatternLockerView view) {
                binding.setWarning("");
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                // Short drawings are rejected before the comparison, so they never reach the
                // mismatch warning.
                if (hitIndexList.size() < 6) {
                    view.updateStatus(true);
                    binding.setWarning(getString(R.string.lock_min_six));
                } else {
                    StringBuilder pattern = new StringBuilder();
                    for (Integer integer : hitIndexList) {
                        pattern.append(String.valueOf(integer));
                    }
                    // A mismatch only warns. The first pattern is kept, so the user can simply
                    // redraw.
                    if (!lock.equals(pattern.toString())) {
                        binding.setWarning(getString(R.string.lock_not_equal_warning));
                        view.updateStatus(true);
                    } else {
                        // Stored locally before the view model's save is started, so UserOps holds
                        // the new pattern whatever that save returns.
                        UserOps.savePatternLock(pattern.toString());
                        viewModel.saveLock(pattern.toString());
                    }
                }
            }
        });
    }
}
