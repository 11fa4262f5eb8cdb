/*
 * Verifies by SMS code that the user owns the logged-in mobile number, before a password or
 * gesture-pattern reset. The entry mode is read from the arguments in initData and handed to the
 * view model. It later picks the button text, the captcha dialog argument and the screen that
 * follows success. Taps ask the view model to send or check a code. The view model's LiveData
 * results then drive the countdown, the image-captcha dialog and the next step. SmsCodeManager
 * runs the send-button countdown, and its subscription is disposed in onDestroy.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock;

import android.os.Bundle;
import android.view.View;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.login.ui.CreatePwdFragment;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.CheckLoginMobileViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragCheckLoginMobileBinding;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.utils.FragmentOps;

/**
 * 验证登录手机号
 */
public class CheckLoginMobileFragment
        extends BaseFragment<FragCheckLoginMobileBinding, CheckLoginMobileViewModel>
        implements BaseClickHandler {
    public static String TAG = CheckLoginMobileFragment.class.getSimpleName();
    private SmsCodeManager smsCodeManager;
    /**
     * Entry mode from the arguments. It stays 0, the same value as
     * ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD, when no arguments are given.
     */
    private int enterFrom = 0;

    @Override
    protected void initData() {
        smsCodeManager = new SmsCodeManager();
        if (getArguments() != null) {
            //进入方式
            enterFrom = getArguments().getInt(ReSetPasswordActivity.KEY_ENTER_FROM);
            viewModel.setEnterFrom(enterFrom);
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CheckLoginMobileViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        //发送验证码结果
        viewModel.getSmsSucceed().observe(this, succeed -> {
            if (succeed != null && succeed) {
                // Only a true result saves the send time and starts the countdown; null or false
                // leaves the send button as it is.
                smsCodeManager.saveSmsTime();
                smsCodeManager.showTimer(binding.txtSendSms);
            }
        });
        //验证验证码结果
        viewModel.getCheckSmsSucceed().observe(this, succeed -> {
            if (succeed != null && succeed) {
                // A null or false check result does nothing, so the user stays on this screen.
                processSmsSucceed();
            }
        });
        //需要进行图片验证码
        viewModel.getCheckImageCaptcha().observe(this, succeed -> {
            //弹出图片验证码弹窗
            if (succeed != null && succeed && getActivity() != null) {
                // The password-reset entry passes "2" to the captcha dialog, and every other
                // entry, including the pattern reset, passes "4".
                if (enterFrom == ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD) {
                    ImageCaptchaDialog
                            .showCaptchaDialog(getActivity(), binding.getMobileNo(), "2");
                } else {
                    ImageCaptchaDialog
                            .showCaptchaDialog(getActivity(), binding.getMobileNo(), "4");
                }
            }
        });
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_check_login_mobile;
    }

    /**
     * 短信验证成功后处理
     */
    private void processSmsSucceed() {
        // A pattern-lock reset opens ReSetLockActivity directly. Any other entry pushes
        // CreatePwdFragment with the verified mobile number, the SMS code and a fixed entry value
        // of 2.
        if (enterFrom == (ReSetPasswordActivity.ENTER_FROM_RESET_LOCK)) {
            ReSetLockActivity.startReSetLockActivity(getActivity());
        } else {
            Fragment fragment = new CreatePwdFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CreatePwdFragment.KEY_MOBILE, binding.getMobileNo());
            bundle.putString(CreatePwdFragment.KEY_SMS_CODE, binding.getSms());
            bundle.putInt(CreatePwdFragment.KEY_ENTER_FROM, 2);
            fragment.setArguments(bundle);
            FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, CreatePwdFragment.TAG);
        }
    }

    @Override
    public void onClick(int id) {
        if (id == R.id.txt_next) {
            // The code is checked only when the typed number equals the logged-in user's number.
            // Otherwise a toast asks for the current login number and no request is made.
            if (binding.getMobileNo().equals(UserOps.getMobile())) {
                viewModel.checkSmsCode(binding.getMobileNo(), binding.getSms());
            } else {
                ToastUtil.showCenter("填写有误，请输入当前登录的手机号");
            }
        } else if (id == R.id.txt_send_sms) {
            // Sending is not restricted to the login number. Only the check on the next button
            // compares it.
            viewModel.getSmsCode(binding.getMobileNo());
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the countdown subscription only if it is still live, so it stops together with
        // the fragment.
        if (smsCodeManager != null && smsCodeManager.getDisposable() != null
                && !smsCodeManager.getDisposable().isDisposed()) {
            smsCodeManager.getDisposable().dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(this);
        // The pattern-reset entry ends with this step, so its button reads as a confirm rather
        // than a next.
        binding.setBtnText(enterFrom == ReSetPasswordActivity.ENTER_FROM_RESET_LOCK ? "确定" : "下一步");
        // showTimer is also called when the view is created, not only after a successful send.
        smsCodeManager.showTimer(binding.txtSendSms);
    }

}
