/*
 * First step of setting or resetting the gesture pattern: the user draws a new pattern, which is
 * echoed live on the indicator view. A drawing of at least six points is turned into a digit
 * string. That string is handed to ReSetLockAgainFragment, which asks for the pattern again;
 * nothing is saved here. This fragment uses the base view model type and loads no data of its own.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragResetLockBinding;
import com.quariria.library.utils.FragmentOps;

import java.util.List;

/**
 * 重置手势Fragment
 */
public class ReSetLockFragment extends BaseFragment<FragResetLockBinding, BaseViewModel> {

    public static String TAG = ReSetLockFragment.class.getSimpleName();


    @Override
    protected int getLayoutId() {
        return R.layout.frag_reset_lock;
    }

    @Override
    protected void initData() {

    }

    @Override
    protected void initViewModel() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The title depends on whether UserOps already holds a pattern.
        binding.titleBar.setTitleText(UserOps.getPatternLock().length() > 0 ? "重置手势密码" : "设置手势密码");
        addPattenChangeListener();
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
                // Mirrors the points hit so far onto the indicator.
                binding.patternIndicatorView.updateState(hitIndexList, false);
            }

            @Override
            public void onClear(PatternLockerView view) {
                // Clearing the drawing also empties the indicator and the warning.
                binding.patternIndicatorView.updateState(null,false);
                binding.setWarning("");
            }

            @Override
            public void onComplete(PatternLockerView view, List<Integer> hitIndexList) {
                if (hitIndexList.size() < 6) {
                    // A short drawing keeps its points on the indicator, shown with the true flag,
                    // beside the minimum-length warning.
                    binding.patternIndicatorView.updateState(hitIndexList, true);
                    view.updateStatus(true);
                    binding.setWarning(getString(R.string.lock_min_six));
                } else {
                    // Hits [3, 4, 5, 8, 7, 6] become "345876". The next fragment compares redraws
                    // against this form and decodes it back to indices.
                    StringBuilder pattern = new StringBuilder();
                    for (Integer integer : hitIndexList) {
                        pattern.append(String.valueOf(integer));
                    }

                    Fragment fragment = new ReSetLockAgainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(ReSetLockAgainFragment.KEY_LOCK_VALUE, pattern.toString());
                    fragment.setArguments(bundle);
                    // The second step is added on top of this one in the activity's fragment
                    // manager. Without an activity, the drawing is dropped.
                    if (getActivity() != null) {
                        FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, ReSetLockAgainFragment.TAG);
                    }
                }
            }
        });
    }
}
