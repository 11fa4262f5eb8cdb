/*
 * Shows the details of one shared key passed in as a parcelable argument. initData stores the
 * entity in a view model scoped to the host activity, and onViewCreated binds it and fills the
 * status, share time, license, permission and remark rows. The viewer counts as the owner when the
 * entity's owner mobile equals the signed-in user's mobile.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui;

import android.os.Bundle;
import android.view.View;

import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.fragment.BaseFragment;
import com.quariria.fawcar.digitalkey.business.garage.KeyPermission;
import com.quariria.fawcar.digitalkey.business.garage.viewmodel.SharedKeyDetailViewModel;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.fawcar.digitalkey.databinding.FragSharedKeyDetailBinding;
import com.quariria.fawcar.digitalkey.datasource.network.entity.SharedKeyEntity;

/**
 * 分享钥匙详情
 */
public class SharedKeyDetailFragment extends BaseFragment<FragSharedKeyDetailBinding, SharedKeyDetailViewModel> {
    public static String TAG = "SharedKeyDetailFragment";
    public static String KEY_ENTITY = "KEY_ENTITY";

    @Override
    protected int getLayoutId() {
        return R.layout.frag_shared_key_detail;
    }

    @Override
    protected void initData() {
        if (getArguments() != null) {
            Bundle bundle = getArguments();
            SharedKeyEntity keyEntity = bundle.getParcelable(KEY_ENTITY);
            viewModel.setKeyEntity(keyEntity);
        }
    }

    @Override
    protected void initViewModel() {
        if (getActivity() != null) {
            // Scoped to the activity, so other fragments of the same activity that request this
            // view model get the same instance and entity. Without an activity, viewModel stays
            // unset.
            viewModel = ViewModelProviders.of(getActivity()).get(SharedKeyDetailViewModel.class);
        }
    }


    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        binding.setKeyEntity(viewModel.getKeyEntity());
        binding.setIsOwner(isOwner());
        setData();
    }

    public void setData() {
        binding.viewKeyStatus.setLeftText(getStatusText());
        // The start date is formatted with seconds and appended after the share-time label.
        binding.viewKeyStatus.setRightText("分享时间".concat(DKDate.formatTime("yyyy-MM-dd HH:mm:ss", viewModel.getKeyEntity().getStartDate())));
        binding.viewLicense.setRightText(viewModel.getKeyEntity().getShownLicenseNo());
        binding.viewKpre.setRightText(getKpre());
        binding.setMark(viewModel.getKeyEntity().getRemarks());
    }

    /**
     * A null owner mobile always means not the owner.
     */
    private boolean isOwner() {
        if (viewModel.getKeyEntity().getOwnerMobileNo() != null) {
            return viewModel.getKeyEntity().getOwnerMobileNo().equals(UserOps.getMobile());
        } else {
            return false;
        }


    }

    /**
     * Status codes map as follows: 4 is in use, 2 is shared or awaiting download depending on
     * ownership, 8 is revoked, 16 is expired and 32 is frozen. Any other code, such as 1 or 64,
     * shows as invalid.
     */
    private String getStatusText() {
        String text = "";
        if (viewModel.getKeyEntity().getStatus() == 4) {
            text = "使用中";
        } else if (viewModel.getKeyEntity().getStatus() == 2) {
            text = isOwner() ? "已分享" : "待下载";
        } else if (viewModel.getKeyEntity().getStatus() == 8) {
            text = "已撤销";
        } else if (viewModel.getKeyEntity().getStatus() == 16) {
            text = "已过期";
        }else if (viewModel.getKeyEntity().getStatus() == 32) {
            text = "已冻结";
        }
         else {
            text = "已失效";
        }

        return text;
    }

    /**
     * Only an exact PERMISSION_ALL shows the full key, and any other mask, including
     * central-and-trunk, shows partial functions. A null entity keeps the full-key default.
     */
    private String getKpre() {
        String text = "完整钥匙";

        if (viewModel.getKeyEntity() != null) {
            if (viewModel.getKeyEntity().getKpre() == KeyPermission.PERMISSION_ALL) {
                text = "完整钥匙";
            } else {
                text = "部分钥匙功能";
            }
        }
        return text;
    }
}
