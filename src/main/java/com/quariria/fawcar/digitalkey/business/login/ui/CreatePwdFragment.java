package com.quariria.fawcar.digitalkey.business.login.ui;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentManager;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.CreatePwdViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.SetLockActivity;
import com.quariria.fawcar.digitalkey.databinding.FragCreatePwdBinding;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.utils.Avoid2Click;

/**
 * Last step of registration and of the password resets: the password is typed twice and sent
 * with the mobile and SMS code verified on the page before. KEY_ENTER_FROM tells the three
 * entries apart: ENTER_FROM_REGISTER (0, RegisterAccountFragment), ForgetPwdFragment's
 * ENTER_FROM_FORGET_PWD (1, not logged in) and ENTER_FROM_RESET_PWD (2, CheckLoginMobileFragment
 * from the safe settings).
 */
public class CreatePwdFragment extends BaseFragment<FragCreatePwdBinding, CreatePwdViewModel> implements View.OnClickListener {

    public static String TAG = "CreatePwdFragment";
    public static String KEY_MOBILE = "KEY_MOBILE";
    public static String KEY_SMS_CODE = "KEY_SMS_CODE";
    public static String KEY_ENTER_FROM = "KEY_ENTER_FROM";
    public static int ENTER_FROM_REGISTER = 0;
    public static int ENTER_FROM_RESET_PWD = 2;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_create_pwd;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            viewModel.setMobile(getArguments().getString(KEY_MOBILE));
            viewModel.setSmsCode(getArguments().getString(KEY_SMS_CODE));
            viewModel.setEnterFrom(getArguments().getInt(KEY_ENTER_FROM, ENTER_FROM_REGISTER));
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(CreatePwdViewModel.class);
    }

    private boolean isRegister() {
        return viewModel.getEnterFrom() == ENTER_FROM_REGISTER;
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getRegisterSucceed().observe(this, succeed -> {
            // Registered and logged in: the new user goes on to set a pattern lock (or skip it),
            // and leaving that screen opens the home page.
            if (succeed != null && succeed && getActivity() != null) {
                ConnectManager.getInstance().setAutoConnect(true);
                SetLockActivity.startSetLockActivity(getActivity());
                getActivity().finish();
            }
        });
        viewModel.getResetPwdSucceed().observe(this, succeed -> {
            if (succeed != null && succeed && getActivity() != null) {
                if (viewModel.getEnterFrom() == ENTER_FROM_RESET_PWD) {
                    // From the safe settings: the whole reset screen closes.
                    ToastUtil.showCenter("密码修改成功");
                    getActivity().setResult(Activity.RESULT_OK);
                    getActivity().finish();
                } else {
                    // From the login screen: back to the password login, with the forgot-password
                    // pages removed.
                    ToastUtil.showCenter("密码重置成功，请重新登录");
                    getActivity().getSupportFragmentManager()
                            .popBackStack(ForgetPwdFragment.TAG, FragmentManager.POP_BACK_STACK_INCLUSIVE);
                }
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_register) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            if (isRegister()) {
                viewModel.register(binding.getPwd(), binding.getPwdAgain());
            } else {
                viewModel.resetPassWord(binding.getPwd(), binding.getPwdAgain());
            }
        }
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setIsRegister(isRegister());
        binding.titleBar.setTitleText(isRegister() ? "设置密码" : "重置密码");
        binding.txtRegister.setOnClickListener(this);
    }
}
