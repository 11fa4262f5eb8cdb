package com.quariria.fawcar.digitalkey.business.mine.ui;

import android.os.Bundle;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.databinding.FragBoundWatchBinding;

/**
 * 添加授权 (watch) screen opened from the mine page. It shows frag_bound_watch; the app has no
 * watch-binding request, so the screen only informs and is left with back.
 */
public class AddWatchActivity extends BaseActivity {

    private FragBoundWatchBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.frag_bound_watch);
        binding.titleBar.setTitleText("添加授权");
    }
}
