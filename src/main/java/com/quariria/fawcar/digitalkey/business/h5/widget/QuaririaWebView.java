package com.quariria.fawcar.digitalkey.business.h5.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/**
 * The app's WebView for its H5 pages (agreements, help): scripts and DOM storage on, and links
 * followed inside the view rather than handed to a browser.
 */
public class QuaririaWebView extends WebView {

    public QuaririaWebView(Context context) {
        this(context, null);
    }

    public QuaririaWebView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public QuaririaWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init();
    }

    private void init() {
        WebSettings settings = getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        settings.setDefaultTextEncodingName("UTF-8");
        setWebViewClient(new WebViewClient());
    }
}
