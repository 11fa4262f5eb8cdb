/*
 * Shows one web page in a full screen. startH5Activity packs the URL and title into the intent,
 * and onCreate reads them back, sets the title and hooks a chrome client that moves the progress
 * bar as the page loads. The activity owns its WebView, stopping and destroying it in onDestroy.
 */
package com.quariria.fawcar.digitalkey.business.h5;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;

import androidx.databinding.DataBindingUtil;

import com.quariria.fawcar.digitalkey.R;
import com.quariria.fawcar.digitalkey.base.ui.activity.BaseActivity;
import com.quariria.fawcar.digitalkey.databinding.ActivityH5Binding;

/**
 * Shows an H5 page of the server (agreements, help) under a title bar, with a progress bar while
 * the page loads. Back goes back inside the page's history first.
 */
public class H5Activity extends BaseActivity {

    private static final String KEY_URL = "KEY_URL";
    private static final String KEY_TITLE = "KEY_TITLE";

    private ActivityH5Binding binding;

    /**
     * A null context starts nothing. A context that is not an Activity, such as the application,
     * gets FLAG_ACTIVITY_NEW_TASK, because Android will not start an activity from outside one
     * without a task to put it in.
     */
    public static void startH5Activity(Context context, String url, String title) {
        if (context == null) {
            return;
        }
        Intent intent = new Intent(context, H5Activity.class);
        intent.putExtra(KEY_URL, url);
        intent.putExtra(KEY_TITLE, title);
        if (!(context instanceof Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_h5);
        String url = getIntent().getStringExtra(KEY_URL);
        String title = getIntent().getStringExtra(KEY_TITLE);
        // A missing title extra comes back as null and is shown as empty text.
        binding.idH5TitleBar.setTitleText(title == null ? "" : title);
        // onProgressChanged reports 0 to 100, so a max of 100 lets each value be set as it comes.
        binding.h5ProgressBar.setMax(100);
        binding.idH5WebView.setWebChromeClient(new WebChromeClient() {
            @Override
            public void onProgressChanged(WebView view, int newProgress) {
                binding.h5ProgressBar.setProgress(newProgress);
                // At 100 the bar hides. Any lower value shows it again, so a later navigation
                // reporting 30 brings the bar back.
                binding.h5ProgressBar.setVisibility(newProgress >= 100 ? View.GONE : View.VISIBLE);
            }
        });
        // Without a URL extra the WebView stays blank.
        if (url != null) {
            binding.idH5WebView.loadUrl(url);
        }
    }

    @Override
    public void onBackPressed() {
        // The null check covers a back press before the content view was bound.
        if (binding != null && binding.idH5WebView.canGoBack()) {
            binding.idH5WebView.goBack();
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onDestroy() {
        if (binding != null) {
            // Loading is stopped before destroy, and both run before super.onDestroy while the
            // binding still holds the view.
            binding.idH5WebView.stopLoading();
            binding.idH5WebView.destroy();
        }
        super.onDestroy();
    }
}
