/*
 * Shows the app version and build environment, and offers an update check. On non-release builds,
 * a fourth tap on the version text toasts the environment label. The update button calls the view
 * model's checkAppVersion, and a cover progress view follows the view model's loading LiveData.
 */
package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import androidx.databinding.DataBindingUtil;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelProviders;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.business.mine.viewmodel.VersionViewModel;
import com.quariria.fawcar.digitalkey.databinding.ActivityVersionBinding;
import com.quariria.fawcar.digitalkey.datasource.network.ip.HttpConfig;
import com.quariria.fawcar.digitalkey.util.ToastUtil;
import com.quariria.library.config.AppConfig;

import java.util.concurrent.atomic.AtomicInteger;

public class VersionActivity extends BaseActivity<VersionViewModel> {


    public static final String TAG = "VersionActivity";
    /**
     * Counts taps on the version text and is reset after every fourth tap.
     */
    private AtomicInteger versionClickCount = new AtomicInteger(0);


    /**
     * Release builds whose app URL differs from the fixed address compared here show the URL and
     * return "生产环境". Debug builds show the URL and return "测试环境". Anything else returns "联调环境" and
     * leaves the environment row's visibility untouched, for example a release build using exactly
     * that address.
     */
    private String getEnv(ActivityVersionBinding binding) {
        if (AppConfig.isRelease() && !"https://app-server.example".equals(HttpConfig.getAppUrl())) {
            binding.txtEnv.setVisibility(View.VISIBLE);
            binding.setEnv(HttpConfig.getAppUrl());
            return "生产环境";
        } else if (AppConfig.isDebug()) {
            binding.txtEnv.setVisibility(View.VISIBLE);
            binding.setEnv(HttpConfig.getAppUrl());
            return "测试环境";
        } else {
            return "联调环境";
        }
    }

    public static void startVersionActivity(Context context) {
        Intent versionIntent = new Intent(context, VersionActivity.class);
        context.startActivity(versionIntent);
    }

    @Override
    protected void initViewModel() {
        super.initViewModel();
        viewModel = ViewModelProviders.of(this).get(VersionViewModel.class);
    }

    @Override
    protected void observeViewModel() {
        super.observeViewModel();
        viewModel.getCoverLoading().observe(this, new Observer<Boolean>() {
            @Override
            public void onChanged(Boolean isShowing) {
                // A null value is treated as false and removes the cover.
                if (null != isShowing && isShowing) {
                    showCoverProgress();
                } else {
                    removeCoverProgress();
                }
            }
        });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ActivityVersionBinding binding = DataBindingUtil.setContentView(this, R.layout.activity_version);
        binding.setVersion("V".concat("1.9.5"));
        // Called here only to reveal the environment row when it applies; the returned label is
        // discarded.
        getEnv(binding);

        //点击版本号4次，显示环境信息
        binding.txtVersion.setOnClickListener((v) -> {
            if (!AppConfig.isRelease()) {
                // getAndIncrement returns 0, 1 and 2 on the first three taps. The fourth returns
                // 3, so the label is toasted and the count restarts at 0.
                if (versionClickCount.getAndIncrement() >= 3) {
                    versionClickCount.set(0);
                    ToastUtil.showCenter(getEnv(binding));
                }
            }
        });

        binding.versionUpdate.setOnClickListener((v) -> {
            // Only the loading state of this check is observed here.
            viewModel.checkAppVersion();
        });
    }
}
