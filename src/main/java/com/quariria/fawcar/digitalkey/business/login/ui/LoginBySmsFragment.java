/*
 * Runs the SMS-code login screen. The layout sends taps to onClick, which asks LoginBySmsViewModel
 * either to send a code or to log in, and the observers set up in observeViewModel react to the
 * model's results. A successful code request records the send time in SmsCodeManager and starts
 * the countdown on the send button. onResume, and a RESULT_OK callback from the registration
 * screen, restart that countdown; onDestroy disposes it. A successful login enables auto-connect,
 * opens HomeActivity and finishes the host activity, while the agreement text is turned into two
 * tappable links to the H5 pages.
 */
package com.quariria.fawcar.digitalkey.business.login.ui;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Typeface;
import android.os.Bundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.text.TextUtils;
import android.text.method.LinkMovementMethod;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.dialog.ui.ImageCaptchaDialog;
import com.quariria.fawcar.digitalkey.business.h5.H5Activity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.viewmodel.LoginBySmsViewModel;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.splash.CustomUrlSpan;
import com.quariria.fawcar.digitalkey.custom.LogUtils;
import com.quariria.fawcar.digitalkey.databinding.FragLoginBySmsBinding;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.util.SmsCodeManager;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.dialog.CustomSpannableSpan;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.permission.PermissionDialogListener;
import com.quariria.library.permission.PermissionManager;
import com.quariria.library.permission.PermissionResultAction;
import com.quariria.library.permission.PermissionSettings;
import com.quariria.library.permission.Permissions;
import com.quariria.library.saver.SaverOps;
import com.quariria.library.utils.Avoid2Click;
import com.quariria.library.utils.FragmentOps;

import java.util.ArrayList;

/**
 * Implementing BaseClickHandler lets the layout call onClick(int) with the tapped view's id, once
 * onViewCreated registers this fragment as the binding's click handler.
 */
public class LoginBySmsFragment extends BaseFragment<FragLoginBySmsBinding, LoginBySmsViewModel> implements BaseClickHandler {

    public static String TAG = "LoginBySmsFragment";
    /**
     * Result callback that requestPermissions hands to PermissionManager; a grant calls
     * onBasePermissionGranted, and a denial is ignored.
     */
    private PermissionResultAction basePermissionResultAction = new PermissionResultAction() {
        @Override
        public void onGranted() {
            onBasePermissionGranted();
        }

        @Override
        public void onDenied(ArrayList<String> deniedPermissions) {

        }
    };
    /**
     * Created in initData and shared by the SMS observer, showSmsTimer and onDestroy; its
     * disposable is the running countdown on txtSendSms.
     */
    private SmsCodeManager smsCodeManager;
    /**
     * Both choices of the permission dialog finish the host activity, so leaving the dialog in
     * either way ends the screen.
     */
    private PermissionDialogListener basePermissionDialogListener = new PermissionDialogListener() {
        @Override
        public void cancel() {
            getActivity().finish();

        }

        @Override
        public void goSetting() {
            getActivity().finish();
        }
    };

    /**
     * Builds the agreement sentence with spans. Each link covers six characters, starting at the
     * last occurrence of its opening marker, and a tap opens the matching H5 page. The same two
     * ranges are bolded, and the whole string is coloured grey.
     */
    private void addLinkAgreement() {
        String str = getString(R.string.register_check_agreement_privacy);
        SpannableStringBuilder builder = new CustomSpannableSpan(str);
        // lastIndexOf picks the final occurrence of each marker, so an earlier copy of the same
        // marker in the string is not linked.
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
        // A TextView only passes taps to link spans when it has a LinkMovementMethod, so this is
        // needed for the two links to react.
        binding.registerAgreementTxt.setMovementMethod(LinkMovementMethod.getInstance());
        binding.registerAgreementTxt.setText(builder);
    }

    /**
     * Hook that basePermissionResultAction runs on a grant; its body is empty here, so a grant has
     * no further effect.
     */
    public void onBasePermissionGranted() {
    }

    @Override
    protected int getLayoutId() {
        return R.layout.frag_login_by_sms;
    }

    @Override
    protected void initData() {
        smsCodeManager = new SmsCodeManager();
    }

    /**
     * 请求权限
     */
    private void requestPermissions() {
        // Runs only when a base permission is missing. A true rationale result for
        // READ_PHONE_STATE means the user has denied before, so a flag is saved. A later false
        // result with the flag set is treated as a permanent denial and shows the settings dialog
        // instead of asking again.
        if (!PermissionManager.getInstance().hasPermission(getContext(), Permissions.getBasePermission())) {
            ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Permissions.WRITE_EXTERNAL_STORAGE);
            if (ActivityCompat.shouldShowRequestPermissionRationale(getActivity(), Permissions.READ_PHONE_STATE)) {
                SaverOps.getInstance().applyBoolean("LOGIN_WRITE_PERMISSION", true);
            } else {
                if (SaverOps.getInstance().getBoolean("LOGIN_WRITE_PERMISSION")) {
                    //到应用设置界面
                    String message = "在设置-应用-奔腾数字钥匙-权限路径开启存储权限，" + "确保功能正常使用";
                    // Casting getContext() to BaseActivity requires the host to be a BaseActivity
                    // to obtain its fragment manager.
                    showPermissionSettingDialog(((BaseActivity) getContext()).getSupportFragmentManager(),
                            message, new ExecuteDialogFragmentCallBack() {
                                @Override
                                public void onPositiveBtnClick(String DialogTag) {
                                    if (getActivity() != null) {
                                        PermissionSettings.goSetting(getActivity());
                                    }
                                }

                                @Override
                                public void onNegativeBtnClick(String DialogTag) {
                                }
                            });

                    // Returning here skips applyBasePermission, so only the settings dialog
                    // appears in this case.
                    return;
                }

            }
            // Reached on the first request or after a denial that still allows a rationale; the
            // result comes back through basePermissionResultAction.
            applyBasePermission(getActivity(), Permissions.getBasePermission(), basePermissionResultAction);

        }

    }

    public void applyBasePermission(Activity activity, String[] permissions, PermissionResultAction permissionResultAction) {
        PermissionManager.getInstance().applyPermission(activity, permissions,
                permissionResultAction);
    }

    @Override
    protected void initViewModel() {
        viewModel = ViewModelProviders.of(this).get(LoginBySmsViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getSmsSucceed()
                .observe(this, succeed -> {
                    // Only a true value saves the send time and starts the countdown; null or
                    // false leaves the button unchanged.
                    if (succeed != null && succeed) {
                        //获取验证码成功，将获取验证码的时间下载本地 方便显示验证码按钮状态
                        smsCodeManager.saveSmsTime();
                        smsCodeManager.showTimer(binding.txtSendSms);
                    }
                });

        viewModel.getLoginSucceed()
                .observe(this, isSucceed -> {
                    // A null value sends nothing. Otherwise the analytics event fires for both
                    // outcomes, with KEY_RESULT 0 on success and 1 on failure.
                    if (isSucceed != null && getActivity() != null) {
                        // Auto-connect is switched on before HomeActivity starts, and the host
                        // then finishes, so going back does not return to this login screen.
                        if (isSucceed) {
                            //短信登录成功，开始连接车
                            ConnectManager.getInstance().setAutoConnect(true);
                            getActivity().startActivity(new Intent(getActivity(), HomeActivity.class));
                            getActivity().finish();
                        }
                        FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_LOGIN_SMS_LOGIN, new AnalyticsValue()
                                .put(AnalyticsConstants.KEY_MOBILE, binding.getMobileNo())
                                .put(AnalyticsConstants.KEY_RESULT, !isSucceed ? 1 : 0)
                                .put(AnalyticsConstants.KEY_USER_ID,
                                        UserOps.getUserId()));

                    }
                });
        // When the model asks for an image captcha, the dialog is opened with the bound mobile
        // number and the string "1"; the registration screen opens it with "0".
        viewModel.getCheckImageCaptcha().observe(this, isSucceed -> {
            if (isSucceed != null && isSucceed) {
                if (getActivity() != null) {
                    ImageCaptchaDialog.showCaptchaDialog(getActivity(), binding.getMobileNo(), "1");
                }
            }
        });
        // Only a non-empty reason, with the fragment still attached, shows the account-locked
        // dialog.
        viewModel.getAccountFreeze().observe(this, reason -> {
            if (!TextUtils.isEmpty(reason) && getActivity() != null) {
                showFreezeDialog(reason);
            }
        });
    }

    /**
     * Shows the reason in a single-button dialog tagged "freeze"; the local TAG shadows the class
     * field of the same name.
     */
    private void showFreezeDialog(String msg) {
        final String TAG = "freeze";
        DialogInfo info = new DialogInfo.Builder(DialogType.SINGLE, TAG)
                .setTitleText("帐号锁定")
                .setDialogContext(msg)
                .setSingleText("已了解")
                .setBackAble(false)
                .setSpaceAble(false)
                .create();
        if (getActivity() != null) {
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), info);
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // RegisterAccountFragment calls this directly with REQUEST_REGISTER_ACCOUNT and RESULT_OK
        // after it sends a code, so this screen's countdown restarts as well.
        if (resultCode == Activity.RESULT_OK) {
            if (requestCode == RequestCode.REQUEST_REGISTER_ACCOUNT) {
                showSmsTimer();
            }
        }
    }

    private void showSmsTimer() {
        // Any running countdown is disposed first, so a second timer is not stacked on the same
        // button before showTimer starts a new one.
        if (smsCodeManager.getDisposable() != null && !smsCodeManager.getDisposable().isDisposed()) {
            smsCodeManager.getDisposable().dispose();
        }
        smsCodeManager.showTimer(binding.txtSendSms);
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.txt_login_by_pwd) {
            if (getActivity() != null) {
                Fragment fragment = new LoginByPwdFragment();
                Bundle bundle = new Bundle();
                // The number is passed on only when it has exactly 11 characters; null or any
                // other length passes "". For example, "1381234" (7 characters) becomes "".
                bundle.putString(LoginByPwdFragment.KEY_MOBILE, (binding.getMobileNo() == null)
                        || (binding.getMobileNo().length() != 11) ? "" : binding.getMobileNo());
                fragment.setArguments(bundle);
                FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, LoginByPwdFragment.TAG);
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_LOGIN_BY_PWD);
            }

        } else if (viewId == R.id.txt_register) {
            if (getActivity() != null) {
                Fragment fragment = new RegisterAccountFragment();
                Bundle bundle = new Bundle();
                bundle.putString(RegisterAccountFragment.KEY_MOBILE, (binding.getMobileNo() == null)
                        || (binding.getMobileNo().length() != 11) ? "" : binding.getMobileNo());
                fragment.setArguments(bundle);
                // Making this fragment the target is what lets RegisterAccountFragment report a
                // sent code back through onActivityResult.
                fragment.setTargetFragment(this, RequestCode.REQUEST_REGISTER_ACCOUNT);
                FragmentOps.addFragment(getActivity().getSupportFragmentManager(), fragment, RegisterAccountFragment.TAG);
                FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_LOGIN_REGISTER);
            }

        } else if (viewId == R.id.txt_login) {
            // Login is blocked with a toast until the agreement checkbox is ticked.
            if (binding.registerCheckBox.isChecked()) {
                viewModel.login(binding.getMobileNo(), binding.getSms());
            } else {
                ToastUtil.showCenter(getString(R.string.register_checked_agreement));
            }
        } else if (viewId == R.id.txt_send_sms) {
            // Rapid repeat taps are dropped here, before either the code request or the analytics
            // event.
            if (Avoid2Click.isTooLongFastDoubleClick()) {
                return;
            }
            viewModel.getSmsCode(binding.getMobileNo());
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_LOGIN_GET_SMS, new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_MOBILE, binding.getMobileNo()));
        } else if (viewId == R.id.txt_protocal) {
            H5Activity.startH5Activity(getContext(),
                    HttpConfig.getH5Protocol(), getString(R.string.agreement_label));
        } else if (viewId == R.id.txt_privacy) {
            H5Activity.startH5Activity(getContext(),
                    HttpConfig.getH5PrivateProtocol(), getString(R.string.privacy_label));
        } else if (viewId == R.id.register_agreement_txt) {
            // Tapping the agreement text toggles the checkbox, the same as tapping the box itself.
            binding.registerCheckBox.setChecked(!binding.registerCheckBox.isChecked());
        }
    }

    @Override
    public void onDestroy() {
        // Disposes a countdown that is still running before the base teardown, so it stops
        // updating the button.
        if (smsCodeManager != null
                && smsCodeManager.getDisposable() != null
                && !smsCodeManager.getDisposable().isDisposed()) {
            smsCodeManager.getDisposable().dispose();
        }
        super.onDestroy();
    }

    @Override
    public void onResume() {
        super.onResume();
        // Runs on every resume, so the send button's countdown is restarted each time the screen
        // returns.
        showSmsTimer();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        LogUtils.i(this, "login by sms onViewCrated");
        // Must run before any tap, because onClick is reached only through this handler.
        binding.setClickHandler(this);
        addLinkAgreement();
    }
}
