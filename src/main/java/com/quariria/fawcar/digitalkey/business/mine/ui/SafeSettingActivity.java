/*
 * Shows the security settings screen, with rows for resetting the login password, setting or
 * resetting the pattern lock, and applying to cancel the account. onCreate binds the layout and
 * runs initView, which labels the pattern-lock row from the stored lock. It then runs initData,
 * which asks the view model for the account's cancellation status, and observeLogoutStatus, which
 * stores that status. Each row opens another screen for a result. onActivityResult then updates
 * the labels and re-queries the status.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.BaseClickHandler;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.RequestCode;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.mine.viewmodel.SafeSettingViewModel;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.ReSetPasswordActivity;
import com.quariria.fawcar.digitalkey.databinding.ActivitySafeSettingBinding;
import com.quariria.fawcar.digitalkey.datasource.network.entity.LogoutStatusEntity;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.utils.Avoid2Click;

public class SafeSettingActivity extends BaseActivity<SafeSettingViewModel> implements BaseClickHandler {

    /**
     * True while no pattern lock is stored, so the toast after a successful return says "set"
     * rather than "reset". It is cleared once a lock has been saved.
     */
    private boolean isNewSetLock = false;
    /**
     * Holds the latest status from the view model. It stays empty until the first response, so a
     * tap before then still opens the cancellation screen.
     */
    private String accountStatus = "";
    ActivitySafeSettingBinding binding;

    private void initData() {
        viewModel.inquireLogoutStatus();
    }

    private void initView() {
        binding.setClickHandler(this);
        if (UserOps.getPatternLock().length() > 0) {
            binding.setLockRightText("");
        }
        // A lock counts as set when the stored string is non-empty. The same test picks the row's
        // left label and right hint on the next two lines.
        isNewSetLock = !(UserOps.getPatternLock().length() > 0);
        binding.txtPatternLock.setLeftText(UserOps.getPatternLock().length() > 0 ? "重置手势密码" : "手势密码");
        binding.setLockRightText(UserOps.getPatternLock().length() > 0 ? "" : "待设置");
        binding.txtAccountLogout.getRightView().setTextColor(this.getResources().getColor(R.color.color_0ebeff));
    }

    private void observeLogoutStatus() {
        viewModel.getLogoutStatusLiveData().observe(this, new Observer<LogoutStatusEntity>() {
            @Override
            public void onChanged(LogoutStatusEntity logoutStatusEntity) {
                // A null entity is ignored. Any status is stored, but only "4" changes the row
                // label, so other statuses leave the current label in place.
                if (logoutStatusEntity != null) {
                    accountStatus = logoutStatusEntity.getStatus();
                    if (logoutStatusEntity.getStatus().equals("4")) {
                        binding.setLogoutRightText("注销审核中");
                    }
                }
            }
        });
    }

    public static void startSafeSettingActivity(Context context) {
        Intent intent = new Intent(context, SafeSettingActivity.class);
        context.startActivity(intent);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        // The view model is scoped to this activity and replaces whatever the base class assigned.
        viewModel = ViewModelProviders.of(this).get(SafeSettingViewModel.class);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Cancelled results are ignored. Only the pattern-lock and cancellation request codes
        // update the screen, so a login-password reset returns with no change here.
        if (resultCode == RESULT_OK) {
            //重置手势密码成功
            if (requestCode == RequestCode.REQUEST_RESET_PATTERN_LOCK) {
                ToastUtil.showCenter(isNewSetLock ? "手势密码设置成功" : "手势密码重置成功");
                binding.setLockRightText("");
                binding.txtPatternLock.setLeftText("重置手势密码");
                // After this, a later success on the same screen shows the reset wording.
                isNewSetLock = false;
            } else if (requestCode == RequestCode.REQUEST_LOGOUT_ACCOUNT) {
                ToastUtil.showCenter("申请成功");
                binding.setLogoutRightText("注销审核中");
                // The re-query refreshes accountStatus, so the next tap on the cancellation row
                // shows the tip instead of reopening the screen.
                viewModel.inquireLogoutStatus();
            }
        }
    }

    @Override
    public void onClick(int viewId) {
        if (viewId == R.id.txt_login_password) {
            // Each branch applies the double-tap guard on its own before navigating.
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            ReSetPasswordActivity.startReSetPasswordActivity(this, ReSetPasswordActivity.ENTER_FROM_RESET_PASS_WORD, RequestCode.REQUEST_RESET_LOGIN_PWD);//重置登录密码跳转
        } else if (viewId == R.id.txt_pattern_lock) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            String userId = UserOps.getUserId();
            // Records the pattern-lock click with the current user id before the reset screen
            // opens.
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_PATTERN, new AnalyticsValue().put(AnalyticsConstants.KEY_USER_ID, userId));
            ReSetPasswordActivity.startReSetPasswordActivity(this, ReSetPasswordActivity.ENTER_FROM_RESET_LOCK, RequestCode.REQUEST_RESET_PATTERN_LOCK);//重置手势密码跳转
        } else if (viewId == R.id.txt_account_logout) {
            if (Avoid2Click.isFastDoubleClick()) {
                return;
            }
            /**如果注销状态为注销中，则不让进入下个页面，并施行toast提示*/
            if ("4".equals(accountStatus)) {
                ToastUtil.showCenter(getString(R.string.account_logout_apply_tip));
            } else {
                // Every other status, including the empty one before any response, opens the
                // cancellation screen for a result.
                startSelfForResult(this, AccountLogoutActivity.class, RequestCode.REQUEST_LOGOUT_ACCOUNT);
            }

        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // binding must be assigned before initView, which writes to it. The observer is attached
        // after the query is sent, and LiveData still delivers the latest value when it becomes
        // active.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_safe_setting);
        initView();
        initData();
        observeLogoutStatus();
    }

}
