/*
 * First step of setting a pattern lock. While the user draws, the indicator mirrors the path. On
 * completion, patterns under six points are rejected with a warning. A valid pattern is encoded as
 * a digit string and handed to a new SetLockAgainFragment for confirmation. Nothing is saved or
 * sent to the network here, which is why a plain BaseViewModel is enough. The skip action finishes
 * the activity without setting any pattern.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.databinding.FragSetLockBinding;
import com.quariria.library.utils.FragmentOps;

import java.util.List;

public class SetLockFragment extends BaseFragment<FragSetLockBinding, BaseViewModel> implements BaseClickHandler {
    public static String TAG = "SetLockFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_set_lock;
    }

    @Override
    protected void initViewModel() {

    }

    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        // Routes the layout's click bindings to onClick below.
        binding.setClickHandler(this);
        addPattenChangeListener();
    }

    @Override
    public void onClick(int id) {
        // Only the skip text is handled; other ids fall through with no effect.
        if (id == R.id.txt_skip) {
            if (getActivity() == null) {
                return;
            }
            getActivity().finish();
        }
    }

    private void addPattenChangeListener() {
        binding.patternLockView.setOnPatternChangedListener(new OnPatternChangeListener() {
            @Override
            public void onStart(PatternLockerView patternLockerView) {

            }

            @Override
            public void onChange(PatternLockerView patternLockerView, List<Integer> list) {
                // Mirrors the partial path live on the indicator, not in the error state.
                binding.patternIndicatorView.updateState(list, false);
            }

            @Override
            public void onComplete(PatternLockerView patternLockerView, List<Integer> list) {
                if (list.size() < 6) {
                    // Shows the short pattern in the error style on both the indicator and the
                    // lock view.
                    binding.patternIndicatorView.updateState(list, true);
                    patternLockerView.updateStatus(true);
                    binding.setWarning(getString(R.string.lock_min_six));
                } else {
                    // Each point index is appended as decimal text, so [0,3,6,7,8,5] becomes
                    // "036785". SetLockAgainFragment decodes this back with one character per
                    // point.
                    StringBuilder code = new StringBuilder();
                    for (Integer integer : list) {
                        code.append(String.valueOf(integer));
                    }

                    Fragment fragment = new SetLockAgainFragment();
                    Bundle bundle = new Bundle();
                    bundle.putString(SetLockAgainFragment.KEY_LOCK_VALUE, code.toString());

                    fragment.setArguments(bundle);
                    // Logged only for accepted first patterns. The second step logs on every
                    // completion.
                    FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_SET_PATTERN_FIRST);
                    if (getActivity() != null) {
                        // Shows the confirmation step through the activity's fragment manager,
                        // tagged with SetLockAgainFragment.TAG. Nothing happens if the fragment is
                        // no longer attached.
                        FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, SetLockAgainFragment.TAG);
                    }
                }
            }

            @Override
            public void onClear(PatternLockerView patternLockerView) {
                // Passing null empties the indicator after the pattern is cleared.
                binding.patternIndicatorView.updateState(null, false);
                binding.setWarning("");
            }
        });
    }
}
