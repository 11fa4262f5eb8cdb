package com.quariria.library.widget.loadinglayout;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

/**
 * Holds a page's content and lays a loading cover over it while the page's data loads. The
 * cover swallows touches so the half-loaded page cannot be used.
 */
public class LoadingLayout extends FrameLayout {

    private LoadingView loadingView;

    public LoadingLayout(Context context) {
        this(context, null);
    }

    public LoadingLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Shows the cover with a running spinner on top of the content.
     */
    public void showLoading() {
        if (loadingView == null) {
            loadingView = new LoadingView(getContext());
            loadingView.setBackgroundColor(Color.WHITE);
            loadingView.setClickable(true);
            addView(loadingView, new LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        }
        loadingView.bringToFront();
        loadingView.setVisibility(View.VISIBLE);
        loadingView.showAnimation();
    }

    /**
     * Removes the cover and shows the content.
     */
    public void showContent() {
        if (loadingView != null) {
            loadingView.stopAnimation();
            loadingView.setVisibility(View.GONE);
        }
    }
}
