/*
 * Screen that checks the user's SMS code, then requests account deletion and returns RESULT_OK to
 * the caller when deletion succeeds. startSelf launches it for a result with an SMS type. onCreate
 * binds the layout, then initData stores that type in the view model and sends a code unless a
 * countdown is still running, then initViews shows the masked mobile number and the timer. The
 * view model's results drive the rest: a sent code restarts the countdown, a verified code
 * triggers deletion, and a captcha request opens the image captcha dialog.
 */
package com.quariria.fawcar.digitalkey.business.sms.verify.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.KeyValue;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.sms.verify.viewmodel.SmsVerifyViewModel;
import com.quariria.fawcar.digitalkey.databinding.ActivitySmsVerifyBinding;
import com.quariria.fawcar.digitalkey.util.MobileUtil;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;

public class SmsVerifyActivity extends BaseActivity<SmsVerifyViewModel> implements BaseClickHandler {
    private ActivitySmsVerifyBinding binding;
    private SmsCodeManager smsCodeManager;

    private void initViews() {
        binding.setClickHandler(this);
        binding.setHasSendSms(getString(R.string.login_send_sms_to_mobile, MobileUtil.getShownMobile(UserOps.getMobile())));
        smsCodeManager.showTimer(binding.txtSendSms);
    }

    /**
     * 启动
     *
     * @param context    上下文
     * @param smsType    短信类型
     * @param requestCode 请求码
     */
    public static void startSelf(Context context, int smsType, int requestCode) {
        // The context must be an Activity, because it is cast to start the screen for a result;
        // any other context throws ClassCastException.
        Intent intent = new Intent();
        intent.setClass(context, SmsVerifyActivity.class);
        intent.putExtra(KeyValue.KEY_SMS_TYPE, smsType);
        ((Activity) context).startActivityForResult(intent, requestCode);
    }

    protected void initData() {
        Intent intent = getIntent();
        if (intent != null) {
            // A missing type extra is passed on as -1.
            viewModel.setSmsType(intent.getIntExtra(KeyValue.KEY_SMS_TYPE, -1));
        }
        smsCodeManager = new SmsCodeManager();
        if (!smsCodeManager.isShowRemindTime()) {
            //倒计时未结束时不再次发送
            viewModel.getSmsCode(UserOps.getMobile());
        }
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(SmsVerifyViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        // In each of these observers a null value is handled as false.
        viewModel.getCoverLoading().observe(this, (isLoading) -> {
            if (null != isLoading && isLoading) {
                showCoverProgress();
            } else {
                removeCoverProgress();
            }
        });
        viewModel.getSendSmsResult().observe(this, (success) -> {
            if (null != success && success) {
                //记录发送短信时间
                smsCodeManager.saveSmsTime();
                smsCodeManager.showTimer(binding.txtSendSms);
            }
        });
        viewModel.getCheckSmsResult().observe(this, (success) -> {
            if (null != success && success) {
                // Deletion is requested only after the code check reports success; its result is
                // handled by the observer below.
                viewModel.accountDel();
            }
        });
        viewModel.getCheckImageCaptcha().observe(this, (needCaptcha) -> {
            if (null != needCaptcha && needCaptcha) {
                ImageCaptchaDialog.showCaptchaDialog(this, UserOps.getMobile(), "5");
            }
        });

        viewModel.getAccountDelResult().observe(this, (success) -> {
            if (null != success && success) {
                // RESULT_OK is set before finish, so the launching activity receives it with the
                // requestCode given to startSelf.
                setResult(RESULT_OK);
                finish();
            }
        });
    }

    @Override
    public void onClick(int viewId) {
        switch (viewId) {
            case R.id.txt_send_sms:
                //到后台获取验证码
                viewModel.getSmsCode(UserOps.getMobile());
                break;
            case R.id.txt_sms_verify_submit:
                // Sends whatever code is bound in the layout; no check of its format is made here.
                viewModel.checkSmsCode(UserOps.getMobile(), binding.getSmsCode());
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_sms_verify);
        // initData must run before initViews, because initViews uses the SmsCodeManager that
        // initData creates.
        initData();
        initViews();
    }

    @Override
    public void onDestroy() {
        // Disposes the countdown subscription only if one exists and is still active, so closing
        // the screen mid-countdown stops the timer.
        if (null != smsCodeManager && null != smsCodeManager.getDisposable() && !smsCodeManager.getDisposable().isDisposed()) {
            smsCodeManager.getDisposable().dispose();
        }
        super.onDestroy();
    }
}
