/*
 * Password login. The number from the arguments prefills the input, and each later step reads the
 * input, not the argument. LoginByPwdViewModel reports through three LiveData streams. A login
 * result goes to analytics either way and, when true, opens HomeActivity with auto-connect on. A
 * captcha demand opens ImageCaptchaDialog. A device change adds ChangeDeviceFragment with the
 * typed number.
 */
package com.quariria.fawcar.digitalkey.business.login.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.LoginByPwdViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.databinding.FragLoginByPwdBinding;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;

/**
 * Login with mobile number and password. Added over LoginBySmsFragment, which passes the number
 * typed there under KEY_MOBILE; it also opens the forgot-password page.
 */
public class LoginByPwdFragment extends BaseFragment<FragLoginByPwdBinding, LoginByPwdViewModel> implements BaseClickHandler {

    public static String TAG = "LoginByPwdFragment";
    public static String KEY_MOBILE = "KEY_MOBILE";
    /**
     * Stays "" when no arguments were given, and becomes null when the arguments lack the key.
     */
    private String mobile = "";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_login_by_pwd;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            mobile = getArguments().getString(KEY_MOBILE);
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginByPwdViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getLoginSucceed()
                .observe(this, isSucceed -> {
                    // A null result is ignored. True and false both reach the analytics call
                    // below.
                    if (isSucceed != null && getActivity() != null) {
                        if (isSucceed) {
                            // Logged in: the car connects on its own from now on.
                            ConnectManager.getInstance().setAutoConnect(true);
                            getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                            getActivity().finish();
                        }
                        // KEY_RESULT is 0 for success and 1 for failure, so false logs 1. The user
                        // id is read after the login, so it depends on what UserOps holds at that
                        // point.
                        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_LOGIN_PWD_LOGIN, new AnalyticsValue()
                                .put(AnalyticsConstants.KEY_MOBILE, binding.getMobile())
                                .put(AnalyticsConstants.KEY_RESULT, !isSucceed ? 1 : 0)
                                .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
                    }
                });
        viewModel.getCheckImageCaptcha().observe(this, isSucceed -> {
            if (isSucceed != null && isSucceed && getActivity() != null) {
                // Captcha type "1", the same value ChangeDeviceFragment passes.
                ImageCaptchaDialog.showCaptchaDialog(getActivity(), binding.getMobile(), "1");
            }
        });
        // A login from a device the account has not used before (2013) is checked by SMS.
        viewModel.getDeviceChange().observe(this, changed -> {
            // ChangeDeviceFragment goes on top of this page, so back from it returns here.
            if (changed != null && changed && getActivity() != null) {
                Fragment fragment = new ChangeDeviceFragment();
                Bundle bundle = new Bundle();
                // The typed number, not the argument, is what the SMS goes to.
                bundle.putString(ChangeDeviceFragment.KEY_MOBILE, binding.getMobile());
                fragment.setArguments(bundle);
                FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, ChangeDeviceFragment.TAG);
            }
        });
    }

    /**
     * 开启忘记密码页面
     */
    private void startForgetPwdFragment() {
        if (getActivity() != null) {
            Fragment fragment = new ForgetPwdFragment();
            Bundle bundle = new Bundle();
            // Only an 11-character input is passed on. "13800" or null gives "", so the next page
            // starts empty rather than with a partial number.
            bundle.putString(ForgetPwdFragment.KEY_MOBILE, (binding.getMobile() == null)
                    || (binding.getMobile().length() != 11) ? "" : binding.getMobile());
            fragment.setArguments(bundle);
            FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, ForgetPwdFragment.TAG);
            // The event is logged only when the page was actually added.
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_FORGET_PWD);
        }
    }

    @Override
    public void onClick(int viewId) {
        // Login is throttled by isFastDoubleClick; the forgot-password link is not throttled.
        if (viewId == R.id.txt_login) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            viewModel.login(binding.getMobile(), binding.getPassword());
        } else if (viewId == R.id.txt_forget_pwd) {
            startForgetPwdFragment();
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setClickHandler(this);
        // Prefills the input. The user may edit it before logging in.
        binding.setMobile(mobile);
    }
}
