/*
 * Holds one indeterminate ProgressBar centred in the frame, and showAnimation and stopAnimation
 * only toggle its visibility.
 */
package com.quariria.library.widget.loadinglayout;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ProgressBar;

/**
 * A spinner that runs between showAnimation and stopAnimation.
 */
public class LoadingView extends FrameLayout {

    private final ProgressBar progressBar;

    public LoadingView(Context context) {
        this(context, null);
    }

    public LoadingView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LoadingView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        progressBar = new ProgressBar(context);
        progressBar.setIndeterminate(true);
        // INVISIBLE rather than GONE keeps the bar measured and placed, so switching it to VISIBLE
        // needs no new layout pass.
        progressBar.setVisibility(View.INVISIBLE);
        addView(progressBar, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT, Gravity.CENTER));
    }

    public void showAnimation() {
        progressBar.setVisibility(View.VISIBLE);
    }

    /**
     * Hides the bar without removing it, so showAnimation can run again on the same view.
     */
    public void stopAnimation() {
        progressBar.setVisibility(View.INVISIBLE);
    }
}
