/*
 * Guards access behind the user's gesture pattern. A drawn pattern is turned into a digit string
 * and compared with the one stored by UserOps. When opened from a fragment, success returns
 * RESULT_OK. When opened from the splash flow, success opens HomeActivity instead. errorCount is
 * shared by the local comparison and the view model's check result, so failures from both paths
 * count toward one limit of five. After the fifth failure the user is sent to login with the task
 * cleared. The forget link starts the SMS-based reset flow.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.github.ihsg.patternlocker.PatternLockerView;
import com.github.ihsg.patternlocker.OnPatternChangeListener;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.viewmodel.CheckPatternViewModel;
import com.quariria.fawcar.digitalkey.databinding.ActivityCheckPatternLockBinding;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.network.util.NetUtil;

import java.util.List;

/**
 * 验证手势密码
 */
public class CheckPatternLockActivity
        extends BaseActivity<CheckPatternViewModel> implements BaseClickHandler {

    public static String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    public static int ENTER_FROM_DEFAULT = 0;
    public static int ENTER_FROM_SPLASH = 1;

    /**
     * Request code under which startFromFragment opens this screen, so the calling fragment can
     * match the RESULT_OK set on success.
     */
    public static int REQUEST_CHECK_PATTERN = 0x3001;

    ActivityCheckPatternLockBinding binding;

    /**
     * Failed attempts from both check paths. Reaching 5 leads to login.
     */
    private int errorCount = 0;
    private int enterFrom = ENTER_FROM_DEFAULT;

    public static void startFromFragment(Fragment fragment) {
        if (fragment.getActivity() != null) {
            Intent intent = new Intent(fragment.getActivity(), CheckPatternLockActivity.class);
            intent.putExtra(KEY_ENTER_FROM, ENTER_FROM_DEFAULT);
            // startActivityFromFragment routes the result to the given fragment's
            // onActivityResult.
            fragment.getActivity().startActivityFromFragment(fragment, intent, REQUEST_CHECK_PATTERN);
        }
    }

    public static void startFromSplash(Context context) {
        Intent intent = new Intent(context, CheckPatternLockActivity.class);
        intent.putExtra(KEY_ENTER_FROM, ENTER_FROM_SPLASH);
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(CheckPatternLockActivity.this, R.layout.activity_check_pattern_lock);
        binding.setClickHandler(this);
        viewModel = ViewModelProviders.of(this).get(CheckPatternViewModel.class);
        // These run after setContentView because each of them touches the binding.
        addPattenChangeListener();
        processEnterFrom();
        observeCheckPatternViewModel();
    }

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
                // Drawings of fewer than six points are rejected without counting as a failed
                // attempt.
                if (hitIndexList.size() < 6) {
                    view.updateStatus(true);
                    binding.setWarning(getString(R.string.lock_min_six));
                } else {
                    // Each hit index is appended as text. For example, hits [0, 1, 2, 5, 8, 7]
                    // give "012587", the same form ReSetLockAgainFragment saves through UserOps.
                    StringBuilder pattern = new StringBuilder();
                    for (Integer integer : hitIndexList) {
                        pattern.append(String.valueOf(integer));
                    }

                    if (!pattern.toString().equals(UserOps.getPatternLock())) {
                        errorCount++;
                        // With errorCount 1 the warning reports 4 attempts left. The fifth
                        // failure, with errorCount 5, goes to login instead of warning.
                        if (errorCount < 5) {
                            binding.setWarning(getString(R.string.check_pattern_lock_error, String.valueOf(5 - errorCount)));
                        } else {
                            LoginActivity.startLoginClearTask(CheckPatternLockActivity.this);
                        }
                        return;
                    }
                    // Splash entry goes on to the home page, while fragment entry returns
                    // RESULT_OK to the caller. Both paths then close this screen.
                    if (enterFrom == ENTER_FROM_SPLASH) {
                        startActivity(new Intent(CheckPatternLockActivity.this, HomeActivity.class));
                    } else {
                        setResult(RESULT_OK);
                    }
                    finish();
                }
            }
        });
    }

    /**
     * 处理不同来源的处理
     */
    private void processEnterFrom() {
        // Without an intent, enterFrom stays ENTER_FROM_DEFAULT and the title is not set.
        if (getIntent() == null) {
            return;
        }
        enterFrom = getIntent().getIntExtra(KEY_ENTER_FROM, ENTER_FROM_DEFAULT);
        if (enterFrom == ENTER_FROM_SPLASH) {
            binding.titleBar.setBackImg(R.drawable.icon_close);
            // On splash entry the back icon becomes a close icon that leads to login with the task
            // cleared.
            binding.titleBar.getBackImg().setOnClickListener(v -> LoginActivity.startLoginClearTask(CheckPatternLockActivity.this));
        }
        binding.titleBar.setTitleText("验证手势密码");
    }

    protected void observeCheckPatternViewModel() {
        super.observeViewModel();

        viewModel.getCheckPatternSucceed().observe(this, succeed -> {
            // The progress cover is removed first, for every result including null.
            removeCoverProgress();
            if (succeed == null) {
                return;
            }
            // A false result counts as a failed attempt exactly like a local mismatch, on the same
            // errorCount.
            if (!succeed) {
                errorCount++;
                if (errorCount < 5) {
                    binding.setWarning(getString(R.string.check_pattern_lock_error, String.valueOf(5 - errorCount)));
                } else {
                    LoginActivity.startLoginClearTask(this);
                }
                return;
            }
            if (enterFrom == ENTER_FROM_SPLASH) {
                startActivity(new Intent(CheckPatternLockActivity.this, HomeActivity.class));
            } else {
                setResult(RESULT_OK);
            }
            finish();
        });

        // A service failure only removes the progress cover and leaves errorCount unchanged.
        viewModel.getServiceFailed().observe(this, (succeed) -> {
            if (succeed != null) {
                removeCoverProgress();
            }
        });
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.txt_forget) {
            // Without network the reset flow is not opened at all.
            if (!NetUtil.isNetworkAvailable()) {
                ToastUtil.showCenter("网络出错，请稍后重试");
                return;
            }
            // Started with request code -1. With a negative code, startActivityForResult delivers
            // no result back to this activity.
            ReSetPasswordActivity.startReSetPasswordActivity(this, ReSetPasswordActivity.ENTER_FROM_RESET_LOCK, -1);
        }
    }
}
