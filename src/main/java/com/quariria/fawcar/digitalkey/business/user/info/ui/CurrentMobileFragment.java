/*
 * Shows the user's mobile number with its middle digits hidden and starts a change of that number.
 * A tap records an analytics event and opens a confirm dialog. The dialog warns that received
 * temporary vehicles and keys are deleted once the number changes. On confirm, a user with a
 * pattern lock must pass CheckPatternLockActivity first, and its OK result comes back through
 * onActivityResult; a user without a lock goes straight on. Both paths end by adding
 * ModifyMobileFragment under its TAG.
 */
package com.quariria.fawcar.digitalkey.business.user.info.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.quariria.ares.AnalyticsValue;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.base.viewmodel.BaseViewModel;
import com.quariria.fawcar.digitalkey.business.analytics.AnalyticsConstants;
import com.quariria.fawcar.digitalkey.business.analytics.FawAnalytics;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckPatternLockActivity;
import com.quariria.fawcar.digitalkey.databinding.FragCurrentMobileBinding;
import com.quariria.library.dialog.DialogInfo;
import com.quariria.library.dialog.DialogOps;
import com.quariria.library.dialog.DialogType;
import com.quariria.library.dialog.ExecuteDialogFragmentCallBack;
import com.quariria.library.utils.FragmentOps;

public class CurrentMobileFragment extends BaseFragment<FragCurrentMobileBinding, BaseViewModel> implements View.OnClickListener {

    public static String TAG = "CurrentMobileFragment";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_current_mobile;
    }

    /**
     * No view model is created; the screen reads its data straight from UserOps.
     */
    @Override
    protected void initViewModel() {

    }

    private void showModifyDialog() {
        DialogInfo info = new DialogInfo.Builder(DialogType.EXECUTE, "active_dialog")
                .setDialogContext("修改手机号成功后，将删除已接收的临时车辆及钥匙。")
                .setTitleText("提示").setNegativeText("取消").setPositiveText("继续修改").setBackAble(false).setSpaceAble(false)
                .setExecuteDialogFragmentCallBack(new ExecuteDialogFragmentCallBack() {
                    @Override
                    public void onPositiveBtnClick(String ID) {

                        // A non-empty stored pattern means a lock is set, so the pattern must be
                        // checked before the change screen opens.
                        if (UserOps.getPatternLock().length() > 0) {
                            if (getActivity() != null) {
                                // The outcome of the check is handled in onActivityResult below.
                                CheckPatternLockActivity.startFromFragment(CurrentMobileFragment.this);
                            }
                        } else {
                            if (getActivity() != null) {
                                if (getActivity() != null) {
                                    FragmentOps.addFragment(getActivity().getSupportFragmentManager(),
                                            new ModifyMobileFragment(), ModifyMobileFragment.TAG);
                                }
                            }
                        }
                    }

                    // Cancel takes no action of its own here.
                    @Override
                    public void onNegativeBtnClick(String ID) {

                    }
                }).create();
        // The dialog is shown only while the fragment is attached to an activity.
        if (getActivity() != null)
            DialogOps.showDialogFragment(getActivity().getSupportFragmentManager(), info);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only a passed pattern check opens the change screen; a cancelled check or any other
        // request leaves this screen as it is.
        if (resultCode == Activity.RESULT_OK &&
                requestCode == CheckPatternLockActivity.REQUEST_CHECK_PATTERN) {
            if (getActivity() != null) {
                if (getActivity() != null) {
                    FragmentOps.addFragment(getActivity().getSupportFragmentManager(),
                            new ModifyMobileFragment(), ModifyMobileFragment.TAG);
                }
            }
        }
    }


    @Override
    protected void initData() {

    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        // The number comes already masked from UserOps; this screen never holds the full number.
        binding.setMobile(UserOps.getMobileHideMiddle());
        binding.modifyMobile.setOnClickListener(this);
    }

    @Override
    public void onClick(View v) {
        // The event is logged before the dialog appears, so it counts taps even when the user then
        // cancels.
        if (v.getId() == R.id.modify_mobile) {
            FawAnalytics.addClickEvent(AnalyticsConstants.EVENT_ID_MODIFY_PHONE, new AnalyticsValue()
                    .put(AnalyticsConstants.KEY_USER_ID, UserOps.getUserId()));
            showModifyDialog();
        }
    }
}
