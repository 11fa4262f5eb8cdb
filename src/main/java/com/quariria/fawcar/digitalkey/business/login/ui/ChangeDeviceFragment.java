/*
 * Verifies the account again by SMS and logs it in on this device. initData reads the number from
 * the arguments. onViewCreated then either resumes a running countdown or requests a code at once.
 * Each observer acts only on a true LiveData value from LoginBySmsViewModel. A sent code starts
 * the countdown and shows the number as MobileUtil.getShownMobile formats it. A login turns on
 * auto-connect and replaces the activity with HomeActivity. A captcha demand opens
 * ImageCaptchaDialog.
 */
package com.quariria.fawcar.digitalkey.business.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.LoginBySmsViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.databinding.FragChangeDeviceBinding;
import com.quariria.fawcar.digitalkey.util.MobileUtil;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.library.utils.Avoid2Click;

/**
 * New-device check. When a password login answers that the device changed (2013), the account
 * proves itself on this device with an SMS code sent to its number (KEY_MOBILE); the code logs in
 * as the SMS login does.
 */
public class ChangeDeviceFragment extends BaseFragment<FragChangeDeviceBinding, LoginBySmsViewModel> implements BaseClickHandler {

    public static String TAG = "ChangeDeviceFragment";
    public static String KEY_MOBILE = "KEY_MOBILE";
    private String mobile = "";
    private SmsCodeManager smsCodeManager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_change_device;
    }

    @Override
    protected void initData() {
        // onViewCreated and onDestroy both use smsCodeManager, so it is created here.
        smsCodeManager = new SmsCodeManager();
        if (getArguments() != null) {
            // Bundle.getString returns null for a missing key, which replaces the "" default.
            mobile = getArguments().getString(KEY_MOBILE);
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginBySmsViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getSmsSucceed().observe(this, succeed -> {
            if (succeed != null && succeed) {
                // The send time is saved before the countdown starts on the send button.
                smsCodeManager.saveSmsTime();
                smsCodeManager.showTimer(binding.txtSendSms);
                binding.setSendSms(getString(R.string.login_send_sms_to_mobile, MobileUtil.getShownMobile(mobile)));
            }
        });
        viewModel.getLoginSucceed().observe(this, succeed -> {
            if (succeed != null && succeed && getActivity() != null) {
                // Auto-connect is set before HomeActivity starts, and finish removes the login
                // screen beneath it.
                ConnectManager.getInstance().setAutoConnect(true);
                getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                getActivity().finish();
            }
        });
        viewModel.getCheckImageCaptcha().observe(this, succeed -> {
            if (succeed != null && succeed && getActivity() != null) {
                // Captcha type "1", the same value LoginByPwdFragment passes; ForgetPwdFragment
                // passes "2".
                ImageCaptchaDialog.showCaptchaDialog(getActivity(), mobile, "1");
            }
        });
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.txt_send_sms) {
            // Sending a code uses isTooLongFastDoubleClick, while confirming uses
            // isFastDoubleClick, so the two buttons are throttled differently.
            if (Avoid2Click.isTooLongFastDoubleClick()) {
                return;
            }
            viewModel.getSmsCode(mobile);
        } else if (viewId == R.id.txt_sure) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            // The number comes from the arguments, not from an input, so only the typed code can
            // change here.
            viewModel.login(mobile, binding.getSmsCode());
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the manager's disposable if one is still live. Each part of the check guards a
        // case: no manager, no disposable, or one already disposed.
        if (smsCodeManager != null
                && smsCodeManager.getDisposable() != null
                && !smsCodeManager.getDisposable().isDisposed()) {
            smsCodeManager.getDisposable().dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The click handler is bound before the first code request, so the buttons work from the
        // start.
        binding.setClickHandler(this);
        // A code is sent on opening unless a countdown from an earlier request still runs.
        if (smsCodeManager.isShowRemindTime()) {
            smsCodeManager.showTimer(binding.txtSendSms);
        } else {
            viewModel.getSmsCode(mobile);
        }
    }
}
