/*
 * Renders one shared-key card in the list and adapts its content to whether the current user owns
 * the key, which is decided by comparing the user's mobile number with the key's owner mobile.
 * update fills the name, mobile, validity period and status label, and setBtnText picks the action
 * button's text and style. The button is hidden whenever that text is empty. A click listener set
 * on the card is also passed to the button and the item root, so the fragment can tell the two
 * apart by view id.
 */
package com.quariria.fawcar.digitalkey.business.garage.ui.cardetail.widget;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;

import com.google.gson.Gson;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.business.garage.model.ShareExtModel;
import com.quariria.fawcar.digitalkey.custom.DKDate;
import com.quariria.fawcar.digitalkey.databinding.ViewSharedKeyCardBinding;
import com.quariria.fawcar.digitalkey.util.MobileUtil;
import com.quariria.key.business.bean.QuaririaSecureKey;
import com.quariria.library.recycler.IViewData;

public class SharedItemView extends FrameLayout implements IViewData<QuaririaSecureKey> {

    ViewSharedKeyCardBinding binding;

    public SharedItemView(Context context) {
        this(context, null);
    }

    public SharedItemView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SharedItemView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initView();
    }

    private int getKeyState(final QuaririaSecureKey item) {
        return item.getStatus();
    }

    /**
     * Status 2 reads "已分享" (shared) to the owner and "待下载" (awaiting download) to others. 4 is in
     * use, 8 revoked, 16 expired, 32 frozen and 64 invalid, and any other value reads "钥匙不存在" (key
     * does not exist).
     */
    private String getLabelText(final QuaririaSecureKey item) {
        if (item.getStatus() == 2) {
            return item.getOwnerMobile().equals(UserOps.getMobile()) ? "已分享" : "待下载";
        } else if (item.getStatus() == 4) {
            return "使用中";
        } else if (item.getStatus() == 8) {
            return "已撤销";
        } else if (item.getStatus() == 16) {
            return "已过期";
        } else if (item.getStatus() == 32) {
            return "已冻结";
        } else if (item.getStatus() == 64) {
            return "已失效";
        } else {
            return "钥匙不存在";
        }
    }

    /**
     * Formats the start and end with "yyyy-MM-dd HH:mm" and joins them with " 至 " ("to").
     */
    private String getTime(final QuaririaSecureKey item) {
        return String.valueOf(DKDate.formatTime("yyyy-MM-dd HH:mm", item.getStartTimestamp()))
                .concat(" 至 ")
                .concat(DKDate.formatTime("yyyy-MM-dd HH:mm", item.getEndTimestamp()));
    }

    private void initView() {
        LayoutInflater layoutInflater = (LayoutInflater) getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        binding = DataBindingUtil.inflate(layoutInflater, R.layout.view_shared_key_card, this, true);
        // Starts with empty button text, so the button is hidden until update runs.
        binding.setBtnText("");
    }

    private boolean isOwner(final QuaririaSecureKey item) {
        return UserOps.getMobile().equals(item.getOwnerMobile());
    }

    /**
     * The owner gets an orange "取消授权" (revoke authorization) button for statuses 2 and 4. A
     * receiver gets a blue "下载" (download) button only for status 2. All other cases get empty
     * text, and styling is applied only in the non-empty branches.
     */
    private void setBtnText(final QuaririaSecureKey item) {
        if (isOwner(item)) {
            if ((getKeyState(item) == 2) || (getKeyState(item) == 4)) {
                binding.txtBtn.setBackgroundResource(R.drawable.bg_round_rect_ff4a00);
                binding.txtBtn.setTextColor(Color.parseColor("#ff4a00"));
                binding.setBtnText("取消授权");
            } else {
                binding.setBtnText("");
            }
        } else {
            if (item.getStatus() == 2) {
                binding.txtBtn.setBackgroundResource(R.drawable.bg_stroke_round_rect_0ebeff_with_0c0ebeff_solid);
                binding.txtBtn.setTextColor(Color.parseColor("#0ebeff"));
                binding.setBtnText("下载");
            } else {
                binding.setBtnText("");
            }
        }
    }

    @Override
    public void setOnClickListener(View.OnClickListener l) {
        super.setOnClickListener(l);
        binding.txtBtn.setOnClickListener(l);
        binding.rlayoutSharedKeyItem.setOnClickListener(l);
    }

    @Override
    public void update(QuaririaSecureKey entity) {
        ShareExtModel model = new Gson().fromJson(entity.getExt(), ShareExtModel.class);
        binding.setName(isOwner(entity)
                ? ((model != null) && !TextUtils.isEmpty(model.getReceiveName())
                ? model.getReceiveName() : "未知用户") : "分享人");

        binding.setMobile(isOwner(entity)
                ? entity.getReceiverMobile() : MobileUtil.getShownMobile(entity.getOwnerMobile()));
        binding.setTime(getTime(entity));
        binding.setLabelText(getLabelText(entity));
        setBtnText(entity);
        // Must run after setBtnText, because visibility depends on the text that call just set.
        binding.txtBtn.setVisibility(binding.getBtnText().length() > 0 ? VISIBLE : GONE);
    }
}
