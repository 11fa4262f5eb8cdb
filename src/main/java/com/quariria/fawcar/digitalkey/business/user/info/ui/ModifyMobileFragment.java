/*
 * Changes the account's mobile number and then forces a fresh login. The user asks for an SMS
 * code, which starts a resend timer on the send button, then submits the login number, the new
 * number and the code. A successful change triggers a logout request. Once logout reports true,
 * the fragment clears the stored user, the car caches and the connection, shows a toast, and after
 * two seconds restarts into LoginActivity on a cleared task. The view model can also request an
 * image captcha, which is shown in a dialog.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.user.info.viewmodel.UserInfoViewModel;
import com.quariria.fawcar.digitalkey.databinding.FragModifyMobileBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.impl.TextWatcherImpl;

public class ModifyMobileFragment extends BaseFragment<FragModifyMobileBinding, UserInfoViewModel>
        implements View.OnClickListener {

    public static String TAG = "ModifyMobileFragment";


    /**
     * Created in initData; onViewCreated, the SMS observer and onDestroy all use it.
     */
    private SmsCodeManager smsCodeManager;

    @Override
    protected int getLayoutId() {
        return R.layout.frag_modify_mobile;
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(UserInfoViewModel.class);
    }

    @Override
    protected void initData() {
        smsCodeManager = new SmsCodeManager();
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        ((UserInfoViewModel) viewModel).getSmsSucceed().observe(this, isSucceed -> {
            if (isSucceed != null && isSucceed) {
                smsCodeManager.saveSmsTime();
                smsCodeManager.showTimer(binding.txtSendSms);
            }
        });
        ((UserInfoViewModel) viewModel).getModifySucceed().observe(this, succeed -> {
            // A changed number ends the session, so logout is requested instead of updating the
            // stored number.
            if (succeed != null && succeed) {
                ((UserInfoViewModel) viewModel).loginOut();
            }
        });
        ((UserInfoViewModel) viewModel).getLogoutData().observe(this, logoutData -> {
            // Local session teardown runs only after the server confirms logout; the connection is
            // dropped by the VIN read at that moment.
            if (logoutData) {
                ToastUtil.showLongCenter(getString(R.string.modify_success_tip));
                ConnectManager.getInstance().logout();
                UserOps.deleteUserInfo();

                CarCache.getInstance().init();
                NowCarCache.getInstance().init();

                ConnectManager.getInstance().disConnect(ConnectManager.getInstance().getConnectedVin());
                startCountDown();
            }
        });
        ((UserInfoViewModel) viewModel).getCheckImageCaptcha().observe(this, show -> {
            if (null != show && show) {
                ImageCaptchaDialog.showCaptchaDialog(getActivity(),
                        binding.getLoginMobile(), "3");
            }
        });

    }

    private Handler mainHandler;
    /**
     * 2 * 1000 ms gives a two-second pause between the success toast and the jump to login.
     */
    private static final long MAX_OPERATE_DELAY_MILLS = 2 * 1000;
    private Runnable nextRunnable;

    /**
     * mainHandler is set in onViewCreated; while it is null, no jump to login is scheduled. The
     * runnable is built once and reused.
     */
    private void startCountDown() {
        if (null != mainHandler) {
            if (null == nextRunnable) {
                nextRunnable = () -> doNext();
            }
            mainHandler.postDelayed(nextRunnable, MAX_OPERATE_DELAY_MILLS);
        }
    }

    private void doNext() {
        // If the fragment has left its activity during the delay, nothing happens.
        if (getActivity() != null) {
            Intent intent = new Intent(getActivity(), LoginActivity.class);
            // NEW_TASK with CLEAR_TASK removes the existing activities, so LoginActivity starts
            // alone and back cannot return to the old session.
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            getActivity().startActivity(intent);
            getActivity().finish();
        }
    }

    private void setDefaultViewData() {
        binding.setTimeDown(getString(R.string.get_sms_code));
    }

    @Override
    public void onClick(View v) {
        // Both requests read the numbers and the code from the binding.
        if (v.getId() == R.id.txt_send_sms) {
            //获取短信验证码
            viewModel.getSmsCode(binding.getLoginMobile(), binding.getNewMobile());
        } else if (v.getId() == R.id.txt_sure_modify) {
            viewModel.modifyMobileNum(binding.getLoginMobile(), binding.getNewMobile(), binding.getSmsCode());
        }
    }

    @Override
    public void onDestroy() {
        // Stops the resend timer if it is still running, so it does not outlive the fragment.
        if (smsCodeManager != null) {
            if (smsCodeManager.getDisposable() != null && !smsCodeManager.getDisposable().isDisposed())
                smsCodeManager.getDisposable().dispose();
        }
        super.onDestroy();
    }

    private void addTextWatcher() {
        binding.editLoginMobile.getCenterEdit().addTextChangedListener(new TextWatcherImpl() {
            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                super.onTextChanged(s, start, before, count);
                binding.setLoginMobile(UserOps.getMobile());
            }
        });
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        setDefaultViewData();
        addTextWatcher();
        binding.txtSureModify.setOnClickListener(this);
        binding.txtSendSms.setOnClickListener(this);

        smsCodeManager.showTimer(binding.txtSendSms);
        // Created here, and from this point startCountDown can schedule the jump to login.
        mainHandler = new Handler(Looper.getMainLooper());
    }
}
