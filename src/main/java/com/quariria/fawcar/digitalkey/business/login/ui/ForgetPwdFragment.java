/*
 * First step of the forgotten-password flow, on an SMS code. initData takes a prefilled number
 * from the arguments, and onViewCreated shows it and resumes any countdown. A tap on send asks
 * ForgetPwdViewModel for a code, and a tap on next asks it to check number and code. Its LiveData
 * results start the countdown, open CreatePwdFragment or show the image captcha dialog.
 */
package com.quariria.fawcar.digitalkey.business.login.ui;

import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.ForgetPwdViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragForgetPwdBinding;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;

/**
 * Forgot password, step one: the mobile number is verified with an SMS code (type 2), then
 * CreatePwdFragment sets the new password with the number and the code.
 */
public class ForgetPwdFragment extends BaseFragment<FragForgetPwdBinding, ForgetPwdViewModel> implements View.OnClickListener {

    /**
     * CreatePwdFragment pops the back stack up to and including the entry named by this tag after
     * a reset. The tag must therefore match the name this page is added under.
     */
    public static String TAG = "ForgetPwdFragment";
    public static String KEY_MOBILE = "KEY_MOBILE";
    /**
     * KEY_ENTER_FROM value that CreatePwdFragment receives from this page.
     */
    public static int ENTER_FROM_FORGET_PWD = 1;
    /**
     * LoginByPwdFragment passes "" here unless the typed number has 11 characters.
     */
    private String mobile = "";
    private SmsCodeManager smsCodeManager;

    /**
     * 开启创建密码页面
     */
    private void startCreatePwdFragment() {
        // The null check stops a late check result from adding a page after the fragment has left
        // its activity.
        if (getActivity() != null) {
            Fragment fragment = new CreatePwdFragment();
            Bundle bundle = new Bundle();
            // The number and code are read from the inputs as they are now, not from the
            // arguments. Any edit made after the check is what CreatePwdFragment receives.
            bundle.putString(CreatePwdFragment.KEY_MOBILE, binding.getMobile());
            bundle.putString(CreatePwdFragment.KEY_SMS_CODE, binding.getSmsCode());
            // With value 1, CreatePwdFragment calls resetPassWord rather than register. On success
            // it shows its toast and pops back to this page's tag.
            bundle.putInt(CreatePwdFragment.KEY_ENTER_FROM, ENTER_FROM_FORGET_PWD);
            fragment.setArguments(bundle);
            FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, CreatePwdFragment.TAG);
        }
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_forget_pwd;
    }

    @Override
    protected void initData() {
        // onViewCreated and onDestroy use smsCodeManager, so it is created here.
        smsCodeManager = new SmsCodeManager();
        if (getArguments() != null) {
            // A missing key gives null in place of the "" default.
            mobile = getArguments().getString(KEY_MOBILE);
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(ForgetPwdViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // Only a true value counts as sent; null or false leaves the button as it was.
        viewModel.getSmsSucceed().observe(this, succeed -> {
            if (succeed != null && succeed) {
                //获取验证码成功，将获取验证码的时间存到本地
                smsCodeManager.saveSmsTime();
                smsCodeManager.showTimer(binding.txtSendSms);
            }
        });
        // The next page opens only after the view model reports the code as verified.
        viewModel.getCheckSucceed().observe(this, succeed -> {
            if (succeed != null && succeed) {
                startCreatePwdFragment();
            }
        });
        viewModel.getCheckImageCaptcha().observe(this, succeed -> {
            if (succeed != null && succeed && getActivity() != null) {
                // Captcha type "2" with the number now in the input.
                ImageCaptchaDialog.showCaptchaDialog(getActivity(), binding.getMobile(), "2");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_send_sms) {
            if (Avoid2Click.isTooLongFastDoubleClick()) {
                return;
            }
            // The click is logged right after the request, before its result, so failed requests
            // are counted too.
            viewModel.getSmsCode(binding.getMobile());
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_FORGET_PWD_GET_SMS, new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_MOBILE, binding.getMobile()));
        } else if (v.getId() == R.id.txt_next) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            // Code and number are both read from the inputs at the moment of the tap.
            viewModel.checkSmsCode(binding.getMobile(), binding.getSmsCode());
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_FORGET_PWD_NEXT, new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_MOBILE, binding.getMobile()));
        }
    }

    @Override
    public void onDestroy() {
        // Disposes the manager's disposable if one is still live, guarding a missing manager, a
        // missing disposable or one already disposed.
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
        // The number is set before the listeners, so both buttons read the prefilled value if the
        // user changes nothing.
        binding.setMobile(mobile);
        binding.txtSendSms.setOnClickListener(this);
        binding.txtNext.setOnClickListener(this);
        // Shows a countdown left from an earlier request.
        smsCodeManager.showTimer(binding.txtSendSms);
    }
}
