/*
 * Runs the registration step that checks an SMS code before password creation. A mobile number
 * taken from the arguments prefills the form; the send button asks RegisterAccountViewModel for a
 * code, and "next" asks it to check the code, but only when the agreement box is ticked. Each
 * code-sent emission saves the time, starts the countdown and notifies the target fragment. Each
 * check emission opens CreatePwdFragment with the number and code. onDestroy disposes the
 * countdown.
 */
package com.quariria.fawcar.digitalkey.business.login.ui;

import android.app.Activity;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.RegisterAccountViewModel;
import com.quariria.fawcar.digitalkey.business.splash.CustomUrlSpan;
import com.quariria.fawcar.digitalkey.databinding.FragRegisterBinding;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.CustomSpannableSpan;
import com.quariria.library.utils.FragmentOps;

/**
 * Clicks reach onClick only for the views that onViewCreated registers with this listener.
 */
public class RegisterAccountFragment extends BaseFragment<FragRegisterBinding, RegisterAccountViewModel> implements View.OnClickListener {
    /**
     * Argument key for the prefilled number; LoginBySmsFragment puts either an 11-character number
     * or "" under it.
     */
    public static String KEY_MOBILE = "KEY_MOBILE";
    public static String TAG = "RegisterAccountFragment";
    /**
     * Starts as "" and is replaced in initData when arguments exist; Bundle.getString returns null
     * if the key is absent.
     */
    private String mobile = "";
    private SmsCodeManager smsCodeManager;

    /**
     * Same span layout as the SMS login screen: two six-character links at the last occurrence of
     * each marker, both bolded, with the whole text grey.
     */
    private void addLinkAgreement() {
        String str = getString(R.string.register_check_agreement_privacy);
        SpannableStringBuilder builder = new CustomSpannableSpan(str);
        int useStartIndex = str.lastIndexOf("《用");
        int privacyStartIndex = str.lastIndexOf("《隐");

        CustomUrlSpan privacyPolicy = new CustomUrlSpan(v -> H5Activity.startH5Activity(getActivity(),
                HttpConfig.getH5PrivateProtocol(), "隐私政策"));
        builder.setSpan(privacyPolicy, privacyStartIndex, privacyStartIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        CustomUrlSpan userAgreement = new CustomUrlSpan(v -> H5Activity.startH5Activity(getActivity(),
                HttpConfig.getH5Protocol(), "用户协议"));
        builder.setSpan(userAgreement, useStartIndex, useStartIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);

        //粗体
        builder.setSpan(new StyleSpan(Typeface.BOLD), useStartIndex, useStartIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new StyleSpan(Typeface.BOLD), privacyStartIndex, privacyStartIndex + 6, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        builder.setSpan(new ForegroundColorSpan(getResources().getColor(R.color.color_8e8e93)),
                0, str.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
        binding.registerAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        binding.registerAgreementTxt.setText(builder);
    }

    /**
     * 开启创建密码页面
     */
    private void startCreatePwdFragment() {

        // Passes the currently bound mobile number and code, plus KEY_ENTER_FROM set to 0, and
        // adds the fragment only while it is attached.
        if (getActivity() != null) {
            Fragment fragment = new CreatePwdFragment();
            Bundle bundle = new Bundle();
            bundle.putString(CreatePwdFragment.KEY_MOBILE, binding.getMobile());
            bundle.putString(CreatePwdFragment.KEY_SMS_CODE, binding.getSmsCode());
            bundle.putInt(CreatePwdFragment.KEY_ENTER_FROM, 0);
            fragment.setArguments(bundle);
            FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, CreatePwdFragment.TAG);
        }


    }


    @Override
    protected int getLayoutId() {
        return R.layout.frag_register;
    }

    @Override
    protected void initData() {
        smsCodeManager = new SmsCodeManager();
        if (getArguments() != null) {
            mobile = getArguments().getString(KEY_MOBILE);
        }

    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(RegisterAccountViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // The emitted value is not checked, so any emission, even false, saves the time and starts
        // the countdown.
        viewModel.getSmsSucceed()
                .observe(this, isSucceed -> {
                    //获取验证码成功，将获取验证码的时间下本地
                    smsCodeManager.saveSmsTime();
                    smsCodeManager.showTimer(binding.txtSendSms);
                    // LoginBySmsFragment set itself as target, so this restarts its countdown too;
                    // the Intent passed is null.
                    if (getTargetFragment() != null) {
                        getTargetFragment().onActivityResult(RequestCode.REQUEST_REGISTER_ACCOUNT, Activity.RESULT_OK, null);
                    }

                });

        // Any emission opens the password page, whatever its value.
        viewModel.getCheckSucceed()
                .observe(this, isSucceed -> startCreatePwdFragment());

        // The dialog is opened with "0" here, while the login screen passes "1".
        viewModel.getCheckImageCaptcha().observe(this, isSucceed -> {
            if (isSucceed != null && isSucceed) {
                ImageCaptchaDialog.showCaptchaDialog(getActivity(), binding.getMobile(), "0");
            }
        });
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.txt_register_next) {
            // The code check runs only with the agreement ticked; otherwise a toast asks for it.
            if (binding.registerCheckBox.isChecked()) {
                viewModel.checkSmsCode(binding.getMobile(), binding.getSmsCode());
            } else {
                ToastUtil.showCenter(getString(R.string.register_checked_agreement));
            }
        } else if (v.getId() == R.id.txt_send_sms) {
            viewModel.getSmsCode(binding.getMobile());
        } else if (v.getId() == R.id.txt_privacy_policy) {
            H5Activity.startH5Activity(getActivity(),
                    HttpConfig.getH5PrivateProtocol(), getString(R.string.privacy_label));
        } else if (v.getId() == R.id.txt_agreement) {
            H5Activity.startH5Activity(getActivity(),
                    HttpConfig.getH5Protocol(), getString(R.string.agreement_label));

        } else if (v.getId() == R.id.register_agreement_txt) {
            binding.registerCheckBox.setChecked(!binding.registerCheckBox.isChecked());
        }

    }

    @Override
    public void onDestroy() {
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
        // Binding the number from the arguments prefills the mobile field.
        binding.setMobile(mobile);
        binding.txtRegisterNext.setOnClickListener(this);
        binding.txtSendSms.setOnClickListener(this);
        binding.txtRegisterNext.setOnClickListener(this);
        binding.registerAgreementTxt.setOnClickListener(this);
        // showTimer runs here without a new request, so the button reflects whatever
        // SmsCodeManager already holds when the view is created.
        smsCodeManager.showTimer(binding.txtSendSms);
        // The links are built after the listeners are set, so the agreement text has both a click
        // listener and link spans.
        addLinkAgreement();
    }
}
