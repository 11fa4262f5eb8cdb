/*
 * Shows a four-page onboarding pager with dot indicators and one button that, from any page, marks
 * the guide as seen and routes the user onward. Pages are built in code from the view_guide layout
 * and handed to GuideAdapter. Each page change restyles the indicators and the button through
 * setViewData. selectNextPager sends a valid session to the pattern-lock check or home, and
 * otherwise clears any stale account before opening login. The guide finishes itself in every
 * case.
 */
package com.quariria.fawcar.digitalkey.business.guide.ui;

import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;
import androidx.viewpager.widget.ViewPager;

import com.quariria.fawcar.digitalkey.FawCarApp;
import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.account.UserOps;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.home.HomeActivity;
import com.quariria.fawcar.digitalkey.business.login.ui.LoginActivity;
import com.quariria.fawcar.digitalkey.business.sdkbusiness.connect.ConnectManager;
import com.quariria.fawcar.digitalkey.business.user.info.ui.patternlock.CheckPatternLockActivity;
import com.quariria.fawcar.digitalkey.databinding.ActivityGuideBinding;
import com.quariria.fawcar.digitalkey.datasource.memory.CarCache;
import com.quariria.fawcar.digitalkey.datasource.memory.NowCarCache;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.saver.SaverOps;

import java.util.ArrayList;
import java.util.List;

public class GuideActivity extends BaseActivity {
    private GuideAdapter adapter;
    private ActivityGuideBinding binding;

    @Override
    public void changeDevice() {
        //不需要做任何处理
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_guide);
        initViews();
        setIndicator();
    }

    private void initViews() {
        // Styles the first page up front, because the page listener does not report the page that
        // is shown first.
        setViewData(0);
        adapter = new GuideAdapter();
        adapter.setViews(getContentLists());
        binding.vpGuide.setAdapter(adapter);
        binding.txtNext.setOnClickListener(v -> selectNextPager());
    }

    private List<LinearLayout> getContentLists() {
        List<LinearLayout> view = new ArrayList<>();
        // The order of this list sets the page positions 0–3 that setViewData compares against.
        view.add(getGuideContentLayout("一键车控", "只需一键即可进行寻车、解闭锁、开后备\n箱、开关透气模式等操作", R.drawable.icon_guide_01));
        view.add(getGuideContentLayout("轻松分享", "足不出户即可轻松分享数字钥匙", R.drawable.icon_guide_02));
        view.add(getGuideContentLayout("360°钥匙管理", "可对数字钥匙进行分享、撤销等操作，全\n方位保护你的车辆安全", R.drawable.icon_guide_03));
        view.add(getGuideContentLayout("断连自如", "车辆连接，感知得到的愉悦体验", R.drawable.icon_guide_04));
        return view;
    }

    private LinearLayout getGuideContentLayout(String strTitle, String strSubTitle, int imgId) {
        // Inflated with no parent so the adapter can attach each page to the pager itself.
        LinearLayout guideLayout = (LinearLayout) View.inflate(this, R.layout.view_guide, null);
        ((TextView) guideLayout.findViewById(R.id.txt_guide_title)).setText(strTitle);
        ((TextView) guideLayout.findViewById(R.id.txt_guide_sub_title)).setText(strSubTitle);
        ((ImageView) guideLayout.findViewById(R.id.img_guide)).setImageResource(imgId);
        return guideLayout;
    }

    private void setIndicator() {
        binding.vpGuide.addOnPageChangeListener(new ViewPager.OnPageChangeListener() {
            @Override
            public void onPageScrolled(int i, float v1, int i1) {
            }

            @Override
            public void onPageSelected(int position) {
                setViewData(position);
            }

            @Override
            public void onPageScrollStateChanged(int i) {
            }
        });
    }

    private void setViewData(int position) {
        // Exactly one of the four dots gets the highlighted background, and it matches the
        // selected position.
        binding.indicator1.setBackgroundResource(position == 0 ? R.drawable.bg_indicator_0ebeff_circle : R.drawable.bg_indicator_d8_circle);
        binding.indicator2.setBackgroundResource(position == 1 ? R.drawable.bg_indicator_0ebeff_circle : R.drawable.bg_indicator_d8_circle);
        binding.indicator3.setBackgroundResource(position == 2 ? R.drawable.bg_indicator_0ebeff_circle : R.drawable.bg_indicator_d8_circle);
        binding.indicator4.setBackgroundResource(position == 3 ? R.drawable.bg_indicator_0ebeff_circle : R.drawable.bg_indicator_d8_circle);
        // Position 3 is the last page; only the label and style change there, since the button
        // calls selectNextPager on every page.
        binding.txtNext.setText(position == 3 ? "开始用车" : "跳过");
        binding.txtNext.setTextColor(Color.parseColor(position == 3 ? "#ffffff" : "#8e8e93"));
        binding.txtNext.setBackgroundResource(position == 3 ? R.drawable.bg_round_rect_0ebeff : R.drawable.bg_round_rect_transparent);
    }

    public void selectNextPager() {
        // The flag is written before routing, so the guide counts as seen whichever path is taken
        // below.
        SaverOps.getInstance().applyBoolean("has_guide", true);
        // A logged-in user who must log in again goes down the login branch, where
        // clearAccountInfo wipes the old session.
        if (UserOps.isLogin() && !UserOps.needReLogin()) {
            // The pattern-lock check is used only when isNewPid() is true and a pattern lock is
            // stored; otherwise the user goes straight to home.
            if (FawCarApp.getInstance().isNewPid() && !TextUtils.isEmpty(UserOps.getPatternLock())) {
                CheckPatternLockActivity.startFromSplash(this);
            } else {
                startActivity(new Intent(this, HomeActivity.class));
            }
        } else {
            clearAccountInfo();
            startActivity(new Intent(this, LoginActivity.class));
        }
        // Finished after every branch, so the guide is not left on the back stack.
        finish();
    }

    private void clearAccountInfo() {
        // Does nothing when no one is logged in; otherwise it shows the timeout tip, disconnects,
        // deletes user info and resets both car caches.
        if (UserOps.isLogin()) {
            ToastUtil.showCenter(getString(R.string.login_timeout_tip));
            ConnectManager.getInstance().logout();
            UserOps.deleteUserInfo();
            CarCache.getInstance().init();
            NowCarCache.getInstance().init();
        }
    }
}
